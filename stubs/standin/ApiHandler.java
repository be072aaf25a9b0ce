// Stand-in infrastructure (not part of the product): one API of the gateways (the mtop gateway
// /api/<api>/<version>/ and the older /rest/api3.do?api=..). It gets the call's data JSON and
// returns the "data" of the answer; the gateway wraps it in the envelope
// {"api","v","code":"OK","message","data":..}. Throw ApiCall.Failure for a failed answer.
package standin;

import com.google.gson.JsonElement;

public interface ApiHandler {
    JsonElement answer(ApiCall call) throws ApiCall.Failure;
}
