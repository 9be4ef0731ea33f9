/*
 * Holds fixed configuration strings: application and slot ids for two advertising integrations in
 * the marked blocks, plus a few app-wide keys.
 */
package com.belnozo.RubikCubeTwo.utils;

public class SelfConfig {
    /************穿山甲**********************************/
    public static String csj_appId="YOUR_CSJ_APP_ID";
    //插屏
    public static final String CSJ_PLUG_IN_SCREEN ="YOUR_CSJ_PLUG_IN_SCREEN_ID";
    //插屏
    public static final String CSJ_PLUG_IN_SCREEN_TWO ="YOUR_CSJ_PLUG_IN_SCREEN_TWO_ID";
    //设置开屏广告
    public static String ad_code_kaiping = "YOUR_CSJ_SPLASH_ID";
    public static final String CSJ_BANNER="YOUR_CSJ_BANNER_ID";
    /**
     * 设置激励视频的广告位id
     */
    public static String ad_code_shezhi_jili = "YOUR_CSJ_REWARD_VIDEO_ID";
    /************穿山甲**********************************/

    /************广点通******************************/
    public static String GDT_APPID = "YOUR_GDT_APP_ID";
    // 开屏广告
    public static String GDT_SPLASH_POS_ID = "YOUR_GDT_SPLASH_POS_ID";
    //激励视频广告
    public static String GDT_JILI_POS_ID = "YOUR_GDT_REWARD_VIDEO_POS_ID";
/************广点通******************************/


    public static final String COURSE_OTHRTS="course_others";
    public static final String MY_APP_ID="self_tours";

    /**
     * Names the SPUtils key under which DeviceUtils and ShareUtil store the channel number. Those
     * classes write the literal directly rather than this constant.
     */
    public static final String APP_CHANNEL_NO = "app_channel_no";
}
