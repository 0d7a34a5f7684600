/*
 * Holds one parsed server answer. HttpUtil's parse or failure fills it through the setters, and
 * the screens' ResponseDao reads it. An answer built by failure sets only code and message, so
 * object, page, map and rawJson stay null.
 */
package com.daldario.dealer.http;

import java.util.Map;

/**
 * One answer of the server as the callers read it: code 1 is success, any other code is a failure
 * whose message the screens show. object is the parsed "data" (the model, a List of models, or a
 * String), page the paging of a list, map the answer's other values (e.g. lastUpdateTime), and
 * rawJson the whole answer as it came.
 */
public class HttpObject {

    private int code;

    private String message;

    private Object object;

    /**
     * Null when the answer had no "page" key or its value was JSON null.
     */
    private Page page;

    /**
     * Every value is a string: a primitive as its text, an object or array as its JSON text.
     */
    private Map<String, Object> map;

    private String rawJson;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public Map<String, Object> getMap() {
        return map;
    }

    public void setMap(Map<String, Object> map) {
        this.map = map;
    }

    public String getRawJson() {
        return rawJson;
    }

    public void setRawJson(String rawJson) {
        this.rawJson = rawJson;
    }
}
