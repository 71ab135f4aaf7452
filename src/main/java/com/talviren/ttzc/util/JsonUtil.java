/*
 * Turns JSON text into one object or a list, using one shared Gson.
 */
package com.talviren.ttzc.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class JsonUtil {
    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static <T> List<T> parseList(String json, Class<T> clazz) {
        // Builds List<clazz> at runtime; plain List.class would give a list of maps.
        return gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }
}
