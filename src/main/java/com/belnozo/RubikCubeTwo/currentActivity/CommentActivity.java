/*
 * Shows a document page whose address comes from the server. onCreate sets the title from the
 * intent, prepares the WebView and passes the keyword extra to getConfig. getConfig asks the
 * config service for that keyword and loads the first returned value. If the request, the reply or
 * the value fails, the page stays blank under its title.
 */
package com.belnozo.RubikCubeTwo.currentActivity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.belnozo.RubikCubeTwo.R;
import com.belnozo.RubikCubeTwo.utils.ResponseUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ConfigBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqConfig;
import com.zsxf.framework.request.RequestConfig;

import okhttp3.Call;

/**
 * 隐私政策 / 用户协议：extra "title" 为标题，extra "keyword" 为配置项，其值（网址）向服务器查询后在 WebView 中打开
 */
public class CommentActivity extends AppCompatActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser app.
        webView.setWebViewClient(new WebViewClient());
        getConfig(getIntent().getStringExtra("keyword"));
    }

    /**
     * 查询配置项，取第一条的 configValue 作为网址
     */
    private void getConfig(String key) {
        ReqConfig req = new ReqConfig();
        req.setAppId("RubikCubeTwo");
        req.setKeyword(key);
        // Uses the channel cached under app_channel_no, or "Umeng" when none was stored.
        req.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "Umeng"));
        req.setAppCode("1.1.1");
        RequestConfig.getData(req, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // The raw body is unwrapped first; both isSuccess and Gson read the unwrapped
                // text.
                response = ResponseBaseUtils.getRealResponse(response);
                if (ResponseUtils.isSuccess(response)) {
                    ConfigBean bean = new Gson().fromJson(response, ConfigBean.class);
                    if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                        String url = bean.getData().get(0).getConfigValue();
                        // The reply arrives after the request, so the activity may already be
                        // finishing. The load is skipped then, and also when the URL is empty.
                        if (!StringUtils.isEmpty(url) && !isFinishing()) {
                            webView.loadUrl(url);
                        }
                    }
                }
            }

            // Errors are dropped: the title stays and the WebView remains empty.
            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }
}
