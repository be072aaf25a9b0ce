// Stand-in for the mtop SDK's RemoteBusiness (not the real one). startRequest sends the request as
// a real HTTP call to the mtop gateway http://gateway.example/api/<api>/<version>/ (through
// standin.ServiceHost), with the data JSON as form field "data" (POST) or query parameter (GET).
// The answer {"api","v","code","message","data":{..}} reaches the listener on the main
// thread: code OK -> onSuccess (the envelope read into the output class when it is a
// BaseOutDo; an MtopResponse output class gets the "data" fields), SYSTEM_.. or no/HTTP-error
// answer -> onSystemError, any other code -> onError.
package com.taobao.tao.remotebusiness;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;
import standin.Http;
import standin.MainThread;

public class RemoteBusiness {

    /** The gateway the SDK talks to; ServiceHost maps it to the stand-in service. */
    public static final String GATEWAY = "http://gateway.example/api/";

    private static final Gson GSON = new Gson();

    private final MtopRequest request;
    private MethodEnum method = MethodEnum.GET;
    private IRemoteBaseListener listener;

    private RemoteBusiness(MtopRequest request) {
        this.request = request;
    }

    /** From a request data object (fields API_NAME, VERSION; other fields are the data). */
    public static RemoteBusiness build(Object dataObject) {
        if (dataObject instanceof MtopRequest) {
            return new RemoteBusiness((MtopRequest) dataObject);
        }
        return new RemoteBusiness(convert(dataObject));
    }

    /**
     * The context and ttid arguments are ignored, so the request goes out without the channel id.
     * The SDK's build keeps the ttid and sends it along with the call.
     */
    public static RemoteBusiness build(Context context, MtopRequest request, String ttid) {
        return new RemoteBusiness(request);
    }

    public RemoteBusiness reqMethod(MethodEnum method) {
        this.method = method;
        return this;
    }

    public RemoteBusiness registeListener(IRemoteBaseListener listener) {
        this.listener = listener;
        return this;
    }

    public void startRequest() {
        startRequest(0, null);
    }

    public void startRequest(Class<?> outputClass) {
        startRequest(0, outputClass);
    }

    public void startRequest(final int requestType, final Class<?> outputClass) {
        final String data = dataOf(request);
        final String api = request.getApiName();
        final String version = request.getVersion() == null ? "1.0" : request.getVersion();
        final String url = GATEWAY + api + "/" + version + "/";
        MainThread.background(new Runnable() {
            @Override
            public void run() {
                Http.Result r;
                if (method == MethodEnum.POST) {
                    r = Http.post(url, "application/x-www-form-urlencoded;charset=UTF-8",
                            ("data=" + encode(data)).getBytes(StandardCharsets.UTF_8));
                } else {
                    r = Http.get(url + "?data=" + encode(data));
                }
                deliver(requestType, outputClass, api, version, r);
            }
        });
    }

    private void deliver(final int requestType, Class<?> outputClass, String api, String version, Http.Result r) {
        MtopResponse response = new MtopResponse(api, version, null, null);
        Object out = null;
        int kind; // 0 success, 1 error, 2 system error
        if (r.status <= 0 || r.status >= 400 || r.body == null) {
            response.setResponseCode(r.status);
            response.setRetCode("NETWORK_ERROR");
            response.setRetMsg(r.error != null ? r.error : "HTTP " + r.status);
            kind = 2;
        } else {
            String text = new String(r.body, StandardCharsets.UTF_8);
            try {
                JsonObject envelope = JsonParser.parseString(text).getAsJsonObject();
                JsonElement dataElement = envelope.get("data");
                if (outputClass != null && MtopResponse.class.isAssignableFrom(outputClass)) {
                    response = (MtopResponse) GSON.fromJson(
                            dataElement != null && dataElement.isJsonObject() ? dataElement : new JsonObject(),
                            outputClass);
                    response.setApi(api);
                    response.setV(version);
                } else if (outputClass != null) {
                    out = GSON.fromJson(envelope, outputClass);
                }
                response.setResponseCode(r.status);
                response.setBytedata(r.body);
                response.setRetCode(envelope.has("code") ? envelope.get("code").getAsString() : "");
                response.setRetMsg(envelope.has("message") ? envelope.get("message").getAsString() : "");
                kind = response.isApiSuccess() ? 0 : response.isSystemError() ? 2 : 1;
            } catch (RuntimeException e) {
                response.setResponseCode(r.status);
                response.setBytedata(r.body);
                response.setRetCode("PARSE_ERROR");
                response.setRetMsg(e.getMessage());
                kind = 2;
            }
        }
        final MtopResponse finalResponse = response;
        final BaseOutDo outDo = out instanceof BaseOutDo ? (BaseOutDo) out : null;
        final int finalKind = kind;
        final IRemoteBaseListener l = listener;
        if (l == null) {
            return;
        }
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                if (finalKind == 0) {
                    // The last argument to each callback is always null here. The SDK passes back
                    // the object the caller gave to its reqContext, a method this stub does not
                    // have.
                    l.onSuccess(requestType, finalResponse, outDo, null);
                } else if (finalKind == 1) {
                    l.onError(requestType, finalResponse, null);
                } else {
                    l.onSystemError(requestType, finalResponse, null);
                }
            }
        });
    }

    /** The data JSON of a request: setData's text, else the subclass fields. */
    static String dataOf(MtopRequest request) {
        if (request.getData() != null) {
            return request.getData();
        }
        JsonObject data = new JsonObject();
        for (Class<?> c = request.getClass(); c != null && c != MtopRequest.class; c = c.getSuperclass()) {
            addFields(data, request, c);
        }
        return data.toString();
    }

    private static MtopRequest convert(Object dataObject) {
        MtopRequest request = new MtopRequest();
        JsonObject data = new JsonObject();
        for (Class<?> c = dataObject.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) {
                    continue;
                }
                Object value = read(f, dataObject);
                String name = f.getName();
                if ("API_NAME".equals(name)) {
                    request.setApiName(value == null ? null : String.valueOf(value));
                } else if ("VERSION".equals(name)) {
                    request.setVersion(value == null ? null : String.valueOf(value));
                }
            }
            addFields(data, dataObject, c);
        }
        request.setData(data.toString());
        return request;
    }

    private static void addFields(JsonObject data, Object owner, Class<?> c) {
        for (Field f : c.getDeclaredFields()) {
            int mod = f.getModifiers();
            String name = f.getName();
            if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                    || "API_NAME".equals(name) || "VERSION".equals(name)
                    || "NEED_ECODE".equals(name) || "NEED_SESSION".equals(name)
                    || data.has(name)) {
                continue;
            }
            Object value = read(f, owner);
            if (value != null) {
                data.add(name, GSON.toJsonTree(value));
            }
        }
    }

    private static Object read(Field f, Object owner) {
        try {
            f.setAccessible(true);
            return f.get(owner);
        } catch (Exception e) {
            return null;
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
