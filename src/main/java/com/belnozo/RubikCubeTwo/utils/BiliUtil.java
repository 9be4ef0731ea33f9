/*
 * Turns an episode's source link into a playable stream address. getUrl requests the link and
 * pulls the address out of the JSON reply. It caches the address in SPUtils and reports success,
 * or it reports an error text. A single shared OkHttpClient serves every call.
 */
package com.belnozo.RubikCubeTwo.utils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * B站源：asks the episode's source link for its stream address (reply JSON data.durl[0].url).
 */
public class BiliUtil {
    /**
     * One client for all calls, so connections and the dispatcher's thread pool are shared.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public interface BiliListener {
        void success(String url);

        void error(String msg);
    }

    /**
     * Fetches sourceLink, keeps the stream address in SPUtils under key and hands it to the
     * listener; both callbacks run on okhttp's thread, so callers move to the UI thread themselves.
     */
    public static void getUrl(String key, String sourceLink, BiliListener listener) {
        Request request;
        try {
            // A malformed address throws here. The error is still delivered on the client's
            // executor, so the listener hears back off the calling thread, as with a network
            // reply.
            request = new Request.Builder().url(sourceLink).get().build();
        } catch (IllegalArgumentException e) {
            client.dispatcher().executorService().execute(() -> listener.error("地址无效:" + sourceLink));
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.error(String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String url = null;
                // Default error text, e.g. "HTTP 404", kept when the reply is not successful or
                // has no body.
                String msg = "HTTP " + response.code();
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        JsonObject json = JsonParser.parseString(response.body().string()).getAsJsonObject();
                        if (json.has("data") && json.get("data").isJsonObject()) {
                            // Throws if durl is missing or empty or has no url. The catch turns
                            // that into an error message instead of a crash.
                            url = json.getAsJsonObject("data").getAsJsonArray("durl")
                                    .get(0).getAsJsonObject().get("url").getAsString();
                        } else {
                            // 无播放地址：the reply's own message says why
                            msg = json.has("message") ? json.get("message").getAsString() : "无播放地址";
                        }
                    }
                } catch (Exception e) {
                    msg = "返回数据有误:" + e.getMessage();
                } finally {
                    // The body is read once above; closing here frees the connection on every
                    // path, including a parse error.
                    response.close();
                }
                // The address is stored under key before success is called.
                if (url != null) {
                    SPUtils.getInstance().put(key, url);
                    listener.success(url);
                } else {
                    listener.error(msg);
                }
            }
        });
    }
}
