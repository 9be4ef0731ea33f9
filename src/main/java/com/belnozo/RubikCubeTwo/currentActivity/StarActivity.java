/*
 * Runs the launch screen. It shows YsDialog first, and on success sets up sharing, login and app
 * config, stores a set of server config keys in SPUtils, and uses the server's ad switch to decide
 * whether a splash ad comes before MainActivity; on error the app exits. The ad flow goes from
 * checkIsShowAd to getPlatformAd when the switch is "0", then to either the ATSDK path through
 * AdToponUtils or AdCommonUtils. Every shown failure, timeout and ad outcome ends in
 * goToMainActivity. The getConfig requests run alongside the ad flow and only write to SPUtils,
 * where later screens such as SetActivity read them.
 */
package com.belnozo.RubikCubeTwo.currentActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.anythink.core.api.ATSDK;
import com.anythink.splashad.api.ATSplashAd;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.belnozo.RubikCubeTwo.App;
import com.belnozo.RubikCubeTwo.MainActivity;
import com.belnozo.RubikCubeTwo.R;
import com.belnozo.RubikCubeTwo.utils.AdToponUtils;
import com.belnozo.RubikCubeTwo.utils.ResponseUtils;
import com.belnozo.RubikCubeTwo.utils.ShareUtil;
import com.belnozo.RubikCubeTwo.utils.StatusBarUtil;
import com.belnozo.RubikCubeTwo.widget.DeviceUuidFactory;
import com.belnozo.RubikCubeTwo.widget.YsDialog;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.ad.AdCallBackListener;
import com.zsxf.framework.ad.AdCommonUtils;
import com.zsxf.framework.ad.ReqAdParamBean;
import com.zsxf.framework.bean.ConfigBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqConfig;
import com.zsxf.framework.bean.req.ReqPlatAdBean;
import com.zsxf.framework.bean.resp.RespPlatAdBean;
import com.zsxf.framework.request.RequestConfig;
import com.zsxf.framework.request.RequestPlatAd;
import com.zsxf.framework.util.EmptyUtils;

import okhttp3.Call;

public class StarActivity extends AppCompatActivity {

    /**
     * The last splash ad that AdToponUtils reported, kept only so onDestroy can detach its
     * listeners.
     */
    private ATSplashAd splashAd;
    private FrameLayout splash_container;
    private FrameLayout rl_splash;

