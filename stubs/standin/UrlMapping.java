// Stand-in infrastructure (not part of the product): lets plain java.net.URL connections that the
// code opens itself (new URL(..).openConnection()) go through ServiceHost too. SearchService.start()
// installs it once per JVM; while the setting is unset, URLs are opened as they are.
package standin;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

final class UrlMapping {

    private static boolean installed;

    private UrlMapping() {
    }

    static synchronized void install() {
        if (installed) {
            return;
        }
        installed = true;
        final URL httpContext;
        final URL httpsContext;
        try {
            // made before the factory is set, so they keep the JDK's own handlers
            httpContext = new URL("http://localhost/");
            httpsContext = new URL("https://localhost/");
        } catch (MalformedURLException e) {
            return;
        }
        try {
            URL.setURLStreamHandlerFactory(new URLStreamHandlerFactory() {
                @Override
                public URLStreamHandler createURLStreamHandler(String protocol) {
                    if ("http".equalsIgnoreCase(protocol) || "https".equalsIgnoreCase(protocol)) {
                        return new Handler(httpContext, httpsContext, protocol.toLowerCase());
                    }
                    return null;
                }
            });
        } catch (Error alreadySet) {
            // another factory is in place (e.g. one installed by an earlier class loader); leave it
        }
    }

    private static final class Handler extends URLStreamHandler {
        private final URL httpContext;
        private final URL httpsContext;
        private final String protocol;

        Handler(URL httpContext, URL httpsContext, String protocol) {
            this.httpContext = httpContext;
            this.httpsContext = httpsContext;
            this.protocol = protocol;
        }

        @Override
        protected URLConnection openConnection(URL u) throws IOException {
            return open(u, null);
        }

        @Override
        protected URLConnection openConnection(URL u, Proxy p) throws IOException {
            return open(u, p);
        }

        @Override
        protected int getDefaultPort() {
            return "https".equals(protocol) ? 443 : 80;
        }

        private URLConnection open(URL u, Proxy p) throws IOException {
            String spec = u.toExternalForm();
            String mapped = ServiceHost.map(spec);
            URL context = mapped.regionMatches(true, 0, "https:", 0, 6) ? httpsContext : httpContext;
            URL target = new URL(context, mapped);
            URLConnection connection = p == null ? target.openConnection() : target.openConnection(p);
            if (!mapped.equals(spec)) {
                connection.setRequestProperty(ServiceHost.HOST_HEADER, u.getHost());
            }
            return connection;
        }
    }
}
