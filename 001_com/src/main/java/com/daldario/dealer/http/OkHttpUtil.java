/*
 * Holds one OkHttpClient with a 15 s connect timeout and 30 s read and write timeouts. getInstance
 * creates it lazily under a lock, so every caller shares its connection pool and threads.
 * openServerFileStream downloads synchronously through the same client after the same host rewrite
 * that HttpUtil applies.
 */
package com.daldario.dealer.http;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's one OkHttp client: HttpUtil's requests, and downloads (hotfix patches, web page
 * packages) read as a stream.
 */
public class OkHttpUtil {

    private static OkHttpUtil sInstance;

    private final OkHttpClient client;

    private OkHttpUtil() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized OkHttpUtil getInstance() {
        if (sInstance == null) {
            sInstance = new OkHttpUtil();
        }
        return sInstance;
    }

    public OkHttpClient getClient() {
        return client;
    }

    /**
     * The body of a file on the server; the caller reads and closes it.
     */
    public InputStream openServerFileStream(String url) throws IOException {
        // execute blocks until the headers arrive. On failure the response is closed before
        // throwing; on success, closing the returned stream frees the connection.
        Response response = client.newCall(new Request.Builder().url(HttpUtil.apiUrl(url)).build()).execute();
        if (!response.isSuccessful() || response.body() == null) {
            response.close();
            throw new IOException("download failed: " + response.code());
        }
        return response.body().byteStream();
    }
}
