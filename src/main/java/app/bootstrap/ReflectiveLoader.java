package app.bootstrap;

/**
 * Loads the classes whose methods are invoked reflectively.
 */
public class ReflectiveLoader {
    public static Class<?> loadClass(String className) throws ClassNotFoundException {
        return Class.forName(className);
    }
}
