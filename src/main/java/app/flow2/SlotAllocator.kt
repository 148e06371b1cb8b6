package app.flow2

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Keeps the active slots of a shared flow and hands them out to subscribers.
 */
public abstract class SlotAllocator<S> {
    public var slots: Array<S?>? = null // allocated when needed
    public var subscriberCount = 0 // actual number of subscribers
    public var nextSlotIndex = 0 // oracle for the next free slot index

    public abstract fun newSlot(): S
    public abstract fun newSlotArray(): Array<S?>
}
