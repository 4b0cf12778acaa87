/*
 * Thread that runs GameWorker.runSecondTask for its owner and discards any exception it throws.
 */
package unnamed;

final class SecondTaskThread extends Thread {
	private final GameWorker owner;

	SecondTaskThread(GameWorker owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
		try {
			GameWorker.runSecondTask(owner);
		} catch (Exception ignored) {
		}
	}
}
