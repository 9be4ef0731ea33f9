// Stand-in for okhttputils' StringCallback (not served): the framework's requests run on okhttp and
// call back here on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {

    /** The reply body of a 2xx answer. */
    public abstract void onResponse(String response, int id);

    /** A transport failure or a non-2xx answer. */
    public abstract void onError(Call call, Exception e, int id);
}
