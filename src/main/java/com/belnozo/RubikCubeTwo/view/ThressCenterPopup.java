/*
 * Centered popup, built on the same layout as the home popup, that asks for the app's product list
 * when created and shows the day count of the matching product. onCreate binds the views, starts
 * the request and then wires the click handlers. The product found in the response is stored in
 * rechageBean. Tapping the trial text dismisses the popup and then passes that product to the
 * listener from setOnTrialListen. The close icon only dismisses.
 */
package com.belnozo.RubikCubeTwo.view;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnozo.RubikCubeTwo.R;
import com.belnozo.RubikCubeTwo.utils.ResponseUtils;
import com.google.gson.Gson;
import com.lxj.xpopup.core.CenterPopupView;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.RechageBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqRechageBean;
import com.zsxf.framework.bean.resp.RespRechageBean;
import com.zsxf.framework.request.RequestGetProductInfo;
import com.zsxf.framework.util.codec.StringUtils;

import okhttp3.Call;

public class ThressCenterPopup extends CenterPopupView {
    private String TAG = "mycenterPoppup";

    private OnTrialListen mListen;
    private TextView tvTrial;
    private TextView tvVipDays;
    private TextView tvTime;
    private ImageView ivXx;
    /**
     * Filled only from the network callback; null until a matching product arrives, or for good if
     * none does.
     */
    private RechageBean  rechageBean;

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_home_center;
    }

    public ThressCenterPopup(Context context) {
        super(context);
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        initData();
        initListen();
    }

    private void initData() {

        getPriceData();
    }

    private void initListen() {
        tvTrial.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the listener runs, so the listener can open its
                // own screen without this popup on top of it.
                dismiss();
                // mListen must be set through setOnTrialListen before the tap, and the product
                // passed may still be null.
                mListen.toPayOfOneMoney(rechageBean);


            }
        });
        ivXx.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });

    }

    private void initView() {
        ivXx = findViewById(R.id.iv_xx);
        tvTrial = findViewById(R.id.tvTrial);
        tvVipDays = findViewById(R.id.tvVipDays);
        tvTime = findViewById(R.id.tvTime);
    }

    public void setOnTrialListen(OnTrialListen listen){
        this.mListen = listen;
    }

    public interface OnTrialListen{
        void toPayOfOneMoney(RechageBean rechageBean);
    }
    private void getPriceData(){

        try{
            ReqRechageBean bean = new ReqRechageBean();
            bean.setAppId("RubikCubeTwo");
            bean.setToken(ResponseUtils.getUserToken());
            // The callback runs later, so the texts and rechageBean change after onCreate has
            // finished.
            RequestGetProductInfo.getData(bean, new StringCallback(){
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(TAG, "网络错误:"+e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    String real = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG,"h返回:" +real);
                    RespRechageBean bean = new Gson().fromJson(real,RespRechageBean.class);
                    if (bean != null && "0".equals(bean.getCode())){
                        if(bean.getData() != null){
                            for(RechageBean rechageBean : bean.getData()){
                                // Every matching item overwrites the previous one, because the
                                // loop never breaks, so the last match wins.
                                if(StringUtils.equals(rechageBean.getProductCode(), "cmz_onemoney") &&  rechageBean.getProductType() == 2){
                                    tvVipDays.setText(String.valueOf(rechageBean.getProductValue()));
                                    tvTime.setText("天");
                                    ThressCenterPopup.this.rechageBean = rechageBean;

                                }
                            }
                        }
                    }
                }
            });

        }catch (Exception e){
            // Covers failures while building or sending the request only; exceptions raised in the
            // callback are not caught here.
            Log.e(TAG,"h返回:"+e);
        }

    }
}
