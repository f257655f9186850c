/*
 * Supplies the NO_OWNER marker symbol and a factory that builds a SemaphoreImpl with false.
 */
package app.coroutines.semaphore;

import internal.Symbol;

import org.jetbrains.annotations.NotNull;

public final class SemaphoreSupport {
    @NotNull
    public static final Symbol NO_OWNER = new Symbol("NO_OWNER");

    public static SemaphoreImpl createSemaphore() {
        return new SemaphoreImpl(false);
    }
}
