/*
 * Holds upload fields in insertion order for HttpClient's multipart post, which reads the same map
 * that getParams returns.
 */
package http;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The fields of a multipart upload: plain values and file streams, in the order they were put.
 */
public class MultipartParams {

    private final Map<String, Object> params = new LinkedHashMap<>();

    /**
     * An InputStream value is sent as a file part, anything else as a text field.
     */
    public void put(String key, Object value) {
        // A key that is put again keeps its first place in the order but takes the new value.
        params.put(key, value);
    }

    public void putStream(String key, InputStream stream) {
        params.put(key, stream);
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
