/*
 * Turns a list of queued events into HTTP requests against two endpoints built from a base URL. A
 * lone event of type 1 goes through attributeBatchRequest, and any other lone event is appended to
 * the single URL. Larger lists are cut into chunks of at most 20. If the first event of the whole
 * list has type 1, every chunk uses the attribute form. Otherwise a one-event chunk becomes a
 * single request and a bigger chunk becomes a JSON body for the single URL. A chunk whose request
 * cannot be built is dropped from the result.
 */
package app.logging5;

import android.text.TextUtils;

import app.logging.Logging;
import app.prefs2.EventKey;
import app.strings.StringLookup;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventRequestBuilder {

    private final URL baseUrl;
    private URL singleUrl;
    private URL batchUrl;

    public EventRequestBuilder(URL baseUrl) {
        this.baseUrl = baseUrl;
        // Each endpoint is the base URL's text with a suffix appended; a failure is only logged
        // and leaves the field that was not built null.
        try {
            this.singleUrl = new URL(baseUrl.toString() + StringLookup.get(50483));
            this.batchUrl = new URL(baseUrl.toString() + StringLookup.get(50484));
        }
        catch (Exception e) {
            Logging.AppLog.tagged(StringLookup.get(50485)).info(StringLookup.get(50486));
        }
    }

    /**
     * Returns null for an event with an empty query; otherwise the event's string form is appended
     * to the single URL, and a malformed result is logged and yields null.
     */
    private BatchRequest singleRequest(Event event) {
        if (event.getQuery().isEmpty()) {
            return null;
        }
        BatchRequest request = null;
        try {
            request = new BatchRequest(new URL(singleUrl.toString() + event));
        }
        catch (MalformedURLException e) {
            Logging.AppLog.tagged(StringLookup.get(50487)).warn(e, null);
        }
        return request;
    }

    /**
     * Puts each event's query string into a JSON array under one key of a wrapping object; the
     * request's count is the chunk size and its type is 0.
     */
    private BatchRequest jsonBatchRequest(List<Event> chunk) {
        if (chunk.isEmpty()) {
            return null;
        }

        BatchRequest request = null;
        try {
            JSONObject batch = new JSONObject();
            JSONArray batchArray = new JSONArray();

            for (Event event : chunk) {
                batchArray.put(event.getQuery());
            }

            batch.put(StringLookup.get(50488), batchArray);
            request = new BatchRequest(singleUrl, batch.toString(), chunk.size(), 0);
        }
        catch (JSONException e) {
            Logging.AppLog.tagged(StringLookup.get(50489)).warn(e, StringLookup.get(50491), TextUtils.join(StringLookup.get(50490), chunk));
        }
        return request;
    }

    /**
     * Each query is parsed into key/value pairs and rebuilt as a JSON object, and the attributes
     * entry is parsed as a JSON array rather than kept as text. A failure on any event drops the
     * whole chunk and returns null.
     */
    private BatchRequest attributeBatchRequest(List<Event> chunk) {
        if (chunk.isEmpty()) {
            return null;
        }

        JSONArray bulkArray = new JSONArray();

        try {
            for (Event event: chunk) {
                Map<String, String> parsedQuery = parseQuery(event.getQuery());

                JSONObject json = new JSONObject();
                for (Map.Entry<String, String> entry : parsedQuery.entrySet()) {
                    if (entry.getKey().equals(EventKey.ATTRIBUTES.toString())) {
                        JSONArray jsonArray = new JSONArray(entry.getValue());
                        json.put(entry.getKey(), jsonArray);
                    }
                    else {
                        json.put(entry.getKey(), entry.getValue());
                    }
                }

                bulkArray.put(json);
            }
            return new BatchRequest(batchUrl, bulkArray.toString(), chunk.size(), 1);
        }
        catch (Exception e) {
            Logging.AppLog.tagged(StringLookup.get(50492)).warn(e, StringLookup.get(50494), TextUtils.join(StringLookup.get(50493), chunk));
        }
        return null;
    }

    /**
     * Drops one leading character if it matches a prefix, then URL-decodes each key and value
     * around the first separator. Insertion order is kept, and a later duplicate key replaces the
     * earlier value. A parameter without the separator makes indexOf return -1, so substring
     * throws.
     */
    public static Map<String, String> parseQuery(String query) throws UnsupportedEncodingException {
        Map<String, String> result = new LinkedHashMap<String, String>();
        for (String param : (query.startsWith(StringLookup.get(50495)) ? query.substring(1) : query).split(StringLookup.get(50496))) {
            int separatorIndex = param.indexOf(StringLookup.get(50497));
            String key = param.substring(0, separatorIndex);
            String charset = StringLookup.get(50498);
            result.put(URLDecoder.decode(key, charset), URLDecoder.decode(param.substring(separatorIndex + 1), charset));
        }
        return result;
    }

    public List<BatchRequest> buildRequests(List<Event> events) {

        if (events.isEmpty()) {
            return Collections.emptyList();
        }

        if (events.size() == 1) {
            BatchRequest request;
            if (events.get(0).getType() == 1) {
                request = attributeBatchRequest(events);
            }
            else {
                request = singleRequest(events.get(0));
            }

            if (request == null) {
                return Collections.emptyList();
            }
            return Collections.singletonList(request);
        }

        // Breaks events into smaller batches
        int numRequests = (int) Math.ceil(events.size() * 1.0 / 20.0);
        List<BatchRequest> requests = new ArrayList<>(numRequests);
        int from = 0;
        while (from < events.size()) {
            int to = Math.min(from + 20, events.size());
            List<Event> chunk = events.subList(from, to);
            BatchRequest request;

            // The first event of the whole list, not of this chunk, picks the attribute form.
            if (events.get(0).getType() == 1) {
                request = attributeBatchRequest(chunk);
            }
            else if (chunk.size() == 1) {
                request = singleRequest(chunk.get(0));
            }
            else {
                request = jsonBatchRequest(chunk);
            }

            if (request != null) {
                requests.add(request);
            }

            from = to;
        }
        return requests;

    }

}
