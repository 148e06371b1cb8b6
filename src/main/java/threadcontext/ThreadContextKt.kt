package threadcontext

import ac.ThreadContextElement
import v2.b_2
import kotlin.coroutines.CoroutineContext

@JvmField
public val NO_THREAD_ELEMENTS = b_2("NO_THREAD_ELEMENTS", 12)

@PublishedApi
internal fun CoroutineContext.restoreThreadContext(oldState: Any) {
    // NO_THREAD_ELEMENTS means nothing was changed on update, so there is nothing to restore.
    if (oldState === NO_THREAD_ELEMENTS) return
    if (oldState is ThreadState) {
        // Restore in the reverse order of the update
        for (i in oldState.elements.indices.reversed()) {
            oldState.elements[i]!!.s(oldState.values[i])
        }
        return
    }

    // Any other state is the previous value from the single element, which is found again here.
    val threadContextElement = fold(null, ElementFinder) as ThreadContextElement<Any?>
    threadContextElement.s(oldState)
}

@PublishedApi
internal fun CoroutineContext.updateThreadContext(oldState: Any?): Any  {
    if (oldState == null) {
        val oldState = fold(0, CountFold)!!
        if (oldState === 0) return NO_THREAD_ELEMENTS
        if (oldState is Int) return fold(ThreadState(this, oldState as Int), ElementCollector)
        return (oldState as ThreadContextElement<Any?>).updateThreadContext(this)
    }

    // A precomputed fold result can be passed in to skip the count fold.
    if (oldState === 0) return NO_THREAD_ELEMENTS
    if (oldState is Int) return fold(ThreadState(this, oldState as Int), ElementCollector)
    return (oldState as ThreadContextElement<Any?>).updateThreadContext(this)
}

// Yields 0 when there is no element, the element itself when there is exactly one, otherwise the count
private object CountFold : Function2<Any?, CoroutineContext.Element, Any?> {
    override fun invoke(oldState: Any?, element: CoroutineContext.Element): Any? {
        if (element is ThreadContextElement<*>) {
            // A single element as the state counts as 1. Example: elements A, B, C give 0, then A,
            // then 2, then 3.
            val count = oldState as? Int ?: 1
            return if (count == 0) element else count + 1
        }
        return oldState
    }
}

private object ElementFinder : Function2<ThreadContextElement<*>?, CoroutineContext.Element, ThreadContextElement<*>?> {
    override fun invoke(
        oldState: ThreadContextElement<*>?,
        element: CoroutineContext.Element
    ): ThreadContextElement<*>? =
        oldState ?: (element as? ThreadContextElement<*>)
}

private object ElementCollector : Function2<ThreadState, CoroutineContext.Element, ThreadState> {
    override fun invoke(state: ThreadState, element: CoroutineContext.Element): ThreadState {
        if (element is ThreadContextElement<*>) {
            // Elements and their old values are stored in update order so restore can undo them in
            // reverse.
            val oldValue = element.updateThreadContext(state.context)
            state.elements[state.index] = element as ThreadContextElement<Any?>
            state.values[state.index++] = oldValue
        }
        return state
    }
}
