/*
 * Holds the marker symbols placed in semaphore segment slots and two tuning values read once from
 * system properties when the class initializes.
 */
package app.coroutines.semaphore;

import internal.Symbol;
import internal.SystemProps;

import org.jetbrains.annotations.NotNull;

public final class SemaphoreConfig {
    @NotNull
    public static final Symbol PERMIT = new Symbol("PERMIT");
    @NotNull
    public static final Symbol TAKEN = new Symbol("TAKEN");
    @NotNull
    public static final Symbol BROKEN = new Symbol("BROKEN");

    /**
     * SemaphoreSegment.cancelSlot writes this marker into a cancelled slot.
     */
    @NotNull
    public static final Symbol CANCELLED = new Symbol("CANCELLED");
    // Read from the system property "kotlinx.coroutines.semaphore.maxSpinCycles"
    public static final int MAX_SPIN_CYCLES;
    // Read from the system property "kotlinx.coroutines.semaphore.segmentSize"
    public static final int SEGMENT_SIZE;

    static {
        MAX_SPIN_CYCLES = SystemProps.systemProp("kotlinx.coroutines.semaphore.maxSpinCycles", 100, 0, 0, 12);
        // This one value sizes each SemaphoreSegment slot array and is also what getSlotCount
        // reports, so the two always agree.
        SEGMENT_SIZE = SystemProps.systemProp("kotlinx.coroutines.semaphore.segmentSize", 16, 0, 0, 12);
    }
}
