/*
 * Hands out a store's file while recording its absolute path in FileStore's shared set of active
 * files. A second store that asks for the same path gets an IllegalStateException instead of the
 * file.
 */
package app.datastore

import java.io.File

internal class ActiveFileRegistration<T : Any>(
    private val dataStore: FileStore<T>,
) : () -> File {
    override fun invoke(): File {
        val file = dataStore.fileProvider.invoke() as File
        val canonicalPath = file.absolutePath
        // The check and the add both run under FileStore.lock, so two callers cannot both find the
        // path free and both register it.
        synchronized(FileStore.lock) {
            if (!FileStore.activeFiles.contains(canonicalPath)) {
                FileStore.activeFiles.add(canonicalPath)
            } else {
                error(
                    "There are multiple DataStores active for the same file: $file. You should " +
                        "either maintain your DataStore as a singleton or confirm that there is " +
                        "no two DataStore's active on the same file (by confirming that the scope " +
                        "is cancelled).",
                )
            }
        }
        return file
    }
}
