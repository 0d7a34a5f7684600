/*
 * Collects what HttpUtil needs to send one request and parse its answer. The LinkedHashMaps keep
 * insertion order, so form, query and multipart parts go out in the order they were added. A param
 * value is a single value or a List, which HttpUtil expands into one entry per item; file params
 * are always lists of paths.
 */
package com.daldario.dealer.http;

import com.daldario.dealer.model.RequestAction;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request as a screen builds it: the action code that picks the endpoint in the DAO, the form
 * parameters, the files to upload, and the model class (one object or a list of them) that the
 * answer's "data" is parsed into; a null class leaves "data" as a String.
 */
public class RequestObject<T> {

    private final Class<T> modelClass;

    private final boolean isList;

    private int action;

    private final Map<String, Object> params = new LinkedHashMap<>();

    private final Map<String, List<String>> fileParams = new LinkedHashMap<>();

    public RequestObject(Class<T> modelClass, boolean isList) {
        this.modelClass = modelClass;
        this.isList = isList;
    }

    /**
     * A request for the action that a RequestAction carries.
     */
    public static RequestObject getRequestObject(RequestAction requestAction) {
        // No model class and not a list, so HttpUtil returns this request's data as text; only the
        // action is copied.
        RequestObject requestObject = new RequestObject(null, false);
        requestObject.setAction(requestAction.getAction());
        return requestObject;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    /**
     * A key added again is sent once per value, as a form sends it (e.g. each photo an edit
     * keeps).
     */
    public void addParam(String key, String value) {
        // Example: adding "a", then "b", then "c" under one key stores "a", then [a, b], then [a,
        // b, c], each time as a new list.
        Object added = params.get(key);
        if (added == null) {
            params.put(key, value);
        } else {
            List<Object> values = new ArrayList<>();
            if (added instanceof List) {
                values.addAll((List<?>) added);
            } else {
                values.add(added);
            }
            values.add(value);
            params.put(key, values);
        }
    }

    /**
     * A list value is sent as the key repeated once per item.
     */
    public void addParam(String key, List<?> values) {
        // Replaces any value already under the key and stores the list as given; an empty list
        // sends the key no times.
        params.put(key, values);
    }

    /** A key added again uploads each file under it (e.g. every photo of a car). */
    public void addFileParam(String key, String filePath) {
        List<String> paths = fileParams.get(key);
        if (paths == null) {
            paths = new ArrayList<>();
            fileParams.put(key, paths);
        }
        paths.add(filePath);
    }

    public void addFileParam(String key, List<String> filePaths) {
        // Replaces any paths already under the key; the given list itself is stored.
        fileParams.put(key, filePaths);
    }

    public Map<String, Object> getParams() {
        // Returned live rather than copied; HttpUtil reads it while building the request.
        return params;
    }

    public Map<String, List<String>> getFileParams() {
        return fileParams;
    }

    public Class<T> getModelClass() {
        return modelClass;
    }

    public boolean isList() {
        return isList;
    }
}
