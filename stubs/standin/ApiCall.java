// Stand-in infrastructure (not part of the product): one gateway API call as an ApiHandler sees
// it: API name, version, the data JSON object, and the HTTP call it came in.
package standin;

import com.google.gson.JsonObject;

public final class ApiCall {

    /** A failed answer: its code and message go into the envelope (SYSTEM_.. counts as a system error). */
    public static final class Failure extends Exception {
        public final String code;

        public Failure(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    public final String api;
    public final String version;
    public final JsonObject data;
    public final Call http;
    public final SearchService service;

    ApiCall(String api, String version, JsonObject data, Call http, SearchService service) {
        this.api = api;
        this.version = version;
        this.data = data;
        this.http = http;
        this.service = service;
    }

    /** The data field as a string, or null when missing or JSON null. */
    public String string(String name) {
        return data.has(name) && !data.get(name).isJsonNull() ? data.get(name).getAsString() : null;
    }
}
