/*
 * Tests the VIP purchase screen, which each test opens through toVip after closing the Home offer
 * popup. Helpers sign in from the screen's top row, tick the agreement box and pay, read the
 * latest dialog message, and find a product card in the recycler list by position. Shared state is
 * changed and put back: the server's product list is emptied and refilled, and AlipayUtils'
 * paidForTests static is set and reset, both in finally blocks. As a result, a paid order succeeds
 * only inside that one test.
 */
package com.belnozo.RubikCubeTwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnozo.RubikCubeTwo.currentActivity.AutoActivity;
import com.belnozo.RubikCubeTwo.currentActivity.FrequentlyActivity;
import com.belnozo.RubikCubeTwo.currentActivity.VipActivity;
import com.belnozo.RubikCubeTwo.utils.ResponseUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonArray;
import com.zsxf.framework.pay.alipay.AlipayUtils;
import com.zsxf.framework.ui.LoginBaseActivity;
import com.zsxf.framework.ui.PayWebBaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** The VIP screen, reached from the Home card (not VIP, open flag on), sign-in and pay. */
@RunWith(RobolectricTestRunner.class)
public class VipTest extends AppHarness {

    private void toVip() {
        launch(true);
        click("close"); // the Home offer popup
        assertTrue(click("introduction") instanceof VipActivity);
    }

    /** Signs in on the sign-in stand-in on top and returns to the VIP screen. */
    private void signInFromVip(String name) {
        // The sign-in screen on top must carry requestCode 0X999 in its intent; once signIn
        // finishes, the VIP screen must be on top again.
        assertEquals(0X999, top().getIntent().getIntExtra("requestCode", 0));
        assertTrue(signIn(name) instanceof VipActivity);
    }

    private void payTicked() {
        ((CheckBox) view("box")).setChecked(true);
        click("pay");
    }

    private static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private View card(int position) {
        RecyclerView list = (RecyclerView) view("rechage_rec_view");
        // findViewHolderForAdapterPosition returns null for a card that is not laid out, so the
        // position must be on screen.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ll_vip);
    }

    @Test
    public void signedInUserPaysAndBothStandInsAnswerUnpaid() {
        toVip();
        assertEquals("登录/注册", text("vip_tv3"));
        // Before sign-in, the top row prompts login and the default product costs 68.
        assertEquals("￥68", text("money"));
        assertTrue(click("ll_top") instanceof LoginBaseActivity);
        String name = "vip" + System.nanoTime();
        signInFromVip(name);
        assertEquals(name, text("vip_tv3"));
        assertEquals("成为会员享受更多特权", text("vip_tv2"));
        // Without paidForTests, the Alipay path ends in the failure dialog.
        payTicked();
        assertEquals("支付失败", dialogMessage());
        // WeChat pay opens PayWebBaseActivity instead; finishing it and following back still
        // leaves the user without VIP.
        click("ll_weixin");
        payTicked();
        assertTrue(top() instanceof PayWebBaseActivity);
        top().finish();
        follow();
        assertFalse(ResponseUtils.isVipUser());
    }

    @Test
    public void payAsksToTickTheBoxFirstThenSignsInWhenLoggedOut() {
        toVip();
        // With the box unticked, pay stays on VipActivity with a toast; ticked but signed out, it
        // opens sign-in.
        click("pay");
        assertEquals("请勾选隐私政策和用户协议", ShadowToast.getTextOfLatestToast());
        assertTrue(top() instanceof VipActivity);
        payTicked();
        assertTrue(top() instanceof LoginBaseActivity);
    }

