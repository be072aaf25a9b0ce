/*
 * Answers the page's "makeup" bridge call by turning a JSON list of makeup entries into
 * MakeupModel objects. It hands them, with a url and title, to the hosting
 * FEISMagicMirrorActivity. execute routes to doMakeup, which checks the host, parses the params
 * and reports success or error through the callback. convertToModels drops entries without a
 * cspuid or with a non-positive weight.
 */
package com.cyrarex.feimagesearch.magicmirror;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.text.TextUtils;

import com.taobao.common.makeup.MakeupModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * FEISMagicMirrorWVPlugin
 * 魔法镜前端 jsbridge
 */

public class FEISMagicMirrorWVPlugin extends WVApiPlugin {

    public static final String WV_PLUGIN_NAME = "TBMirrorPlugin";

    @Override
    public boolean execute(String action, String params, WVCallBackContext callbackContext) {
        if (TextUtils.equals(action, "makeup")) {
            doMakeup(callbackContext, params);
        } else {
            callbackContext.error("找不到api");
        }

        // Returns true even for unknown actions, which are answered with an error instead.
        return true;
    }

    private void doMakeup(WVCallBackContext callbackContext, String params) {
        // mContext is the plugin's host; outside the mirror activity nothing is parsed.
        if (!(mContext instanceof FEISMagicMirrorActivity)) {
            callbackContext.error("Bad context");
        } else {
            try {
                JSONObject jsonObject = new JSONObject(params);
                // Missing keys give a null array and empty strings rather than exceptions, so only
                // malformed JSON reaches the catch.
                JSONArray makeUpArray = jsonObject.optJSONArray("makeuplist");
                String url = jsonObject.optString("url");
                String title = jsonObject.optString("title");
                ((FEISMagicMirrorActivity)mContext).applyMakeup(convertToModels(makeUpArray), url, title);
                callbackContext.success();
            } catch (JSONException e) {
                callbackContext.error("params format error");
            }
        }
    }

    private List<MakeupModel> convertToModels(JSONArray makeUpArray) throws JSONException {
        List<MakeupModel> models = new ArrayList<>();
        if (makeUpArray == null || makeUpArray.length() == 0) {
            return models;
        }
        for (int i = 0; i < makeUpArray.length(); i++) {
            JSONObject jsonObject = makeUpArray.optJSONObject(i);
            if (jsonObject == null) {
                continue;
            }

            MakeupModel model = new MakeupModel();
            model.cspuId = jsonObject.optString("cspuid");
            // optDouble yields NaN when "weight" is absent or not numeric.
            model.weight = (float) jsonObject.optDouble("weight");
            JSONObject attrsJSONObj = jsonObject.optJSONObject("attrs");
            if (attrsJSONObj != null) {
                JSONObject featureObj = attrsJSONObj.optJSONObject("feature");
                if (featureObj != null) {
                    String color = featureObj.optString("color");
                    // attributes is only assigned when a non-empty color exists under
                    // attrs.feature.
                    if (!TextUtils.isEmpty(color)) {
                        model.attributes = new HashMap<>(1);
                        model.attributes.put("color", color);
                    }
                }

            }

            if (!TextUtils.isEmpty(model.cspuId)) {
                // Keeps the entry unless a weight key exists and its value is zero or negative.
                // For example, weight -1 is dropped and 0.5 is kept; a NaN weight passes because
                // NaN <= 0 is false.
                if (!jsonObject.has("weight") || !(model.weight <= 0)) {
                    models.add(model);
                }
            }
        }

        return models;
    }
}
