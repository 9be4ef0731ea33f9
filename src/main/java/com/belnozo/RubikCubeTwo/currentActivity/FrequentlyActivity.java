/*
 * Loads the web page named by the "url" extra under the title from the "title" extra; tapping the
 * back image closes the page. The view fields are bound by FrequentlyActivity_ViewBinding in
 * onCreate and released by unbind in onDestroy.
 */
package com.belnozo.RubikCubeTwo.currentActivity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belnozo.RubikCubeTwo.R;

import butterknife.Unbinder;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

/**
 * 网页协议页（会员服务协议、自动续订协议）：extra "title" 为标题，extra "url" 为网址
 */
public class FrequentlyActivity extends AppCompatActivity {
    WebView webPrivacy;
    ImageView imageBack;
    View topBar;
    SmoothRefreshLayout refreshLayout;
    TextView txtFrequently;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frequently);
        // Must come after setContentView and before the field uses below, since the fields are
        // read right after binding.
        unbinder = new FrequentlyActivity_ViewBinding(this);
        txtFrequently.setText(getIntent().getStringExtra("title"));
        webPrivacy.getSettings().setJavaScriptEnabled(true);
        webPrivacy.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // With no url, the title still shows and the WebView stays empty.
        if (url != null && url.length() > 0) {
            webPrivacy.loadUrl(url);
        }
    }

    public void onClick(View view) {
        if (view.getId() == R.id.imageBack) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinds before super.onDestroy, releasing the bound views.
        unbinder.unbind();
        super.onDestroy();
    }
}
