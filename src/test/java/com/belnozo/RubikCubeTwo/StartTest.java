/*
 * Checks both answers to the consent dialog at first launch: agreeing reaches MainActivity with
 * its three tab labels, and declining sets the harness's exited flag, yields no activity and
 * leaves ys_agree false.
 */
package com.belnozo.RubikCubeTwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start, through the consent dialog. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppHarness {

    @Test
    public void agreeingReachesMainActivityWithItsThreeTabs() {
        Activity main = launch(true);
        assertTrue(main instanceof MainActivity);
        assertEquals("首页", text("tab_home"));
        assertEquals("知识", text("tab_knowledge"));
        assertEquals("游戏", text("tab_game"));
    }

    @Test
    public void disagreeingEndsTheAppWithoutMainActivity() {
        // launch(false) declines consent; the null result means no activity came up afterwards.
        Activity after = launch(false);
        assertTrue(exited);
        assertNull(after);
        assertFalse(SPUtils.getInstance().getBoolean("ys_agree", false));
    }
}
