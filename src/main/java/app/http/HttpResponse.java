/*
 * Holds one response's status code and its body text, as built by HttpGetRequest.execute.
 */
package app.http;

public final class HttpResponse {
    public final int statusCode;
    public final String body;

    // Constructor
    public HttpResponse(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }
}
