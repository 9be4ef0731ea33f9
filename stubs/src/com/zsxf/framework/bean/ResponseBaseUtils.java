// Stand-in for the app maker's framework (not served): unwraps server replies; the stub server answers plain JSON.
package com.zsxf.framework.bean;

import com.google.gson.Gson;

public class ResponseBaseUtils {

    /**
     * The stub server sends the reply JSON as is, so it is handed on unchanged.
     */
    public static String getRealResponse(String response) {
        return response == null ? "" : response.trim();
    }

    /**
     * True when the reply parses and its code is "0".
     */
    public static boolean isSuccess(String response) {
        try {
            RespCommon common = new Gson().fromJson(response, RespCommon.class);
            return common != null && "0".equals(common.getCode());
        } catch (Exception e) {
            return false;
        }
    }
}
