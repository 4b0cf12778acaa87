package unnamed;

/**
 * Thrown when JSON text can't be read or a value can't be written.
 */
public final class JsonException extends Exception {

    public JsonException(String message) {
        super(message);
    }
}
