// Stand-in for the network SDK's HttpNetwork (not the real one): asyncSend runs the request as a
// real HTTP call through standin.ServiceHost on a worker thread; the future gives the Response.
// A listener implementing the NetworkCallBack interfaces is told the response code and the end,
// through the given handler when there is one.
package anetwork.channel.http;

import android.content.Context;
import android.os.Handler;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import anetwork.channel.Network;
import anetwork.channel.NetworkCallBack;
import anetwork.channel.NetworkEvent;
import anetwork.channel.Request;
import anetwork.channel.Response;
import standin.Http;
import standin.MainThread;

public class HttpNetwork implements Network {

    public HttpNetwork(Context context) {
    }

    @Override
    public Future<Response> asyncSend(final Request request, final Object context, final Handler handler,
                                      final Object listener) {
        return MainThread.background(new Callable<Response>() {
            @Override
            public Response call() {
                // Request headers are not passed on: a null goes to Http.send in their place, so
                // anything getHeaders returns is ignored. The real SDK sends the request's
                // headers.
                final Http.Result r = Http.send(request.getMethod(), request.getUrl(), null, request.getBody());
                final Response response = new Response() {
                    @Override
                    public int getStatusCode() {
                        return r.status;
                    }

                    @Override
                    public byte[] getBytedata() {
                        return r.body;
                    }

                    @Override
                    public String getDesc() {
                        if (r.error != null) {
                            return r.error;
                        }
                        return r.ok() ? "OK" : new String(r.body == null ? new byte[0] : r.body, StandardCharsets.UTF_8);
                    }

                    @Override
                    public Map<String, List<String>> getConnHeadFields() {
                        return r.headers;
                    }
                };
                if (listener != null) {
                    Runnable notify = new Runnable() {
                        @Override
                        public void run() {
                            if (listener instanceof NetworkCallBack.ResponseCodeListener) {
                                ((NetworkCallBack.ResponseCodeListener) listener)
                                        .onResponseCode(r.status, r.headers, context);
                            }
                            // The whole body arrives as a single progress event, after the
                            // response code, with size and total both equal to its length. The
                            // real SDK reports data in parts as it comes in.
                            if (listener instanceof NetworkCallBack.ProgressListener && r.body != null) {
                                ((NetworkCallBack.ProgressListener) listener).onDataReceived(
                                        new NetworkEvent.ProgressEvent() {
                                            public int getSize() {
                                                return r.body.length;
                                            }

                                            public int getTotal() {
                                                return r.body.length;
                                            }

                                            public byte[] getBytedata() {
                                                return r.body;
                                            }
                                        }, context);
                            }
                            if (listener instanceof NetworkCallBack.FinishListener) {
                                ((NetworkCallBack.FinishListener) listener).onFinished(
                                        new NetworkEvent.FinishEvent() {
                                            public int getHttpCode() {
                                                return r.status;
                                            }

                                            public String getDesc() {
                                                return response.getDesc();
                                            }
                                        }, context);
                            }
                        }
                    };
                    if (handler != null) {
                        handler.post(notify);
                    } else {
                        notify.run();
                    }
                }
                return response;
            }
        });
    }
}
