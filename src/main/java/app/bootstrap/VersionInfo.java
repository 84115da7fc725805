package app.bootstrap;

/**
 * A class to provide version specific information.
 */
public final class VersionInfo {
    /**
     * Compile-time constant, so it is inlined into the classes that read it.
     */
    public static final String VERSION_NAME = "1.1.2";
}
