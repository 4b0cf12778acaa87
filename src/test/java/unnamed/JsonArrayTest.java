package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class JsonArrayTest {

    @Test
    public void parsesAndWritesBack() throws Exception {
        assertEquals("[1,null,\"a\\\"b\",true,[2]]",
                new JsonArray(new JsonReader("[1,,\"a\\\"b\";true,[2],]")).toString());
        assertEquals("[-2.5,false,null,[],\"\\n\\u0001\"]",
                new JsonArray(new JsonReader(" [ -2.5 , false, null, [ ], \"\\n\\u0001\" ] ")).toString());
    }

    @Test
    public void malformedTextThrows() {
        String[] bad = {"[1", "[1:2]", "[\"a]", "[x]", "[\"\\q\"]", "[1.5f]"};
        for (int i = 0; i < bad.length; i++) {
            try {
                new JsonArray(new JsonReader(bad[i]));
                fail(bad[i]);
            } catch (JsonException expected) {
            }
        }
    }

    @Test
    public void unwritableElementGivesNull() throws Exception {
        assertNull(new JsonArray(new JsonReader("[1e999]")).toString());
        assertNull(new JsonArray(new JsonReader("[[1e999]]")).toString());
    }
}
