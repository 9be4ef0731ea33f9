/*
 * Collects feedback text and posts it with the user's token and the app id. submit trims the
 * input, stops with a toast when it is empty, then sends it. A successful reply closes the page. A
 * failed reply or a network error only shows a toast, so the text stays in the field for another
 * try.
 */
package com.belnozo.RubikCubeTwo.currentActivity;

import android.os.Bundle;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.belnozo.RubikCubeTwo.R;
import com.belnozo.RubikCubeTwo.utils.MaxTextLengthUtils;
import com.belnozo.RubikCubeTwo.utils.ResponseUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqFeedBack;
import com.zsxf.framework.request.RequestFeedBack;

import okhttp3.Call;

/**
 * 意见反馈：输入最多 200 字，提交到服务器
 */
public class FeedBackActivity extends AppCompatActivity {
    private EditText etContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        etContent = findViewById(R.id.et_content);
        // Limits input with MaxTextLengthUtils at 200. setFilters replaces any filters set in the
        // layout, so this is the only limit.
        etContent.setFilters(new InputFilter[]{new MaxTextLengthUtils(200, this)});
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        // Trimming first means input of only spaces counts as empty and is never sent.
        String content = etContent.getText().toString().trim();
        if (content.isEmpty()) {
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        ReqFeedBack req = new ReqFeedBack();
        req.setAppId("RubikCubeTwo");
        req.setToken(ResponseUtils.getUserToken());
        req.setContent(content);
        RequestFeedBack.addData(req, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // Unwraps the body before the success check, as the config request in
                // CommentActivity does.
                if (ResponseUtils.isSuccess(ResponseBaseUtils.getRealResponse(response))) {
                    Toast.makeText(FeedBackActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(FeedBackActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(FeedBackActivity.this, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
