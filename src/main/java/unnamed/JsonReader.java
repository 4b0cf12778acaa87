package unnamed;

/**
 * Reads JSON values from a string, one character at a time.
 */
public final class JsonReader {
    /**
     * The letters that follow a backslash, and the characters they stand for.
     */
    static final String ESCAPES = "\"\\/bfnrt", ESCAPED = "\"\\/\b\f\n\r\t";
    private final String source;
    private int index;

    public JsonReader(String source) {
        this.source = source;
    }

    /**
     * The next character, or 0 past the end. The position still moves, so back() undoes it.
     */
    private char next() {
        char c = index < source.length() ? source.charAt(index) : 0;
        index++;
        return c;
    }

    /**
     * The next character that is not white space, or 0 at the end.
     */
    public char nextClean() {
        char c;
        do {
            c = next();
        } while (c != 0 && c <= ' ');
        return c;
    }

    public void back() {
        index--;
    }

    /**
     * Reads a string, a number, true, false, null or an array; anything else is an error.
     */
    public Object readValue() throws JsonException {
        char c = nextClean();
        if (c == '"') {
            return readString();
        }
        back();
        if (c == '[') {
            return new JsonArray(this);
        }
        int start = index;
        while (index < source.length() && source.charAt(index) > ' '
                && ",:;[]{}\"".indexOf(source.charAt(index)) < 0) {
            index++;
        }
        String word = source.substring(start, index);
        if (word.equals("true")) {
            return Boolean.TRUE;
        }
        if (word.equals("false")) {
            return Boolean.FALSE;
        }
        if (word.equals("null")) {
            return null;
        }
        // A number starts with '-' or a digit and ends with a digit.
        if (word.length() > 0 && "-0123456789".indexOf(word.charAt(0)) >= 0
                && Character.isDigit(word.charAt(word.length() - 1))) {
            try {
                if (word.indexOf('.') < 0 && word.indexOf('e') < 0 && word.indexOf('E') < 0) {
                    return new Long(Long.parseLong(word));
                }
                return new Double(Double.parseDouble(word));
            } catch (NumberFormatException e) {
                throw error("Bad number " + word);
            }
        }
        throw error("Unexpected value");
    }

    /**
     * Reads the rest of a string whose opening quote was read.
     */
    private String readString() throws JsonException {
        StringBuffer buffer = new StringBuffer();
        for (; ; ) {
            char c = next();
            switch (c) {
                case 0:
                case '\n':
                case '\r':
                    throw error("Unterminated string");
                case '"':
                    return buffer.toString();
                case '\\':
                    c = next();
                    if (c == 'u') {
                        try {
                            buffer.append((char) Integer.parseInt(source.substring(index, index + 4), 16));
                        } catch (RuntimeException e) {
                            throw error("Bad \\u escape");
                        }
                        index += 4;
                    } else if (ESCAPES.indexOf(c) >= 0) {
                        buffer.append(ESCAPED.charAt(ESCAPES.indexOf(c)));
                    } else {
                        throw error("Bad escape");
                    }
                    break;
                default:
                    buffer.append(c);
            }
        }
    }

    public JsonException error(String message) {
        return new JsonException(message + " at character " + index);
    }
}
