/*
 * Represents one block in a chain of semaphore segments. Its slot array length and getSlotCount
 * both come from SEGMENT_SIZE. Cancelling a slot overwrites it with the CANCELLED marker and then
 * notifies the Segment base class.
 */
package app.coroutines.semaphore;

import internal.Segment;
import internal.Symbol;

import java.util.concurrent.atomic.AtomicReferenceArray;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

public final class SemaphoreSegment extends Segment<SemaphoreSegment> {
    public final AtomicReferenceArray slots = new AtomicReferenceArray<>(SemaphoreConfig.SEGMENT_SIZE);

    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
    }

    @Override
    public final int getSlotCount() {
        return SemaphoreConfig.SEGMENT_SIZE;
    }

    @Override
    public final void cancelSlot(int index, @NotNull CoroutineContext context) {
        Symbol cancel = SemaphoreConfig.CANCELLED;
        // An index at or above SEGMENT_SIZE makes AtomicReferenceArray.set throw
        // IndexOutOfBoundsException, so onSlotCancelled is not reached.
        slots.set(index, cancel);
        onSlotCancelled();
    }

    @Override
    @NotNull
    public final String toString() {
        return "SemaphoreSegment[id=" + id + ", hashCode=" + hashCode() + ']';
    }
}
