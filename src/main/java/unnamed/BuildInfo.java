package unnamed;

public final class BuildInfo {

    /** Build type (Debug / Release). */
    public static final String BUILD_TYPE = "release";
    /** Is this build debuggable? */
    public static final boolean DEBUG = false;

    /** Library package name. */
    public static final String LIBRARY_PACKAGE = "com.obraren.channel.library";
}
