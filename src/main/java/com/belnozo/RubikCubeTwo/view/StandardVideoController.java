package com.belnozo.RubikCubeTwo.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belnozo.RubikCubeTwo.R;
import com.belnozo.RubikCubeTwo.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The player's standard controller plus a "倍速" button: each tap moves to the next speed and
 * posts it as a "speed" MessageEvent, which the playing screen hands to the player.
 */
public class StandardVideoController extends xyz.doikki.videocontroller.StandardVideoController {
    private static final String[] SPEEDS = {"0.75", "1.0", "1.25", "1.5", "2.0"};
    /** 1.0 */
    private int speedIndex = 1;
    private TextView tvSpeed;

    public StandardVideoController(@NonNull Context context) {
        super(context);
    }

    @Override
    public void addDefaultControlComponent(String title, boolean isLive) {
        super.addDefaultControlComponent(title, isLive);
        tvSpeed = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_video_speed, this, false);
        tvSpeed.setVisibility(isShowing() ? View.VISIBLE : View.GONE);
        tvSpeed.setOnClickListener(v -> {
            speedIndex = (speedIndex + 1) % SPEEDS.length;
            tvSpeed.setText(SPEEDS[speedIndex] + "X");
            EventBus.getDefault().post(new MessageEvent(MessageEvent.SPEED, SPEEDS[speedIndex]));
        });
        addView(tvSpeed);
    }

    @Override
    protected void onVisibilityChanged(boolean isVisible, Animation anim) {
        super.onVisibilityChanged(isVisible, anim);
        // Shown and hidden with the other controls.
        if (tvSpeed != null) {
            tvSpeed.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }
}
