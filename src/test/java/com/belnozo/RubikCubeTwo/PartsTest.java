/*
 * Exercises four separate app parts under Robolectric, each test building on the harness this
 * class extends. The video DAO goes through a full insert, list, read, update and delete cycle,
 * and the test server is checked for the device report sent after consent. The XPopup center
 * popups are checked for what their buttons hand to listeners and whether they dismiss, and the
 * splash screen is checked on both ad platforms. The popup checks share show, tap and textOf: show
 * opens a popup the way the app does, tap clicks a child view and drains the main looper, and
 * textOf reads a TextView.
 */
package com.belnozo.RubikCubeTwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.belnozo.RubikCubeTwo.bean.VideoOneTypeResponse.RowsDTO;
import com.belnozo.RubikCubeTwo.db.AppDatabase;
import com.belnozo.RubikCubeTwo.db.dao.DemoDao;
import com.belnozo.RubikCubeTwo.view.HomeCenterPopup;
import com.belnozo.RubikCubeTwo.view.QqCenterPopup;
import com.belnozo.RubikCubeTwo.view.ThressCenterPopup;
import com.belnozo.RubikCubeTwo.view.VipCenterPopup;
import com.belnozo.RubikCubeTwo.widget.DeviceUuidFactory;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.zsxf.framework.bean.RechageBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The local video store, the device report, the popups and the splash ad. */
@RunWith(RobolectricTestRunner.class)
public class PartsTest extends AppHarness {

    @Test
    public void videoStoreInsertsListsReadsUpdatesAndDeletes() {
        // Rows are told apart by dbId, which the inserts must make distinct; every later read and
        // delete uses that key rather than videoId.
        DemoDao dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).demoDao();
        dao.insertStudent(new RowsDTO(1001, "入门", "/c1.png", "/m1.mp4", "", "45:20", "甲"));
        dao.insertStudent(new RowsDTO(1002, "进阶", "/c2.png", "/m2.mp4", "", "30:00", "乙"));
        // List order is taken as insertion order, so rows.get(1) must be the 1002 row with its
        // title, id and author intact.
        List<RowsDTO> rows = dao.getStudentList();
        assertEquals(2, rows.size());
        assertNotEquals(rows.get(0).dbId, rows.get(1).dbId);
        RowsDTO second = dao.getStudentById(rows.get(1).dbId);
        assertEquals("进阶", second.getTitle());
        assertEquals(Integer.valueOf(1002), second.getVideoId());
        assertEquals("乙", second.getAuthor());

        // Only params1 changes; re-reading the title checks that the update wrote the whole row
        // back without losing other fields.
        second.setParams1("watched");
        dao.upDateStudent(second);
        assertEquals("watched", dao.getStudentById(second.dbId).getParams1());
        assertEquals("进阶", dao.getStudentById(second.dbId).getTitle());

