/*
 * Sends form POSTs through one static OkHttpClient and reports the outcome to a ResponseCallback;
 * request is requestWithParams with an empty form. The call is enqueued, so OkHttp's callbacks run
 * on its own threads, and each result is posted through the shared mainHandler, with every error
 * path going through fail.
 */
package com.talviren.ttzc.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts the params as a form. The body of a 2xx answer goes to onSuccess as a String; an I/O error
 * or any other answer goes to onFailure. Both run on the main thread.
 */
public class HttpUtil {
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void request(Context context, String url, ResponseCallback<Object> callback) {
        requestWithParams(context, url, new HashMap<String, String>(), callback);
    }

    public static void requestWithParams(Context context, String url, Map<String, String> params,
                                         final ResponseCallback<Object> callback) {
        FormBody.Builder form = new FormBody.Builder();
        // A null value is sent as the text "null", since String.valueOf does not throw on it.
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), String.valueOf(param.getValue()));
        }
        // Request.Builder.url throws in the caller's thread for text that is not an http or https
        // URL.
        Request request = new Request.Builder().url(url).post(form.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, String.valueOf(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A code outside 200 to 299, such as 404, becomes "HTTP 404" and the body is
                    // left unread.
                    if (!response.isSuccessful()) {
                        fail(callback, "HTTP " + response.code());
                        return;
                    }
                    // Read before posting, on OkHttp's thread: close in finally runs before the
                    // posted Runnable would.
                    final String body = response.body().string();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(body);
                        }
                    });
                } catch (IOException e) {
                    fail(callback, String.valueOf(e));
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void fail(final ResponseCallback<Object> callback, final String error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(error);
            }
        });
    }
}
