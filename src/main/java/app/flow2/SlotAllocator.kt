package app.flow2

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.internal.AbstractSharedFlowSlot

/**
 * Keeps the active slots of a shared flow and hands them out to subscribers.
 */
public abstract class SlotAllocator<S : AbstractSharedFlowSlot<*>> {
    public var slots: Array<S?>? = null // allocated when needed
    public var subscriberCount = 0 // actual number of subscribers
    public var nextSlotIndex = 0 // oracle for the next free slot index

    public abstract fun newSlot(): S
    public abstract fun newSlotArray(): Array<S?>

    @Suppress("UNCHECKED_CAST")
    public fun allocateSlot(): S {
        // Every read and write of slots, subscriberCount and nextSlotIndex happens under this
        // lock.
        synchronized(this) {
            // The array is created on first use and doubled once every slot is counted as taken,
            // for example 2 slots become 4. This leaves at least one slot not held by a
            // subscriber.
            val slots = when (val curSlots = slots) {
                null -> newSlotArray().also { slots = it }
                else -> if (subscriberCount >= curSlots.size) {
                    curSlots.copyOf(2 * curSlots.size).also { slots = it }
                } else {
                    curSlots
                }
            }
            // The search starts at nextSlotIndex and wraps to 0 at the end, creating empty entries
            // as it goes.
            var index = nextSlotIndex
            var slot: S
            while (true) {
                slot = slots[index] ?: newSlot().also { slots[index] = it }
                index++
                if (index >= slots.size) index = 0
                if ((slot as AbstractSharedFlowSlot<Any>).allocateLocked(this)) break // break when found and allocated free slot
            }
            // The next search begins just after the slot taken here.
            nextSlotIndex = index
            subscriberCount++
            return slot
        }
    }

    @Suppress("UNCHECKED_CAST")
    public fun freeSlot(slot: S) {
        val resumes: Array<Continuation<Unit>?> = synchronized(this) {
            // When the last subscriber leaves, the next search starts again from index 0.
            subscriberCount--
            if (subscriberCount == 0) nextSlotIndex = 0
            (slot as AbstractSharedFlowSlot<Any>).freeLocked(this) // returns the continuations to resume
        }
        // resume outside the lock
        for (cont in resumes) cont?.resume(Unit)
    }
}
