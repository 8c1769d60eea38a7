package app.scan.json;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/** JSON to and from objects, by Gson; text that doesn't parse gives null. */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object value, Type type) {
        return value == null ? null : GSON.toJson(value, type);
    }

    public static String toJson(Object value) {
        return value == null ? null : GSON.toJson(value);
    }

    public static String toJsonWithType(Object value, Type type) {
        return toJson(value, type);
    }

    public static String toJsonString(Object value, Type type) {
        return toJson(value, type);
    }

    public static <T> T fromJson(String json, Type type) {
        try {
            return json == null ? null : GSON.<T>fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return fromJson(json, (Type) type);
    }

    public static <T> T parseObject(JsonElement json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static <T> List<T> parseList(JsonArray array, Type itemType) {
        List<T> list = new ArrayList<>();
        for (JsonElement element : array) {
            list.add(GSON.<T>fromJson(element, itemType));
        }
        return list;
    }
}
