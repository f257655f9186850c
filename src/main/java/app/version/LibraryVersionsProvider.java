/*
 * Produces a version string of "name/version" entries separated by spaces. The set passed to the
 * constructor is joined once and kept, and the registry's current set is joined on every call and
 * appended after it.
 */
package app.version;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionsProvider implements VersionStringSource {
    public final String joinedVersions;
    public final LibraryVersionRegistry registry;

    public LibraryVersionsProvider(Set<LibraryVersion> libraryVersions, LibraryVersionRegistry registry) {
        this.joinedVersions = joinVersions(libraryVersions);
        this.registry = registry;
    }

    /**
     * Example: entries (a, 1) and (b, 2) give "a/1 b/2", and an empty set gives "". Order follows
     * the set's iterator, and a null name is appended as "null".
     */
    public static String joinVersions(Set<LibraryVersion> libraryVersions) {
        StringBuilder builder = new StringBuilder();
        Iterator<LibraryVersion> itr = libraryVersions.iterator();
        while (itr.hasNext()) {
            LibraryVersion version = itr.next();
            builder.append(version.getLibraryName());
            builder.append('/');
            builder.append(version.getVersion());
            // A space goes only between entries, never after the last one.
            if (itr.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }

    @Override
    public final String getVersionString() {
        LibraryVersionRegistry registry = this.registry;
        Set<LibraryVersion> registered;
        // Reads the registry's set while holding a lock on that same set.
        synchronized (registry.registeredVersions) {
            registered = Collections.unmodifiableSet(registry.registeredVersions);
        }
        // When nothing is registered, the stored string is returned unchanged with no trailing
        // space; with an empty constructor set and a non-empty registry, the result begins with
        // the space.
        if (registered.isEmpty()) {
            return this.joinedVersions;
        }
        StringBuilder versionString = new StringBuilder();
        versionString.append(this.joinedVersions);
        versionString.append(' ');
        Set<LibraryVersion> current;
        // The set is read a second time under the lock, so entries registered between the two
        // reads still appear in the output.
        synchronized (registry.registeredVersions) {
            current = Collections.unmodifiableSet(registry.registeredVersions);
        }
        versionString.append(joinVersions(current));
        return versionString.toString();
    }
}
