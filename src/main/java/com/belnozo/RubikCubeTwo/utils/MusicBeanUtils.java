/*
 * Reads and writes a few user settings in the default SPUtils store under fixed keys.
 */
package com.belnozo.RubikCubeTwo.utils;

import com.blankj.utilcode.util.SPUtils;

public class MusicBeanUtils {
    public static boolean getBreathShock() {
        // Defaults to true when breath_shock has never been saved.
        return SPUtils.getInstance().getBoolean("breath_shock", true);
    }

    public static void setBreathShock(boolean breathShock) {
        SPUtils.getInstance().put("breath_shock", breathShock);
    }

    public static void setBgPosition(int position) {
        SPUtils.getInstance().put("bg_position", position);
    }

    public static void setPremiumWooden(boolean premiumWooden) {
        SPUtils.getInstance().put("premium_wooden", premiumWooden);
    }

    public static int getPosition() {
        // No default is passed, so SPUtils' own default is returned when bg_position is absent.
        return SPUtils.getInstance().getInt("bg_position");
    }
}
