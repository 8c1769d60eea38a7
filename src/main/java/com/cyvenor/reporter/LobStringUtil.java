package com.cyvenor.reporter;

import android.util.ArrayMap;

import org.aspectj.lang.JoinPoint;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

/**
 * Turns a lob (the extra fields of a PV/CV report) into the "lob" parameter: its public instance
 * fields that are set, as name=value joined by "&".
 */
public class LobStringUtil {

    public static String objectToLobString(Object lob) {
        return objectToLobStringImpl(lob, null);
    }

    public static ArrayMap<String, String> objectToArrayMap(Object lob) {
        return objectToArrayMapImpl(lob, null);
    }

    public static String arrayMapToString(ArrayMap<String, String> map) {
        return arrayMapToStringImpl(map, null);
    }

    public static String objectToLobStringImpl(Object lob, JoinPoint joinPoint) {
        return arrayMapToStringImpl(objectToArrayMapImpl(lob, joinPoint), joinPoint);
    }

    public static ArrayMap<String, String> objectToArrayMapImpl(Object lob, JoinPoint joinPoint) {
        ArrayMap<String, String> map = new ArrayMap<>();
        if (lob == null) return map;
        for (Field field : lob.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) continue;
            try {
                Object value = field.get(lob);
                if (value != null) map.put(field.getName(), String.valueOf(value));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    public static String arrayMapToStringImpl(ArrayMap<String, String> map, JoinPoint joinPoint) {
        StringBuilder sb = new StringBuilder();
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) {
                if (sb.length() > 0) sb.append('&');
                sb.append(e.getKey()).append('=').append(e.getValue());
            }
        }
        return sb.toString();
    }
}
