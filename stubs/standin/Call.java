// Stand-in infrastructure (not part of the product): one HTTP request to the search-service
// stand-in, with its parameters read (query and url-encoded form) and ways to answer it.
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Call {

    private final HttpExchange exchange;
    private final byte[] body;
    private final Map<String, String> params = new LinkedHashMap<String, String>();
    private int status;

    Call(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        this.body = Http.readAll(exchange.getRequestBody());
        URI uri = exchange.getRequestURI();
        parse(uri.getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8));
        }
    }

    private void parse(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            params.put(key, value);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    public String method() {
        return exchange.getRequestMethod();
    }

    /** The path asked for, e.g. "/api/mtop.x/1.0/". */
    public String path() {
        return exchange.getRequestURI().getPath();
    }

    public String rawQuery() {
        return exchange.getRequestURI().getRawQuery();
    }

    /** The host name the code asked for (ServiceHost.HOST_HEADER), else the Host header. */
    public String host() {
        String host = exchange.getRequestHeaders().getFirst(ServiceHost.HOST_HEADER);
        if (host == null) {
            host = exchange.getRequestHeaders().getFirst("Host");
        }
        return host;
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    public String param(String name) {
        return params.get(name);
    }

    public Map<String, String> params() {
        return Collections.unmodifiableMap(params);
    }

    public byte[] body() {
        return body;
    }

    public int status() {
        return status;
    }

    public void reply(int status, String contentType, byte[] data) throws IOException {
        this.status = status;
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        OutputStream out = exchange.getResponseBody();
        out.write(data);
        out.close();
    }

    public void replyJson(int status, String json) throws IOException {
        reply(status, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
    }

    public void replyText(int status, String text) throws IOException {
        reply(status, "text/plain;charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }
}
