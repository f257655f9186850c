/*
 * Supplies one string that describes library versions.
 */
package app.version;

public interface VersionStringSource {
    String getVersionString();
}
