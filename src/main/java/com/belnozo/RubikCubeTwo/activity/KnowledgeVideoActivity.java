/*
 * Shows one video from a category, with its cover, title, play button and a two-column grid of the
 * next six videos. The starting video (as JSON), its index, the category size and the category id
 * arrive in a Bundle extra named "bundle". The whole category is then fetched with RequestGetVideo
 * into videoInfoBeans. getPosition builds the six-item window after pagePosition with wrap-around,
 * and tapping a grid item moves pagePosition forward, shows that video and plays it. setDataDetail
 * picks the play URL: for author "bilibili" with a source link it resolves the URL through
 * BiliUtil, otherwise it uses the stored link. The VideoView is paused in onPause and released in
 * onDestroy.
 */
package com.belnozo.RubikCubeTwo.activity;

import android.os.Bundle;
import android.util.Log;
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
import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.player.VideoView;
import com.belnozo.RubikCubeTwo.App;
import com.belnozo.RubikCubeTwo.R;
import com.belnozo.RubikCubeTwo.adapter.KnowledgeVideoListAdapter;
import com.belnozo.RubikCubeTwo.config.InitAdConfig;
import com.belnozo.RubikCubeTwo.utils.BiliUtil;
import com.belnozo.RubikCubeTwo.utils.GetImgUtil;
import com.belnozo.RubikCubeTwo.utils.ResponseUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.VideoInfoBean;
import com.zsxf.framework.bean.req.ReqVideoBean;
import com.zsxf.framework.bean.resp.RespVideoBean;
import com.zsxf.framework.request.RequestGetVideo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class KnowledgeVideoActivity extends AppCompatActivity {

    private static final String TAG = "NewVideoMainActivity";


    private ImageView iv_music_bg;  // 首页当前播放的视频封面图
    private ConstraintLayout ic_play_btn;//播放视频

    private ConstraintLayout like;//喜欢
    private ImageView like_img;
    private VideoView mDk;
    private TextView execlTitles;
    private StandardVideoController controller;

    private RecyclerView gv_video;

    private String categoryId;//标签

    /**
     * Video whose cover and title are displayed. setDataDetail reads it when play is pressed or a
     * grid item is chosen.
     */
    private VideoInfoBean mCurrentMusicBean; // 本地数据源点击的对象

    private ControlWrapper wrapper;
    /**
     * Index of the current video in videoInfoBeans. It starts at the intent's "videoIndex", and
     * both getPosition and the grid click handler count from it.
     */
    private int pagePosition = 0;//当前页面位置
    /**
     * Category size taken from the intent. getPosition wraps at this value, not at the list's
     * size.
     */
    private int pageMax = 0;//最大数
    private Bundle bundle;
    //视频数据
    List<VideoInfoBean> videoInfoBeans = new ArrayList<>();
    //适配器
    private KnowledgeVideoListAdapter adapter;
    //true 喜欢
    private boolean likeFlag = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarColor(R.color.touming)
                .statusBarDarkFont(true)
                .init();
        //显示返回箭头
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_knowledge_video);
        initView();
        initData();
        initListen();
    }

    /**
     * 初始化控件
     */
    private void initView() {

        bundle = getIntent().getExtras();

        like = findViewById(R.id.Like);
        like_img = findViewById(R.id.Like_img);
        mDk = findViewById(R.id.dk);

        ic_play_btn = findViewById(R.id.ic_play_btn);
        iv_music_bg = findViewById(R.id.iv_music_bg);
        execlTitles = findViewById(R.id.execlTitles);
        controller = new StandardVideoController(this);

        gv_video = findViewById(R.id.gv_video);
        // The grid shows two videos per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        gv_video.setLayoutManager(layoutManager);
        adapter = new KnowledgeVideoListAdapter(this, videoInfoBeans);
        gv_video.setAdapter(adapter);

    }

    /**
     * 初始化数据
     */
    private void initData() {

        // This local bundle is the nested Bundle stored under "bundle", not the plain extras held
        // in the field. The caller must supply it, along with "toVideo" JSON that parses into a
        // VideoInfoBean.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        String toVideo = bundle.getString("toVideo");
        mCurrentMusicBean = new Gson().fromJson(toVideo, VideoInfoBean.class);
        pageMax = bundle.getInt("pageMax");
        pagePosition = bundle.getInt("videoIndex");
        categoryId = bundle.getString("categoryId");
        // 赋默认值，取出点击item的数据
        // 加载图片进行显示
        Integer img = GetImgUtil.getImg(mCurrentMusicBean.getParams1());
        // A result of 0 means no bundled image matches params1, so the cover is loaded from its
        // URL with Glide instead.
        if (img != 0) {
            iv_music_bg.setImageResource(img);
        } else {
            Glide.with(KnowledgeVideoActivity.this).load(mCurrentMusicBean.getCoverImage()).into(iv_music_bg);
        }
        // 赋值标题
        execlTitles.setText(mCurrentMusicBean.getTitle());

        //数据更新
        getData();

    }

    /**
     * 网络请求
     */
    private void getData() {
        try {
            //请求参数
            ReqVideoBean requestInitBean = new ReqVideoBean();
            requestInitBean.setCategoryId(categoryId);
            requestInitBean.setAppId("RubikCubeTwo");
            // On error, the failure is only logged, and the grid keeps whatever data it already
            // shows.
            RequestGetVideo.getData(requestInitBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(TAG, "TAG 网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    // The raw response is unwrapped first. Rows are only used when the status
                    // check passes and the parsed code equals "0".
                    String responseInfo = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(responseInfo)) {

                        RespVideoBean respVideoBean = new Gson().fromJson(responseInfo, RespVideoBean.class);
                        if (respVideoBean != null && "0".equals(respVideoBean.getCode())) {
                            videoInfoBeans = respVideoBean.getRows();
                            // The grid is filled from the new list, which must hold at least
                            // pageMax entries for getPosition's indexes to exist.
                            adapter.updateData(getPosition());//获取数据
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取当前视频之后的6个视频，到末尾从头开始
    public List<VideoInfoBean> getPosition() {
        List<VideoInfoBean> videoBeans = new ArrayList<>();
        boolean collecting = true;
        int i = pagePosition + 1;
        while (collecting) {
            if (i > pageMax - 1) {
                i = 0;
            }
            videoBeans.add(videoInfoBeans.get(i));
            if (videoBeans.size() == 6) {
                collecting = false;
            }
            i++;
        }
        return videoBeans;
    }

    /**
     * 初始化监听器
     */
    private void initListen() {
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // 播放按钮点击ic_play_btn
        ic_play_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDataDetail();
            }
        });

        //点击切换番
        adapter.setOnItemClickListener(new KnowledgeVideoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // Grid item k shows video pagePosition + k + 1, so the tapped position is added as
                // an offset. For example, with 10 videos, pagePosition 8 and a tap on position 3,
                // the result is 12, which wraps to 2.
                pagePosition = pagePosition + (position + 1);

                if (pagePosition >= videoInfoBeans.size()) {
                    pagePosition = pagePosition - videoInfoBeans.size();
                }
                mCurrentMusicBean = videoInfoBeans.get(pagePosition);
                // After a grid tap the cover always comes from its URL, without the local-image
                // lookup used in initData.
                Glide.with(KnowledgeVideoActivity.this).load(mCurrentMusicBean.getCoverImage()).into(iv_music_bg);
                //设置名称
                execlTitles.setText(mCurrentMusicBean.getTitle());

                //获取数据
                adapter.updateData(getPosition());//获取数据

                setDataDetail();
            }
        });

        //喜欢切换
        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (likeFlag) {//喜欢
                    likeFlag = false;
                    like_img.setImageResource(R.drawable.zan_n);
                } else {
                    likeFlag = true;
                    like_img.setImageResource(R.drawable.zan_s);
                }
            }
        });

    }


    /**
     * 播放视频
     */
    public void setDataDetail() {
        if (InitAdConfig.isOpenPayFlag()) {

            // Bilibili entries need their play URL resolved first, keyed by videoId and adFlag
            // joined with "_". All other entries play getLink() directly.
            String sourceLink = mCurrentMusicBean.getSourceLink();//视频地址
            String author = mCurrentMusicBean.getAuthor();

            if (StringUtils.equals(author, "bilibili") &&
                    !StringUtils.isEmpty(sourceLink)) {
                BiliUtil.getUrl(mCurrentMusicBean.getVideoId() + "_" + mCurrentMusicBean.getAdFlag(),
                        sourceLink, new BiliUtil.BiliListener() {
                            @Override
                            public void success(String url) {
                                // playVideo changes views, so the resolved URL is handed to the UI
                                // thread before playing.
                                runOnUiThread(() -> {
                                    playVideo(mCurrentMusicBean, url);
                                });

                            }

                            @Override
                            public void error(String message) {
                                // A Toast needs a Looper, so it is posted to the UI thread too.
                                runOnUiThread(() -> Toast.makeText(App.getContext(), "播放地址出错啦", Toast.LENGTH_SHORT).show());
                            }
                        });
            } else {
                // Entries from other authors, or with an empty source link, play their stored link
                // without resolving.
                playVideo(mCurrentMusicBean, mCurrentMusicBean.getLink());
            }
        } else {

            String sourceLink = mCurrentMusicBean.getSourceLink();//视频地址
            String author = mCurrentMusicBean.getAuthor();

            if (StringUtils.equals(author, "bilibili")
                    && !StringUtils.isEmpty(sourceLink)) {
                BiliUtil.getUrl(mCurrentMusicBean.getVideoId() + "_" + mCurrentMusicBean.getAdFlag(),
                        sourceLink, new BiliUtil.BiliListener() {
                            @Override
                            public void success(String url) {
                                runOnUiThread(() -> {
                                    playVideo(mCurrentMusicBean, url);
                                });

                            }

                            @Override
                            public void error(String message) {
                                runOnUiThread(() -> Toast.makeText(App.getContext(), "播放地址出错啦", Toast.LENGTH_SHORT).show());
                            }
                        });
            } else {
                playVideo(mCurrentMusicBean, mCurrentMusicBean.getLink());
            }
        }

    }

    public void playVideo(VideoInfoBean clickBean, String url) {
        try {
            // 加载视频，隐藏封面，隐藏播放按钮，开始播放
            // The components of the previous play are taken away, so each play shows one set.
            controller.removeAllControlComponent();
            controller.addDefaultControlComponent(clickBean.getTitle(), false);
            mDk.setVideoController(controller);
            // A new wrapper is built for each play. onBackPressed uses it to check and leave full
            // screen.
            wrapper = new ControlWrapper(mDk, controller);

            // The cover and play button are hidden so the player shows through. They are not made
            // visible again by this class.
            iv_music_bg.setVisibility(View.GONE);
            ic_play_btn.setVisibility(View.GONE);
            // Releases the previous playback before the new URL is set and started, so switching
            // videos starts fresh.
            mDk.release();
            mDk.setUrl(url);
            mDk.start();

        } catch (Exception e) {
            // Any failure while setting up playback is only printed, and the screen stays as it
            // was.
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁视频释放资源
        mDk.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //视频暂停
        mDk.pause();
    }

    @Override
    public void onBackPressed() {
        //判断全屏
        if (wrapper == null) {
            finish();
        } else if (wrapper.isFullScreen()) {
            wrapper.toggleFullScreen(this);
        } else {
            finish();
        }
    }


}
