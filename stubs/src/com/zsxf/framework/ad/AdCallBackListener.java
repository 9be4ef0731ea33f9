// Stand-in for the app maker's ad framework (not served): outcomes of an ad request.
package com.zsxf.framework.ad;

public interface AdCallBackListener {
    void success(String value);

    void fail(String value);

    void error(String value);

    void onTimeout(String msg);

    void close(String type);
}
