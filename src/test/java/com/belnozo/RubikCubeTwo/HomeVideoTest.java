package com.belnozo.RubikCubeTwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnozo.RubikCubeTwo.activity.KnowledgeVideoActivity;
import com.belnozo.RubikCubeTwo.bean.MessageEvent;
import com.belnozo.RubikCubeTwo.currentActivity.VideoActivity;
import com.belnozo.RubikCubeTwo.currentActivity.VipActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import xyz.doikki.videoplayer.player.AndroidMediaPlayer;
import xyz.doikki.videoplayer.player.PlayerFactory;
import xyz.doikki.videoplayer.player.VideoView;

/** The Home and Knowledge tabs and the two video screens, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class HomeVideoTest extends AppHarness {
    private ShadowMediaPlayer player;

    @Before
    public void media() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.setCreateListener((p, shadow) -> player = shadow);
    }

    @Test
    public void homeTabFillsItsSectionsAndGatesNonVipWhileTheOpenFlagIsOn() {
        launch(true);
        assertEquals("7天", text("day"));
        assertEquals("仅需9.9元", text("money"));
        assertTrue(click("toVip") instanceof VipActivity);
        back();
        assertEquals("三阶魔方零基础入门", text("introduction_title"));
        assertEquals(R.drawable.foundation_pic, shadowOf(((ImageView) view("introduction_img")).getDrawable()).getCreatedFromResId());
        assertEquals(5, titles(view("main_container"), "gv_one", "course_title").size());
        assertEquals(Arrays.asList("魔方公式记号", "底层十字技巧", "F2L直觉解法", "顶层十字公式"),
                titles(view("main_container"), "gv_two", "video_title"));
        assertTrue(click("introduction") instanceof VipActivity);
        back();
        Bundle b = tap(view("main_container"), "gv_two", 2, "ll_new_video").getIntent().getBundleExtra("bundle");
        assertEquals("3317", b.getString("categoryId"));
        assertEquals(2, b.getInt("videoIndex"));
        assertEquals(10, b.getInt("pageMax"));
        assertTrue(b.getString("toVideo").contains("F2L直觉解法"));
    }

    @Test
    public void withTheOpenFlagOffHomeOpensTheVideoScreenWithItsExtras() {
        launch("1", "0");
        Activity video = tap(view("main_container"), "gv_one", 0, "ll");
        assertEquals("1002", video.getIntent().getStringExtra("videoId"));
        assertEquals("system1_pic", video.getIntent().getStringExtra("getParams2"));
        assertEquals(Arrays.asList("CFOP速拧教程", "8节", "9321"), texts(view("title").getRootView()).subList(0, 3));
    }

    @Test
    public void videoScreenPreparesTheFirstEpisodePlaysItAndSendsNonVipPastTheSecondToVip() {
        Activity video = openVideo("0");
        assertEquals("三阶魔方零基础入门", text("title"));
        assertEquals("12860", text("tv_number"));
        assertEquals("25节", text("tv_num"));
        assertEquals(20, ((RecyclerView) view("gv_one")).getAdapter().getItemCount());
        VideoView dk = (VideoView) view("dk");
        assertEquals(VideoView.STATE_IDLE, dk.getCurrentPlayState());
        assertEquals(View.VISIBLE, view("img_music_bg").getVisibility());
        click("cl_play_btn");
        assertPlaying(dk, "/media/1001-1.mp4");
        assertEquals(View.GONE, view("img_music_bg").getVisibility());
        assertBackLeavesFullScreenFirst(video, dk);
        click("Like");
        assertEquals(R.drawable.zan_n, shadowOf(((ImageView) view("Like_img")).getDrawable()).getCreatedFromResId());
        click("Like");
        assertEquals(R.drawable.zan_s, shadowOf(((ImageView) view("Like_img")).getDrawable()).getCreatedFromResId());
        assertTrue(click("tv_toVip") instanceof VipActivity);
        back();
        assertTrue(tap(video.getWindow().getDecorView(), "gv_one", 2, "videoList") instanceof VipActivity);
        assertTrue(video.isFinishing());
    }

    @Test
    public void episodesPageUntilTheServerHasNoMore() {
        openVideo("0");
        SmartRefreshLayout refresh = (SmartRefreshLayout) view("swipe_refresh");
        assertTrue(refresh.autoLoadMore());
        settle();
        assertEquals(25, ((RecyclerView) view("gv_one")).getAdapter().getItemCount());
        // The second page came back short: pulling up again only says there is no more.
        assertTrue(refresh.autoLoadMore());
        settle();
        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
        assertEquals(25, ((RecyclerView) view("gv_one")).getAdapter().getItemCount());
    }

    @Test
    public void bilibiliEpisodeResolvesThroughBiliUtilOrSaysItFailedAndAnyEpisodePlaysWhileThePayFlagIsOff() {
        Activity video = openVideo("1");
        VideoView dk = (VideoView) view("dk");
        tap(video.getWindow().getDecorView(), "gv_one", 1, "videoList");
        assertPlaying(dk, "/media/BV1cube1001.mp4");
        tap(video.getWindow().getDecorView(), "gv_one", 2, "videoList");
        assertPlaying(dk, "/media/1001-3.mp4");
        assertFalse(video.isFinishing());
        back();
        video = tap(view("main_container"), "gv_one", 4, "ll"); // its second episode's link is gone
        tap(video.getWindow().getDecorView(), "gv_one", 1, "videoList");
        await("the failed lookup is told", () -> "播放地址出错啦".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void speedChosenOnTheControllerReachesThePlayerAndOtherEventsDoNot() {
        openVideo("0");
        float[] speed = {0};
        ((VideoView) view("dk")).setPlayerFactory(new PlayerFactory<AndroidMediaPlayer>() {
            @Override
            public AndroidMediaPlayer createPlayer(Context c) {
                return new AndroidMediaPlayer(c) {
                    @Override
                    public void setSpeed(float s) {
                        speed[0] = s;
                    }
                };
            }
        });
        click("cl_play_btn");
        view("tv_speed").performClick();
        assertEquals("1.25X", text("tv_speed"));
        assertEquals(1.25f, speed[0], 0);
        EventBus.getDefault().post(new MessageEvent("loginSuccess", "2.0"));
        assertEquals(1.25f, speed[0], 0);
    }

    @Test
    public void knowledgeTabPagesEachGridAndWrapsAfterItsLastShortPage() {
        launch(true);
        click("tab_knowledge");
        View tab = ((MainActivity) top()).getSupportFragmentManager().findFragmentByTag("tab1").getView();
        assertEquals("魔方公式记号", titles(tab, "gv_one", "video_title").get(0));
        assertEquals(Arrays.asList("魔方的历史", "魔方的结构", "盲拧入门", "单手还原"), titles(tab, "gv_two", "video_title"));
        view("cl_Change1").performClick();
        assertTrue(tab.findViewById(id("img_Change1")).getAnimation() instanceof RotateAnimation);
        settle();
        assertEquals(Arrays.asList("OLL两步法", "PLL两步法", "观察与预判", "手法练习"), titles(tab, "gv_one", "video_title"));
        Bundle b = tap(tab, "gv_one", 1, "ll_new_video").getIntent().getBundleExtra("bundle");
        assertEquals("3317", b.getString("categoryId"));
        assertEquals(5, b.getInt("videoIndex"));
        assertEquals(10, b.getInt("pageMax"));
        assertTrue(b.getString("toVideo").contains("PLL两步法"));
        back();
        click("cl_Change1"); // 10 videos: page 3 holds the last two
        assertEquals(Arrays.asList("魔方保养", "比赛规则简介"), titles(tab, "gv_one", "video_title"));
        click("cl_Change1");
        assertEquals("魔方公式记号", titles(tab, "gv_one", "video_title").get(0));
        click("cl_Change2");
        assertEquals("脚拧趣谈", titles(tab, "gv_two", "video_title").get(0));
        click("cl_Change2"); // 9 videos: page 3 holds the last one
        assertEquals(Arrays.asList("魔方数学"), titles(tab, "gv_two", "video_title"));
        click("cl_Change2");
        assertEquals("魔方的历史", titles(tab, "gv_two", "video_title").get(0));
    }

    @Test
    public void knowledgeVideoScreenShowsTheNextSixWrappingAndPlaysTheTappedOne() {
        launch(true);
        click("tab_knowledge");
        View tab = ((MainActivity) top()).getSupportFragmentManager().findFragmentByTag("tab1").getView();
        click("cl_Change1");
        Activity kv = tap(tab, "gv_one", 1, "ll_new_video");
        assertTrue(kv instanceof KnowledgeVideoActivity);
        assertEquals("PLL两步法", text("execlTitles"));
        View root = kv.getWindow().getDecorView();
        assertEquals(Arrays.asList("观察与预判", "手法练习", "魔方保养", "比赛规则简介", "魔方公式记号", "底层十字技巧"),
                titles(root, "gv_video", "video_title"));
        VideoView dk = (VideoView) view("dk");
        tap(root, "gv_video", 3, "ll_new_video");
        assertEquals("比赛规则简介", text("execlTitles"));
        assertEquals("魔方公式记号", titles(root, "gv_video", "video_title").get(0));
        assertPlaying(dk, "/media/2010.mp4");
        assertEquals(View.GONE, view("iv_music_bg").getVisibility());
        assertBackLeavesFullScreenFirst(kv, dk);
        tap(root, "gv_video", 2, "ll_new_video"); // wraps to the bilibili one
        assertEquals("F2L直觉解法", text("execlTitles"));
        assertPlaying(dk, "/media/BV1cube3317.mp4");
        click("Like");
        assertEquals(R.drawable.zan_n, shadowOf(((ImageView) view("Like_img")).getDrawable()).getCreatedFromResId());
        click("img_back");
        assertTrue(kv.isFinishing());
    }

    /** The intro card's video screen, reached with the open flag off. */
    private Activity openVideo(String payType) {
        launch("1", payType);
        Activity video = click("introduction");
        assertTrue(video instanceof VideoActivity);
        return video;
    }

    private void assertPlaying(VideoView dk, String path) {
        await("plays " + path, () -> dk.getCurrentPlayState() == VideoView.STATE_PLAYING
                && player.getDataSource().equals(DataSource.toDataSource(server.url() + path)));
    }

    /** Full screen from the player's own button; Back leaves it and keeps the screen open. */
    private void assertBackLeavesFullScreenFirst(Activity screen, VideoView dk) {
        view("fullscreen").performClick();
        assertTrue(dk.isFullScreen());
        screen.onBackPressed();
        assertFalse(dk.isFullScreen());
        assertFalse(screen.isFinishing());
    }

    private Activity tap(View root, String list, int pos, String target) {
        RecyclerView rv = root.findViewById(id(list));
        rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id(target)).performClick();
        settle();
        return follow();
    }

    private List<String> titles(View root, String list, String title) {
        RecyclerView rv = root.findViewById(id(list));
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            out.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(id(title))).getText().toString());
        }
        return out;
    }

    private int id(String name) {
        return top().getResources().getIdentifier(name, "id", top().getPackageName());
    }
}
