// Search-service stand-in API (stubs): the makeup-support check, mtop API
// "mtop.imagesearch.makeup.checksupport" (any version). A request data object for it names this
// in its API_NAME field; its fields describe the device. The answer {"result":bool,"reason":..}
// (read into SupportMakeupResponse.data) is worked out from them: unsupported when an Android API
// level (sdkInt/sdk/osVersion/apiLevel) below 18 is given (no GLES 3), when the CPU ABI
// (cpuAbi/abi) is neither ARM nor x86, or when the model (model/deviceModel) is one the renderer
// refuses; supported otherwise.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public final class MakeupSupportApi implements ApiHandler {

    public static final String API_NAME = "mtop.imagesearch.makeup.checksupport";

    private static final Set<String> REFUSED_MODELS = new HashSet<String>(Arrays.asList(
            "generic", "emulator", "sdk", "unknown"));

    @Override
    public JsonElement answer(ApiCall call) {
        String reason = null;
        String sdk = first(call, "sdkInt", "sdk", "osVersion", "apiLevel");
        if (sdk != null) {
            try {
                if (Integer.parseInt(sdk.trim()) < 18) {
                    reason = "android api level " + sdk + " below 18";
                }
            } catch (NumberFormatException e) {
                reason = "unreadable api level " + sdk;
            }
        }
        String abi = first(call, "cpuAbi", "abi");
        if (reason == null && abi != null) {
            String a = abi.toLowerCase(Locale.ROOT);
            if (!(a.startsWith("arm") || a.startsWith("x86"))) {
                reason = "cpu abi " + abi + " not supported";
            }
        }
        String model = first(call, "model", "deviceModel");
        if (reason == null && model != null && REFUSED_MODELS.contains(model.trim().toLowerCase(Locale.ROOT))) {
            reason = "model " + model + " not supported";
        }
        JsonObject data = new JsonObject();
        data.addProperty("result", reason == null);
        data.addProperty("reason", reason == null ? "supported" : reason);
        return data;
    }

    private static String first(ApiCall call, String... names) {
        for (String name : names) {
            String value = call.string(name);
            if (value != null && !value.isEmpty()) {
                return value;
            }
        }
        return null;
    }
}
