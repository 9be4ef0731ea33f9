// Stand-in for the app maker's WeChat Pay wrapper (not served): there is no WeChat here, so a
// payment only reports that it failed.
package com.zsxf.framework.pay.wxpay;

import android.content.Context;
import android.widget.Toast;

import com.zsxf.framework.bean.RechageBean;
import com.zsxf.framework.bean.resp.RespOrderBean;

public class WXPayUtil {
    private static Context appContext;

    public static void registerApp(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void startPay(RespOrderBean order, RechageBean product) {
        if (appContext != null) {
            Toast.makeText(appContext, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }
}
