// Stand-in for fastjson's JSONObject (not the real one): a map whose text form is JSON.
package com.alibaba.fastjson;

import java.util.LinkedHashMap;

public class JSONObject extends LinkedHashMap<String, Object> {

    public String getString(String key) {
        Object value = get(key);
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
