/*
 * Static helpers only; the private constructor keeps the class from being instantiated.
 */
package com.daldario.dealer.pay.utils;

import com.google.gson.Gson;

/**
 * 支付辅助方法。
 */
public class BaseHelper {

    private BaseHelper() {
    }

    /**
     * Serialises the object's fields to a JSON string; null fields are left out.
     */
    public static String toJSONString(Object object) {
        return new Gson().toJson(object);
    }
}
