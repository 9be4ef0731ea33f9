/*
 * Hosts an AnimCube 3D cube with buttons to step moves back and forward, reset the cube, switch
 * the back-face view, and a start/stop chronometer. The three cube-move buttons share one gate:
 * while InitAdConfig.isOpenFlag() is true and the user is not a VIP, goToVip shows a membership
 * dialog instead of touching the cube. The activity registers itself as the cube's model-update
 * and animation-finished listener and logs the model on each update. Cube state survives
 * recreation as a nested Bundle written in onSaveInstanceState and read back in
 * onRestoreInstanceState, and the cube's OpenGL resources are released in onDestroy.
 */
package com.belnozo.RubikCubeTwo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.anythink.interstitial.api.ATInterstitial;
import com.catalinjurjiu.animcubeandroid.AnimCube;
import com.belnozo.RubikCubeTwo.R;
import com.belnozo.RubikCubeTwo.config.InitAdConfig;
import com.belnozo.RubikCubeTwo.currentActivity.VipActivity;
import com.belnozo.RubikCubeTwo.utils.ResponseUtils;
import com.belnozo.RubikCubeTwo.utils.StatusBarUtil;
import com.kongzue.dialog.v2.SelectDialog;
import com.suke.widget.SwitchButton;

/**
 * 开始游戏页面
 */
