package unnamed;

/**
 * Writes the values that JsonReader reads back as JSON text.
 */
public final class JsonWriter {

    /**
     * Throws for a number that is not finite and for a type it does not know.
     */
    public static String writeValue(Object value) throws JsonException {
        if (value == null) {
            return "null";
        }
        if (value instanceof Double && (((Double) value).isNaN() || ((Double) value).isInfinite())) {
            throw new JsonException("Number is not finite: " + value);
        }
        if (value instanceof Boolean || value instanceof Long || value instanceof Double) {
            return value.toString();
        }
        if (value instanceof JsonArray) {
            // A nested array that can't be written gives null.
            String array = value.toString();
            if (array == null) {
                throw new JsonException("Array can't be written");
            }
            return array;
        }
        if (value instanceof String) {
            return quote((String) value);
        }
        throw new JsonException("Can't write " + value.getClass().getName());
    }

    private static String quote(String text) {
        StringBuffer buffer = new StringBuffer("\"");
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            int escape = JsonReader.ESCAPED.indexOf(c);
            if (escape >= 0 && c != '/') {
                buffer.append('\\').append(JsonReader.ESCAPES.charAt(escape));
            } else if (c < ' ') {
                String hex = Integer.toHexString(c);
                buffer.append("\\u0000".substring(0, 6 - hex.length())).append(hex);
            } else {
                buffer.append(c);
            }
        }
        return buffer.append('"').toString();
    }
}
