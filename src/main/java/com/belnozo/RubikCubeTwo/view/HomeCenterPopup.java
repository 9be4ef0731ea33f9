/*
 * Centered popup that asks the server for the app's product list on creation and shows the day
 * count of one matching product. onCreate binds the views, starts the request and then attaches
 * the click handlers, so every step can use the bound fields. The matched product is kept in
 * rechageBean and handed to the listener registered through setOnTrialListen when the trial text
 * is tapped. The close icon only dismisses the popup.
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

public class HomeCenterPopup extends CenterPopupView {
    private String TAG = "mycenterPoppup";

    private OnTrialListen mListen;
    private TextView tvTrial;
    private TextView tvVipDays;
    private TextView tvTime;
    private ImageView ivXx;
    /**
     * Set only by the network callback; it stays null if the request fails, returns a non-"0" code
     * or has no matching product.
     */
    private RechageBean  rechageBean;

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_home_center;
    }

    public HomeCenterPopup(Context context) {
        super(context);
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        // initView must come first, because initData's callback and initListen's handlers both use
        // the view fields it fills.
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
                // The popup stays open here; the listener must already be set, and it may receive
                // null if the product has not arrived yet.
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
        void toPayOfOneMoney(RechageBean  rechageBean);
    }
    private void getPriceData(){
        try{
            ReqRechageBean bean = new ReqRechageBean();
            bean.setAppId("RubikCubeTwo");
            bean.setToken(ResponseUtils.getUserToken());
            // The request is asynchronous, so the texts and rechageBean are filled in later from
            // the callback, not before onCreate returns.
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
                    // Only responses whose code is "0" and that carry data are used; anything else
                    // leaves the default layout texts.
                    if (bean != null && "0".equals(bean.getCode())){
                        if(bean.getData() != null){
                            for(RechageBean rechageBean : bean.getData()){
                                // The loop does not stop at the first match, so if several items
                                // have this code and type 2, the last one sets the texts and the
                                // stored product.
                                if(StringUtils.equals(rechageBean.getProductCode(), "cmz_onemoney") &&  rechageBean.getProductType() == 2){
                                    tvVipDays.setText(String.valueOf(rechageBean.getProductValue()));
                                    tvTime.setText("天");
                                    HomeCenterPopup.this.rechageBean = rechageBean;
                                }
                            }
                        }
                    }
                }
            });

        }catch (Exception e){
            // This catches only exceptions raised while building or sending the request, not those
            // thrown later inside the callback.
            Log.e(TAG,"h返回:"+e);
        }

    }
}
