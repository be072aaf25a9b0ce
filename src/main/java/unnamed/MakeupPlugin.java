/*
 * JavaScript bridge plugin that takes a makeup action from web content and turns its JSON into
 * material models. It passes those models, with a url and title, to the FEISMagicMirrorActivity
 * that serves as the plugin's context. execute routes by action name. handleMakeup checks the
 * context, parses params and reports success or error through the callback. parseMakeupList builds
 * and filters the models.
 */
package unnamed;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.text.TextUtils;

import com.cyrarex.feimagesearch.magicmirror.FEISMagicMirrorActivity;
import com.taobao.common.model.IMaterialItemModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * WindVane Makeup Plugin
 *
 */
@SuppressWarnings("unused")
public class MakeupPlugin extends WVApiPlugin {

    @Override
    public boolean execute(String action, final String params, final WVCallBackContext callback) {
        // Returns true for every action, so an unknown action is reported through callback.error
        // rather than by a false return.
        if (TextUtils.equals(action, "makeup")) {
            handleMakeup(callback, params);
        } else {
            callback.error("找不到api");
        }

        return true;
    }

    private void handleMakeup(final WVCallBackContext callback, String params) {
        // Only FEISMagicMirrorActivity has the makeup call, so any other context fails before
        // params are parsed.
        if (!(mContext instanceof FEISMagicMirrorActivity)) {
            callback.error("Bad context");
            return;
        }

        final JSONObject data;
        try {
            data = new JSONObject(params);
            // A missing makeuplist, url or title does not fail: the opt getters give null or an
            // empty string, and a null list becomes an empty model list.
            JSONArray list = data.optJSONArray("makeuplist");
            String url = data.optString("url");
            String title = data.optString("title");
            ((FEISMagicMirrorActivity) mContext).makeup(parseMakeupList(list), url, title);
            callback.success();
        } catch (JSONException e) {
            callback.error("params format error");
        }
    }

    private List<IMaterialItemModel> parseMakeupList(JSONArray list) throws JSONException {
        List<IMaterialItemModel> models = new ArrayList<>();
        if (list == null || list.length() == 0) {
            return models;
        }
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item == null) {
                continue;
            }
            IMaterialItemModel m = new IMaterialItemModel();
            m.id = item.optString("cspuid");
            // optDouble yields NaN when weight is absent or not numeric.
            m.weight = (float) item.optDouble("weight");
            JSONObject attrs = item.optJSONObject("attrs");
            if (attrs != null) {
                JSONObject feature = attrs.optJSONObject("feature");
                if (feature != null) {
                    String color = feature.optString("color");
                    if (!TextUtils.isEmpty(color)) {
                        // extra is only created when a non-empty color exists.
                        m.extra = new HashMap<>(1);
                        m.extra.put("color", color);
                    }
                }
            }
            // An item is kept when its cspuid is non-empty and it either has no weight key or a
            // weight that is not <= 0. NaN passes because NaN <= 0 is false. Example: weight 0 is
            // dropped, while 0.5 or a non-numeric weight is kept.
            if (!TextUtils.isEmpty(m.id) && (!item.has("weight") || !(m.weight <= 0))) {
                models.add(m);
            }
        }

        return models;
    }
}
