package com.belnozo.RubikCubeTwo;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.content.ClipboardManager;
import android.content.Context;

import com.belnozo.RubikCubeTwo.bean.MessageEvent;
import com.belnozo.RubikCubeTwo.config.InitAdConfig;
import com.belnozo.RubikCubeTwo.currentActivity.SetActivity;
import com.belnozo.RubikCubeTwo.currentActivity.VideoActivity;
import com.belnozo.RubikCubeTwo.utils.BiliUtil;
import com.belnozo.RubikCubeTwo.utils.CopyLinkTextHelper;
import com.belnozo.RubikCubeTwo.utils.UmUtils;
import com.belnozo.RubikCubeTwo.utils.cmzutil.DateUtils;
import com.belnozo.RubikCubeTwo.widget.DeviceUuidFactory;
import com.blankj.utilcode.util.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class OwnScratchTmpTest extends AppHarness {
    String got;
    float speed;

    @Subscribe
    public void on(MessageEvent e) { speed = e.getSpeed(); }

    @Test
    public void flow() {
        com.belnozo.RubikCubeTwo.currentActivity.StarActivity star = org.robolectric.Robolectric.buildActivity(com.belnozo.RubikCubeTwo.currentActivity.StarActivity.class).setup().get();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        await("started", () -> org.robolectric.Shadows.shadowOf(star).peekNextStartedActivity() != null);
        Intent next = org.robolectric.Shadows.shadowOf(star).getNextStartedActivity();
        System.out.println("NEXT " + next.getComponent().getClassName() + " finishing=" + star.isFinishing());
        stack.push(org.robolectric.Robolectric.buildActivity(MainActivity.class, next).setup().get());
        settle();
        System.out.println("TOP " + top().getClass().getSimpleName() + " " + texts(top().getWindow().getDecorView()));
        assertTrue(top() instanceof MainActivity);
        System.out.println("DEVICES " + server.devices());
        click("tab_knowledge");
        click("tab_game");
        System.out.println("GAME " + texts(top().getWindow().getDecorView()));
        click("tab_home");
        Activity set = click("main_set");
        assertTrue(set instanceof SetActivity);
        assertTrue(SPUtils.getInstance().getBoolean("ys_agree"));
        assertTrue(InitAdConfig.isOpenRecommendFlag());
        System.out.println("FLAGS ad=" + InitAdConfig.isOpenFlag() + " pay=" + InitAdConfig.isOpenPayFlag());
        Context c = RuntimeEnvironment.getApplication();
        assertEquals("Umeng", UmUtils.getChannelName(c));
        assertEquals(DeviceUuidFactory.getInstance(c).getDeviceUuid(), DeviceUuidFactory.getInstance(c).getDeviceUuid());
        assertEquals(3, DateUtils.differentDays(new Date(0), new Date(3L * 86400000 + 1000)));
        CopyLinkTextHelper.getInstance(c).CopyText("123");
        assertEquals("123", ((ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());

        BiliUtil.getUrl("k1", server.url() + "/bili/BV1cube1001", new BiliUtil.BiliListener() {
            public void success(String url) { got = "ok " + url; }
            public void error(String msg) { got = "err " + msg; }
        });
        await("bili", () -> got != null);
        System.out.println("BILI " + got + " sp=" + SPUtils.getInstance().getString("k1"));
        got = null;
        BiliUtil.getUrl("k2", server.url() + "/bili/nothing", new BiliUtil.BiliListener() {
            public void success(String url) { got = "ok " + url; }
            public void error(String msg) { got = "err " + msg; }
        });
        await("bili2", () -> got != null);
        System.out.println("BILI2 " + got);

        VideoActivity v = open(VideoActivity.class, new Intent().putExtra("videoId", "1001").putExtra("videoTitle", "T"));
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new MessageEvent("loginSuccess", ""));
        view("tv_speed").performClick();
        view("tv_speed").performClick();
        System.out.println("SPEED " + speed + " text " + text("tv_speed") + " VIDEO " + texts(top().getWindow().getDecorView()));
        EventBus.getDefault().unregister(this);
        assertEquals(1.5f, speed, 0.001);
    }
}
