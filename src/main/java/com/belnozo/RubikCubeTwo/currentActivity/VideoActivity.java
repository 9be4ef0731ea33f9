/*
 * Shows one video with a list of related videos under it, loading that list from the server 20
 * items at a time and playing the entry the user picks. onCreate wires up the views. initData then
 * reads the title, vote count and two extras from the Intent and requests page 1. Each successful
 * page goes into videoInfoBeans and VideoListAdapter, and item 0 is readied through setDataDetail,
 * which finds a play URL (through BiliUtil for bilibili items) and passes it to playVideo. The
 * network callback and the click and load-more listeners share currentIndex, pageIndex, hasData
 * and loadFlag, and playback speed changes arrive over EventBus.
 */
package com.belnozo.RubikCubeTwo.currentActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.player.VideoView;
import com.belnozo.RubikCubeTwo.App;
import com.belnozo.RubikCubeTwo.R;
import com.belnozo.RubikCubeTwo.adapter.VideoListAdapter;
import com.belnozo.RubikCubeTwo.bean.MessageEvent;
import com.belnozo.RubikCubeTwo.config.InitAdConfig;
import com.belnozo.RubikCubeTwo.utils.BiliUtil;
import com.belnozo.RubikCubeTwo.utils.GetImgUtil;
import com.belnozo.RubikCubeTwo.utils.ResponseUtils;
import com.belnozo.RubikCubeTwo.view.StandardVideoController;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.VideoExtBean;
import com.zsxf.framework.bean.VideoInfoBean;
import com.zsxf.framework.bean.req.ReqVideoExtBean;
import com.zsxf.framework.bean.resp.RespVideoExtBean;
import com.zsxf.framework.request.RequestGetVideo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoActivity extends AppCompatActivity {


    private static final String TAG = "NewVideoMainActivity";
    private View view5;
    private ConstraintLayout tv_toVip;
    private TextView tv_number;
    private TextView tv_num;

    private TextView title;
    private ConstraintLayout like;
    private ImageView like_img;
    private VideoView mDk;
    private ControlWrapper wrapper;

    private RecyclerView gv_one;
    private VideoListAdapter adapter;
    private SmartRefreshLayout swipe_refresh;

    private ConstraintLayout ic_play_btn;
    private ImageView iv_music_bg;
    /**
     * Index of the item the overlay play button will play. It is -1 until the first page arrives,
     * so the button does nothing before then, and it is set back to 0 on every successful page.
     */
    private int currentIndex = -1;

    /**
     * Backs both the list and setDataDetail. The first page replaces this reference with the
     * response rows, and later pages append to it.
     */
    List<VideoExtBean> videoInfoBeans = new ArrayList<>();
    List<VideoInfoBean> list = new ArrayList<>();
    /**
     * Next page number to request, starting at 1. It only advances after a successful response, so
     * a failed page is requested again with the same number.
     */
    private int pageIndex = 1;
    /**
     * Holds the total item count reported by the server, not a number of pages.
     */
    private int pageMax = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarColor(R.color.touming).statusBarDarkFont(true).init();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_video);
        // initView must run first because initData and initListen use its views, and initData must
        // come before initListen because initListen puts a listener on the adapter that initData
        // creates.
        initView();
        initData();
        initListen();
    }

    private void initView() {
        mDk = findViewById(R.id.dk);
        ic_play_btn = findViewById(R.id.cl_play_btn);
        iv_music_bg = findViewById(R.id.img_music_bg);
        title = findViewById(R.id.title);
        like_img = findViewById(R.id.Like_img);
        like = findViewById(R.id.Like);
        tv_number = findViewById(R.id.tv_number);
        tv_num = findViewById(R.id.tv_num);
        tv_toVip = findViewById(R.id.tv_toVip);
        view5 = findViewById(R.id.view5);
        swipe_refresh = findViewById(R.id.swipe_refresh);
        gv_one = findViewById(R.id.gv_one);
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    private String videoId;
    /**
     * Blocks a second page request while one is in flight, the first page's from onCreate included.
     * It is reset on both error and response, so a failed page can be requested again.
     */
    boolean loadFlag = false;
    /**
     * Cleared once a response shows the list is used up, and never set back to true, so from then
     * on load-more only shows the no-more-data message.
     */
    boolean hasData = true;

    private void initData() {
        // A span count of 1 makes the grid a single-column list.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        gv_one.setLayoutManager(layoutManager);
        adapter = new VideoListAdapter(this, videoInfoBeans);
        gv_one.setAdapter(adapter);
        videoId = getIntent().getStringExtra("videoId");
        String videoTitle = getIntent().getStringExtra("videoTitle");
        String upVote = getIntent().getStringExtra("upVote");
        getParams3 = getIntent().getStringExtra("getParams3");
        getParams2 = getIntent().getStringExtra("getParams2");
        title.setText(videoTitle);
        tv_number.setText(upVote);
        // getParams2 is not shown on screen; playVideo uses it to pick a local background image.
        tv_num.setText(getParams3);
        // Type 0 means the response replaces the list instead of being appended to it.
        getVideoExtListData(0);
    }

    public void getVideoExtListData(int type) {
        try {
            ReqVideoExtBean reqPlayVideoBean = new ReqVideoExtBean();
            reqPlayVideoBean.setVideoId(videoId);
            reqPlayVideoBean.setAppId("RubikCubeTwo");
            reqPlayVideoBean.setPageIndex(pageIndex + "");
            // This page size of 20 has to match the 20 used in the hasData check in onResponse.
            reqPlayVideoBean.setPageSize("20");

            RequestGetVideo.geVideoExt(reqPlayVideoBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    loadFlag = true;
                    Toast.makeText(App.getContext(), "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(String response, int id) {
                    loadFlag = true;
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(realResponse)) {
                        Gson gson = new Gson();
                        RespVideoExtBean bean = gson.fromJson(realResponse, RespVideoExtBean.class);
                        if (bean != null && "0".equals(bean.getCode())) {
                            pageMax = Integer.parseInt(bean.getTotal());
                            // Loading continues only while the total is above 20 and the page came
                            // back full. For a total of 45: pages 1 and 2 return 20 rows each, and
                            // page 3 returns 5, which clears hasData. For a total of 15, page 1
                            // clears it at once. For a total of 40, page 2 is full, so a third
                            // request is made, and its empty result clears it.
                            if ((pageMax > 20 && bean.getRows().size() >= 20)) {
                            } else {
                                hasData = false;
                            }
                            // This runs after later pages too, so every successful load readies
                            // item 0 again.
                            currentIndex = 0;
                            pageIndex++;
                            if (type == 0) {
                                // The adapter gets the rows through updateData and is not tied to
                                // this new reference.
                                videoInfoBeans = bean.getRows();
                                //调用adapter更新数据
                                adapter.updateData(bean.getRows(), 0);
                            } else {
                                //加入刚请求到的数据列表中
                                videoInfoBeans.addAll(bean.getRows());
                                //调用adapter更新数据
                                adapter.addData(bean.getRows());
                            }

                            // Passing false loads the cover and shows the play button without
                            // starting playback.
                            setDataDetail(0,false);
                        }
                    }
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //设置详细数据
    public void setDataDetail(int index, boolean onClick) {
        try {
            // A null or empty list, or an index at or past the end, does nothing.
            if (videoInfoBeans == null || videoInfoBeans.size() == 0 || videoInfoBeans.size() <= index) {
                return;
            }
            VideoExtBean item = videoInfoBeans.get(index);
            // Bilibili items with a source link need their play URL resolved first; every other
            // item plays its link directly.
            if (StringUtils.equals(item.getAuthor(), "bilibili") && !StringUtils.isEmpty(item.getSourceLink())) {
                //请求B站B站源
                BiliUtil.getUrl(item.getVideoId() + "_" + item.getId(), item.getSourceLink(), new BiliUtil.BiliListener() {
                    @Override
                    public void success(String url) {
                        runOnUiThread(() -> {
                            playVideo(item, url, onClick);
                        });
                    }

                    @Override
                    public void error(String msg) {
                        runOnUiThread(() -> Toast.makeText(App.getContext(), "播放地址出错啦", Toast.LENGTH_SHORT).show());
                    }
                });
            } else {
                String url = item.getLink();
                playVideo(item, url, onClick);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getParams3;
    private String getParams2;

    public void playVideo(VideoExtBean item, String url, boolean onClick) {
        try {
            // A new controller is built on each call, so the wrapper is rebuilt as well to wrap
            // the same controller.
            StandardVideoController controller = new StandardVideoController(this);
            controller.addDefaultControlComponent(item.getTitle(), false);
            // A non-zero image from getParams2 takes precedence over the item's own cover image.
            Integer img = GetImgUtil.getImg(getParams2);
            if (img != 0) {
                Glide.with(this).load(img).into(iv_music_bg);
            } else {
                // Skips the Glide load once the Activity is destroyed, which can happen when a
                // Bili callback arrives late.
                if (!isDestroyed()) {
                    if (!StringUtils.isEmpty(item.getCoverImage())) {
                        Glide.with(this).load(item.getCoverImage()).into(iv_music_bg);
                    }
                }
            }
            mDk.setVideoController(controller);
            wrapper = new ControlWrapper(mDk, controller);
            // Releasing first stops any earlier playback before the new URL is set.
            mDk.release();
            mDk.setUrl(url);
            // When the user clicked, the cover and button are hidden and playback starts. When
            // preloading, both stay visible, so tapping the button calls
            // setDataDetail(currentIndex, true).
            if (onClick) {
                iv_music_bg.setVisibility(View.GONE);
                ic_play_btn.setVisibility(View.GONE);
                mDk.start();
            } else {
                iv_music_bg.setVisibility(View.VISIBLE);
                ic_play_btn.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only switches the icon on this screen; no request is sent.
     */
    boolean likeFlag = true;

    private void initListen() {
        ic_play_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentIndex >= 0) {
                    setDataDetail(currentIndex, true);
                }
            }
        });

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_toVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VideoActivity.this,VipActivity.class);
                startActivity(intent);
            }
        });

        adapter.setOnItemClickListener(new VideoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // When the pay flag is on, a non-VIP user can play positions 0 and 1. Tapping
                // position 2 or later closes this screen and opens VipActivity.
                if (!ResponseUtils.isVipUser() && InitAdConfig.isOpenPayFlag() && pos > 1) {
                    finish();
                    startActivity(new Intent(VideoActivity.this, VipActivity.class));
                } else {
                    currentIndex = pos;
                    setDataDetail(currentIndex, true);
                }

            }
        });

        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // likeFlag starts true, so the first tap shows zan_n.
                if (likeFlag) {
                    likeFlag = false;
                    like_img.setImageResource(R.drawable.zan_n);
                } else {
                    likeFlag = true;
                    like_img.setImageResource(R.drawable.zan_s);
                }
            }
        });

        // Pull-down refresh is turned off, so the layout is used only for load-more at the bottom.
        swipe_refresh.setEnableRefresh(false);
        swipe_refresh.setOnLoadMoreListener(refreshlayout -> {
            if (hasData) {
                // loadFlag goes false while a request is in flight. finishLoadMore(1000) ends the
                // spinner after one second whether or not the response has arrived.
                if (loadFlag) {
                    loadFlag = false;
                    getVideoExtListData(1);
                    refreshlayout.finishLoadMore(1000);
                } else {
                    refreshlayout.finishLoadMore(1000);
                }

            } else {
                //刷新完成
                refreshlayout.finishLoadMore(2000, true, true);
                Toast.makeText(this, "没有更多数据", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Delivered on the main thread because it changes the player view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Other events (e.g. "loginSuccess") carry no speed.
        if (MessageEvent.SPEED.equals(event.getMessage())) {
            mDk.setSpeed(event.getSpeed());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player so it does not keep playing or hold its resources after the screen
        // closes.
        mDk.release();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mDk.pause();
    }

    @Override
    public void onBackPressed() {
        // wrapper stays null until playVideo has run once.
        if (wrapper == null) {
            finish();
        } else {
            // While in full screen, the first back press only leaves full screen, and a second one
            // closes the screen.
            if (wrapper.isFullScreen()) {
                wrapper.toggleFullScreen(this);
            } else {
                finish();
            }
        }

    }

}
