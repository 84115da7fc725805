/*
 * Unit tests checking that Deserializer rebuilds an object graph and arrays from bytes written by
 * hand with DataOutputStream, and that an unknown class id fails with IOException.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeserializerTest {
    /**
     * Reads two objects in turn from the same deserializer, so its self field can point back at
     * the node being read.
     */
    public static class Node implements Deserializable {
        Object self;
        Object data;

        @Override
        public void readFrom(Deserializer deserializer) {
            try {
                self = deserializer.readObject();
                data = deserializer.readObject();
            } catch (IOException e) {
                // readFrom declares no checked exception, so read errors are rethrown unchecked.
                throw new RuntimeException(e);
            }
        }
    }

    private final Map<Integer, Class<?>> classes = new HashMap<Integer, Class<?>>();
    private final Map<Integer, Class<?>> fallbackClasses = new HashMap<Integer, Class<?>>();

    /**
     * Id 1 comes from classes and ids 10 to 14 from fallbackClasses, so the stream uses ids from
     * both maps.
     */
    public DeserializerTest() {
        classes.put(1, Node.class);
        fallbackClasses.put(10, HashMap.class);
        fallbackClasses.put(11, String.class);
        fallbackClasses.put(12, ArrayList.class);
        fallbackClasses.put(13, Integer.class);
        fallbackClasses.put(14, BigDecimal.class);
    }

    @Test
    public void readsGraphWithBackReferencesScalarsAndArrays() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // Each object begins with a reference number: a new number is followed by a class id and
        // that object's contents, a number already seen is a back reference, and 0 is null.
        out.writeInt(1); out.writeInt(1);                      // Node
        out.writeInt(1);                                       // its self: a back reference
        out.writeInt(2); out.writeInt(10); out.writeInt(1);    // its data: a map of one entry
        out.writeInt(3); out.writeInt(11); out.writeUTF("k");
        out.writeInt(4); out.writeInt(12); out.writeInt(3);    // a list of three
        out.writeInt(5); out.writeInt(13); out.writeInt(7);
        out.writeInt(6); out.writeInt(14); out.writeUTF("12.50");
        out.writeInt(0);                                       // null
        // An array is its length followed by its elements, with no reference number: this int[][]
        // of length 2 holds an int[] of length 2 with 5 and 6, then -1 for a null inner array.
        out.writeInt(2); out.writeInt(2); out.writeInt(5); out.writeInt(6); out.writeInt(-1);   // int[][]
        out.writeInt(-1);                                      // a null array
        Deserializer deserializer = new Deserializer(new ByteArrayInputStream(bytes.toByteArray()), classes, fallbackClasses);

        Node node = (Node) deserializer.readObject();
        // Holds only if the node is registered under reference 1 before its fields are read.
        assertSame(node, node.self);
        List<?> list = (List<?>) ((Map<?, ?>) node.data).get("k");
        assertEquals(7, list.get(0));
        // "12.50" keeps its trailing zero, so the scale is 2.
        assertEquals(2, ((BigDecimal) list.get(1)).scale());
        assertNull(list.get(2));
        assertArrayEquals(new int[][] {{5, 6}, null}, (int[][]) deserializer.readArray(int[][].class));
        assertNull(deserializer.readArray(int[].class));
    }

    @Test
    public void classIdInNeitherMapFails() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(1);
        // Reference 1 is new here, so class id 99 is looked up and found in neither map.
        out.writeInt(99);
        try {
            new Deserializer(new ByteArrayInputStream(bytes.toByteArray()), classes, fallbackClasses).readObject();
            fail();
        } catch (IOException expected) {
        }
    }
}
