// Stand-in infrastructure (not part of the product): base of the search-service stand-in's
// endpoint handlers. A subclass answers one path (prefix) in serve(); each call is recorded.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

public abstract class ServiceHandler implements HttpHandler {

    protected SearchService service;

    final void attach(SearchService service) {
        this.service = service;
    }

    @Override
    public final void handle(HttpExchange exchange) throws IOException {
        Call call = null;
        try {
            call = new Call(exchange);
            serve(call);
        } catch (Exception e) {
            if (call != null && call.status() == 0) {
                call.replyText(500, e.getClass().getSimpleName() + ": " + e.getMessage());
            }
        } finally {
            if (call != null) {
                service.record(call);
            }
            exchange.close();
        }
    }

    /** Answers the call (reply exactly once). */
    protected abstract void serve(Call call) throws Exception;
}