    @Test
    public void renewingProductHidesWechatAndShowsItsAgreement() {
        toVip();
        ((CheckBox) view("box")).setChecked(true);
        // Selecting card 2, the renewing product, unticks the box, sets the price to 12.5, hides
        // WeChat and tvService and shows the renewal text; the chosen card's name turns 0xff50311D
        // while others stay 0xffE6CBBC.
        card(2).performClick();
        settle();
        assertFalse(((CheckBox) view("box")).isChecked());
        assertEquals("￥12.5", text("money"));
        assertEquals(View.GONE, view("ll_weixin").getVisibility());
        assertEquals(View.GONE, view("tvService").getVisibility());
        assertTrue(text("renewalDescription").startsWith("体验结束后18元/月"));
        assertEquals(0xff50311D, ((TextView) card(2).findViewById(R.id.tv_vip_name)).getCurrentTextColor());
        assertEquals(0xffE6CBBC, ((TextView) card(0).findViewById(R.id.tv_vip_name)).getCurrentTextColor());
        // the cached agreement URL opens in FrequentlyActivity; its back image closes it
        Activity page = click("to_auto");
        assertTrue(page instanceof FrequentlyActivity);
        assertEquals("自动续订协议", text("txtFrequently"));
        assertEquals(server.url() + "/page/renewal", shadowOf((WebView) page.findViewById(R.id.web_common_view)).getLastLoadedUrl());
        assertTrue(click("imageBack") instanceof VipActivity);
        // Without the cached agreement URL, to_auto opens AutoActivity instead, and iv_back closes
        // it.
        SPUtils.getInstance().remove("app.renewal.agreement");
        assertTrue(click("to_auto") instanceof AutoActivity);
        assertTrue(click("iv_back") instanceof VipActivity);
        // Back on card 0, WeChat returns and the renewal text hides.
        card(0).performClick();
        settle();
        assertEquals(View.VISIBLE, view("ll_weixin").getVisibility());
        assertEquals(View.GONE, view("renewalDescription").getVisibility());
        // customer service: the QQ group intent with the cached key
        view("iv_kefu").performClick();
        // The QQ intent's data ends with the URL-encoded k parameter carrying the cached key.
        Intent qq = shadowOf(top()).getNextStartedActivity();
        assertTrue(qq.getDataString().endsWith("k%3DcubeQQgroupKey01"));
        // opened from a video, the renewing product is chosen, and price and rows are its own
        open(VipActivity.class, new Intent().putExtra("fromVideo", true));
        assertEquals("￥12.5", text("money"));
        assertEquals(View.GONE, view("ll_weixin").getVisibility());
        assertEquals(View.VISIBLE, view("renewalDescription").getVisibility());
    }

    @Test
    public void noProductsOnSaleLeaveTheScreenOpenWithNothingToChoose() {
        // The server's product array is emptied in place and refilled from a deep copy in finally,
        // so only this launch sees no products.
        JsonArray products = server.products();
        JsonArray onSale = products.deepCopy();
        while (products.size() > 0) {
            products.remove(0);
        }
        try {
            toVip();
        } finally {
            products.addAll(onSale);
        }
        // An empty product list leaves VipActivity open and not finishing.
        assertEquals(0, ((RecyclerView) view("rechage_rec_view")).getAdapter().getItemCount());
        assertFalse(top().isFinishing());
    }

    @Test
    public void paidOrderMakesTheUserVipWithTheExpiryShown() {
        // paidForTests makes the Alipay path report success; resetting it in finally keeps other
        // tests on the failing path.
        ReflectionHelpers.setStaticField(AlipayUtils.class, "paidForTests", true);
        try {
            toVip();
            click("ll_top");
            signInFromVip("paid" + System.nanoTime());
            payTicked();
            assertEquals("支付成功", dialogMessage());
            assertTrue(ResponseUtils.isVipUser());
            open(VipActivity.class, new Intent());
            // Reopening the screen reads the new VIP state; the expiry shown is today plus 365
            // days in LocalDate's ISO form.
            assertEquals("会员有效期至：" + LocalDate.now().plusDays(365), text("vip_tv2"));
        } finally {
            ReflectionHelpers.setStaticField(AlipayUtils.class, "paidForTests", false);
        }
    }
}
