/*
 * Keeps the logged-in user's session in the default SPUtils store and interprets server replies.
 * The token, user type, expiry date, name, avatar and an update flag live under fixed keys.
 * isLogin and isVipUser derive booleans from those keys, and loginOut resets the token, type and
 * expiry together. updateLogin refreshes the type and expiry from the server with the stored token
 * and logs out on failure. getUserInfo maps third-party auth data to a login request, and
 * getExpiresDateDays turns the stored expiry into a day count.
 */
package com.belnozo.RubikCubeTwo.utils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqLoginBean;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.request.RequestGetUserInfo;

import java.util.Date;
import java.util.Map;

import okhttp3.Call;

public class ResponseUtils {
    /**
     * 获取是否请求服务成功
     *
     * @param respStr
     * @return
     */
    public static boolean isSuccess(String respStr) {
        try {
            if (!EmptyUtils.isEmpty(respStr)) {
                // Success means the parsed code equals the string "0". Empty input, malformed
                // JSON, a missing code or any other code such as "1" yields false.
                RespCommon respCommon = new Gson().fromJson(respStr, RespCommon.class);
                return "0".equals(respCommon.getCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 登录token
     *
     * @param token
     */
    public static void setUserToken(String token) {
        SPUtils.getInstance().put("login_token", token);
    }

    /**
     * 登录token
     */
    public static String getUserToken() {
        return SPUtils.getInstance().getString("login_token", "");
    }

    public static boolean isLogin() {
        boolean userLogin = false;
        // Any non-empty token counts as logged in. The token is not checked against the server
        // here.
        String token = SPUtils.getInstance().getString("login_token", "");
        if (EmptyUtils.isNotEmpty(token)) {
            userLogin = true;
        }
        return userLogin;
    }

    public static void setUserType(String userType) {
        SPUtils.getInstance().put("user_type", userType);
    }

    public static String getUserName() {
        return SPUtils.getInstance().getString("user_name", "");
    }

    public static void setUserName(String name) {
        SPUtils.getInstance().put("user_name", name);
    }

    public static void setUserAvatar(String url) {
        SPUtils.getInstance().put("user_avatar", url);
    }

    public static String getUserAvatar() {
        return SPUtils.getInstance().getString("user_avatar", "");
    }

    public static void setExpiresDate(String date) {
        SPUtils.getInstance().put("expires_date", date);
    }

    public static String getExpiresDate(String dataForm) {
        try {
            // A missing or empty stored value falls through to the empty return at the end.
            String expiresDate = SPUtils.getInstance().getString("expires_date");
            if (EmptyUtils.isNotEmpty(expiresDate)) {
                // The stored value is reparsed and reformatted with dataForm. A value that does
                // not parse under that pattern comes back as an empty string.
                return DateUtils.dateToString(expiresDate, dataForm);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isVipUser() {
        boolean isVip = false;
        String vip = SPUtils.getInstance().getString("user_type", "");
        if (EmptyUtils.isNotEmpty(vip)) {
            // Only the exact value "1" marks a VIP. "0", which loginOut writes, or any other value
            // does not.
            if ("1".equals(vip)) {
                isVip = true;
            }
        }
        return isVip;
    }

    public static void loginOut() {
        // The name and avatar are left in place. Clearing the token is what makes isLogin return
        // false.
        setUserToken("");
        setUserType("0");
        setExpiresDate("");
    }

    public static void updateLogin() {
        try {
            if (isLogin()) {
                ReqUser reqUser = new ReqUser();
                reqUser.setToken(getUserToken());
                reqUser.setAppId("RubikCubeTwo");
                RequestGetUserInfo.getUserInfo(reqUser, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both a network error and a non-success reply log out, so a rejected
                        // token clears the session.
                        ResponseUtils.loginOut();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String realResponse = ResponseBaseUtils.getRealResponse(response);
                        if(ResponseUtils.isSuccess(realResponse)){
                            RespUserInfoBean respUserInfoBean = new Gson().fromJson(realResponse, RespUserInfoBean.class);
                            RespUserInfoBean.UserInfo data = respUserInfoBean.getData();
                            // Only the type and expiry are refreshed here. Unlike
                            // LoginUtils.getUserInfo, no loginSuccess event is posted.
                            ResponseUtils.setUserType(data.getUserType());
                            ResponseUtils.setExpiresDate(data.getEndDate());

                        }else {
                            ResponseUtils.loginOut();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static ReqLoginBean getUserInfo(Map<String, String> data, String loginType) {
        ReqLoginBean userInfo = new ReqLoginBean();

        // Reads the uid, gender, iconurl and screen_name keys. A missing key leaves the matching
        // field null rather than failing.
        String uid = data.get("uid");
        String gender = data.get("gender");
        String iconUrl = data.get("iconurl");
        String screenName = data.get("screen_name");
        userInfo.setAccountType(loginType);
        userInfo.setAvatar(iconUrl);
        userInfo.setLoginAccount(uid);
        userInfo.setNickName(screenName);

        userInfo.setAppId("RubikCubeTwo");
        //0男1女2未知
        if ("男".equals(gender)) {
            gender = "0";
        } else if ("女".equals(gender)) {
            gender = "1";
        } else {
            gender = "2";
        }

        userInfo.setSex(gender);
        return userInfo;
    }

    public static String getExpiresDateDays() {
        String days = "0";
        try {
            // The stored expiry is normalised through yyyy-MM-dd HH:mm:ss and then parsed with the
            // same pattern. If normalising yields an empty string, days stays "0".
            String expiresDate = getExpiresDate("yyyy-MM-dd HH:mm:ss");
            if (com.zsxf.framework.util.EmptyUtils.isNotEmpty(expiresDate)) {
                Date date = DateUtils.parseDate(expiresDate, "yyyy-MM-dd HH:mm:ss");
                // days holds what differentDays returns for now and the expiry, as a string. A
                // parse failure throws a RuntimeException, which the catch below absorbs, leaving
                // "0".
                long differentDays = com.belnozo.RubikCubeTwo.utils.cmzutil.DateUtils.differentDays(new Date(), date);
                days = String.valueOf(differentDays);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return days;
    }

    public static void setUserDataUpdate(String isUpdate) {
        SPUtils.getInstance().put("user_data_update", isUpdate);
    }

    public static void clearUserDataUpdate(){
        SPUtils.getInstance().put("user_data_update", "0");
    }

    public static boolean isUserDataUpdate() {
        boolean userLogin = false;
        // The flag is a string. Only "1" reads as true; a missing key defaults to "0", and
        // clearUserDataUpdate also writes "0".
        String isUpdate = SPUtils.getInstance().getString("user_data_update", "0");
        if ("1".equals(isUpdate)) {
            userLogin = true;
        }
        return userLogin;
    }

}
