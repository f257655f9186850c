/*
 * On cancellation, writes the state's key into the owner SemaphoreImpl's owner field through
 * OWNER_UPDATER and then releases that same key. The generic invoke casts its three arguments and
 * delegates to the typed overload.
 */
package app.coroutines.semaphore;

import callbacks.SuspendFunction3;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

// Cancellation callback that resets the owner and releases the held permit

public final class SemaphoreCancelHandler implements SuspendFunction3 {
    public final SemaphoreImpl owner;
    public final SemaphoreImpl.CancelState state;

    public SemaphoreCancelHandler(SemaphoreImpl owner, SemaphoreImpl.CancelState state) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public final Object invoke(Object cause, Object cancellationCause, Object invokeCtx) {
        invoke((Throwable) cause, (Unit) cancellationCause, (CoroutineContext) invokeCtx);
        return Unit.INSTANCE;
    }

    public void invoke(Throwable throwable, Unit unit, CoroutineContext coroutineContext) {
        // The owner field is written first, so when release runs, the owner already holds the key
        // being released.
        SemaphoreImpl.OWNER_UPDATER.set(this.owner, this.state.key);
        this.owner.release(this.state.key);
    }
}
