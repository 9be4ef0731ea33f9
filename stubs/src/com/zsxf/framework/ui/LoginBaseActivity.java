// Stand-in for the app maker's sign-in screen (not served): signs an account in on the stub
// server and returns the token under the caller's "resultKey" extra.
package com.zsxf.framework.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqLoginBean;
import com.zsxf.framework.bean.resp.RespLoginBean;
import com.zsxf.framework.request.RequestLogin;

import okhttp3.Call;

public class LoginBaseActivity extends AppCompatActivity {
    /** View tags of the account field and the sign-in button. */
    public static final String TAG_ACCOUNT = "login_account";
    public static final String TAG_BUTTON = "login_button";
    /** Account used when the field is left empty. */
    public static final String DEFAULT_ACCOUNT = "guest";

    private EditText account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("登录/注册");
        account = new EditText(this);
        account.setHint("账号");
        account.setTag(TAG_ACCOUNT);
        Button login = new Button(this);
        login.setText("登录");
        login.setTag(TAG_BUTTON);
        login.setOnClickListener(v -> login());
        root.addView(title);
        root.addView(account);
        root.addView(login);
        setContentView(root);
    }

    private void login() {
        String name = account.getText().toString().trim();
        if (name.isEmpty()) {
            name = DEFAULT_ACCOUNT;
        }
        ReqLoginBean req = new ReqLoginBean();
        req.setAppId(getIntent().getStringExtra("myAppId"));
        req.setLoginAccount(name);
        req.setNickName(name);
        req.setAccountType("1");
        RequestLogin.login(req, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                String real = ResponseBaseUtils.getRealResponse(response);
                RespLoginBean bean = new Gson().fromJson(real, RespLoginBean.class);
                if (ResponseBaseUtils.isSuccess(real)) {
                    String key = getIntent().getStringExtra("resultKey");
                    setResult(RESULT_OK, new Intent().putExtra(key == null ? "resultKey" : key, bean.getData()));
                    finish();
                } else {
                    Toast.makeText(LoginBaseActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(LoginBaseActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
