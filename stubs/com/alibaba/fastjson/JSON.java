// Stand-in for fastjson's JSON facade (not the real one): the work is handed to Gson, with field
// names taken from @JSONField(name) where given.
package com.alibaba.fastjson;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.Map;

public class JSON {

    static final Gson GSON = new GsonBuilder()
            .setFieldNamingStrategy(new FieldNamingStrategy() {
                @Override
                public String translateName(Field f) {
                    JSONField field = f.getAnnotation(JSONField.class);
                    if (field != null && field.name().length() > 0) {
                        return field.name();
                    }
                    return f.getName();
                }
            })
            .create();

    public static <T> T parseObject(String text, Class<T> clazz) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        return GSON.fromJson(text, clazz);
    }

    public static JSONObject parseObject(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        return (JSONObject) toFastjson(JsonParser.parseString(text));
    }

    public static JSONArray parseArray(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        return (JSONArray) toFastjson(JsonParser.parseString(text));
    }

    public static String toJSONString(Object object) {
        return GSON.toJson(object);
    }

    static Object toFastjson(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            JSONObject object = new JSONObject();
            for (Map.Entry<String, JsonElement> e : ((JsonObject) element).entrySet()) {
                object.put(e.getKey(), toFastjson(e.getValue()));
            }
            return object;
        }
        if (element.isJsonArray()) {
            JSONArray array = new JSONArray();
            for (JsonElement e : (JsonArray) element) {
                array.add(toFastjson(e));
            }
            return array;
        }
        JsonPrimitive p = element.getAsJsonPrimitive();
        if (p.isBoolean()) {
            return p.getAsBoolean();
        }
        if (p.isNumber()) {
            // Any number with a zero fractional part is folded to Integer or Long, so 1.0 gives
            // Integer 1 and 3000000000 gives Long. Only values such as 0.5, or integers past the
            // long range such as 1e30, stay BigDecimal. fastjson instead keeps 1.0 and 0.5 as
            // BigDecimal.
            BigDecimal number = p.getAsBigDecimal();
            try {
                long value = number.longValueExact();
                if (value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE) {
                    return (int) value;
                }
                return value;
            } catch (ArithmeticException notIntegral) {
                return number;
            }
        }
        return p.getAsString();
    }
}
