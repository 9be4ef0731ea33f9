/*
 * Drives user login for an Activity and then refreshes the stored user profile. authLogin launches
 * LoginBaseActivity for a result. The auth listener turns platform user data into a ReqLoginBean
 * and sends it through sendLogin. A successful login stores the token and the update flag via
 * ResponseUtils, then getUserInfo fetches the user type and expiry date, saves them and posts a
 * loginSuccess EventBus event. The PromptDialog built in the constructor is shared by every
 * callback to show or dismiss progress, success and errors.
 */
package com.belnozo.RubikCubeTwo.utils;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.StringUtils;
import com.belnozo.RubikCubeTwo.bean.MessageEvent;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqLoginBean;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.resp.RespLoginBean;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.request.RequestGetUserInfo;
import com.zsxf.framework.request.RequestLogin;
import com.zsxf.framework.ui.LoginBaseActivity;

import java.util.Map;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class LoginUtils {
    /**
     * One dialog per instance, bound to the activity given to the constructor. Every callback here
     * shows or dismisses this same dialog.
     */
    private PromptDialog promptDialog;
    private Activity activity;

    public LoginUtils(Activity act) {
        this.activity=act;
        promptDialog = new PromptDialog(act);
    }


    /**
     * 账号授权登录
     */
    public void authLogin(){
        // The same 1638 is sent as the requestCode extra and as the startActivityForResult code,
        // so the caller's onActivityResult should look for 1638.
        Intent intent = new Intent(activity, LoginBaseActivity.class);
        intent.putExtra("myAppId", "RubikCubeTwo");
        intent.putExtra("requestCode",1638);
        intent.putExtra("resultKey","resultKey");
        activity.startActivityForResult(intent,1638);
    }


    /**
     * 第三方授权回调
     */
    UMAuthListener umAuthListener = new UMAuthListener() {
        // Nothing happens when auth starts. The dialog is dismissed in each of the three callbacks
        // below.
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            promptDialog.dismiss();
            // The account type defaults to "2" and becomes "3" only when the platform's toString
            // equals the literal checked below. Any other platform stays at "2".
            String loginType = "2";
            if ("QQ".equals(platform.toString())) {
                loginType = "3";
            }
            // Copies the uid, nickname, avatar and a coded gender out of the platform data map.
            // The login request is then sent from here.
            ReqLoginBean userInfo = ResponseUtils.getUserInfo(data, loginType);
            //调服务端api
            sendLogin(userInfo);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            promptDialog.dismiss();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            promptDialog.dismiss();
        }
    };

    /**
     * 向服务端发起登录
     *
     * @param params
     */
    private void sendLogin(ReqLoginBean params) {
        try {
            // Forces the app id, so any ReqLoginBean passed in is sent with it.
            params.setAppId("RubikCubeTwo");
            RequestLogin.login(params, new StringCallback() {
                // A network failure shows a generic error in the shared dialog.
                @Override
                public void onError(Call call, Exception e, int id) {
                    promptDialog.showError("登录失败");
                }

                @Override
                public void onResponse(String response, int id) {
                    // The raw body is unwrapped first. Both the success check and the Gson parsing
                    // below read the unwrapped text.
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(realResponse)) {
                        promptDialog.showSuccess("登录成功");
                        RespLoginBean respLoginBean = new Gson().fromJson(realResponse, RespLoginBean.class);
                        // The token must be saved before getUserInfo runs, because getUserInfo
                        // sends its request only when ResponseUtils.isLogin finds a non-empty
                        // token.
                        ResponseUtils.setUserToken(respLoginBean.getData());
                        // Marks user data as changed. ResponseUtils.isUserDataUpdate reports true
                        // until clearUserDataUpdate resets the flag to "0".
                        ResponseUtils.setUserDataUpdate("1");
                        getUserInfo();
                    } else {
                        RespCommon respCommon = new Gson().fromJson(realResponse, RespCommon.class);
                        // When the server sends a message, it is shown in a confirm popup whose
                        // two handlers do nothing. When there is no message, the dialog shows the
                        // generic failure text instead.
                        if (StringUtils.isEmpty(respCommon.getMsg())) {
                            promptDialog.showError("登录失败");
                        } else {
                            promptDialog.dismiss();
                            new XPopup.Builder(activity)
                                    .asConfirm("提示", respCommon.getMsg(), "", "确定",
                                            () -> {
                                            }, () -> {
                                            }, false)
                                    .show();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新用户信息
     */
    public static void getUserInfo() {
        try {
            // Sends nothing when no token is stored, so calling this after a logout has no effect.
            if (ResponseUtils.isLogin()) {
                ReqUser reqUser = new ReqUser();
                reqUser.setAppId("RubikCubeTwo");
                reqUser.setToken(ResponseUtils.getUserToken());
                RequestGetUserInfo.getUserInfo(reqUser, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any network failure clears the stored session through loginOut.
                        ResponseUtils.loginOut();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String realResponse = ResponseBaseUtils.getRealResponse(response);
                        // A non-success reply leaves the stored session untouched here.
                        // ResponseUtils.updateLogin logs out in that case.
                        if (ResponseUtils.isSuccess(realResponse)) {
                            RespUserInfoBean respUserInfoBean = new Gson().fromJson(realResponse, RespUserInfoBean.class);
                            RespUserInfoBean.UserInfo data = respUserInfoBean.getData();
                            ResponseUtils. setUserType(data.getUserType());
                            ResponseUtils. setExpiresDate(data.getEndDate());
                            // Subscribers keyed on "loginSuccess" run only after the user type and
                            // expiry date have been stored.
                            EventBus.getDefault().post(new MessageEvent("loginSuccess", ""));
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
