/*
 * Popup that promotes a VIP offer using a server config entry. onCreate binds the views, asks for
 * the "app.coupon.txt" config, and then wires the buttons. The first config item's value is split
 * at ";" into a day count and a price, and its remark becomes the description. Tapping toVip
 * dismisses the popup and then notifies the listener from setOnTipListen; close only dismisses.
 */
package com.belnozo.RubikCubeTwo.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.belnozo.RubikCubeTwo.R;
import com.belnozo.RubikCubeTwo.utils.ResponseUtils;
import com.google.gson.Gson;
import com.lxj.xpopup.core.CenterPopupView;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ConfigBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqConfig;
import com.zsxf.framework.request.RequestConfig;

import okhttp3.Call;

public class TipCenterPopup extends CenterPopupView {
    /**
     * Self-reference returned by getPopup, so the anonymous click handlers can reach this popup to
     * dismiss it.
     */
    TipCenterPopup tipCenterPopup = this;
    private OnTipListen mListen;
    private TextView toVip;
    private ImageButton close;
    private TextView  day;
    private TextView  money;
    private TextView describe;
    private String value;

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_tip;
    }

    public TipCenterPopup(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        initData();
        initListen();
    }

    private void initListen() {
        toVip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               getPopup().dismiss();
               // Runs after the dismiss, so mListen must already be set through setOnTipListen.
               mListen.toVip();
            }
        });
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                getPopup().dismiss();
            }
        });
    }

    private void initData() {
         //获取配置信息
        getValue("app.coupon.txt");

    }

    /**
     * Public, so it can be called again with another key; each successful response overwrites the
     * same three texts.
     */
    public void getValue(String key){
        try {
            ReqConfig config = new ReqConfig();
            config.setAppId("RubikCubeTwo");

            // The channel comes from saved preferences and falls back to "huawei" when none is
            // stored.
            config.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));
            config.setAppCode("1.1.1");
            config.setKeyword(key);
            RequestConfig.getData(config, new StringCallback(){

                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(String response, int id) {
                    String real = ResponseBaseUtils.getRealResponse(response);
                    // Failed responses are ignored here, and onError does nothing, so on any
                    // failure the layout keeps its default texts.
                    if (ResponseUtils.isSuccess(real)){
                        ConfigBean bean = new Gson().fromJson(real,ConfigBean.class);
                        // value stays "-1" when the response has no config items.
                        value = "-1";
                        if(bean  != null && bean.getData() != null && bean.getData().size() > 0 ){
                            //配置的value值
                            value = bean.getData().get(0).getConfigValue();
                          // The value must hold at least two ";"-separated parts; for example
                          // "7;9.9" shows "7天" and "仅需9.9元", and any parts after the second are
                          // ignored.
                          String dayString =   value.split(";")[0];
                          String moneyString =  value.split(";")[1];
                            day.setText(dayString+"天");
                            money.setText("仅需"+moneyString+"元" );
                            describe.setText(bean.getData().get(0).getRemark());

                        }

                    }
                }
            });

        }catch (Exception exception){

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        toVip = findViewById(R.id.toVip);
        close = findViewById(R.id.close);
        day = findViewById(R.id.day);
        money = findViewById(R.id.money);
        describe = findViewById(R.id.describe);

    }

    /**
     * Used by the click handlers to dismiss this popup.
     */
    private TipCenterPopup getPopup() {
        return tipCenterPopup;
    }

    public void setOnTipListen(OnTipListen listen){
        this.mListen = listen;
    }
    public  interface OnTipListen{
         void toVip();
    }



}
