/*
 * Turns a RequestObject into an OkHttp request, sends it asynchronously on OkHttpUtil's shared
 * client and parses the body into an HttpObject. Every outcome, whether a bad URL, a network
 * failure or any HTTP status with a body, goes through deliver. deliver posts doResponse to the
 * main thread with the request's action, so one ResponseDao can tell its requests apart. apiUrl
 * applies the host setting before buildRequest runs.
 */
package com.daldario.dealer.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.daldario.dealer.http.dao.ResponseDao;
import com.daldario.dealer.util.L;
import com.daldario.dealer.util.PreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends one request to the app's server and hands the answer, parsed into an HttpObject, to the
 * caller's ResponseDao on the main thread.
 * <p>
 * method: 0 GET, 1 POST (a form; multipart when it carries files), 2 PUT, 3 DELETE, 8 multipart
 * POST. The stored access token goes with every request in the "accessToken" header.
 * <p>
 * The answer is JSON: {"code":1,"message":"...","data":...,"page":{"currentPage":0,"nextPage":1,
 * "hasNextPage":true}, other keys...}. code 1 is success; "data" is parsed into the request's model
 * class (a List of it for a list request, a String without a class); the other keys go into the
 * map as strings. A failed connection answers code -1.
 * <p>
 * The setting "dealer.api.host" (a system property such as http://127.0.0.1:8080) sends the
 * requests to that host instead of the one in the URL; the path stays.
 */
public class HttpUtil {

    public static final String API_HOST_SETTING = "dealer.api.host";

    /**
     * Also used when the URL or the host setting cannot be parsed.
     */
    private static final int CODE_NETWORK_ERROR = -1;

    private static final Gson GSON = new Gson();

    /**
     * Bound to the main Looper, so runnables posted here run on the UI thread whichever thread
     * posts them.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * @param isRead true on the reads whose answers screens show as lists or details; the request
     *               and its answer are handled alike either way
     */
    public static void doRequest(int method, String url, final RequestObject<?> requestObject,
                                 final ResponseDao responseDao, boolean isRead) {
        Request request;
        try {
            // HttpUrl.get throws IllegalArgumentException on a malformed URL or host setting; that
            // outcome is still delivered through the main thread like an answer.
            request = buildRequest(method, apiUrl(url), requestObject);
        } catch (IllegalArgumentException e) {
            deliver(responseDao, requestObject.getAction(), failure(CODE_NETWORK_ERROR, "请求地址错误"));
            return;
        }
        L.d("HttpUtil", request.method() + " " + request.url());
        OkHttpUtil.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(responseDao, requestObject.getAction(), failure(CODE_NETWORK_ERROR, "网络异常，请稍后重试"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read on OkHttp's worker thread, so parsing stays off the UI. A non-2xx status is
                // parsed like any other answer.
                String body = response.body() == null ? "" : response.body().string();
                deliver(responseDao, requestObject.getAction(), parse(response.code(), body, requestObject));
            }
        });
    }

    static String apiUrl(String url) {
        String host = System.getProperty(API_HOST_SETTING);
        if (TextUtils.isEmpty(host)) {
            return url;
        }
        HttpUrl original = HttpUrl.get(url);
        HttpUrl target = HttpUrl.get(host);
        // The URL's path and query are kept and only scheme, host and port are replaced; a host
        // given without a port takes its scheme's default port.
        return original.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build().toString();
    }

    private static Request buildRequest(int method, String url, RequestObject<?> requestObject) {
        Request.Builder builder = new Request.Builder();
        // The token is read on every request, so a new login applies to the next one; with no
        // token the header is left off.
        String token = PreferenceUtil.getInstance().getStringPreference("PREF_ACCESS_TOKEN");
        if (!TextUtils.isEmpty(token)) {
            builder.header("accessToken", token);
        }
        Map<String, Object> params = requestObject.getParams();
        boolean hasFiles = !requestObject.getFileParams().isEmpty();
        switch (method) {
            case 0:
            case 3:
                // GET and DELETE send no body; each param value becomes its own query parameter.
                HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    for (String value : values(entry.getValue())) {
                        urlBuilder.addQueryParameter(entry.getKey(), value);
                    }
                }
                builder.url(urlBuilder.build());
                return method == 0 ? builder.get().build() : builder.delete().build();
            case 2:
                // PUT sends only the params, as a urlencoded form.
                return builder.url(url).put(formBody(params)).build();
            case 8:
                return builder.url(url).post(multipartBody(requestObject)).build();
            case 1:
            default:
                // Unknown method codes are sent like 1: multipart when files are present,
                // otherwise a urlencoded form.
                return builder.url(url).post(hasFiles ? multipartBody(requestObject) : formBody(params)).build();
        }
    }

    private static RequestBody formBody(Map<String, Object> params) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            for (String value : values(entry.getValue())) {
                form.add(entry.getKey(), value);
            }
        }
        return form.build();
    }

    private static RequestBody multipartBody(RequestObject<?> requestObject) {
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        boolean added = false;
        for (Map.Entry<String, Object> entry : requestObject.getParams().entrySet()) {
            for (String value : values(entry.getValue())) {
                multipart.addFormDataPart(entry.getKey(), value);
                added = true;
            }
        }
        for (Map.Entry<String, List<String>> entry : requestObject.getFileParams().entrySet()) {
            for (String path : entry.getValue()) {
                // Null or empty paths are skipped, so a slot with no photo adds no part.
                if (TextUtils.isEmpty(path)) {
                    continue;
                }
                File file = new File(path);
                // OkHttp reads the file when it writes the body, so the file must still exist at
                // that moment.
                multipart.addFormDataPart(entry.getKey(), file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
                added = true;
            }
        }
        // A multipart body needs one part at least.
        if (!added) {
            multipart.addFormDataPart("action", String.valueOf(requestObject.getAction()));
        }
        return multipart.build();
    }

    /**
     * Flattens a param value into the strings to send: a List gives one string per item (for
     * example, [3, 5] gives "3" and "5"), an empty List gives none, null gives "" and anything
     * else gives String.valueOf.
     */
    private static String[] values(Object value) {
        if (value instanceof List) {
            List<?> list = (List<?>) value;
            String[] values = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                values[i] = String.valueOf(list.get(i));
            }
            return values;
        }
        return new String[]{value == null ? "" : String.valueOf(value)};
    }

    static HttpObject parse(int httpCode, String body, RequestObject<?> requestObject) {
        JsonObject json;
        try {
            // A body that is not a JSON object, such as an empty body or an HTML page, becomes a
            // failure whose code is the HTTP status.
            JsonElement element = new JsonParser().parse(body);
            if (!element.isJsonObject()) {
                return failure(httpCode, "服务器异常");
            }
            json = element.getAsJsonObject();
        } catch (RuntimeException e) {
            return failure(httpCode, "服务器异常");
        }
        HttpObject httpObject = new HttpObject();
        httpObject.setRawJson(body);
        // The JSON "code" wins over the HTTP status: a 500 whose body has "code":0 answers 0, and
        // a 500 without "code" answers 500.
        httpObject.setCode(json.has("code") ? json.get("code").getAsInt() : httpCode);
        if (json.has("message") && !json.get("message").isJsonNull()) {
            httpObject.setMessage(json.get("message").getAsString());
        }
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            String key = entry.getKey();
            JsonElement value = entry.getValue();
            // Keys with a JSON null value are dropped, so a null "data" leaves object null and no
            // null enters the map.
            if ("code".equals(key) || "message".equals(key) || value.isJsonNull()) {
                continue;
            }
            if ("data".equals(key)) {
                httpObject.setObject(parseData(value, requestObject));
            } else if ("page".equals(key)) {
                httpObject.setPage(GSON.fromJson(value, Page.class));
            } else {
                // For example, 17 becomes "17", and an object becomes its JSON text.
                map.put(key, value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        }
        httpObject.setMap(map);
        return httpObject;
    }

    private static Object parseData(JsonElement data, RequestObject<?> requestObject) {
        Class<?> modelClass = requestObject.getModelClass();
        // Without a model class, "data" stays text: a string as it is, an object or array as its
        // JSON.
        if (modelClass == null || modelClass == String.class) {
            return data.isJsonPrimitive() ? data.getAsString() : data.toString();
        }
        try {
            if (requestObject.isList()) {
                // TypeToken builds List<modelClass> at run time so Gson creates model objects
                // rather than maps.
                return GSON.fromJson(data, TypeToken.getParameterized(List.class, modelClass).getType());
            }
            return GSON.fromJson(data, modelClass);
        } catch (RuntimeException e) {
            L.e("HttpUtil", "data does not fit " + modelClass.getName() + ": " + e.getMessage());
            return null;
        }
    }

    private static HttpObject failure(int code, String message) {
        HttpObject httpObject = new HttpObject();
        httpObject.setCode(code);
        httpObject.setMessage(message);
        return httpObject;
    }

    private static void deliver(final ResponseDao responseDao, final int action, final HttpObject httpObject) {
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread, once per request, for answers and failures alike.
                responseDao.doResponse(action, httpObject);
            }
        });
    }
}
