/*
 * Popup offering a VIP choice, with a close icon, a give-up text and a get text. The close icon
 * only dismisses. Give-up dismisses and then calls giveUp. Get calls get and leaves the popup
 * open, so closing it is up to the listener. onCreate binds the views before wiring the handlers
 * that use them.
 */
package com.belnozo.RubikCubeTwo.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnozo.RubikCubeTwo.R;
import com.lxj.xpopup.core.CenterPopupView;

public class VipCenterPopup extends CenterPopupView {
    private ImageView ivVipXx;
    private TextView tvGiveUp;
    private TextView tvGet;
    private OnVipBackListen mListen;

    public VipCenterPopup(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        // 返回自定义弹窗的布局
        return R.layout.popup_vip_center;
    }

    private void initListen() {
        ivVipXx.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvGiveUp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Called after the dismiss, so the listener must be set through setOnVipBackListen
                // before the tap.
                mListen.giveUp();
            }
        });
        tvGet.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is not dismissed here; it stays on screen unless the listener closes
                // it.
                mListen.get();
            }
        });
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        initData();
        initListen();
    }

    /**
     * Empty; onCreate still calls it between initView and initListen.
     */
    private void initData() {

    }

    private void initView() {
        ivVipXx = findViewById(R.id.ivVipXx);
        tvGiveUp = findViewById(R.id.tvGiveUp);
        tvGet = findViewById(R.id.tvGet);


    }

    public void setOnVipBackListen(OnVipBackListen listen){
        this.mListen = listen;
    }


    public interface OnVipBackListen{
        void giveUp();
        void get();
    }
}