public class GameActivity extends AppCompatActivity implements
        AnimCube.OnCubeModelUpdatedListener,
        AnimCube.OnCubeAnimationFinishedListener {
    /**
     * Key for the nested Bundle from animCube.saveState(). onRestoreInstanceState reads it back
     * with the same key, so both uses must stay equal.
     */
    public static final String ANIM_CUBE_SAVE_STATE_BUNDLE_ID = "animCube";
    private static final String TAG = "AnimCubeActivity";

    private AnimCube animCube;//3d魔方
    private ImageView game_return;//开始页面返回
    private ImageView game_back_off;//后退
    private ImageView game_restore;//重置
    private ImageView game_forward;//前进
    private SwitchButton switch_button;//魔方3d按钮
    private Chronometer timer;//计时器
    private ImageView timing;
    private ATInterstitial mInterstitialAd;
    private Context context;
    private Activity activity;
    /**
     * Shared by the timing and reset listeners. The timing button reads it to decide whether a tap
     * starts or stops the chronometer, and the reset button forces it back to true.
     */
    private boolean timerStopped = true;//计时未开始的标识，默认未开始

    private Bundle state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);

        animCube = findViewById(R.id.animcube);//魔方
        // onCubeModelUpdate and onAnimationFinished below are only called because the activity
        // registers itself here.
        animCube.setOnCubeModelUpdatedListener(this);
        animCube.setOnAnimationFinishedListener(this);

        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this, R.color.color_00000000);

        context = GameActivity.this;
        activity = this;

        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar), GameActivity.this);

        //页面返回点击事件
        game_return = findViewById(R.id.game_return);
        game_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                supportFinishAfterTransition();
            }
        });

        //后退点击事件
        game_back_off = findViewById(R.id.game_back_off);
        game_back_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // goToVip checks this same condition again. Because it still holds at that point,
                // the dialog is shown and the cube is left unchanged.
                if (InitAdConfig.isOpenFlag() && !ResponseUtils.isVipUser()) {//是否免费，判断是否是会员
                    goToVip("game_back_off");
                } else {
                    animCube.animateMoveReversed();
                }
            }
        });

        game_restore = findViewById(R.id.game_restore);
        game_restore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {   //重置
                if (InitAdConfig.isOpenFlag() && !ResponseUtils.isVipUser()) {//是否免费，判断是否是会员
                    goToVip("game_restore");
                } else {
                    animCube.resetToInitialState();
                }
            }
        });

        game_forward = findViewById(R.id.game_forward);
        game_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (InitAdConfig.isOpenFlag() && !ResponseUtils.isVipUser()) {//是否免费
                    goToVip("game_forward");
                } else {
                    animCube.animateMove();
                }
            }
        });

        //魔方变化
        switch_button = findViewById(R.id.switch_button);
        switch_button.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // The checked state alone picks the value passed to setBackFacesDistance: 4 when
                // checked, 0 when not.
                if (isChecked) {
                    animCube.setBackFacesDistance(4); //选中为3D
                } else {
                    animCube.setBackFacesDistance(0);
                }
            }
        });

        //计时器
        timer = findViewById(R.id.timer);
        // Setting the base to now makes the display read zero. `timing` is assigned a few lines
        // below, but it is only dereferenced on click, after onCreate has finished.
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//计时复位
                timer.setBase(SystemClock.elapsedRealtime());
                timing.setImageResource(R.drawable.but_game);
                timer.stop();
                timerStopped = true;
            }
        });
        //计时按钮
        timing = findViewById(R.id.timing);
        timing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting always resets the base, so it restarts from zero rather than resuming.
                // For example, after running 10 s, stopping and tapping again, the display shows
                // 00:00.
                if (timerStopped) {
                    timing.setImageResource(R.drawable.stop);//显示暂停按钮
                    timer.setBase(SystemClock.elapsedRealtime());//复位
                    // "%s" shows the chronometer's own time text with nothing added around it.
                    timer.setFormat("%s");
                    timer.start();
                    timerStopped = false;
                } else {
                    timing.setImageResource(R.drawable.reckon_by_time);//显示计时按钮
                    timer.stop();
                    timerStopped = true;
                }
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d(TAG, "onSaveInstanceState ");
        // The cube's state is nested under its own key so it does not collide with the view state
        // saved by super.
        outState.putBundle(ANIM_CUBE_SAVE_STATE_BUNDLE_ID, animCube.saveState());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.d(TAG, "onRestoreInstanceState");
        // Restores the cube from the bundle stored under the same key in onSaveInstanceState.
        animCube.restoreState(savedInstanceState.getBundle(ANIM_CUBE_SAVE_STATE_BUNDLE_ID));
    }

    @Override
    public void onCubeModelUpdate(int[][] newCubeModel) {
        Log.d(TAG, "Cube model updated!");
        printCubeModel(newCubeModel);
    }

    /**
     * Quick method to print the cube model int array format in the console (via logcat)
     *
     * @param cube - the cube model array
     */
    void printCubeModel(int[][] cube) {
        Log.d(TAG, "Cube model:");
        // Use a StringBuilder to avoid logcat printing line by line the result ...
        StringBuilder result = new StringBuilder("");
        // Prints each face index and then its values three per line. For a 9-value face, the
        // output is "i:" followed by three lines like " a,  b,  c".
        for (int i = 0; i < cube.length; i++) {
            result.append("\n").append(i).append(":\n");
            // j is incremented inside the append, so j % 3 counts the values written so far. After
            // the third value, j is 3 and a line break is added.
            for (int j = 0; j < cube[i].length; ) {
                result.append(" ").append(cube[i][j++]);
                if (j % 3 == 0) result.append("\n");
                else result.append(", ");
            }
        }
        Log.d(TAG, result.toString());
    }

    @Override
    public void onAnimationFinished() {
        Log.d(TAG, "Cube AnimationFinished!");
    }

    //检测充值弹窗
    private void goToVip(String type) {
        // The else branch runs only when the paywall condition no longer holds. It then performs
        // the move named by type, and any unrecognised type does nothing.
        if (InitAdConfig.isOpenFlag() && !ResponseUtils.isVipUser()) {
            // The positive button opens VipActivity. setCanCancel(true) lets the user dismiss the
            // dialog without subscribing.
            SelectDialog.show(this, "", "\n开通会员可无限使用", "开通会员", (dialog, which) -> {
                //跳转开通会员页面
                startActivity(new Intent(GameActivity.this, VipActivity.class));
            }).setCanCancel(true);
        } else {
            //按钮点击事件
            switch (type) {
                case "game_back_off":
                    animCube.animateMoveReversed();
                    break;
                case "game_restore":
                    animCube.resetToInitialState();
                    break;
                case "game_forward":
                    animCube.animateMove();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");

        // Clean up AnimCube OpenGL resources
        animCube.cleanUpResources();
        Log.d(TAG, "onDestroy: finish");

        // Listeners are detached only when an interstitial object exists, so a null field is
        // skipped.
        if (mInterstitialAd != null) {
            mInterstitialAd.setAdSourceStatusListener(null);
            mInterstitialAd.setAdDownloadListener(null);
            mInterstitialAd.setAdListener(null);
        }
    }

}
