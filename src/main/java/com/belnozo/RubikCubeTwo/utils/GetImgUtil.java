/*
 * Maps a fixed set of image names to bundled drawable resource ids, so data can refer to pictures
 * by string.
 */
package com.belnozo.RubikCubeTwo.utils;

import com.blankj.utilcode.util.StringUtils;
import com.belnozo.RubikCubeTwo.R;

public class GetImgUtil {
    /**
     * 根据图片名称获取本地图片资源id，未匹配时返回0
     */
    public static Integer getImg(String name){
        Integer id=0;
        // The empty check must come before the switch, because switching on a null String throws
        // NullPointerException.
        if (StringUtils.isEmpty(name)){
            return id;
        }
        // Matching is exact and case-sensitive. For example, "knowledge1_pic" yields
        // R.drawable.knowledge1_pic. "Knowledge1_pic" or "knowledge5_pic" matches no case and
        // leaves id at 0, so callers must check for 0 before using the result as a resource.
        switch (name){
            case "knowledge1_pic":
                id=R.drawable.knowledge1_pic;
                break;
            case "knowledge2_pic":
                id=R.drawable.knowledge2_pic;
                break;
            case "knowledge3_pic":
                id=R.drawable.knowledge3_pic;
                break;
            case "knowledge4_pic":
                id=R.drawable.knowledge4_pic;
                break;
            case "system1_pic":
                id=R.drawable.system1_pic;
                break;
            case "system2_pic":
                id=R.drawable.system2_pic;
                break;
            case "system3_pic":
                id=R.drawable.system3_pic;
                break;
            case "system4_pic":
                id=R.drawable.system4_pic;
                break;
            case "system5_pic":
                id=R.drawable.system5_pic;
                break;
            case "foundation_pic":
                id=R.drawable.foundation_pic;
                break;
        }
        return id;
    }
}
