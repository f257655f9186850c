/*
 * Adapts a three-argument callback to cancel one CancellableSegment: the generic invoke casts its
 * arguments, forwards them to the typed overload, and returns Unit.
 */
package app.coroutines.semaphore;

import callbacks.SuspendFunction3;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

// Cancellation callback that cancels the given segment

public final class SemaphoreCancelAction implements SuspendFunction3 {
    public final CancellableSegment segment;

    public SemaphoreCancelAction(CancellableSegment segment) {
        this.segment = segment;
    }

    @Override
    public final Object invoke(Object cause, Object cancellationCause, Object invokeCtx) {
        invoke((Throwable) cause, (Unit) cancellationCause, (CoroutineContext) invokeCtx);
        return Unit.INSTANCE;
    }

    /**
     * Cause, Unit and context are ignored; only the segment captured at construction is cancelled.
     */
    public void invoke(Throwable throwable, Unit unit, CoroutineContext coroutineContext) {
        segment.cancel();
    }
}
