// Stand-in for fastjson's JSONArray (not the real one): a list whose text form is JSON; nested
// objects are JSONObjects.
package com.alibaba.fastjson;

import java.util.ArrayList;

public class JSONArray extends ArrayList<Object> {

    public JSONObject getJSONObject(int index) {
        Object value = get(index);
        return value instanceof JSONObject ? (JSONObject) value : null;
    }

    public String getString(int index) {
        Object value = get(index);
        return value == null ? null : value.toString();
    }

    public String toJSONString() {
        return JSON.GSON.toJson(this);
    }

    @Override
    public String toString() {
        return toJSONString();
    }
}
