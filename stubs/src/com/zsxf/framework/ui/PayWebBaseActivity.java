// Stand-in for the app maker's H5 payment page (not served): shows the order's pay page from the
// stub server; nothing here pays, and back finishes it unpaid (RESULT_CANCELED).
package com.zsxf.framework.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class PayWebBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("title"));
        WebView web = new WebView(this);
        root.addView(title);
        root.addView(web);
        setContentView(root);
        setResult(RESULT_CANCELED);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            web.loadUrl(url);
        }
    }
}
