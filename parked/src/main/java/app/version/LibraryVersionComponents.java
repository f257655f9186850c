/*
 * Builds T6.a_2 entries keyed by LibraryVersion, either computed from a Context through a
 * ContextVersionFactory or holding a fixed LibraryVersionValue.
 */
package app.version;

import G0.G_2;

import T6.j_2;

import android.content.Context;

public final class LibraryVersionComponents {

    public interface ContextVersionFactory<T> {
        String create(Context context);
    }

    public static T6.a_2<?> createContextVersionComponent(String libraryName, ContextVersionFactory<Context> versionFactory) {
        T6.a_2.a_3 b = T6.a_2.b(LibraryVersion.class);
        b.e = 1;
        b.a(j_2.b(Context.class));
        b.f = new ContextLibraryVersionFactory(libraryName, versionFactory);
        return b.b();
    }

    public static T6.a_2<?> createVersionComponent(String libraryName, String version) {
        // LibraryVersionValue's constructor throws NullPointerException for a null version, so
        // this fails before any builder is made.
        LibraryVersionValue libraryVersion = new LibraryVersionValue(libraryName, version);
        T6.a_2.a_3 b = T6.a_2.b(LibraryVersion.class);
        b.e = 1;
        b.f = new G_2(libraryVersion);
        return b.b();
    }
}
