// Stand-in infrastructure (not part of the product): the plain HTTP client the network SDK
// stand-ins share. Every request goes through ServiceHost.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

public final class Http {

    /** What came back: status (or -1 when no answer), body bytes (maybe empty), headers. */
    public static final class Result {
        public final int status;
        public final byte[] body;
        public final Map<String, List<String>> headers;
        public final String error;

        Result(int status, byte[] body, Map<String, List<String>> headers, String error) {
            this.status = status;
            this.body = body;
            this.headers = headers;
            this.error = error;
        }

        public boolean ok() {
            return status >= 200 && status < 300;
        }
    }

    public static final int CONNECT_TIMEOUT_MS = 10000;
    public static final int READ_TIMEOUT_MS = 30000;

    private Http() {
    }

    public static Result get(String url) {
        return send("GET", url, null, null);
    }

    public static Result post(String url, String contentType, byte[] body) {
        return send("POST", url, contentType, body);
    }

    public static Result send(String method, String url, String contentType, byte[] body) {
        return send(method, url, contentType, body, CONNECT_TIMEOUT_MS, READ_TIMEOUT_MS);
    }

    public static Result send(String method, String url, String contentType, byte[] body,
                              int connectTimeoutMs, int readTimeoutMs) {
        HttpURLConnection connection = null;
        try {
            connection = ServiceHost.open(url);
            connection.setConnectTimeout(connectTimeoutMs);
            connection.setReadTimeout(readTimeoutMs);
            connection.setRequestMethod(method);
            connection.setUseCaches(false);
            if (body != null) {
                connection.setDoOutput(true);
                if (contentType != null) {
                    connection.setRequestProperty("Content-Type", contentType);
                }
                connection.setFixedLengthStreamingMode(body.length);
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            byte[] data = in == null ? new byte[0] : readAll(in);
            return new Result(status, data, connection.getHeaderFields(), null);
        } catch (IOException e) {
            return new Result(-1, null, null, e.getClass().getSimpleName() + ": " + e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
