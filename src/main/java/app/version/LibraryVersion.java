package app.version;

/**
 * A library's name and version, as joined into the version string by LibraryVersionsProvider.
 */
public abstract class LibraryVersion {
    public abstract String getLibraryName();

    public abstract String getVersion();
}
