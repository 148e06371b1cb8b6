package app.flow

import app.flow2.Subscription
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.FlowCollector

public class SubscriptionFlow<T> : FlowCollector<T> {

    /**
     * This method is invoked when a new subscriber starts collecting just before the actual collection begins.
     */
    public suspend fun subscribe() {
        // release() runs in finally, so it happens whatever the body throws.
        val subscription = Subscription(null, coroutineContext)
        try {
            // Always fails with a NullPointerException
            throw NullPointerException()
        } finally {
            subscription.release()
        }
    }

    override suspend fun emit(value: T) {
        // Always fails with a NullPointerException
        throw NullPointerException()
    }
}
