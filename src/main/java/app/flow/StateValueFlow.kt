/*
 * Holds a flow's current value in a volatile field, together with a version counter. The shared
 * field updater finds _state by name, so renaming that field breaks the updater at runtime.
 */
package app.flow

import app.flow2.SlotAllocator
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine

public class StateValueFlow<T>(initialState: Any?) {
    @Volatile
    private var _state: Any? = initialState

    // Even while no update is being fired, odd while updates are being fired
    @JvmField
    var version: Int = 0

    companion object {
        @JvmField
        val stateUpdater = AtomicReferenceFieldUpdater.newUpdater(StateValueFlow::class.java, Any::class.java, "_state")
    }
}
