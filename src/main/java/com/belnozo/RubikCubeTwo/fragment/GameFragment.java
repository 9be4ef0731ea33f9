/*
 * Shows how many game plays the user has left and gates entry to GameActivity on that count. The
 * label is refreshed when the view is created and on every resume. Logged-in VIP users see a fixed
 * unlimited text, other logged-in users trigger a server lookup that fills residue and funcId, and
 * logged-out users see a fixed remaining-count text. Tapping the start button does one of three
 * things: it launches login, opens VipActivity when residue is zero, or reports one use to the
 * server and starts the game once that call answers. A successful login comes back through
 * onActivityResult, which stores the token, fetches user info and then reruns the same
 * VIP-or-count branch.
 */
package com.belnozo.RubikCubeTwo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.belnozo.RubikCubeTwo.R;
import com.belnozo.RubikCubeTwo.activity.GameActivity;
import com.belnozo.RubikCubeTwo.config.InitAdConfig;
import com.belnozo.RubikCubeTwo.currentActivity.VipActivity;
import com.belnozo.RubikCubeTwo.utils.ResponseUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.req.ReqUserFuction;
import com.zsxf.framework.bean.resp.RespReqUserFuctionBean;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.request.RequestGetUserInfo;
import com.zsxf.framework.request.RequestUserFuction;
import com.zsxf.framework.ui.LoginBaseActivity;

import okhttp3.Call;

public class GameFragment extends Fragment {

    private String mParam1;
    private String mParam2;

    private TextView number;
    private ImageView to_game;
    /**
     * Remaining plays, computed as maxNum minus useNum from the last successful lookup; it starts
     * at 0 and changes only in getCubeData's response, so a tap before that response arrives sees
     * 0.
     */
    private long residue;
    /**
     * Entitlement id from the same lookup, sent back by editUseNum; it is null until a lookup
     * succeeds.
     */
    private Long funcId;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "GameFragment";

