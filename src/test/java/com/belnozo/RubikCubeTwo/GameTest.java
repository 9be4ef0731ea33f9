package com.belnozo.RubikCubeTwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnozo.RubikCubeTwo.activity.GameActivity;
import com.belnozo.RubikCubeTwo.currentActivity.VipActivity;
import com.belnozo.RubikCubeTwo.utils.ResponseUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.suke.widget.SwitchButton;
import com.zsxf.framework.ui.LoginBaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The Game tab's sign-in and trial count, and the cube game. */
@RunWith(RobolectricTestRunner.class)
public class GameTest extends AppHarness {

    @Test
    public void signInShowsTheServerCountAndPlaySpendsOneUse() {
        toGameTab("0", "0");
        assertEquals("剩余3次", count());
        signInFromGame("game" + System.nanoTime());
        assertTrue(ResponseUtils.isLogin());
        assertEquals("剩余3次", count());
        assertTrue(click("to_game") instanceof GameActivity);
        click("game_return");
        assertEquals("剩余2次", count());
    }

    @Test
    public void payFlagOffPlaysFreeAndUsedUpTrialLeadsToVip() {
        toGameTab("0", "1");
        signInFromGame("trial" + System.nanoTime());
        assertTrue(click("to_game") instanceof GameActivity);
        back();
        assertEquals("剩余3次", count());
        // pay flag on: each start reports one use until none is left
        SPUtils.getInstance().remove("ys_agree");
        toGameTab("0", "0");
        for (int left = 3; left > 0; left--) {
            assertEquals("剩余" + left + "次", count());
            assertTrue(click("to_game") instanceof GameActivity);
            back();
        }
        assertEquals("剩余0次", count());
        assertTrue(click("to_game") instanceof VipActivity);
        back();
        assertEquals("剩余0次", count());
    }

    @Test
    public void vipSeesNoLimitAndPlaysWithoutThePrompt() throws IOException {
        String name = "vip" + System.nanoTime();
        String token = post("/user/login", "loginAccount", name).get("data").getAsString();
        JsonObject order = post("/order/create", "token", token, "productId", "101", "payType", "2");
        post("/order/notify", "outTradeNo", order.getAsJsonObject("data").get("outTradeNo").getAsString());
        toGameTab("0", "0");
        signInFromGame(name);
        // the sign-in result fetches the user while onResume asks for the count; back on the tab,
        // a VIP sees no limit
        assertTrue(click("to_game") instanceof GameActivity);
        assertNotNull(move("game_forward"));
        back();
        assertEquals("无限次", count());
    }

    @Test
    public void buttonsTurnTheReportedModelAndRecreationKeepsIt() {
        toGame("1");
        String m1 = move("game_forward");
        String m2 = move("game_forward");
        assertNotNull(m1);
        assertNotEquals(m1, m2);
        assertEquals(m1, move("game_back_off"));
        assertNotEquals(m1, move("game_restore"));
        assertEquals(m1, move("game_forward"));
        assertTrue(ShadowLog.getLogsForTag("AnimCubeActivity").stream().anyMatch(l -> l.msg.equals("Cube AnimationFinished!")));
        // the 3D switch draws the back faces too
        View cube = view("animcube");
        int flat = rectsDrawn(cube);
        ((SwitchButton) view("switch_button")).toggle(false);
        assertTrue(rectsDrawn(cube) > flat);
        // recreated (e.g. rotated), the cube keeps its model and place in the sequence
        move("game_forward");
        stack.peek().recreate();
        assertEquals(m1, move("game_back_off"));
    }

    @Test
    public void timerStartsStopsAndResetsWithItsIcons() {
        toGame("1");
        // Robolectric leaves a window's visibility GONE, which keeps a Chronometer from ticking
        top().getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        click("timing");
        assertEquals(R.drawable.stop, icon("timing"));
        String run = text("timer");
        assertNotEquals("00:00", run);
        click("timing");
        assertEquals(R.drawable.reckon_by_time, icon("timing"));
        String stopped = text("timer");
        settle();
        assertEquals(stopped, text("timer"));
        click("timing"); // counts from zero again
        assertEquals(run, text("timer"));
        click("img_back");
        assertEquals(R.drawable.but_game, icon("timing"));
        assertEquals("00:00", text("timer"));
        settle();
        assertEquals("00:00", text("timer"));
    }

    @Test
    public void flagOnPromptsForVipInsteadOfTheMove() {
        toGame("0");
        for (String button : new String[]{"game_forward", "game_back_off", "game_restore"}) {
            assertNull(move(button));
            AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(prompt.isShowing());
            assertEquals("\n开通会员可无限使用", shadowOf(prompt).getMessage().toString());
            prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        }
        click("game_forward");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(follow() instanceof VipActivity);
    }

    /** Starts the app with the server's ad switch and pay type as given, on the Game tab. */
    private void toGameTab(String adSwitch, String payType) {
        launch(adSwitch, payType);
        if (view("close") != null) {
            click("close"); // the Home offer popup
        }
        click("tab_game");
    }

    /** A fresh user signed in from the Game tab, in the game (pay flag off). */
    private void toGame(String adSwitch) {
        toGameTab(adSwitch, "1");
        signInFromGame("cube" + System.nanoTime());
        assertTrue(click("to_game") instanceof GameActivity);
    }

    /** Taps play while logged out and signs in on the sign-in stand-in. */
    private void signInFromGame(String name) {
        assertTrue(click("to_game") instanceof LoginBaseActivity);
        assertEquals(2457, top().getIntent().getIntExtra("requestCode", 0));
        assertTrue(signIn(name) instanceof MainActivity);
    }

    /** Clicks a move button; returns the model then reported to onCubeModelUpdate, null if none. */
    private String move(String button) {
        int before = models().size();
        click(button);
        List<String> after = models();
        return after.size() > before ? after.get(after.size() - 1) : null;
    }

    private static List<String> models() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AnimCubeActivity")) {
            if (item.msg.startsWith("\n0:")) {
                out.add(item.msg);
            }
        }
        return out;
    }

    /** The Game tab's count (the Home list has views named "number" too). */
    private String count() {
        return ((TextView) ((View) view("to_game").getParent()).findViewById(R.id.number)).getText().toString();
    }

    private int icon(String idName) {
        return shadowOf(((ImageView) view(idName)).getDrawable()).getCreatedFromResId();
    }

    private static int rectsDrawn(View view) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        return shadowOf(canvas).getRectPaintHistoryCount();
    }

    /** Posts to the stub server as its other clients do (test code alone pays orders). */
    private static JsonObject post(String path, String... pairs) throws IOException {
        JsonObject body = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            body.addProperty(pairs[i], pairs[i + 1]);
        }
        HttpURLConnection http = (HttpURLConnection) new URL(server.url() + path).openConnection();
        http.setDoOutput(true);
        http.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        return JsonParser.parseReader(new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
