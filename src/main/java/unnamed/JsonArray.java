/*
 * Parses a JSON array from a JsonReader into a Vector of values and writes it back as compact JSON
 * text.
 */
package unnamed;

import java.util.Vector;

public final class JsonArray {
    private Vector<Object> items = new Vector<Object>();

    public JsonArray() {
    }

    /**
     * Accepts ',' or ';' between elements, a trailing separator before ']', and a missing element
     * as null: "[1,,2]" yields 1, null, 2, and "[1,]" yields just 1.
     */
    public JsonArray(JsonReader reader) throws JsonException {
        this();
        // Skip the opening '['
        reader.nextClean();
        if (reader.nextClean() == ']') {
            return;
        }
        reader.back();
        for (; ; ) {
            if (reader.nextClean() == ',') {
                // An empty element.
                reader.back();
                items.addElement(null);
            } else {
                reader.back();
                // back() first returns the peeked character so that readValue sees the element
                // from its start.
                items.addElement(reader.readValue());
            }
            switch (reader.nextClean()) {
                case ',':
                case ';':
                    if (reader.nextClean() == ']') {
                        return;
                    }
                    reader.back();
                    break;
                case ']':
                    return;
                default:
                    throw reader.error("Expected a ',' or ']'");
            }
        }
    }

    /**
     * Writes each element with JsonWriter.writeValue and puts the separator only between elements.
     */
    private String join(String separator) throws JsonException {
        int size = items.size();
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < size; i += 1) {
            if (i > 0) {
                buffer.append(separator);
            }
            Object value = items.elementAt(i);
            buffer.append(JsonWriter.writeValue(value));
        }
        return buffer.toString();
    }

    public final String toString() {
        try {
            // Any exception while writing makes toString return null instead of throwing.
            return '[' + join(",") + ']';
        } catch (Exception e) {
            return null;
        }
    }

}
