/*
 * Has the same construction logic as SegmentFactory: a function object turns a numeric id and the
 * preceding SemaphoreSegment into a new linked segment, exposed through the shared
 * CREATE_SEGMENT_ALT instance.
 */
package app.coroutines.semaphore;

import kotlin.jvm.functions.Function2;

import references.FunctionReference;

// Kotlin function reference to createSegment, used as the segment factory

public final class SegmentFactoryAlt extends FunctionReference implements Function2 {
    public static final SegmentFactoryAlt CREATE_SEGMENT_ALT = new SegmentFactoryAlt(2, SemaphoreConfig.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    public SegmentFactoryAlt(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object index, Object prev) {
        long id = ((Number) index).longValue();
        SemaphoreSegment previous = (SemaphoreSegment) prev;
        int maxSpinCycles = SemaphoreConfig.MAX_SPIN_CYCLES;
        // The pointer count starts at 0; the previous segment is passed through unchanged.
        return new SemaphoreSegment(id, previous, 0);
    }
}
