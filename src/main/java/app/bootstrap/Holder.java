package app.bootstrap;

/**
 * Holds a value that is set after the objects that read it are created.
 */
public class Holder<T> {
    private T value;

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }
}