    /**
     * The two strings go into the argument bundle so they survive fragment recreation; onCreate
     * reads them back under the same keys.
     */
    public static GameFragment newInstance(String param1, String param2) {
        GameFragment fragment = new GameFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_game, container, false);
        // initView must run first because initData and initListen use the number and to_game views
        // it looks up.
        initView(view);
        initData();
        initListen();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats initData's branch and adds the logged-out text, so the label is current after
        // returning from VipActivity, the game or login; on first display both onCreateView and
        // onResume run, so a non-VIP user triggers two lookups.
        if (ResponseUtils.isLogin()) {
            if (ResponseUtils.isVipUser()) {
                number.setText("无限次");
            } else {
                getCubeData();
            }
        } else {
            number.setText("剩余3次");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 2457 is the request code authLogin passes to startActivityForResult; data is null when
        // the login screen closes without a result, and then nothing changes.
        if (requestCode == 2457 && data != null) {
            try {
                // 获取Token
                String userToken = data.getStringExtra("resultKey");
                if (!StringUtils.isEmpty(userToken)) {
                    // 存入本地
                    ResponseUtils.setUserToken(userToken);
                    // 请求用户信息
                    getUserInfo();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //初始化
    private void initView(View view) {
        number = view.findViewById(R.id.number);
        to_game = view.findViewById(R.id.to_game);
    }

    /**
     * Logged-out users are not handled here; their text is set by onResume, which runs after
     * onCreateView.
     */
    private void initData() {
        if (ResponseUtils.isLogin()) {
            if (ResponseUtils.isVipUser()) {
                number.setText("无限次");
            } else {
                getCubeData();
            }
        }
    }

    private void getCubeData() {
        try {
            ReqUserFuction bean = new ReqUserFuction();
            // 注册的应用ID
            bean.setAppId("RubikCubeTwo");
            // 用户登录成功后的TOKEN
            bean.setToken(ResponseUtils.getUserToken());
            // 项目的编码
            bean.setProductCode("cube");
            // The request is asynchronous, so the label and residue change only later in the
            // callback; on a network error only a log line is written and residue and funcId keep
            // their previous values.
            RequestUserFuction.getUserFunction(bean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(TAG, "TAG 网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    //真实的响应数据
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(realResponse)) {
                        // 成功时返回的数据包装在 RespReqUserFuctionBean 类里
                        RespReqUserFuctionBean respFunctionData = (new Gson()).fromJson(realResponse, RespReqUserFuctionBean.class);
                        // Example: maxNum 5 and useNum 2 give residue 3, which is shown as the
                        // remaining-count text with 3.
                        residue = respFunctionData.getData().getMaxNum() - respFunctionData.getData().getUseNum();
                        funcId = respFunctionData.getData().getId();
                        number.setText("剩余" + residue + "次");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initListen() {
        to_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ResponseUtils.isLogin()) {
                    // VIP users, and everyone when the pay flag is off, start the game with no
                    // count check and no use recorded on the server.
                    if (ResponseUtils.isVipUser() || !InitAdConfig.isOpenPayFlag()) {
                        startActivity(new Intent(getActivity(), GameActivity.class));
                    } else {
                        // Only an exact 0 opens VipActivity; any other value, including a negative
                        // one, goes on to report a use.
                        if (residue == 0) {
                            startActivity(new Intent(getActivity(), VipActivity.class));
                        } else {
                            // residue is not decremented locally; the new count only appears after
                            // the next lookup, for example on the next onResume.
                            editUseNum();
                        }
                    }
                } else {
                    // 唤起登录框
                    authLogin();
                }
            }
        });
    }

    /**
     * 唤起登录页面
     */
    public void authLogin() {
        // requestCode 2457 and resultKey "resultKey" must match the request code checked and the
        // extra key read in onActivityResult.
        Intent intent = new Intent(getContext(), LoginBaseActivity.class);
        // 注册应用的APPID
        intent.putExtra("myAppId", "RubikCubeTwo");
        // 请求码，回调时有用
        intent.putExtra("requestCode", 2457);
        // 登录成功后将以此键回传结果
        intent.putExtra("resultKey", "resultKey");
        // 这三个是为了获取用户信息传递上来
        intent.putExtra("appVersion", "1.1.1");
        // The channel number comes from shared preferences and falls back to a fixed default when
        // it was never stored.
        intent.putExtra("channelNo", SPUtils.getInstance().getString("app_channel_no", "huawei"));
        intent.putExtra("platform", "android");
        // Starting from the fragment routes the login result to this fragment's onActivityResult.
        startActivityForResult(intent, 2457);
    }

    private void editUseNum() {
        try {
            ReqUserFuction bean = new ReqUserFuction();
            // 注册的应用ID
            bean.setAppId("RubikCubeTwo");
            // 用户登录成功后的TOKEN
            bean.setToken(ResponseUtils.getUserToken());
            // 权益项ID
            bean.setFuncId(funcId);
            // 使用次数
            bean.setUseNum(1);
            // The game starts on any HTTP response without checking its body for success; on a
            // network error the game does not start and only a log line is written.
            RequestUserFuction.editUseNum(bean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(TAG, "TAG 网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    startActivity(new Intent(getActivity(), GameActivity.class));
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        try {
            if (ResponseUtils.isLogin()) {
                ReqUser bean = new ReqUser();
                // 注册的应用ID
                bean.setAppId("RubikCubeTwo");
                // 用户登录成功后的TOKEN
                bean.setToken(ResponseUtils.getUserToken());
                RequestGetUserInfo.getUserInfo(bean, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 请求失败时清除本地用户数据
                        ResponseUtils.loginOut();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // 真实的响应数据
                        String realResponse = ResponseBaseUtils.getRealResponse(response);
                        if (ResponseUtils.isSuccess(realResponse)) {
                            // 成功时返回的数据包装在 RespUserInfoBean 类里
                            RespUserInfoBean rData = new Gson().fromJson(realResponse, RespUserInfoBean.class);
                            RespUserInfoBean.UserInfo userInfo = rData.getData();
                            // 用户类型存入本地
                            ResponseUtils.setUserType(userInfo.getUserType());
                            // 会员到期时间存入本地
                            ResponseUtils.setExpiresDate(userInfo.getEndDate());
                            // Re-checked after the user type is stored, so a user who just became
                            // VIP gets the unlimited label without a count lookup.
                            if (ResponseUtils.isVipUser()) {
                                number.setText("无限次");
                            } else {
                                getCubeData();
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
