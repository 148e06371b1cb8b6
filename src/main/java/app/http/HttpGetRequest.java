/*
 * Sends one HTTPS GET request and returns its status code and body text. The constructor fixes the
 * base URL and a parameter map, and addHeader adds request headers, returning the same object so
 * calls can chain. execute then joins the parameters onto the URL with buildUrl, opens the
 * connection and sends every stored header. It reads the whole body as UTF-8 and wraps the code
 * and body in an HttpResponse. Headers must be added before execute, because they are read only
 * while the connection is being set up.
 */
package app.http;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

public final class HttpGetRequest {
    /**
     * Stored by reference, and its iteration order decides the order of the query pairs: a
     * LinkedHashMap keeps insertion order, while a HashMap does not.
     */
    public final Map<String, String> params;
    /**
     * Raw map of header name to value; execute casts its entries to String pairs, so only String
     * keys and values belong here.
     */
    public final HashMap headers;
    public final String url;

    /**
     * Keys are appended as given, while non-null values are URL-encoded as UTF-8 and null values
     * become empty. For example, base "/search" with {q: "a b", n: null} gives "/search?q=a+b&n=",
     * in the map's order.
     */
    public final String buildUrl(String base, Map<String, String> parameters) throws UnsupportedEncodingException {
        StringBuilder query = new StringBuilder();

        Iterator<Map.Entry<String, String>> it = parameters.entrySet().iterator();
        // No parameters: the base is used as it is.
        if (!it.hasNext()) return base;
        Map.Entry<String, String> first = it.next();

        // First parameter
        query.append(first.getKey()).append("=").append(first.getValue() != null ? URLEncoder.encode(first.getValue(), "UTF-8") : "");

        // Remaining parameters
        while (it.hasNext()) {
            Map.Entry<String, String> param = it.next();
            query.append("&")
                    .append(param.getKey())
                    .append("=")
                    .append(param.getValue() != null ? URLEncoder.encode(param.getValue(), "UTF-8") : "");
        }

        String queryString = query.toString();

        if (queryString.isEmpty()) {
            return base;
        }

        // A base that already has a query gets "&" before the new pairs unless it already ends
        // with "&"; "/s?x=1" plus "q=2" gives "/s?x=1&q=2".
        if (base.contains("?")) {
            return base.endsWith("&") ? base + queryString : base + "&" + queryString;
        } else {
            // No "?" yet → add one
            return base + "?" + queryString;
        }
    }

    /**
     * Puts the header, replacing any earlier value for the same key, and returns this so calls can
     * chain.
     */
    public final HttpGetRequest addHeader(String key, String value) {
        this.headers.put(key, value);
        return this;
    }

    // Execute GET request
    public final HttpResponse execute() throws IOException {
        HttpsURLConnection connection = null;
        InputStream inputStream = null;
        String out = null;
        int responseCode = 0;
        try {
            String requestUrl = buildUrl(this.url, this.params);
            String message = "GET Request URL: " + requestUrl;
            // Level 2 is Log.VERBOSE, so the full URL, query values included, is logged only when
            // verbose logging is enabled for that tag.
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", message, null);
            }

            // The cast needs an https URL; a plain http URL yields a connection that is not an
            // HttpsURLConnection and fails with ClassCastException.
            connection = (HttpsURLConnection) new URL(requestUrl).openConnection();
            // Ten-second limits apply both to connecting and to each read.
            connection.setReadTimeout(10 * 1000);
            connection.setConnectTimeout(10 * 1000);
            connection.setRequestMethod("GET");

            for (Map.Entry<String, String> header : (Set<Map.Entry<String, String>>) headers.entrySet()) {
                connection.addRequestProperty(header.getKey(), header.getValue());
            }

            connection.connect();
            responseCode = connection.getResponseCode();
            // For error status codes HttpURLConnection throws an IOException here, so execute
            // throws instead of returning the code it has just read.
            inputStream = connection.getInputStream();

            if (inputStream != null) {
                Reader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                // Reads in 8192-char chunks, appending only the count actually read each time.
                char[] buf = new char[8192];
                StringBuilder responseBuilder = new StringBuilder();
                int read;
                while ((read = reader.read(buf)) != -1) {
                    responseBuilder.append(buf, 0, read);
                }
                out = responseBuilder.toString();
            }
        } finally {
            // Runs on success and on exception alike, closing the stream before disconnecting.
            if (inputStream != null) inputStream.close();
            if (connection != null) connection.disconnect();
        }

        // The body stays null when no stream was returned.
        return new HttpResponse(responseCode, out);
    }

    public HttpGetRequest(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
        this.headers = new HashMap();
    }
}
