package com.belnozo.RubikCubeTwo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.belnozo.RubikCubeTwo.currentActivity.VipActivity;
import com.belnozo.RubikCubeTwo.utils.ResponseUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zsxf.framework.pay.alipay.AlipayUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZzStubTmpTest extends AppHarness {
    @Test
    public void pay() throws Exception {
        Activity main = launch(true);
        for (int i = 0; i < 10 && !main.isFinishing(); i++) { settle(); }
        // sign in through the server directly
        okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(server.url() + "/user/login")
                .post(okhttp3.RequestBody.create("{\"loginAccount\":\"carol\"}", okhttp3.MediaType.get("application/json"))).build()).execute();
        String token = new com.google.gson.Gson().fromJson(r.body().string(), com.google.gson.JsonObject.class).get("data").getAsString();
        ResponseUtils.setUserToken(token);
        VipActivity vip = open(VipActivity.class, new Intent(RuntimeEnvironment.getApplication(), VipActivity.class));
        System.out.println("VIP texts " + texts(vip.getWindow().getDecorView()));
        ((CheckBox) view("box")).setChecked(true);
        view("pay").performClick();
        settle();
        System.out.println("after unpaid: user_type=" + SPUtils.getInstance().getString("user_type") + " dialog texts " +
                (org.robolectric.shadows.ShadowDialog.getLatestDialog() == null ? "-" : texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView())));
        AlipayUtils.setPaidForTests(true);
        view("pay").performClick();
        settle(); settle();
        AlipayUtils.setPaidForTests(false);
        System.out.println("after paid: user_type=" + SPUtils.getInstance().getString("user_type") + " expires=" + SPUtils.getInstance().getString("expires_date"));
    }
}
