/*
 * Shows the membership purchase screen: it loads the user's profile and the list of paid products,
 * lets the user pick a product and a pay method, and places an order. onCreate runs initView, then
 * initData, then initListen; later steps use views and the adapter that the earlier steps set up.
 * The product list rechageList, the selected index currentPosition and the pay method mPayment are
 * shared. The product loader, the item click handler and the pay button all read and write them.
 * Network results come back through StringCallback objects that update the views and open the
 * WeChat or Alipay pay flows. Login runs through a separate activity whose token comes back in
 * onActivityResult.
 */
package com.belnozo.RubikCubeTwo.currentActivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.belnozo.RubikCubeTwo.R;
import com.belnozo.RubikCubeTwo.adapter.VipProductAdapter;
import com.belnozo.RubikCubeTwo.utils.EmptyUtils;
import com.belnozo.RubikCubeTwo.utils.ResponseUtils;
import com.belnozo.RubikCubeTwo.utils.SharedPreferencesUtil;
import com.belnozo.RubikCubeTwo.utils.StatusBarUtil;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.RechageBean;
import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.SuccOrderDataBean;
import com.zsxf.framework.bean.req.ReqOrderBean;
import com.zsxf.framework.bean.req.ReqRechageBean;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.resp.RespOrderBean;
import com.zsxf.framework.bean.resp.RespRechageBean;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.pay.InitPayConfig;
import com.zsxf.framework.pay.alipay.AlipayUtils;
import com.zsxf.framework.pay.alipay.NotifyListener;
import com.zsxf.framework.pay.wxpay.WXPayUtil;
import com.zsxf.framework.request.RequestGetOrderInfo;
import com.zsxf.framework.request.RequestGetProductInfo;
import com.zsxf.framework.request.RequestGetUserInfo;
import com.zsxf.framework.ui.LoginBaseActivity;
import com.zsxf.framework.ui.PayWebBaseActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class VipActivity extends AppCompatActivity {
    /**
     * Index into rechageList of the product that will be ordered. The product loader sets it, and
     * so does the item click handler. toPay reads it.
     */
    private int currentPosition = 0;
    private String tag = "VipMainActivity";
    private ImageView iv_back;
    private ImageView iv_kefu;
    private ImageView wx_xuanzhong;
    private ImageView zfb_xuanzhong;
    private RecyclerView rechage_rec_view;
    private VipProductAdapter adapter;
    /**
     * Never read or written after this initialisation.
     */
    private List<String> pmdList = new ArrayList<>();
    /**
     * Holds the products from the product request. The adapter is built with this list, so code
     * fills it in place and then calls notifyDataSetChanged.
     */
    private List<RechageBean> rechageList = new ArrayList();
    private TextView vip_username;
    private TextView vip_tv2;
    private TextView money;
    private CircleImageView img_uservip;
    private PromptDialog promptDialog;
    private TextView pay;
    /**
     * Pay method code sent as the order's pay type: 1 takes the WeChat path in toPay and 2 takes
     * the Alipay path. The WeChat row's click sets 1 and the Alipay row's click sets 2. The
     * default is 1.
     */
    private int mPayment = 1;
    private ConstraintLayout ll_top;
    private ConstraintLayout ll_weixin;
    private ConstraintLayout ll_alipay;
    private AppCompatCheckBox checkBox;
    private TextView tvService;
    private TextView renewalDescription;
    private TextView to_auto;
    private LinearLayout autos;
    private View my_topbar;
    /**
     * Read from the "fromVideo" intent extra. When true, the product loader preselects an
     * auto-renewal product instead of the first one.
     */
    private boolean isFromVideo = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the status bar use the touming colour with light icons. Dark mode handling is
        // turned off so the header's look stays fixed.
        ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(R.color.touming).autoDarkModeEnable(false).init();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_vip);
        my_topbar = findViewById(R.id.my_topbar);
        // Resizes the custom top bar to match the status bar height, so the header content is not
        // drawn under the status bar.
        StatusBarUtil.setMyBarHeight(my_topbar,this);
        // Registers with the WeChat pay helper before any order can be placed, because toPay may
        // call WXPayUtil.startPay.
        WXPayUtil.registerApp(this);
        isFromVideo = getIntent().getBooleanExtra("fromVideo", false);
        // The order matters: initData creates the adapter that initListen attaches its item
        // listener to. getSuccOrderList, called from initData, sets click listeners on views that
        // initView looks up.
        initView();
        initData();
        initListen();
    }

    /**
     * Caches every view the other methods touch. It must run right after setContentView, because
     * findViewById returns null before the layout is set.
     */
    private void initView() {
        img_uservip = findViewById(R.id.me_handimage);
        vip_username = findViewById(R.id.vip_tv3);
        rechage_rec_view = findViewById(R.id.rechage_rec_view);
        ll_alipay = findViewById(R.id.ll_alipay);
        zfb_xuanzhong = findViewById(R.id.zfb_xuanzhong);
        ll_weixin = findViewById(R.id.ll_weixin);
        wx_xuanzhong = findViewById(R.id.wx_xuanzhong);
        iv_back = findViewById(R.id.iv_back);
        iv_kefu = findViewById(R.id.iv_kefu);
        ll_top = findViewById(R.id.ll_top);
        promptDialog = new PromptDialog(this);

        money = findViewById(R.id.money);
        pay = findViewById(R.id.pay);
        vip_tv2 = findViewById(R.id.vip_tv2);
        autos = findViewById(R.id.autos);
        checkBox = findViewById(R.id.box);
        renewalDescription = findViewById(R.id.renewalDescription);
        to_auto = findViewById(R.id.to_auto);
        tvService = findViewById(R.id.tvService);
    }

    /**
     * When a saved login exists, it fetches the profile and calls
     * ResponseUtils.clearUserDataUpdate. Otherwise it shows the login/register prompt and the
     * default avatar. It then binds the horizontal product list to the empty rechageList and
     * starts the product and order requests. The requests fill the list later.
     */
    private void initData() {
        if (ResponseUtils.isLogin()) {
            getUserInfo();
            ResponseUtils.clearUserDataUpdate();
        } else {
            vip_username.setText("登录/注册");
            Glide.with(VipActivity.this).load(R.drawable.default_img).fitCenter().into(img_uservip);
        }
        // Lays the product cards out side by side, so the user scrolls the products horizontally.
        LinearLayoutManager layoutManager0 = new LinearLayoutManager(this);
        layoutManager0.setOrientation(LinearLayoutManager.HORIZONTAL);
        rechage_rec_view.setLayoutManager(layoutManager0);
        adapter = new VipProductAdapter(this, rechageList);
        rechage_rec_view.setAdapter(adapter);
        getProductDataList();
        getSuccOrderList();
    }

    /**
     * Wires every tap on the screen. The payment rows and product cards change mPayment and
     * currentPosition. The pay button checks those values against InitPayConfig. The agreement
     * links open in-app pages whose URLs or keywords come from preferences.
     */
    private void initListen() {
        ll_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting Alipay sets code 2, marks the Alipay row with the selected icon and
                // background, and resets the WeChat row. Tapping WeChat below does the mirror
                // image.
                mPayment = 2;
                wx_xuanzhong.setImageResource(R.drawable.unselected_ic);
                zfb_xuanzhong.setImageResource(R.drawable.selected_ic);
                ll_alipay.setBackgroundResource(R.drawable.item_vip_selected_s);
                ll_weixin.setBackgroundResource(R.drawable.item_vip_selected_n);
            }
        });
        ll_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPayment = 1;
                wx_xuanzhong.setImageResource(R.drawable.selected_ic);
                zfb_xuanzhong.setImageResource(R.drawable.unselected_ic);
                ll_alipay.setBackgroundResource(R.drawable.item_vip_selected_n);
                ll_weixin.setBackgroundResource(R.drawable.item_vip_selected_s);
            }
        });
        // Runs when a product card is tapped. It marks only the tapped item with "1" and all the
        // others with "0", then sets up the payment and agreement rows for that product. Finally
        // it shows the price, for example a sale price of 30.0 displays as ￥30.
        adapter.setOnItemClickListener(new VipProductAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {

                for (int i = 0; i < rechageList.size(); i++) {
                    if (index == i) {
                        rechageList.get(i).setItemSelect("1");
                    } else {
                        rechageList.get(i).setItemSelect("0");
                    }
                    adapter.notifyDataSetChanged();
                    // Unticks the agreement box on every product change, so the user has to tick
                    // it again before toPay will place the order.
                    checkBox.setChecked(false);
                    currentPosition = index;
                    RechageBean rechageBean = rechageList.get(currentPosition);
                    // signType 1 marks an auto-renewal product. For it the WeChat row is hidden
                    // and reset, and Alipay is selected only when InitPayConfig.ALI_INIT_FLAG is
                    // set. The auto-renewal agreement link and the renewal notice are shown, with
                    // the product's single amount filled into the renewal template.
                    if (rechageBean.getSignType() != null && rechageBean.getSignType() == 1) {
                        ll_weixin.setVisibility(View.GONE);
                        wx_xuanzhong.setImageResource(R.drawable.unselected_ic);
                        ll_weixin.setBackgroundResource(R.drawable.item_vip_selected_n);
                        if (InitPayConfig.ALI_INIT_FLAG) {
                            mPayment = 2;
                            ll_alipay.setVisibility(View.VISIBLE);
                            zfb_xuanzhong.setImageResource(R.drawable.selected_ic);
                            ll_alipay.setBackgroundResource(R.drawable.item_vip_selected_s);
                        }
                        to_auto.setVisibility(View.VISIBLE);
                        tvService.setVisibility(View.GONE);
                        renewalDescription.setVisibility(View.VISIBLE);
                        renewalDescription.setText(String.format(renewal, rechageBean.getSingleAmount()));
                    } else {
                        // For any other product, the WeChat row is shown again when a WeChat flag
                        // is set, and the Alipay row is drawn as selected with mPayment set to 2.
                        // The service agreement link replaces the auto-renewal notice.
                        if (InitPayConfig.WX_INIT_FLAG || InitPayConfig.WX_H5_INIT_FLAG) {
                            ll_weixin.setVisibility(View.VISIBLE);
                            wx_xuanzhong.setImageResource(R.drawable.unselected_ic);
                            ll_weixin.setBackgroundResource(R.drawable.item_vip_selected_n);
                            mPayment = 2;
                            zfb_xuanzhong.setImageResource(R.drawable.selected_ic);
                            ll_alipay.setBackgroundResource(R.drawable.item_vip_selected_s);
                        }
                        to_auto.setVisibility(View.GONE);
                        tvService.setVisibility(View.VISIBLE);
                        renewalDescription.setVisibility(View.GONE);
                    }
                }
                money.setText("￥" + removeZeros(rechageList.get(index).getSalePrice()));
            }
        });
        // Tapping the header starts login only while no user is logged in. A logged-in user's tap
        // does nothing.
        ll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ResponseUtils.isLogin()) {
                    authLogin();
                }
            }
        });
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A payment goes ahead only when the chosen method is configured: code 1 needs
                // either WeChat flag and code 2 needs the Alipay flag. In every other case an
                // error saying no payment info is configured is shown.
                if ((InitPayConfig.WX_INIT_FLAG || InitPayConfig.WX_H5_INIT_FLAG) && mPayment == 1) {
                    toPay(mPayment);
                } else if (InitPayConfig.ALI_INIT_FLAG && mPayment == 2) {
                    toPay(mPayment);
                } else {
                    promptDialog.showError("未配置支付信息");
                }
            }
        });

        findViewById(R.id.to_auto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the "app.renewal.agreement" preference is empty, it opens the local
                // AutoActivity. Otherwise it opens that URL in FrequentlyActivity with the
                // auto-renewal agreement title.
                if (StringUtils.isEmpty(SPUtils.getInstance().getString("app.renewal.agreement"))) {
                    startActivity(new Intent(VipActivity.this, AutoActivity.class));
                } else {
                    startActivity(new Intent(VipActivity.this, FrequentlyActivity.class)
                            .putExtra("frequentlyBoole",true)
                            .putExtra("url", SPUtils.getInstance().getString("app.renewal.agreement"))
                            .putExtra("title","自动续订协议"));
                }
            }
        });

        tvService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The service agreement URL comes from the "app.vip.service.protocol" preference,
                // read at tap time.
                startActivity(new Intent(VipActivity.this, FrequentlyActivity.class)
                        .putExtra("frequentlyBoole",true)
                        .putExtra("url",SPUtils.getInstance().getString("app.vip.service.protocol"))
                        .putExtra("title","会员服务协议"));
            }
        });
        findViewById(R.id.ll_zc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CommentActivity receives a preference key instead of a URL. The privacy link
                // passes "app.privacy.url" and the user agreement link below passes
                // "app.protocol.url".
                startActivity(new Intent(VipActivity.this, CommentActivity.class)
                        .putExtra("title","隐私政策")
                        .putExtra("keyword","app.privacy.url"));
            }
        });
        findViewById(R.id.ll_xy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(VipActivity.this, CommentActivity.class)
                        .putExtra("title","用户协议")
                        .putExtra("keyword","app.protocol.url"));
            }
        });
    }

    /**
     * Places an order for the product at currentPosition with the given pay type (1 WeChat, 2
     * Alipay). The agreement box must be ticked and a user must be logged in; without a login it
     * starts authLogin instead. The try block covers only the code that runs now. Exceptions
     * thrown later inside the network callbacks are not caught here.
     */
    private void toPay(int type) {
        try {
            // The product is read before the agreement and login checks, so an index outside the
            // list throws here. The catch block then shows the generic payment failure message.
            RechageBean rechageBean = rechageList.get(currentPosition);
            //判断是否勾选协议
            if (!checkBox.isChecked()){
                pay.setEnabled(true);
                Toast.makeText(this, "请勾选隐私政策和用户协议", Toast.LENGTH_SHORT).show();
                return;
            }
            if (ResponseUtils.isLogin()) {
                if (rechageList == null  || rechageList.size() == 0) {
                    promptDialog.showError("获取不到支付产品");
                }

                // The order request is sent only when currentPosition is a valid index into
                // rechageList.
                if (currentPosition >= 0 && currentPosition < rechageList.size()) {
                    ReqOrderBean reqOrderBean = new ReqOrderBean();
                    reqOrderBean.setPayType(type);
                    reqOrderBean.setProductId(rechageBean.getProductId());
                    // The app id, token and channel number sent here identify the app, the user
                    // and the distribution channel to the order service. The channel falls back to
                    // a fixed default when the preference is missing.
                    reqOrderBean.setAppId("RubikCubeTwo");

                    reqOrderBean.setToken(ResponseUtils.getUserToken());
                    reqOrderBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));

                    RequestGetOrderInfo.getData(reqOrderBean,new StringCallback(){

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e(tag, "getPrepayId error=====" + e.getMessage());
                            promptDialog.showError("支付失败，请稍后重试");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // The reply is unwrapped with ResponseBaseUtils.getRealResponse and
                            // then parsed twice. First it is read as RespCommon to check that the
                            // code is "0", then as RespOrderBean to get the pay parameters.
                            String realResponse = ResponseBaseUtils.getRealResponse(response);
                            if (ResponseUtils.isSuccess(realResponse)) {
                                RespCommon respCommon = new Gson().fromJson(realResponse, RespCommon.class);
                                if (respCommon != null && "0".equals(respCommon.getCode())) {
                                    RespOrderBean bean = new Gson().fromJson(realResponse, RespOrderBean.class);
                                    if (type == 1) {
                                        // A non-blank mwebUrl means WeChat pay runs in a web page.
                                        // PayWebBaseActivity is opened with the URL, trade number
                                        // and domain under request code 2184. Without that URL,
                                        // the native WeChat SDK is called through WXPayUtil.
                                        if (!StringUtils.isTrimEmpty(bean.getData().getMwebUrl())) {
                                            Intent intent = new Intent(VipActivity.this, PayWebBaseActivity.class);
                                            intent.putExtra("appId", "RubikCubeTwo");
                                            intent.putExtra("title", "正在支付...");
                                            intent.putExtra("url", bean.getData().getMwebUrl());
                                            intent.putExtra("outTradeNo", bean.getData().getOutTradeNo());
                                            intent.putExtra("domain", bean.getData().getPayDomain());
                                            intent.putExtra("requestCode", 2184);
                                            intent.putExtra("resultKey", "resultKey");
                                            startActivityForResult(intent, 2184);
                                        } else {
                                            WXPayUtil.startPay(bean,rechageBean);
                                        }
                                    } else if (type == 2) {
                                        // On success the listener reports the order's prepay id
                                        // through AlipayUtils.notifyOrder and refreshes the login
                                        // state with ResponseUtils.updateLogin, so the new
                                        // membership can show. It then displays a "payment
                                        // succeeded" dialog with empty button actions. The error
                                        // callback only shows a "payment failed" dialog.
                                        AlipayUtils alipayUtils = new AlipayUtils(VipActivity.this, new NotifyListener() {
                                            @Override
                                            public void success(Object data) {
                                                //回调返回,发放权限
                                                AlipayUtils.notifyOrder(bean.getData().getPrepayid());
                                                ResponseUtils.updateLogin();
                                                new XPopup.Builder(VipActivity.this)
                                                        .asConfirm("提示", "支付成功", "", "确定", () -> {

                                                        }, () -> {

                                                        }, false)
                                                        .show();
                                            }

                                            @Override
                                            public void error(Object data) {

                                                new XPopup.Builder(VipActivity.this)
                                                        .asConfirm("提示", "支付失败", "", "确定", () -> {

                                                        }, () -> {

                                                        }, false)
                                                        .show();
                                            }
                                        });
                                        alipayUtils.startPay(bean,rechageBean);
                                    }
                                } else {
                                    // The service answered with a code other than "0", so its own
                                    // message is shown in a dialog.
                                    new XPopup.Builder(VipActivity.this)
                                            .asConfirm("提示", "" + respCommon.getMsg(), "", "确定", () -> {

                                            }, () -> {

                                            }, false)
                                            .show();
                                }
                            } else {
                                // The response failed the success check. The server's message is
                                // shown when present, otherwise a generic payment error asking the
                                // user to retry.
                                RespCommon respCommon = new Gson().fromJson(realResponse, RespCommon.class);
                                if (!StringUtils.isEmpty(respCommon.getMsg())) {
                                    new XPopup.Builder(VipActivity.this)
                                            .asConfirm("提示", respCommon.getMsg(), "", "确定", () -> {

                                            }, () -> {

                                            }, false)
                                            .show();
                                } else {
                                    new XPopup.Builder(VipActivity.this)
                                            .asConfirm("提示", "支付异常,请稍微重试", "", "确定", () -> {

                                            }, () -> {

                                            }, false)
                                            .show();
                                }
                            }
                        }
                    });
                }
            } else {
                authLogin();
            }
        } catch (Exception e) {
            e.printStackTrace();
            promptDialog.showError("支付失败，请稍后重试");
        }
    }


    /**
     * Opens the shared login screen for result under request code 0X999 (2457 in decimal), passing
     * app id, version, channel and platform. onActivityResult matches on the same code and reads
     * the token from the "resultKey" extra.
     */
    public void authLogin() {
        Intent intent = new Intent(this, LoginBaseActivity.class);
        intent.putExtra("myAppId", "RubikCubeTwo");
        intent.putExtra("requestCode", 0X999);
        intent.putExtra("resultKey", "resultKey");
        intent.putExtra("appVersion", "1.1.1");
        intent.putExtra("channelNo", SPUtils.getInstance().getString("app_channel_no", "huawei"));
        intent.putExtra("platform", "android");
        startActivityForResult(intent, 0X999);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0X999 && data != null) {
            try {
                String result = data.getStringExtra("resultKey");
                if (!StringUtils.isEmpty(result)) {
                    ResponseUtils.setUserToken(result);
                    getUserInfo();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Fetches the profile for the saved token and fills in the name, avatar and membership line.
     * If the request fails, the local login is cleared with ResponseUtils.loginOut.
     */
    private void getUserInfo() {
        try {
            if (ResponseUtils.isLogin()) {
                ReqUser reqUser = new ReqUser();
                reqUser.setAppId("RubikCubeTwo");
                reqUser.setToken(ResponseUtils.getUserToken());
                RequestGetUserInfo.getUserInfo(reqUser,new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ResponseUtils.loginOut();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String realResponse = ResponseBaseUtils.getRealResponse(response);
                        if (ResponseUtils.isSuccess(realResponse)) {
                            RespUserInfoBean loginBean = new Gson().fromJson(realResponse, RespUserInfoBean.class);
                            RespUserInfoBean.UserInfo userInfo = loginBean.getData();
                            vip_username.setText(userInfo.getUserName());
                            // An empty avatar falls back to the default image. The subtitle set
                            // here and in the next branch is replaced by the membership checks
                            // further down.
                            if (EmptyUtils.isEmpty(userInfo.getAvatar())) {
                                Glide.with(VipActivity.this).load(R.drawable.default_img).fitCenter().into(img_uservip);
                                vip_username.setText(userInfo.getUserName());
                                vip_tv2.setText("请点击图像登录注册");
                            } else {
                                Glide.with(VipActivity.this).load(userInfo.getAvatar()).fitCenter().into(img_uservip);
                                vip_tv2.setText("成为会员享受更多特权");
                            }
                            //保存用户信息在本地
                            ResponseUtils.setUserType(userInfo.getUserType());
                            ResponseUtils.setExpiresDate(userInfo.getEndDate());
                            //判断是否是vip
                            if (ResponseUtils.isVipUser()) {
                                //vip
                                vip_tv2.setText("会员有效期至："+ResponseUtils.getExpiresDate("yyyy-MM-dd"));
                            } else {
                                //未开通
                                vip_tv2.setText("成为会员享受更多特权");
                            }
                            // This check runs last, so it decides the final subtitle. userType "1"
                            // with an end date shows the expiry date and stores it under "mTime".
                            // userType "1" without an end date keeps the text from the isVipUser
                            // check above. Any other userType shows the "become a member" prompt.
                            if ("1".equals(userInfo.getUserType())) {
                                //表示是vip
                                if (EmptyUtils.isNotEmpty(userInfo.getEndDate())) {
                                    vip_tv2.setText("会员有效期至："+ResponseUtils.getExpiresDate("yyyy-MM-dd"));
                                    SharedPreferencesUtil.putString(getApplicationContext(), "mTime", ResponseUtils.getExpiresDate("yyyy-MM-dd"));
                                }
                            } else {
                                vip_tv2.setText("成为会员享受更多特权");
                            }
                        }
                    }

                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats a price with two decimals, then strips trailing zeros and any dot left at the end.
     * For example, 19.9 becomes "19.90" and is shown as "19.9"; 30.0 becomes "30.00", then "30.",
     * then "30"; 100.0 gives "100", because zeros before the dot are not at the end. If the
     * default locale uses another decimal separator, no dot is found and the two-decimal text is
     * returned unchanged.
     */
    public static String removeZeros(double data) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String value = decimalFormat.format(data);
        if (value.indexOf(".") > 0) {
            value = value.replaceAll("0+?$", "");//去掉多余的0
            value = value.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return value;
    }

    /**
     * Auto-renewal notice. The %s is replaced with the product's single amount, for example 15
     * produces "体验结束后15元/月…". It explains the monthly Alipay charge made before expiry and where
     * to cancel.
     */
    private String renewal = "体验结束后%s元/月，自动续期可随时取消确认购买后，将向您的支付宝账户收款。购买连续包月项目，将自动续订，您的当前账户会在到期前24小时内扣费。在此之前，您可以在系统支付宝 我的>设置>支付设置>免密支付/自动扣款>找到对应的APP里进行退订。";

    /**
     * Requests the first page of up to 20 successful orders and logs the response. It also wires
     * the back button, which finishes the activity, and the customer-service icon, which tries to
     * join a QQ group. These listeners are set even when the request throws, because the
     * assignments come after the catch.
     */
    private void getSuccOrderList() {
        try {
            ReqOrderBean reqOrderBean = new ReqOrderBean();
            reqOrderBean.setAppId("RubikCubeTwo");
            reqOrderBean.setPageIndex("1");
            reqOrderBean.setPageSize("20");
            RequestGetOrderInfo.getSuccListData(reqOrderBean,new StringCallback(){

                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(tag, "网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    Log.d(tag, "返回:" + realResponse);
                    if (ResponseBaseUtils.isSuccess(realResponse)) {
                        SuccOrderDataBean bean = new Gson().fromJson(realResponse, SuccOrderDataBean.class);
                        if (bean != null) {
                            CollectionUtils.isNotEmpty(bean.getRows());
                        }
                    }
                }
            });
        } catch (Exception e) {
            Log.e(tag, "Error:" + e);
        }
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The group key comes from the "app.qq.group.switch" preference, with a fixed
                // fallback when the preference is missing.
                joinQQGroup(SPUtils.getInstance().getString("app.qq.group.switch","YOUR_QQ_GROUP_KEY"));
            }
        });
    }

    /**
     * Builds a QQ deep link by appending the key to a fixed URI and starts whichever app handles
     * it. It returns true if the launch succeeded. It returns false when startActivity throws, for
     * example because no installed app handles the link.
     */
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Masks a name of at least three characters to its first character, five asterisks and its
     * last two characters. For example, "abcdef" becomes "a*****ef" and "abc" becomes "a*****bc".
     * Names that are shorter or empty are returned unchanged.
     */
    private String getPhone(String nickName) {
        if (com.zsxf.framework.util.EmptyUtils.isNotEmpty(nickName) && nickName.length() >= 3) {
            String pre = nickName.substring(0, 1);
            String hind = nickName.substring(nickName.length() - 2);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(pre);
            stringBuilder.append("*****");
            stringBuilder.append(hind);
            return stringBuilder.toString();
        }
        return nickName;
    }

    /**
     * 获取产品列表信息
     */
    public void getProductDataList() {
        try {
            // useType "0" is the only filter sent with the product request, along with the app id.
            ReqRechageBean rechageBean = new ReqRechageBean();
            rechageBean.setAppId("RubikCubeTwo");
            rechageBean.setUseType("0");
            RequestGetProductInfo.getData(rechageBean,new StringCallback(){

                @Override
                public void onError(Call call, Exception e, int id) {
                    // A network failure leaves the list empty and tells the user to leave and
                    // retry.
                    promptDialog.showError("网络异常,请退出重试");
                    Log.d(tag, "网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(realResponse)) {
                        RespRechageBean respRechageBean = new Gson().fromJson(realResponse, RespRechageBean.class);
                        if (respRechageBean != null && "0".equals(respRechageBean.getCode()) && CollectionUtils.isNotEmpty(respRechageBean.getData())) {
                            // Appends the new products to the list that the adapter already shows.
                            // A second successful response would add them again after the first
                            // set.
                            rechageList.addAll(respRechageBean.getData());
                            // Coming from video, the selection goes to the last product with
                            // signType 1, because each match overwrites currentPosition. If no
                            // product matches, every item is marked "0" and currentPosition keeps
                            // its previous value.
                            if (isFromVideo) {
                                for (int i = 0; i < rechageList.size(); i++) {
                                    if (rechageList.get(i).getSignType() != null && rechageList.get(i).getSignType() == 1) {
                                        rechageList.get(i).setItemSelect("1");
                                        currentPosition = i;
                                    } else {
                                        rechageList.get(i).setItemSelect("0");
                                    }
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Scrolls so that the preselected auto-renewal card is in
                                        // view, since it may not be the first card.
                                        rechage_rec_view.scrollToPosition(currentPosition);
                                        adapter.notifyDataSetChanged();
                                    }
                                });

                            } else {
                                // Otherwise the first product is marked selected. currentPosition
                                // is not changed here and is still 0 unless an earlier click moved
                                // it.
                                for (int i = 0; i < rechageList.size(); i++) {
                                    if (i == 0) {
                                        rechageList.get(i).setItemSelect("1");
                                    } else {
                                        rechageList.get(i).setItemSelect("0");
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }
                            // Price and payment rows follow the product chosen above.
                            RechageBean rechageBean = rechageList.get(currentPosition);
                            money.setText("￥" + removeZeros(rechageBean.getSalePrice()));
                            // Sets up the payment rows, agreement link and renewal notice for the
                            // preselected product with the same rules as the item click handler,
                            // so the screen matches what toPay will order.
                            if (rechageBean.getSignType() != null && rechageBean.getSignType() == 1) {
                                ll_weixin.setVisibility(View.GONE);
                                wx_xuanzhong.setImageResource(R.drawable.unselected_ic);
                                ll_weixin.setBackgroundResource(R.drawable.item_vip_selected_n);
                                if (InitPayConfig.ALI_INIT_FLAG) {
                                    mPayment = 2;
                                    ll_alipay.setVisibility(View.VISIBLE);
                                    zfb_xuanzhong.setImageResource(R.drawable.selected_ic);
                                    ll_alipay.setBackgroundResource(R.drawable.item_vip_selected_s);
                                }
                                to_auto.setVisibility(View.VISIBLE);
                                tvService.setVisibility(View.GONE);
                                renewalDescription.setVisibility(View.VISIBLE);
                                renewalDescription.setText(String.format(renewal, rechageBean.getSingleAmount()));
                            } else {
                                if (InitPayConfig.WX_INIT_FLAG || InitPayConfig.WX_H5_INIT_FLAG) {
                                    ll_weixin.setVisibility(View.VISIBLE);
                                    wx_xuanzhong.setImageResource(R.drawable.unselected_ic);
                                    ll_weixin.setBackgroundResource(R.drawable.item_vip_selected_n);
                                    mPayment = 2;
                                    zfb_xuanzhong.setImageResource(R.drawable.selected_ic);
                                    ll_alipay.setBackgroundResource(R.drawable.item_vip_selected_s);
                                }
                                to_auto.setVisibility(View.GONE);
                                tvService.setVisibility(View.VISIBLE);
                                renewalDescription.setVisibility(View.GONE);
                            }
                        }
                    }
                }

            });
        } catch (Exception e) {
            // Only exceptions thrown while building or sending the request are logged here.
            // Exceptions inside the callbacks are not caught by this block.
            Log.e(tag, "h返回:" + e);
        }
    }
}
