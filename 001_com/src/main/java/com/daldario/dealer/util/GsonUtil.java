/*
 * Wraps one default Gson instance, built once and reused by every call, and turns parse failures
 * into a logged null or empty result instead of an exception. Callers of json2T and toList must
 * handle null, while string2JSON never returns null.
 */
package com.daldario.dealer.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * JSON conversion through one shared Gson: objects to JSON text and back, JSON arrays to lists,
 * and text to an org.json JSONObject.
 */
public class GsonUtil {

    /**
     * Gson instances can be shared across threads, so one default instance serves every call.
     */
    private static final Gson GSON = new Gson();

    private GsonUtil() {
    }

    /** The object as JSON text (null fields are left out). */
    public static String Object2Json2(Object object) {
        return GSON.toJson(object);
    }

    /** Parses JSON text into the class; text that is not valid JSON for it gives null. */
    public static <T> T json2T(String json, Class<T> clazz) {
        try {
            // Null or empty input makes Gson return null without throwing, the same result as
            // invalid text.
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            L.e("GsonUtil", e.toString());
            return null;
        }
    }

    /** Parses a JSON array into a list of the class; invalid text gives null. */
    public static <T> List<T> toList(String json, Class<T> clazz) {
        try {
            // TypeToken.getParameterized builds List of clazz at run time, because a generic class
            // parameter cannot be written as a type literal; a JSON object instead of an array
            // fails and gives null.
            return GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
        } catch (JsonParseException e) {
            L.e("GsonUtil", e.toString());
            return null;
        }
    }

    /** Parses text into a JSONObject; null or invalid text gives an empty object. */
    public static JSONObject string2JSON(String json) {
        if (json != null) {
            try {
                return new JSONObject(json);
            } catch (JSONException e) {
                L.e("GsonUtil", e.toString());
            }
        }
        // Reached both for null input and after a parse error.
        return new JSONObject();
    }
}
