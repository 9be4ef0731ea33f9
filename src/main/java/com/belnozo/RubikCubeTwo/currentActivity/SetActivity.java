/*
 * Shows the settings screen: back, rating or feedback, cache, the agreement and privacy pages, a
 * recommendation switch, the filing number and, while a user is logged in, sign-out and account
 * removal. initView wires the views and sets the visibility of the two account rows from
 * ResponseUtils.isLogin, and onClick dispatches each tap by view id. Sign-out clears the local
 * login at once and closes the screen. Account removal sends a request first and clears the local
 * login only when the server reports success. Both paths then mark user data for update with "1"
 * and drop the WEIXIN authorization.
 */
package com.belnozo.RubikCubeTwo.currentActivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.belnozo.RubikCubeTwo.R;
import com.belnozo.RubikCubeTwo.config.InitAdConfig;
import com.belnozo.RubikCubeTwo.utils.ResponseUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialog.v2.SelectDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.component.EvaluateDialogUtil;
import com.zsxf.framework.request.RequestGetUserInfo;

import java.util.Map;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

/**
 * 设置
 */
public class SetActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The two account rows are fields because logOff and loginOut hide them after the user signs
     * out.
     */
    private LinearLayout remove_container, login_out_container;
    private PromptDialog promptDialog;
    private TextView unregistered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.touming)
                .autoDarkModeEnable(true)
                .init();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Created before setContentView; logOff uses it to show request errors.
        promptDialog = new PromptDialog(this);
        setContentView(R.layout.activity_set_main);
        initView();
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.comment_container).setOnClickListener(this);
        findViewById(R.id.clear_cache_container).setOnClickListener(this);

        remove_container = findViewById(R.id.remove_container);
        remove_container.setOnClickListener(this);

        login_out_container = findViewById(R.id.login_out_container);
        login_out_container.setOnClickListener(this);

        findViewById(R.id.iv_back).setOnClickListener(this);
        TextView vesion_txt = findViewById(R.id.version_txt);
        // The version shown is the same fixed "1.1.1" that StarActivity sends as the app code in
        // its config requests.
        vesion_txt.setText("1.1.1");
        findViewById(R.id.ll_zc).setOnClickListener(this);
        findViewById(R.id.ll_xy).setOnClickListener(this);
        // Visibility is decided once here; while the screen is open the rows change only through
        // logOff or loginOut.
        if (ResponseUtils.isLogin()) {
            remove_container.setVisibility(View.VISIBLE);
            login_out_container.setVisibility(View.VISIBLE);
        }else {
            remove_container.setVisibility(View.GONE);
            login_out_container.setVisibility(View.GONE);
        }
        SwitchCompat switcher = findViewById(R.id.switcher);
        // 是否开启推荐
        boolean open = InitAdConfig.isOpenRecommendFlag();
        if (open){
            switcher.setChecked(true);
        }else {
            switcher.setChecked(false);
        }
        // The click listener runs after SwitchCompat has toggled itself, so isChecked is the new
        // state: turning it on stores "0" and turning it off stores "1" under
        // app.recommend.switch.
        switcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否是选中状态
                if (switcher.isChecked()){
                    SPUtils.getInstance().put("app.recommend.switch","0");
                }else {
                    SPUtils.getInstance().put("app.recommend.switch","1");
                }

            }
        });
        //未备案
        unregistered = findViewById(R.id.Unregistered);
        //备案号
        String unregisteredNum = SPUtils.getInstance().getString("app.filing.switch");
        // StarActivity.getConfig saves the filing number under app.filing.switch at startup; an
        // empty or missing value, including the "" stored when the server returns no rows, shows
        // the fallback text instead.
        if (!StringUtils.isEmpty(unregisteredNum)) {
            unregistered.setText(unregisteredNum);
        } else {
            unregistered.setText("未备案");
        }
        unregistered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the filing lookup site in whichever app handles ACTION_VIEW for that
                // address.
                Uri uri = Uri.parse("https://beian.miit.gov.cn/");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

    }


    @Override
    public void onClick(View v) {
        // Each case matches a view id registered in initView; taps on any other view fall through
        // to default and do nothing.
        switch (v.getId()) {
            case R.id.clear_cache_container:
                clearCache();
                break;
            case R.id.comment_container:
                toComment();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_xy:
                // Both agreement rows open CommentActivity and differ only in the title and
                // keyword extras they pass.
                startActivity(new Intent(this,CommentActivity.class).putExtra("title", "用户协议")
                                .putExtra("keyword", "app.protocol.url"));
                break;
            case R.id.ll_zc:
                startActivity(new Intent(this,CommentActivity.class).putExtra("title", "隐私政策")
                                .putExtra("keyword", "app.privacy.url"));
                break;
            case R.id.login_out_container:
                logOut();
                break;
            case R.id.remove_container://账号注销

                // Nothing happens when no user is logged in; otherwise the user must confirm
                // before logOff sends its request.
                if (ResponseUtils.isLogin()) {
                    SelectDialog.show(SetActivity.this, "温馨提示", "您确定要注销吗？", "确定", (dialog, which) -> {
                        logOff();
                    }, "取消", (dialog, which) -> {
                    }).setCanCancel(true);
                }
                break;
            default:
                break;

        }
    }


    /**
     * 账号注销
     */
    public void logOff() {
        try {
            // The token is read here, before ResponseUtils.loginOut() below runs. Local sign-out
            // waits for the server to confirm the removal; a failed request or a refusal is shown
            // and leaves the user signed in.
            ReqUser req = new ReqUser();
            req.setToken(ResponseUtils.getUserToken());
            req.setAppId("RubikCubeTwo");
            RequestGetUserInfo.userLogOff(req, new StringCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    promptDialog.showError("注销失败，请稍后重试");
                }

                @Override
                public void onResponse(String response, int id) {
                    // The raw reply goes through ResponseBaseUtils.getRealResponse before
                    // ResponseUtils.isSuccess judges it, the same order StarActivity uses for its
                    // config replies.
                    if (!ResponseUtils.isSuccess(ResponseBaseUtils.getRealResponse(response))) {
                        promptDialog.showError("注销失败，请稍后重试");
                        return;
                    }
                    ResponseUtils.loginOut();
                    ResponseUtils.setUserDataUpdate("1");
                    remove_container.setVisibility(View.GONE);
                    login_out_container.setVisibility(View.GONE);
                    // The outcome of removing the WEIXIN authorization is ignored, since every
                    // listener method is empty; unlike loginOut, this path leaves the screen open.
                    UMShareAPI.get(SetActivity.this).deleteOauth(SetActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media, int i) {

                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks for confirmation only while logged in, so a tap arriving without a login does nothing.
     */
    public void logOut() {
        if (ResponseUtils.isLogin()) {
            tipLoginOut("您确定要退出吗？");
        }
    }

    private void tipLoginOut(String tips) {
        SelectDialog.show(SetActivity.this, "温馨提示", tips, "确定", (dialog, which) -> {
            loginOut();
        }, "取消", (dialog, which) -> {
        }).setCanCancel(true);
    }

    /**
     * Runs after the user confirms in tipLoginOut. Local state is cleared before the authorization
     * removal starts, and finish is called without waiting for its listener, so the user leaves
     * the screen right away.
     */
    public void loginOut() {
        remove_container.setVisibility(View.GONE);
        login_out_container.setVisibility(View.GONE);
        ResponseUtils.loginOut();
        ResponseUtils.setUserDataUpdate("1");
        //推出即解除授权
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
        finish();

    }

    public void clearCache() {
        // new Handler() binds to the looper of the calling thread, here the main thread, so the
        // toast appears on the UI thread 2000 ms after the tap.
        new Handler().postDelayed(() -> {
            //此处仅以 Toast 提示清理完成
            Toast.makeText(SetActivity.this, "清理成功", Toast.LENGTH_SHORT).show();
        }, 2000);
    }

    public void toComment() {
        // When InitAdConfig.isOpenFlag is true, the user chooses between the rating dialog and the
        // feedback screen; when it is false, the feedback screen opens directly.
        if (InitAdConfig.isOpenFlag()) {
            SelectDialog.show(SetActivity.this, "温馨提示", "动动手给应用打个分吧！", "立即评价", (dialog, which) -> {
                EvaluateDialogUtil.showEvaluateDialog(SetActivity.this, null);
            }, "我要吐槽", (dialog, which) -> {
                startActivity(new Intent(SetActivity.this, FeedBackActivity.class));
            }).setCanCancel(true);
        } else {
            startActivity(new Intent(SetActivity.this, FeedBackActivity.class));
        }
    }
}
