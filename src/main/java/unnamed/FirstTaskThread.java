/*
 * Thread that runs GameWorker.runFirstTask for its owner and discards any exception it throws.
 */
package unnamed;

final class FirstTaskThread extends Thread {
	private final GameWorker owner;

	FirstTaskThread(GameWorker owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
		try {
			GameWorker.runFirstTask(owner);
		} catch (Exception ignored) {
		}
	}
}