        // Deleting the listed entity removes just that row, so the 1002 row is the single entry
        // left.
        dao.deleteStudent(rows.get(0));
        assertNull(dao.getStudentById(rows.get(0).dbId));
        assertEquals(1, dao.getStudentList().size());
    }

    @Test
    public void consentReportsTheDeviceWithItsChannelAndId() {
        // Resetting the server first means a device found below was reported by this launch.
        server.reset();
        launch(true);
        // The expected device number comes from the same UUID factory, so the lookup matches on
        // deviceNo.
        String id = DeviceUuidFactory.getInstance(RuntimeEnvironment.getApplication()).getDeviceUuid().toString();
        Map<String, Object> device = server.devices().stream()
                .filter(d -> id.equals(d.get("deviceNo"))).findFirst().orElse(null);
        // The failure message prints the id and every recorded device, so a mismatch shows what
        // was reported instead.
        assertNotNull("device " + id + " in " + server.devices(), device);
        assertEquals("Umeng", device.get("channelId"));
        assertEquals("RubikCubeTwo", device.get("appId"));
    }

    @Test
    public void popupsShowTheOneMoneyProductReachTheirListenersAndClose() {
        // launch(true) agrees to consent, and the popups attach to the activity it returns.
        Activity a = launch(true);
        List<Object> heard = new ArrayList<>();
        HomeCenterPopup home = new HomeCenterPopup(a);
        home.setOnTrialListen(heard::add);
        ThressCenterPopup three = new ThressCenterPopup(a);
        three.setOnTrialListen(heard::add);
        show(a, home);
        show(a, three);
        settle();
        // Each trial tap must deliver exactly one RechageBean to the shared list; removing it
        // keeps the next iteration from seeing the previous popup's bean.
        for (CenterPopupView p : new CenterPopupView[]{home, three}) {
            tap(p, R.id.tvTrial);
            RechageBean bean = (RechageBean) heard.remove(0);
            assertEquals("cmz_onemoney", bean.getProductCode());
            assertEquals(2, bean.getProductType());
            // The days label shows the bean's productValue as plain text, with the unit in a
            // separate view.
            assertEquals(String.valueOf(bean.getProductValue()), textOf(p, R.id.tvVipDays));
            assertEquals("天", textOf(p, R.id.tvTime));
        }
        // The trial tap has dismissed ThressCenterPopup but left HomeCenterPopup attached, so only
        // its close icon removes it.
        assertNull("trial closes ThressCenterPopup", three.getParent());
        assertNotNull(home.getParent());
        tap(home, R.id.iv_xx);
        assertNull(home.getParent());

        VipCenterPopup vip = new VipCenterPopup(a);
        vip.setOnVipBackListen(new VipCenterPopup.OnVipBackListen() {
            @Override
            public void giveUp() {
                heard.add("giveUp");
            }

            @Override
            public void get() {
                heard.add("get");
            }
        });
        show(a, vip);
        // tvGet only notifies the listener and leaves the popup showing, while tvGiveUp notifies
        // and dismisses; the list records the calls in that order.
        tap(vip, R.id.tvGet);
        assertNotNull("get leaves the popup to its listener", vip.getParent());
        tap(vip, R.id.tvGiveUp);
        assertEquals(List.of("get", "giveUp"), heard);
        assertNull(vip.getParent());
        // The same instance is shown again to check that the close icon dismisses it without any
        // listener call.
        show(a, vip);
        tap(vip, R.id.ivVipXx);
        assertNull(vip.getParent());

        QqCenterPopup qq = new QqCenterPopup(a);
        show(a, qq);
        // showData sets the number that tv_qq copies; the check reads it back from the system
        // clipboard and expects the success toast.
        qq.showData("123456789");
        tap(qq, R.id.tv_qq);
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("123456789", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        tap(qq, R.id.iv_xx);
        assertNull(qq.getParent());
    }

    @Test
    public void splashAdOfEitherPlatformEndsInMainActivity() {
        // Precondition: the server's ad switch config reads 0 before either launch.
        assertEquals("0", server.config("app.ad.switch").get("configValue").getAsString());
        assertTrue("csjad through AdCommonUtils", launch(true) instanceof MainActivity);
        JsonObject splash = server.adsense("splash");
        String platform = splash.get("adPlatform").getAsString();
        // The splash adsense record is edited in place to the other platform, and the saved value
        // is put back in finally so later launches see the original.
        splash.addProperty("adPlatform", "toponad");
        try {
            // Removing ys_agree makes the second launch start as a first run again.
            SPUtils.getInstance().remove("ys_agree");
            assertTrue("toponad through AdToponUtils", launch(true) instanceof MainActivity);
            // With no topon ad to show, the flow logs a message under that tag and still reaches
            // MainActivity.
            assertTrue(ShadowLog.getLogsForTag("xxxxxxx").stream().anyMatch(l -> l.msg.startsWith("topon no ad")));
        } finally {
            splash.addProperty("adPlatform", platform);
        }
    }

    /** As the app shows its popups. */
    private static void show(Activity a, CenterPopupView popup) {
        // show must attach the popup before it returns, since tap and textOf look up views on it
        // right away.
        new XPopup.Builder(a).asCustom(popup).show();
        assertNotNull(popup.getParent());
    }

    /** Clicks a view of the popup and runs what the click posted (a dialog closes that way). */
    private static void tap(CenterPopupView p, int id) {
        p.findViewById(id).performClick();
        // Idling the main looper runs the dismissal that the click posted, so getParent is already
        // null when tap returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String textOf(CenterPopupView p, int id) {
        // The cast is unchecked, so the id must name a TextView inside this popup.
        return ((TextView) p.findViewById(id)).getText().toString();
    }
}
