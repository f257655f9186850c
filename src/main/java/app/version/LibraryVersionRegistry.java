package app.version;

import java.util.HashSet;
import java.util.Set;

/**
 * Library versions registered at run time; readers lock on registeredVersions.
 */
public final class LibraryVersionRegistry {
    public final Set<LibraryVersion> registeredVersions = new HashSet<>();

    public final void registerVersion(String libraryName, String version) {
        synchronized (registeredVersions) {
            registeredVersions.add(new LibraryVersionValue(libraryName, version));
        }
    }
}
