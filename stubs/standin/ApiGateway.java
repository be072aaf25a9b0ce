// Stand-in infrastructure (not part of the product): the API gateways of the search-service
// stand-in. "/gw/<api>/<version>/" (mtop, data in parameter "data") and "/rest/api3.do"
// (parameters api, v, data) both dispatch to the ApiHandler registered for the API name and answer
// the envelope {"api","v","ret":["CODE::message"],"data":{..}}.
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
        if (path.startsWith("/gw/")) {
            String[] parts = path.substring("/gw/".length()).split("/");
            api = parts.length > 0 ? parts[0] : "";
            version = parts.length > 1 ? parts[1] : "";
        } else {
            api = call.param("api");
            version = call.param("v");
        }
        JsonObject envelope = new JsonObject();
        envelope.addProperty("api", api);
        envelope.addProperty("v", version);
        com.google.gson.JsonArray ret = new com.google.gson.JsonArray();
        JsonElement data = new JsonObject();
        ApiHandler handler = service.api(api);
        if (handler == null) {
            ret.add("FAIL_SYS_API_NOT_FOUNDED::API不存在");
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
                ret.add("FAIL_SYS_PARAMINVALID_ERROR::data is not JSON");
            } else {
                try {
                    JsonElement answer = handler.answer(new ApiCall(api, version, in, call, service));
                    data = answer == null ? new JsonObject() : answer;
                    ret.add("SUCCESS::调用成功");
                } catch (ApiCall.Failure f) {
                    ret.add(f.code + "::" + f.getMessage());
                }
            }
        }
        envelope.add("ret", ret);
        envelope.add("data", data);
        call.replyJson(200, envelope.toString());
    }
}
