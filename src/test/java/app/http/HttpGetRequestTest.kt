/*
 * Calls buildUrl directly, so the URL and map passed to the constructor play no part in the
 * checked results.
 */
package app.http

import org.junit.Assert.assertEquals
import org.junit.Test

/** The GET request's URL: parameters join the base after "?" or "&", and none leave it as it is. */
class HttpGetRequestTest {
    @Test
    fun parametersJoinTheBaseAndAnEmptyMapLeavesIt() {
        val request = HttpGetRequest("https://host/a", emptyMap())
        assertEquals("https://host/a", request.buildUrl("https://host/a", emptyMap()))
        // A space is form-encoded as "+", a null value gives an empty value after "=", and the
        // linked map fixes the parameter order.
        assertEquals("https://host/a?k=a+b&n=", request.buildUrl("https://host/a", linkedMapOf("k" to "a b", "n" to null)))
        assertEquals("https://host/a?x=1&k=v", request.buildUrl("https://host/a?x=1", mapOf("k" to "v")))
    }
}
