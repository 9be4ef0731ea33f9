package com.belnozo.RubikCubeTwo.config;

import com.blankj.utilcode.util.SPUtils;

/**
 * Reads the switches cached in SPUtils; "0" means on. StarActivity stores the ad and pay switches
 * from the server's "app.ad.switch" config, SetActivity stores the recommend switch.
 */
public class InitAdConfig {

    /** 广告开关（也决定非会员是否被引导开通会员）; off until the server says "0". */
    public static boolean isOpenFlag() {
        return "0".equals(SPUtils.getInstance().getString("app.ad.switch", "-1"));
    }

    /** 支付开关; off until the server says "0". */
    public static boolean isOpenPayFlag() {
        return "0".equals(SPUtils.getInstance().getString("app.pay.switch", "-1"));
    }

    /** 个性化推荐开关; on until the user turns it off in SetActivity. */
    public static boolean isOpenRecommendFlag() {
        return "0".equals(SPUtils.getInstance().getString("app.recommend.switch", "0"));
    }
}
