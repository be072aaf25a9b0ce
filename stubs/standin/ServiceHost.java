// Stand-in infrastructure (not part of the product): the ONE setting that points every host name
// the code and its SDK stand-ins use at the local search-service stand-in.
//
// The setting is the system property "imagesearch.service" holding the service's base URL,
// e.g. "http://localhost:40123" (SearchService.start() returns it). It is read here only.
// With it set, a request for http(s)://<any host>/<path>?<query> goes to <base>/<path>?<query>,
// and the original host travels in the request header X-Standin-Host. Without it, URLs are left
// as they are (the hosts do not resolve, so requests fail the way they do with no network).
package standin;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

public final class ServiceHost {

    /** System property holding the stand-in service's base URL. */
    public static final String PROPERTY = "imagesearch.service";

    /** Request header that carries the host name the code asked for. */
    public static final String HOST_HEADER = "X-Standin-Host";

    private ServiceHost() {
    }

    /** The configured base URL without a trailing slash, or null when unset. */
    public static String base() {
        String value = System.getProperty(PROPERTY);
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        value = value.trim();
        while (value.endsWith("/")) {
            value = value.substring(0, value.length() - 1);
        }
        return value;
    }

    /** The host part of an http(s) URL, or null. */
    public static String hostOf(String url) {
        try {
            URI uri = new URI(url);
            String scheme = uri.getScheme();
            if (scheme == null || !(scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"))) {
                return null;
            }
            return uri.getHost();
        } catch (URISyntaxException e) {
            return null;
        }
    }

    /**
     * Maps an http(s) URL to the service: same path and query on the configured base. Anything
     * else (no setting, other schemes, already on the service) is returned unchanged.
     */
    public static String map(String url) {
        String base = base();
        if (base == null || url == null) {
            return url;
        }
        if (url.startsWith(base + "/") || url.equals(base)) {
            return url;
        }
        String host = hostOf(url);
        if (host == null) {
            return url;
        }
        // keep the raw (still encoded) path and query as the code wrote them
        int schemeEnd = url.indexOf("://");
        int pathStart = url.indexOf('/', schemeEnd + 3);
        int queryStart = url.indexOf('?', schemeEnd + 3);
        int cut;
        if (pathStart < 0) {
            cut = queryStart;
        } else if (queryStart < 0) {
            cut = pathStart;
        } else {
            cut = Math.min(pathStart, queryStart);
        }
        String rest = cut < 0 ? "/" : url.substring(cut);
        int hash = rest.indexOf('#');
        if (hash >= 0) {
            rest = rest.substring(0, hash);
        }
        if (rest.startsWith("?")) {
            rest = "/" + rest;
        }
        return base + rest;
    }

    /** Opens a connection for the URL through the mapping, with the original host in HOST_HEADER. */
    public static HttpURLConnection open(String url) throws IOException {
        String mapped = map(url);
        HttpURLConnection connection = (HttpURLConnection) new URL(mapped).openConnection();
        String host = hostOf(url);
        if (host != null) {
            connection.setRequestProperty(HOST_HEADER, host);
        }
        return connection;
    }
}
