package app.datastore

/**
 * The check on state.e rejects updates once initialization has finished.
 */
internal class DataStoreInitializer<T>(
    private val mutex: Ba.a_2,
    private val state: ja.w_2,
    private val holder: ja.y_2<T>,
    private val store: FileStore<T>,
) : InitializerApi<T> {
    /**
     * Updates the initial state of the DataStore. This is only valid while in the process
     * of initialization.
     */
    override suspend fun updateData(transform: suspend (t: T) -> T): T {
        // The finally block makes sure mutex.b runs even if transform or writeData throws.
        mutex.a(null)
        try {
            check(!state.e) {
                "InitializerApi.updateData should not be called after initialization is complete."
            }
            val transformed = transform(holder.e)
            // Equality uses equals, so an equal result skips both the write and the holder update.
            if (transformed != holder.e) {
                store.writeData(transformed)
                holder.e = transformed
            }
            return holder.e
        } finally {
            mutex.b(null)
        }
    }
}
