/*
 * Shows a fixed agreement text from the layout, with a back button that closes the page; it makes
 * no request.
 */
package com.belnozo.RubikCubeTwo.currentActivity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.belnozo.RubikCubeTwo.R;

/**
 * 自动续订协议（本地文本，未缓存网页地址时显示）
 */
public class AutoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }
}
