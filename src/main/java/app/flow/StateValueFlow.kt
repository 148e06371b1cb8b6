package app.flow

import app.flow2.SlotAllocator
import app.symbols.NULL
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Each collector holds a slot. A slot is null when free, NONE when idle, PENDING when an update is
 * waiting, or the collector's suspended continuation.
 */
public class StateValueFlow<T>(initialState: Any?) : SlotAllocator<StateSlot>(), MutableValueFlow<T>, FlowMarker {
    @Volatile
    private var _state: Any? = initialState

    // Even while no update is being fired, odd while updates are being fired
    @JvmField
    var version: Int = 0

    /**
     * Returns the current value of this state flow.
     */
    override var value: T
        @Suppress("UNCHECKED_CAST")
        get() = stateUpdater.get(this).let { if (it === NULL) null else it } as T
        set(value) { updateState(value) }

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<T>) {
        val slot = allocateSlot()
        try {
            if (collector is SubscriptionFlow<*>) collector.subscribe()
            val job = coroutineContext[Job]
            // Conflating (!) loop over states
            var oldState: Any? = null // Never returns old NULL token to anyone
            while (true) {
                val newState = stateUpdater.get(this)
                job?.ensureActive()
                // Collection is conflated. Several updates between wake-ups produce one emit of
                // the latest value, and a value equal to the last emitted one is skipped.
                if (oldState == null || oldState != newState) {
                    collector.emit((if (newState === NULL) null else newState) as T)
                    oldState = newState
                }
                // Take a pending signal if there is one, otherwise suspend until one arrives
                if (StateSlot.stateUpdater.getAndSet(slot, NONE)!! !== PENDING) {
                    suspendCancellableCoroutine<Unit> { cont ->
                        if (!StateSlot.stateUpdater.compareAndSet(slot, NONE, cont)) cont.resume(Unit)
                    }
                }
            }
        } finally {
            // Runs on cancellation or collector failure too, so the slot is returned to the
            // allocator.
            freeSlot(slot)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun updateState(value: T) {
        val newState = value ?: NULL
        val oldState: Any?
        var curVersion: Int
        var curSlots: Array<StateSlot?>?
        synchronized(this) {
            oldState = stateUpdater.get(this)
            // Uses equals, not identity, so assigning an equal value wakes no collector.
            if (oldState == newState) return // Don't do anything if value is not changing
            stateUpdater.set(this, newState)
            curVersion = version
            // The version works as an update lock. For example, update A moves 0 to 1 and fires.
            // Update B sees 1, sets 3 and returns. A's recheck finds 3 instead of 1, fires again
            // with curVersion 3, and then finishes at 4.
            if ((curVersion and 1) == 0) { // Make sure we are the first to bump version in this thread
                ++curVersion
                version = curVersion
                curSlots = slots
            } else {
                // Another update is being fired; bump the version so that it fires once more
                version = curVersion + 2
                return
            }
        }
        /*
           Fire value updates outside of the lock.
           Loop until no other update has bumped the version in the meantime.
         */
        while (true) {
            // Benign race on element read from array
            val slotsToWake = curSlots
            if (slotsToWake != null) {
                // Slots are read from a snapshot taken under the lock. A collector added later
                // reads the current state itself on its first pass.
                for (slot in slotsToWake) {
                    if (slot == null) continue
                    while (true) {
                        val state = StateSlot.stateUpdater.get(slot) ?: break // free slot
                        if (state === PENDING) break // already signalled
                        if (state === NONE) {
                            // No collector is suspended: leave a pending signal
                            if (StateSlot.stateUpdater.compareAndSet(slot, state, PENDING)) break
                        } else {
                            // A collector is suspended: clear the slot and resume it
                            if (StateSlot.stateUpdater.compareAndSet(slot, state, NONE)) {
                                (state as CancellableContinuation<Unit>).resume(Unit)
                                break
                            }
                        }
                    }
                }
            }
            synchronized(this) {
                // Reread again under lock
                if (version == curVersion) { // nothing changed
                    version = curVersion + 1 // Update version to signal update completion, release the "update lock"
                    return
                }
                // Reread slots and version under the lock
                curSlots = slots
                curVersion = version
            }
        }
    }

    override suspend fun emit(value: T) {
        this.value = value
    }

    override fun createSlot(): StateSlot = StateSlot()

    override fun createSlotArray(): Array<StateSlot?> = arrayOfNulls(2)

    companion object {
        @JvmField
        val stateUpdater = AtomicReferenceFieldUpdater.newUpdater(StateValueFlow::class.java, Any::class.java, "_state")
    }
}
