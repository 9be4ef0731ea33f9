// Stand-in for the app maker's Alipay wrapper (not served): the payment result.
package com.zsxf.framework.pay.alipay;

public interface NotifyListener {
    void success(Object data);

    void error(Object data);
}
