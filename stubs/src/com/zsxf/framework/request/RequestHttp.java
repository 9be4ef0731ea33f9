// Stand-in for the app maker's framework (not served): posts a request bean as JSON to the stub
// server over okhttp and delivers the answer to a StringCallback on the main thread.
package com.zsxf.framework.request;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class RequestHttp {
    /** The one setting: the server's address, read at each request. */
    public static final String SERVER_URL_PROPERTY = "zsxf.server.url";
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = newClient();

    private RequestHttp() {
    }

    private static OkHttpClient newClient() {
        // One request at a time, in the order sent, so a reply never overtakes an earlier request
        // (VipActivity reports a paid order and then asks for the user, and counts on that order).
        Dispatcher dispatcher = new Dispatcher();
        dispatcher.setMaxRequests(1);
        return new OkHttpClient.Builder().dispatcher(dispatcher).build();
    }

    public static String serverUrl() {
        return System.getProperty(SERVER_URL_PROPERTY, "http://127.0.0.1:8787");
    }

    /**
     * POSTs body as JSON to serverUrl() + path. callback may be null.
     */
    public static void post(String path, Object body, StringCallback callback) {
        Request request = new Request.Builder()
                .url(serverUrl() + path)
                .post(RequestBody.create(new Gson().toJson(body), JSON))
                .build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, call, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (r.isSuccessful()) {
                        deliver(callback, call, r.body().string(), null);
                    } else {
                        deliver(callback, call, null, new IOException("HTTP " + r.code()));
                    }
                } catch (IOException e) {
                    deliver(callback, call, null, e);
                }
            }
        });
    }

    private static void deliver(StringCallback callback, Call call, String body, Exception error) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == null) {
                callback.onResponse(body, 0);
            } else {
                callback.onError(call, error, 0);
            }
        });
    }
}
