// Stand-in for the app maker's Alipay wrapper (not served): there is no Alipay here, so every
// payment fails. Only test code may switch it to paid, by setting paidForTests itself.
package com.zsxf.framework.pay.alipay;

import android.app.Activity;

import com.zsxf.framework.bean.RechageBean;
import com.zsxf.framework.bean.resp.RespOrderBean;
import com.zsxf.framework.request.RequestHttp;

import java.util.Collections;

public class AlipayUtils {
    private static boolean paidForTests = false;
    private final NotifyListener listener;

    public AlipayUtils(Activity activity, NotifyListener listener) {
        this.listener = listener;
    }

    public void startPay(RespOrderBean order, RechageBean product) {
        if (paidForTests) {
            listener.success(order.getData().getOutTradeNo());
        } else {
            listener.error("支付失败");
        }
    }

    /**
     * Tells the server the order with this prepay id is paid (POST /order/notify); does nothing
     * unless a test switched payments to paid.
     */
    public static void notifyOrder(String prepayid) {
        if (paidForTests) {
            RequestHttp.post("/order/notify", Collections.singletonMap("prepayid", prepayid), null);
        }
    }
}
