/*
 * An immutable LibraryVersion that pairs an optional library name with a required version and uses
 * value-based equals and hashCode.
 */
package app.version;

import util.HashBuilder;

public final class LibraryVersionValue extends LibraryVersion {
    /**
     * May be null; equals and hashCode treat null as an ordinary value.
     */
    public final String libraryName;
    public final String version;

    public LibraryVersionValue(String libraryName, String version) {
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public final String getLibraryName() {
        return this.libraryName;
    }

    @Override
    public final String getVersion() {
        return this.version;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any LibraryVersion and compares through its getters, so an instance of another
        // subclass with the same name and version is equal.
        if (o instanceof LibraryVersion) {
            LibraryVersion libraryVersion = (LibraryVersion) o;
            if ((this.libraryName == null ? libraryVersion.getLibraryName() == null : this.libraryName.equals(libraryVersion.getLibraryName())) && this.version.equals(libraryVersion.getVersion())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A null name hashes as 0, giving (0 ^ 1000003) * 1000003 ^ version.hashCode(); the
        // product wraps around in int arithmetic.
        return (((this.libraryName == null ? 0 : this.libraryName.hashCode()) ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LibraryVersion{libraryName=");
        sb.append(this.libraryName);
        sb.append(", version=");
        return HashBuilder.appendAndBuild(this.version, "}", sb);
    }
}
