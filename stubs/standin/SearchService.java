// Stand-in infrastructure (not part of the product): the local search-service stand-in. A small
// HTTP server (JDK com.sun.net.httpserver) on the loopback interface at an ephemeral port, with
// the endpoints registered in Endpoints. Every answer is computed from the request.
//
// A test (or the start command) runs it like this:
//     SearchService service = new SearchService();
//     System.setProperty(ServiceHost.PROPERTY, service.start());   // "http://localhost:<port>"
//     ... run the code; service.requests() lists what reached it ...
//     service.stop();
//     System.clearProperty(ServiceHost.PROPERTY);
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class SearchService {

    /** One request that reached the service. */
    public static final class Recorded {
        public final String method;
        public final String host;
        public final String path;
        public final Map<String, String> params;
        public final byte[] body;
        public final int status;

        Recorded(Call call) {
            this.method = call.method();
            this.host = call.host();
            this.path = call.path();
            this.params = Collections.unmodifiableMap(new LinkedHashMap<String, String>(call.params()));
            this.body = call.body();
            this.status = call.status();
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        @Override
        public String toString() {
            return method + " " + host + path + " " + params + " -> " + status;
        }
    }

    private HttpServer server;
    private ExecutorService executor;
    private Catalogue catalogue;
    private StoredFiles files;
    private final Map<String, ApiHandler> apis = new HashMap<String, ApiHandler>();
    private final List<Recorded> requests = new ArrayList<Recorded>();

    /** Starts the service and returns its base URL, the value for ServiceHost.PROPERTY. */
    public synchronized String start() throws IOException {
        if (server != null) {
            return baseUrl();
        }
        catalogue = Catalogue.load();
        files = new StoredFiles();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "standin-search-service");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(executor);
        handle("/", new ServiceHandler() {
            @Override
            protected void serve(Call call) throws Exception {
                call.replyText(404, "no endpoint for " + call.path());
            }
        });
        Endpoints.register(this);
        server.start();
        UrlMapping.install();
        return baseUrl();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
    }

    public synchronized int port() {
        return server.getAddress().getPort();
    }

    public synchronized String baseUrl() {
        return "http://localhost:" + port();
    }

    /** Registers a handler for a path prefix. */
    public synchronized void handle(String path, ServiceHandler handler) {
        handler.attach(this);
        server.createContext(path, handler);
    }

    /** Registers a gateway API by name. */
    public void api(String name, ApiHandler handler) {
        synchronized (apis) {
            apis.put(name, handler);
        }
    }

    public ApiHandler api(String name) {
        synchronized (apis) {
            return apis.get(name);
        }
    }

    public Catalogue catalogue() {
        return catalogue;
    }

    public StoredFiles files() {
        return files;
    }

    void record(Call call) {
        synchronized (requests) {
            requests.add(new Recorded(call));
        }
    }

    /** The requests that reached the service so far, oldest first. */
    public List<Recorded> requests() {
        synchronized (requests) {
            return new ArrayList<Recorded>(requests);
        }
    }

    public void clearRequests() {
        synchronized (requests) {
            requests.clear();
        }
    }
}
