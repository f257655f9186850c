/*
 * Pairs releasing a permit object with a keyed fetch that receives the caller's continuation.
 */
package app.coroutines.semaphore;

import app.coroutines.ContinuationImpl;

import org.jetbrains.annotations.NotNull;

public interface SemaphoreAcquireHandler {
    void release(Object permit);

    Object fetch(String key, @NotNull ContinuationImpl continuation);
}
