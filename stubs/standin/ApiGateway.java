// Stand-in infrastructure (not part of the product): the API gateways of the search-service
// stand-in. "/api/<api>/<version>/" (mtop, data in parameter "data") and "/rest/api3.do"
// (parameters api, v, data) both dispatch to the ApiHandler registered for the API name and answer
// the envelope {"api","v","code","message","data":{..}}.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class ApiGateway extends ServiceHandler {

    @Override
    protected void serve(Call call) throws Exception {
        String api;
        String version;
        String path = call.path();
        if (path.startsWith("/api/")) {
            String[] parts = path.substring("/api/".length()).split("/");
            api = parts.length > 0 ? parts[0] : "";
            version = parts.length > 1 ? parts[1] : "";
        } else {
            api = call.param("api");
            version = call.param("v");
        }
        JsonObject envelope = new JsonObject();
        envelope.addProperty("api", api);
        envelope.addProperty("v", version);
        String code;
        String message;
        JsonElement data = new JsonObject();
        ApiHandler handler = service.api(api);
        if (handler == null) {
            code = "SYSTEM_NO_SUCH_API";
            message = "no such API";
        } else {
            JsonObject in;
            try {
                String text = call.param("data");
                JsonElement parsed = text == null || text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
                in = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                in = null;
            }
            if (in == null) {
                code = "SYSTEM_BAD_DATA";
                message = "data is not JSON";
            } else {
                try {
                    JsonElement answer = handler.answer(new ApiCall(api, version, in, call, service));
                    data = answer == null ? new JsonObject() : answer;
                    code = "OK";
                    message = "";
                } catch (ApiCall.Failure f) {
                    code = f.code;
                    message = f.getMessage();
                }
            }
        }
        envelope.addProperty("code", code);
        envelope.addProperty("message", message);
        envelope.add("data", data);
        call.replyJson(200, envelope.toString());
    }
}
