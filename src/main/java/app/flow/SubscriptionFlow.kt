/*
 * A collector that ends any flow collected into it at the first emitted value.
 */
package app.flow

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.FlowCollector

public class SubscriptionFlow<T> : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Always fails with a NullPointerException
        throw NullPointerException()
    }
}