    private Activity activity;
    private static final String TAG = "xxxxxxx";
    private Context context;
    private LinearLayout app_logo;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selfstart);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this, R.color.color_00000000);
        splash_container = findViewById(R.id.splash_container);
        rl_splash = findViewById(R.id.main_view);
        app_logo = findViewById(R.id.app_logo);
        context = this;
        activity = this;
        // Everything after layout setup waits for the YsDialog result: success starts the network
        // work below, and error closes the whole app.
        YsDialog.showYsDialog(rl_splash, this, new YsDialog.YsDialogListener() {
            @Override
            public void success() {
                // 全屏
                StarActivity.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                //分享初始化
                ShareUtil.init(StarActivity.this);
                ResponseUtils.updateLogin();

                // 初始化配置
                App.initConfig();
                // Only checkIsShowAd drives navigation. The getConfig calls after it do not wait
                // for it and may complete after MainActivity has opened, because their callbacks
                // touch only SPUtils and no views.
                checkIsShowAd();
                getConfig("app.qq.group.switch");
                getConfig("app.frequently.switch");
                getConfig("app.wx.group.switch");
                getConfig("app.pay.preferential");
                // 获取备案号
                getConfig("app.filing.switch");
                getConfig("app.vip.service.protocol");
                getConfig("app.renewal.agreement");
            }

            @Override
            public void error() {
                AppUtils.exitApp();
            }
        });


    }

    /**
     * Every exit path comes here. The 500 ms delay keeps the launch screen up briefly, then
     * toMainActivity starts MainActivity and finishes this activity, so Back does not return to
     * it.
     */
    private void goToMainActivity() {
        new Handler().postDelayed(() -> {
            toMainActivity();
        }, 500);
    }

    private void toMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        this.finish();
    }


    /**
     * 获取系统配置
     */
    private void getConfig(String key) {
        // A thrown exception or an onError reply leaves the value already stored for key
        // untouched.
        try {
            ReqConfig req = new ReqConfig();
            req.setAppId("RubikCubeTwo");
            req.setKeyword(key);
            req.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "Umeng"));
            req.setAppCode("1.1.1");
            RequestConfig.getData(req, new StringCallback() {


                @Override
                public void onResponse(String response, int id) {
                    response = ResponseBaseUtils.getRealResponse(response);
                    String replyResponse = "";
                    // On success the first row's configValue is stored under key, or "" when the
                    // data list is null or empty, so an empty reply clears an old value. Example:
                    // app.filing.switch with no rows stores "", and SetActivity then shows its
                    // fallback text.
                    if (ResponseUtils.isSuccess(response)) {
                        Gson gson = new Gson();
                        ConfigBean bean = gson.fromJson(response, ConfigBean.class);
                        if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                            replyResponse = bean.getData().get(0).getConfigValue();
                        }
                        SPUtils.getInstance().put(key, replyResponse);
                        // For app.frequently.switch the first row's remark is also saved under the
                        // separate key "frequently".
                        if (StringUtils.equals(key, "app.frequently.switch")&&bean !=null&&bean.getData()!=null&&bean.getData().size()>0) {
                            SPUtils.getInstance().put("frequently", bean.getData().get(0).getRemark());
                        }
                        // For app.pay.preferential the remark overwrites the configValue just
                        // stored under the same key, so only the remark remains when a row exists.
                        if (StringUtils.equals(key, "app.pay.preferential")&&bean !=null&&bean.getData()!=null&&bean.getData().size()>0) {
                            SPUtils.getInstance().put(key, bean.getData().get(0).getRemark());
                        }

                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {

                }
            });
        } catch (Exception e) {
            
        }

    }

    /**
     * Fetches app.ad.switch and stores the pay switch, ad switch and ad type from its first row,
     * then chooses between the splash ad and going straight to MainActivity.
     */
    private void checkIsShowAd() {
        try {
            ReqConfig req = new ReqConfig();
            req.setAppId("RubikCubeTwo");
            req.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "Umeng"));
            req.setAppCode("1.1.1");
            req.setKeyword("app.ad.switch");
            RequestConfig.getData(req, new StringCallback() {


                @Override
                public void onError(Call call, Exception e, int id) {
                    goToMainActivity();
                }

                @Override
                public void onResponse(String response, int id) {
                    Logger.e("homan_ad_switch===" + response);
                    response = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(response)) {
                        Gson gson = new Gson();
                        ConfigBean bean = gson.fromJson(response, ConfigBean.class);
                        // Defaults apply when the reply has no rows: both switches are "-1" and
                        // the type is "csjad", and an empty adType from the server also falls back
                        // to "csjad". Because "-1" is not "0", a reply with no rows goes straight
                        // to MainActivity.
                        String replyResponse = "-1";
                        String typeResponse = "csjad";
                        String payResponse = "-1";
                        if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                            replyResponse = bean.getData().get(0).getConfigValue();
                            typeResponse = bean.getData().get(0).getAdType();
                            payResponse = bean.getData().get(0).getPayType();
                            if (EmptyUtils.isEmpty(typeResponse)) {
                                typeResponse = "csjad";
                            }
                        }
                        // 是否展示支付
                        SPUtils.getInstance().put("app.pay.switch", payResponse);
                        // 是否展示广告
                        SPUtils.getInstance().put("app.ad.switch", replyResponse);
                        // 展示的是哪家广告
                        SPUtils.getInstance().put("app.ad.type", typeResponse);
                        // Only the exact string "0" leads to a splash ad; any other value,
                        // including null, skips it.
                        if (StringUtils.equals(replyResponse, "0")) {
                            // The logo is hidden before the ad request starts.
                            app_logo.setVisibility(View.GONE);
                            getPlatformAd();
                        } else {
                            goToMainActivity();
                        }
                    } else {
                        goToMainActivity();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            goToMainActivity();
        }
    }

    /**
     * 查询广告信息
     */
    private void getPlatformAd() {
        try {
            ReqPlatAdBean req = new ReqPlatAdBean();
            req.setAdType("splash");
            req.setAppId("RubikCubeTwo");
            req.setAdsenseCode("YOUR_ADSENSE_CODE");
            req.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "Umeng"));
            req.setAppCode("1.1.1");


            // The device number defaults to the DeviceUuidFactory id, and a non-empty stored
            // app_aoid replaces it.
            String aid = String.valueOf(DeviceUuidFactory.getInstance(context).getDeviceUuid());
            String appAoid = SPUtils.getInstance().getString("app_aoid");
            if (!StringUtils.isEmpty(appAoid)) {
                aid = appAoid;
            }
            req.setDeviceNo(aid);
            RequestPlatAd.getAdsenseData(req, new StringCallback() {


                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e(TAG, "ERROR:" + e.getMessage());
                    goToMainActivity();
                }

                @Override
                public void onResponse(String response, int id) {
                    response = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "返回" + response);
                    if (ResponseUtils.isSuccess(response)) {
                        Gson gson = new Gson();
                        RespPlatAdBean bean = gson.fromJson(response, RespPlatAdBean.class);
                        if (bean != null && bean.getData() != null) {
                            ReqAdParamBean reqAdParamBean = bean.getData();
                            // Download popups and permission requests are turned off on the
                            // returned parameter object before either ad path reads it.
                            reqAdParamBean.setDownloadPopup(false);
                            reqAdParamBean.setReqPermission(false);
                            // A platform of "toponad" in any letter case takes the ATSDK path;
                            // every other platform goes to AdCommonUtils.sendAdRequest.
                            if (StringUtils.equalsIgnoreCase(bean.getData().getAdPlatform(), "toponad")) {
                                ATSDK.setPersonalizedAdStatus(1);
                                // The SDK key is adKey, or remark when adKey is empty.
                                ATSDK.init(context, bean.getData().getAdAppId(), StringUtils.isEmpty(bean.getData().getAdKey()) ? bean.getData().getRemark() : bean.getData().getAdKey());
                                new AdToponUtils(activity, context, TAG).showSplashAd(bean.getData().getAdCodeId(), bean.getData().getAdPosition(), splash_container, bean.getData().getAdSetting(), new AdToponUtils.StartListener() {
                                    // A loaded, missing, timed-out or dismissed ad is handled the
                                    // same way: the ad is remembered, the container is cleared and
                                    // MainActivity follows.
                                    @Override
                                    public void onAdLoaded(ATSplashAd spAd) {
                                        splashAd = spAd;
                                        splash_container.removeAllViews();
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void onNoAdError(ATSplashAd spAd) {
                                        splashAd = spAd;
                                        splash_container.removeAllViews();
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void onAdLoadTimeout(ATSplashAd spAd) {
                                        splashAd = spAd;
                                        splash_container.removeAllViews();
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void onAdDismiss(ATSplashAd spAd) {
                                        splashAd = spAd;
                                        splash_container.removeAllViews();
                                        goToMainActivity();
                                    }
                                });
                                // Returning here keeps the AdCommonUtils request below from also
                                // running.
                                return;
                            }
                            // Every callback, whether success, fail, error, timeout or close,
                            // clears the container and continues to MainActivity.
                            AdCommonUtils.sendAdRequest(reqAdParamBean, context, activity, splash_container, new AdCallBackListener() {
                                @Override
                                public void success(String value) {
                                    splash_container.removeAllViews();
                                    goToMainActivity();
                                }

                                @Override
                                public void fail(String value) {
                                    splash_container.removeAllViews();
                                    goToMainActivity();
                                }

                                @Override
                                public void error(String value) {
                                    splash_container.removeAllViews();
                                    goToMainActivity();
                                }

                                @Override
                                public void onTimeout(String msg) {
                                    splash_container.removeAllViews();
                                    goToMainActivity();
                                }

                                @Override
                                public void close(String type) {
                                    splash_container.removeAllViews();
                                    goToMainActivity();
                                }
                            });

                        } else {
                            goToMainActivity();
                        }
                    } else {
                        goToMainActivity();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "getPlatformAd" + e.getMessage());
            goToMainActivity();
        }

    }


    /**
     * Detaches the listeners from the stored splash ad so it no longer calls into this finished
     * activity; nothing is done when the ATSDK path never reported an ad.
     */
    protected void onDestroy() {
        super.onDestroy();
        if (splashAd != null) {
            splashAd.setAdListener(null);
            splashAd.setAdDownloadListener(null);
            splashAd.setAdSourceStatusListener(null);
        }
    }
}
