/*
 * Drives the settings screen reached from MainActivity and the pages it opens; each test launches
 * with consent agreed and finds views by id name through the harness helpers. toSettings, answer
 * and signInFromVip are the shared steps. answer checks the latest AlertDialog's message, presses
 * a button, settles and follows to the activity on top. signInFromVip signs in through the VIP
 * card and returns the stored token. Tests toggle shared preferences and the server URL system
 * property, and the URL change is undone in a finally block.
 */
package com.belnozo.RubikCubeTwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import com.belnozo.RubikCubeTwo.config.InitAdConfig;
import com.belnozo.RubikCubeTwo.currentActivity.CommentActivity;
import com.belnozo.RubikCubeTwo.currentActivity.FeedBackActivity;
import com.belnozo.RubikCubeTwo.currentActivity.SetActivity;
import com.belnozo.RubikCubeTwo.utils.ResponseUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.request.RequestGetUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import okhttp3.Call;

/** Settings (MainActivity's main_set), feedback and the agreement pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppHarness {

    private Activity toSettings() {
        // click returns the activity the tap leads to; the assertion makes every later lookup run
        // against SetActivity.
        Activity set = click("main_set");
        assertTrue(set instanceof SetActivity);
        return set;
    }

    /** Answers the SelectDialog on top with the given button; returns the top activity after. */
    private Activity answer(String message, int button) {
        // Only the most recent dialog is read, so answer must follow the click that opened it with
        // no other dialog in between.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        // settle and then follow let the button's handler finish, then report the activity left on
        // top.
        settle();
        return follow();
    }

    /** Signs in through the VIP screen (Home card) and goes back to MainActivity. */
    private String signInFromVip(String name) {
        // The route runs from the Home card to the VIP screen, whose top row opens sign-in; after
        // signIn, iv_back must land on MainActivity.
        click("introduction");
        click("ll_top");
        signIn(name);
        assertTrue(click("iv_back") instanceof MainActivity);
        // The token is returned so a test can query the server with it after the account is gone.
        return ResponseUtils.getUserToken();
    }

    @Test
    public void settingsShowVersionFilingSwitchAndClearCache() {
        launch(true);
        Activity set = toSettings();
        assertEquals("1.1.1", text("version_txt"));
        // The logout and removal rows are hidden while nobody is signed in.
        assertEquals(View.GONE, view("login_out_container").getVisibility());
        assertEquals(View.GONE, view("remove_container").getVisibility());
        assertEquals("ICP备00000000号-1", text("Unregistered"));
        view("Unregistered").performClick();
        Intent web = shadowOf(set).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://beian.miit.gov.cn/", web.getDataString());
        // The toast count is sampled first: at 1900 ms after the tap no new toast has appeared,
        // and by 2100 ms the success toast has.
        int toasts = ShadowToast.shownToastCount();
        view("clear_cache_container").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(toasts, ShadowToast.shownToastCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
        // the recommend switch is on by default; turned off, it stays off when settings reopen
        assertTrue(((SwitchCompat) view("switcher")).isChecked());
        view("switcher").performClick();
        assertFalse(InitAdConfig.isOpenRecommendFlag());
        // Dropping app.filing.switch from preferences changes what the filing view shows when
        // settings reopen, here the unregistered text.
        SPUtils.getInstance().remove("app.filing.switch");
        click("iv_back");
        toSettings();
        assertFalse(((SwitchCompat) view("switcher")).isChecked());
        assertEquals("未备案", text("Unregistered"));
        // Turning the switch on again leaves the recommend flag set, as the first check found it.
        view("switcher").performClick();
        assertTrue(InitAdConfig.isOpenRecommendFlag());
    }

    @Test
    public void agreementPagesLoadTheUrlTheirKeywordNames() {
        launch(true);
        toSettings();
        // Each row opens CommentActivity with its own title and a WebView loading a server page
        // path: ll_zc for privacy, ll_xy for the protocol.
        Activity page = click("ll_zc");
        assertTrue(page instanceof CommentActivity);
        assertEquals("隐私政策", text("tv_title"));
        assertEquals(server.url() + "/page/privacy", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertTrue(click("iv_back") instanceof SetActivity);
        page = click("ll_xy");
        assertEquals("用户协议", text("tv_title"));
        assertEquals(server.url() + "/page/protocol", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void commentOffersRatingOrFeedbackAndFeedbackReachesTheServer() {
        launch(true);
        toSettings();
        click("comment_container");
        // The positive button stays on settings with a thanks toast; the negative one opens
        // FeedBackActivity.
        assertTrue(answer("动动手给应用打个分吧！", DialogInterface.BUTTON_POSITIVE) instanceof SetActivity);
        assertEquals("感谢您的评价", ShadowToast.getTextOfLatestToast());
        click("comment_container");
        assertTrue(answer("动动手给应用打个分吧！", DialogInterface.BUTTON_NEGATIVE) instanceof FeedBackActivity);
        // sent counts the feedbacks stored before this submission, so the new one is found at that
        // index.
        int sent = server.feedbacks().size();
        // An empty submit shows a prompt toast and sends nothing to the server.
        click("btn_submit");
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, server.feedbacks().size());
        EditText box = (EditText) view("et_content");
        // 250 characters are typed, but the box keeps 200 and shows the length-limit toast.
        box.setText(new String(new char[250]).replace('\0', 'a'));
        assertEquals(200, box.length());
        assertEquals("不得超过200个字符", ShadowToast.getTextOfLatestToast());
        // nanoTime makes the content unique, so the server entry can be matched to this
        // submission.
        String words = "转动手感很好 " + System.nanoTime();
        box.setText(words);
        assertTrue(click("btn_submit") instanceof SetActivity);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(words, server.feedbacks().get(sent).get("content"));
        // with the open flag off, comment goes straight to feedback
        SPUtils.getInstance().put("app.ad.switch", "1");
        int dialogs = ShadowAlertDialog.getShownDialogs().size();
        assertTrue(click("comment_container") instanceof FeedBackActivity);
        assertEquals(dialogs, ShadowAlertDialog.getShownDialogs().size());
    }

    @Test
    public void logoutAndAccountRemovalShowOnlyWhenLoggedInAndClearTheLogin() throws Exception {
        launch(true);
        click("close"); // the Home offer popup
        // The first account is signed out through the confirm dialog, which returns to
        // MainActivity.
        signInFromVip("out" + System.nanoTime());
        toSettings();
        assertEquals(View.VISIBLE, view("login_out_container").getVisibility());
        click("login_out_container");
        assertTrue(answer("您确定要退出吗？", DialogInterface.BUTTON_POSITIVE) instanceof MainActivity);
        assertFalse(ResponseUtils.isLogin());

        String token = signInFromVip("off" + System.nanoTime());
        toSettings();
        // with the server out of reach the removal fails, is told, and the user stays signed in
        System.setProperty("zsxf.server.url", "http://127.0.0.1:" + closedPort());
        try {
            click("remove_container");
            assertTrue(answer("您确定要注销吗？", DialogInterface.BUTTON_POSITIVE) instanceof SetActivity);
        } finally {
            System.setProperty("zsxf.server.url", server.url());
        }
        // The failure toast and the still-visible removal row show that the failed request left
        // the login intact.
        assertEquals("注销失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertTrue(ResponseUtils.isLogin());
        assertEquals(View.VISIBLE, view("remove_container").getVisibility());
        // The second attempt reaches the real server, signs out and hides both rows.
        click("remove_container");
        assertTrue(answer("您确定要注销吗？", DialogInterface.BUTTON_POSITIVE) instanceof SetActivity);
        assertFalse(ResponseUtils.isLogin());
        assertEquals(View.GONE, view("remove_container").getVisibility());
        assertEquals(View.GONE, view("login_out_container").getVisibility());
        // The saved token is then sent to the server directly; a one-element array carries the
        // callback's answer to the test thread, and "error" marks a transport failure.
        String[] reply = new String[1];
        ReqUser req = new ReqUser();
        req.setToken(token);
        RequestGetUserInfo.getUserInfo(req, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                reply[0] = response;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                reply[0] = "error";
            }
        });
        // await polls until the callback fills the slot; a 401 code shows the removed account's
        // token is no longer accepted.
        await("the server answers", () -> reply[0] != null);
        assertTrue(reply[0], reply[0].contains("\"code\":\"401\""));
    }
}
