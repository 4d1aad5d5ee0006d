/*
 * Runs each request in two halves: request() reads the path, the base URL and the params on the
 * caller's thread, and then a pooled background thread posts the form body, reads the reply and
 * parses it with Gson into the type the subclass binds. Every outcome, including a missing path,
 * is posted to the main looper with the HTTP status, or -1 when no status arrived. It is dropped
 * there if the service was canceled.
 */
package com.braravel.driver.req.base.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.braravel.driver.MyApplication;
import com.braravel.driver.req.base.ServerSettings;
import com.braravel.driver.req.wrap.INetService;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import callback.ResponseCallback;

/**
 * 接口请求基类：posts buildPostParam() form-encoded to the API base URL plus getApiPath(), off the
 * main thread, and hands the body parsed into T (the subclass's type argument) to the callback on
 * the main thread. Any failure (no path, network, non-2xx status, unparsable body) gives null.
 */
public abstract class BaseService<T> implements INetService<T> {

    /**
     * A cached pool reuses idle threads and creates new ones on demand; daemon threads don't keep
     * the process alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "net-service");
        thread.setDaemon(true);
        return thread;
    });
    private static final Gson GSON = new Gson();
    private static final int TIMEOUT_MS = 15 * 1000;

    protected final Context context;
    private volatile boolean canceled;

    public BaseService(Context context) {
        // Keeps the application context when there is one, so a service held past its screen
        // doesn't hold an Activity.
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    /**
     * Null means there is nothing to send: the callback gets null.
     */
    public abstract String getApiPath();

    /**
     * The common params; subclasses add theirs to this fresh map. Called again at every send.
     */
    public HashMap<String, String> buildPostParam() {
        return new HashMap<>();
    }

    @Override
    public void request(ResponseCallback<T> callback) {
        String path = getApiPath();
        // Even this early exit is posted to the main thread, so the callback never runs inside
        // request().
        if (path == null) {
            deliver(callback, null, -1);
            return;
        }
        String url = trimEnd(ServerSettings.getApiBaseUrl(MyApplication.getContext())) + path;
        HashMap<String, String> params = buildPostParam();
        EXECUTOR.execute(() -> post(url, params, callback));
    }

    @Override
    public void cancel() {
        // Nothing resets the flag, so once it is set, later request() calls on this instance
        // deliver nothing either.
        canceled = true;
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    private void post(String url, Map<String, String> params, ResponseCallback<T> callback) {
        T response = null;
        int code = -1;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(encode(params).getBytes(StandardCharsets.UTF_8));
            }
            // From here code holds the real status; e.g. a 200 whose body Gson can't parse still
            // delivers null with 200.
            code = connection.getResponseCode();
            if (code >= 200 && code < 300) {
                try (InputStream in = connection.getInputStream()) {
                    // responseType() runs inside the try, so a subclass that leaves T unbound also
                    // ends in the catch with null.
                    response = GSON.fromJson(read(in), responseType());
                }
            }
        } catch (Exception e) {
            // IO failure or an unparsable body: the callback gets null.
            response = null;
        } finally {
            if (connection != null) connection.disconnect();
        }
        deliver(callback, response, code);
    }

    private void deliver(ResponseCallback<T> callback, T response, int code) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // The cancel check runs on the main thread at delivery time, so a cancel() made before
            // the posted message runs drops it even when the network part has finished.
            if (callback != null && !canceled) {
                callback.onResponse(this, response, code);
            }
        });
    }

    /**
     * T as the subclass binds it, e.g. RewardListResponse for RewardListService.
     */
    private Type responseType() {
        // Walks up from the runtime class to the one that extends BaseService directly, so deeper
        // subclasses still resolve T from that declaration.
        Class<?> type = getClass();
        while (type.getSuperclass() != BaseService.class) {
            type = type.getSuperclass();
        }
        return ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments()[0];
    }

    private static String encode(Map<String, String> params) throws Exception {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // HashMap order is unspecified, so the field order varies; e.g. {"a b": "x&y"} encodes
            // as a+b=x%26y, and a null value as key=.
            if (body.length() > 0) body.append('&');
            body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        return body.toString();
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
        // Decoding once, after all bytes are collected, keeps multibyte UTF-8 characters that
        // straddle 8192-byte reads intact.
        return out.toString("UTF-8");
    }

    private static String trimEnd(String baseUrl) {
        // Removes at most one trailing slash.
        return baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
    }
}
