/*
 * Popup that shows a QQ number and copies it when tapped. showData writes the number after a label
 * and a colon. The click handler splits the text at the colon, copies the part after it through
 * CopyLinkTextHelper and shows a toast. The close icon dismisses the popup.
 */
package com.belnozo.RubikCubeTwo.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belnozo.RubikCubeTwo.R;
import com.belnozo.RubikCubeTwo.utils.CopyLinkTextHelper;
import com.lxj.xpopup.core.CenterPopupView;

public class QqCenterPopup extends CenterPopupView {

    private TextView tvQq;
    private ImageView ivXx;

    public QqCenterPopup(Context context) {
        super(context);
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        initListen();
    }

    private void initListen() {
        ivXx.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvQq.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on the text holding a colon, as showData writes it; qq[1] is the text
                // between the first and second colon, so anything after a second colon is left
                // out.
                String qq[] =  tvQq.getText().toString().split(":");
                CopyLinkTextHelper.getInstance(getContext()).CopyText(qq[1]);
                Toast.makeText(getContext(),"复制成功",Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initView() {
        tvQq = findViewById(R.id.tv_qq);
        ivXx = findViewById(R.id.iv_xx);
    }

    /**
     * tvQq is bound only in onCreate, so this must run after the popup has been created.
     */
    public void showData(String value){

        tvQq.setText("复制QQ号:"+value);

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_qq_center;
    }
}
