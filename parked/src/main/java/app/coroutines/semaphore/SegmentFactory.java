/*
 * Exposes a two-argument function object that takes a numeric id and a previous SemaphoreSegment
 * and returns a new segment linked to it; CREATE_SEGMENT is the shared instance.
 */
package app.coroutines.semaphore;

import kotlin.jvm.functions.Function2;

import references.FunctionReference;

// Kotlin function reference ::createSegment

public final class SegmentFactory extends FunctionReference implements Function2 {
    public static final SegmentFactory CREATE_SEGMENT = new SegmentFactory(2, SemaphoreConfig.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    public SegmentFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object index, Object prev) {
        // Any Number is accepted, and longValue widens it, so an Integer 3 becomes the id 3L.
        long id = ((Number) index).longValue();
        SemaphoreSegment previous = (SemaphoreSegment) prev;
        int maxSpinCycles = SemaphoreConfig.MAX_SPIN_CYCLES;
        // Each segment built here starts with a pointer count of 0.
        return new SemaphoreSegment(id, previous, 0);
    }
}
