/*
 * Rebuilds an object graph from a binary stream where each object is an int id followed, on first
 * appearance only, by an int class id and its data. readObject checks ids against a table kept for
 * the whole read, so repeated or cyclic references return the same instance. A class id selects
 * either a Deserializable class, which reads its own fields through the public readers, or a
 * collection, boxed number or string read by readTypedValue. Arrays are read through readArray
 * with an array type the caller supplies.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Deserializer {
    private DataInputStream input;
    /**
     * Every object created so far, keyed by boxed int id and kept for this deserializer's
     * lifetime, so ids must be unique within one stream.
     */
    private Map objectsById = new HashMap();
    /**
     * Class ids of Deserializable classes with an accessible no-argument constructor, checked
     * before fallbackClasses.
     */
    private Map classesById;
    /**
     * Class ids of collections and value types, used only when classesById has no entry.
     */
    private Map fallbackClasses;

    public Deserializer(InputStream is, Map clazzeMap, Map fallbackClazzesMap) {
        input = new DataInputStream(is);
        classesById = clazzeMap;
        fallbackClasses = fallbackClazzesMap;
    }

    /**
     * Id 0 means null: the lookup misses and no class id is read. A known id is a back-reference
     * and reads nothing more. Any exception, IOException included, comes out wrapped in a new
     * IOException.
     */
    public Object readObject() throws IOException {
        try {
            Object obj;
            int objId = input.readInt();
            obj = objectsById.get(objId);
            if (objId != 0 && obj == null) {
                int clazzId = input.readInt();
                Class clazz = (Class) classesById.get(clazzId);
                if (clazz != null) {
                    // Registering before readFrom lets fields that point back to this object, even
                    // through a cycle, resolve to this same instance.
                    obj = clazz.newInstance();
                    objectsById.put(objId, obj);
                    ((Deserializable) obj).readFrom(this);
                } else {
                    // An id missing from both maps leaves clazz null, so readTypedValue throws
                    // NullPointerException, which reaches the caller as IOException.
                    clazz = (Class) fallbackClasses.get(clazzId);
                    obj = readTypedValue(objId, clazz);
                }
            }
            return obj;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /**
     * Collections are created empty and registered before their elements are read, so elements may
     * refer back to their container. For example, id 5 with a class id mapped to Integer.class,
     * followed by 42, returns Integer 42 stored under 5.
     */
    private Object readTypedValue(int objId, Class clazz) throws IOException, IllegalAccessException, InstantiationException {
        Object obj;
        if (Map.class.isAssignableFrom(clazz)) {
            Map valMap = (Map) clazz.newInstance();
            objectsById.put(objId, valMap);
            // Each of the count entries is read as two whole objects, key first.
            int elements = input.readInt();

            for (int i = 0; i < elements; i++) {
                Object key = readObject();
                Object value = readObject();
                valMap.put(key, value);
            }
            obj = valMap;
        } else if (List.class.isAssignableFrom(clazz)) {
            List val = (List) clazz.newInstance();
            objectsById.put(objId, val);
            int elements = input.readInt();

            for (int i = 0; i < elements; i++) {
                val.add(readObject());
            }
            obj = val;
        } else if (Set.class.isAssignableFrom(clazz)) {
            Set val = (Set) clazz.newInstance();
            objectsById.put(objId, val);
            int elements = input.readInt();

            for (int i = 0; i < elements; i++) {
                val.add(readObject());
            }
            obj = val;
        } else if (clazz == Byte.class) {
            obj = readByte();
        } else if (clazz == Character.class) {
            obj = readChar();
        } else if (clazz == Short.class) {
            obj = readShort();
        } else if (clazz == Integer.class) {
            obj = readInt();
        } else if (clazz == Long.class) {
            obj = readLong();
        } else if (clazz == Float.class) {
            obj = readFloat();
        } else if (clazz == Double.class) {
            obj = readDouble();
        } else if (clazz == Boolean.class) {
            obj = readBoolean();
        } else if (clazz == BigDecimal.class) {
            obj = new BigDecimal(input.readUTF());
        } else if (clazz == BigInteger.class) {
            obj = new BigInteger(input.readUTF());
        } else if (clazz == String.class) {
            obj = input.readUTF();
        } else {
            throw new IllegalArgumentException("Unsupported class:" + clazz);
        }
        // Registers scalar values for later back-references; for collections this repeats the
        // earlier put.
        objectsById.put(objId, obj);
        return obj;
    }

    /**
     * Reads an int length, where -1 means null, then elements by component type. For int[][].class
     * it reads an outer length, then a length and the ints for each row. The array itself gets no
     * id.
     */
    public Object readArray(Class clazz) throws IOException {
        Class type = clazz.getComponentType();
        int length = input.readInt();
        if (length == -1)
            return null;
        Object val = Array.newInstance(type, length);
        for (int i = 0; i < length; i++) {
            if (type.isArray()) {
                Array.set(val, i, readArray(type));
            } else if (type == boolean.class) {
                Array.setBoolean(val, i, readBoolean());
            } else if (type == byte.class) {
                Array.setByte(val, i, readByte());
            } else if (type == char.class) {
                Array.setChar(val, i, readChar());
            } else if (type == short.class) {
                Array.setShort(val, i, readShort());
            } else if (type == int.class) {
                Array.setInt(val, i, readInt());
            } else if (type == long.class) {
                Array.setLong(val, i, readLong());
            } else if (type == float.class) {
                Array.setFloat(val, i, readFloat());
            } else if (type == double.class) {
                Array.setDouble(val, i, readDouble());
            } else {
                Array.set(val, i, readObject());
            }
        }
        return val;
    }

    /**
     * Public so readFrom implementations can read primitive fields in the order they were written.
     */
    public byte readByte() throws IOException {
        return input.readByte();
    }

    public short readShort() throws IOException {
        return input.readShort();
    }

    public char readChar() throws IOException {
        return input.readChar();
    }

    public int readInt() throws IOException {
        return input.readInt();
    }

    public long readLong() throws IOException {
        return input.readLong();
    }

    public float readFloat() throws IOException {
        return input.readFloat();
    }

    public double readDouble() throws IOException {
        return input.readDouble();
    }

    public boolean readBoolean() throws IOException {
        return input.readBoolean();
    }
}
