package threadcontext

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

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
