/*
 * Builds the home screen from three video category requests. The first row of one category fills
 * the introduction card, a second category fills a single-column list, and the first page of four
 * items from a third category fills a two-column grid. All three requests start from initData
 * after the adapters are attached, and each callback updates its own views, so they may finish in
 * any order. Taps on the card and on list items open VipActivity when the user is not VIP and
 * InitAdConfig.isOpenFlag() is true; otherwise they open VideoActivity with the item's fields.
 * Grid taps always open KnowledgeVideoActivity with the item as JSON plus paging data. A popup
 * that ignores outside touches and back presses is shown when a stored preference equals "0", and
 * its toVip callback opens VipActivity.
 */
package com.belnozo.RubikCubeTwo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.belnozo.RubikCubeTwo.R;
import com.belnozo.RubikCubeTwo.activity.KnowledgeVideoActivity;
import com.belnozo.RubikCubeTwo.adapter.HomeVideoListAdapter;
import com.belnozo.RubikCubeTwo.adapter.KnowledgeVideoListAdapter;
import com.belnozo.RubikCubeTwo.config.InitAdConfig;
import com.belnozo.RubikCubeTwo.currentActivity.VideoActivity;
import com.belnozo.RubikCubeTwo.currentActivity.VipActivity;
import com.belnozo.RubikCubeTwo.utils.GetImgUtil;
import com.belnozo.RubikCubeTwo.utils.ResponseUtils;
import com.belnozo.RubikCubeTwo.view.TipCenterPopup;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.VideoInfoBean;
import com.zsxf.framework.bean.req.ReqVideoBean;
import com.zsxf.framework.bean.resp.RespVideoBean;
import com.zsxf.framework.request.RequestGetVideo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HomeFragment extends Fragment {

    private String mParam1;
    private String mParam2;

    private LinearLayout introduction;
    private ImageView introduction_img;
    private TextView introduction_title;
    private TextView introduction_introduce;
    private TextView introduction_number;
    private RecyclerView gv_one;
    private RecyclerView gv_two;
    /**
     * Created in initView via initPopup, before initData may show it and before initListen
     * attaches its listener, so that order must be kept.
     */
    private TipCenterPopup tipCenterPopup;

    /**
     * adapter backs the single-column list for category 3316; adapter1 backs the two-column grid
     * for category 3317.
     */
    private HomeVideoListAdapter adapter;
    private KnowledgeVideoListAdapter adapter1;

    /**
     * Starts empty and is handed to adapter; the category 3316 response replaces it with the
     * fetched rows, and the list click handler reads positions from it.
     */
    List<VideoInfoBean> list = new ArrayList<>();
    /**
     * Handed to adapter1 at construction and read by the grid click handler to serialize the
     * tapped item.
     */
    List<VideoInfoBean> videoInfoBeans1 = new ArrayList<>();
    /**
     * Holds the parsed total field of the category 3317 response and is passed to
     * KnowledgeVideoActivity as pageMax; it stays 0 until that response succeeds.
     */
    private int pageMax1;
    /**
     * First row of category 3315; it stays null until that response has rows, and the card click
     * returns early while it is null.
     */
    private VideoInfoBean videoInfoBean;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "HomeFragment";

    /**
     * Same argument pattern as the other fragments: both strings are stored in the bundle and read
     * back in onCreate.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Order matters: initView creates the popup and finds the recycler views used by initData,
        // and initData creates the adapters that initListen attaches click listeners to.
        initView(view);
        initData();
        initListen();
        return view;
    }

    private void initView(View view) {
        introduction = view.findViewById(R.id.introduction);
        introduction_img = view.findViewById(R.id.introduction_img);
        introduction_title = view.findViewById(R.id.introduction_title);
        introduction_introduce = view.findViewById(R.id.introduction_introduce);
        introduction_number = view.findViewById(R.id.introduction_number);
        gv_one = view.findViewById(R.id.gv_one);
        gv_two = view.findViewById(R.id.gv_two);
        initPopup();
    }

    private void initPopup() {
        tipCenterPopup = new TipCenterPopup(getContext());
    }

    private void initData() {
        // A span count of 1 lays the first recycler out as a single column; the second one below
        // uses 2 for a two-column grid.
        GridLayoutManager manager = new GridLayoutManager(getActivity(),1);
        gv_one.setLayoutManager(manager);
        adapter = new HomeVideoListAdapter(getActivity(), list);
        gv_one.setAdapter(adapter);

        GridLayoutManager manager1 = new GridLayoutManager(getActivity(),2);
        gv_two.setLayoutManager(manager1);
        adapter1 = new KnowledgeVideoListAdapter(getActivity(), videoInfoBeans1);
        gv_two.setAdapter(adapter1);

        getOneVideoListData();
        getVideoListData1();

        // The popup appears only when the stored preference value is the string "0". Because
        // outside-touch and back-press dismissal are turned off, the popup can only be closed by
        // its own controls.
        if (StringUtils.equals("0",SPUtils.getInstance().getString("app.pay.preferential"))){
            new XPopup.Builder(requireActivity())
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(tipCenterPopup)
                    .show();
        }
    }

    private void getVideoListData1() {
        try {
            ReqVideoBean bean = new ReqVideoBean();

            // Requests page "1" with page size "4" of category 3317, sorted by order "1"; the bean
            // takes every value as a string.
            bean.setCategoryId("3317");
            // 注册的应用ID
            bean.setAppId("RubikCubeTwo");
            // 页码索引
            bean.setPageIndex("1");
            // 排序方式
            bean.setOrderBy("1");
            // 页面大小
            bean.setPageSize("4");
            RequestGetVideo.getData(bean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(TAG, "TAG 网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    //真实的响应数据
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(realResponse)) {
                        // 成功时返回的数据包装在 RespVideoBean 类里
                        RespVideoBean realData = (new Gson()).fromJson(realResponse, RespVideoBean.class);
                        if (realData != null) {
                            if ("0".equals(realData.getCode())) {
                                // Integer.parseInt requires the total field to be a decimal
                                // integer string.
                                pageMax1 = Integer.parseInt(realData.getTotal());
                                // The grid is updated only when both isSuccess passes and the
                                // parsed code equals "0"; failures leave the grid as it was.
                                adapter1.updateData(realData.getRows());
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getOneVideoListData() {
        try {
            ReqVideoBean bean = new ReqVideoBean();

            // Unlike the grid request, no page index or page size is set here; this request only
            // sets category, order and app id.
            bean.setCategoryId("3315");
            // 排序方式
            bean.setOrderBy("1");
            // 注册的应用ID
            bean.setAppId("RubikCubeTwo");
            RequestGetVideo.getData(bean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(TAG, "TAG 网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    //真实的响应数据
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(realResponse)) {
                        // 成功时返回的数据包装在 RespVideoBean 类里
                        RespVideoBean realData = (new Gson()).fromJson(realResponse, RespVideoBean.class);
                        if (realData != null) {
                            if ("0".equals(realData.getCode())) {
                                List<VideoInfoBean> rows = realData.getRows();
                                // With no rows, the card keeps its layout defaults and
                                // videoInfoBean stays null, so taps on the card do nothing.
                                if (rows == null || rows.isEmpty()) {
                                    return;
                                }
                                videoInfoBean = rows.get(0);
                                Integer img = GetImgUtil.getImg(videoInfoBean.getParams1());
                                // A nonzero id is used as a drawable resource. 0 falls back to
                                // loading the cover image URL with Glide, while the fragment is
                                // still attached to its activity.
                                if (img != 0) {
                                    introduction_img.setImageResource(img);
                                } else if (getActivity() != null) {
                                    Glide.with(getActivity())
                                            .load(videoInfoBean.getCoverImage())
                                            .into(introduction_img);
                                }
                                introduction_title.setText(videoInfoBean.getTitle());
                                introduction_introduce.setText(videoInfoBean.getParams2());
                                // The upVote value is appended after a fixed label.
                                introduction_number.setText("热度：" + videoInfoBean.getUpVote());
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The category 3316 request is sent straight after the 3315 one, without waiting for it,
        // and has its own try block, so a failure building one request does not stop the other.
        try {
            ReqVideoBean bean = new ReqVideoBean();

            bean.setCategoryId("3316");
            // 排序方式
            bean.setOrderBy("1");
            // 注册的应用ID
            bean.setAppId("RubikCubeTwo");
            RequestGetVideo.getData(bean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(TAG, "TAG 网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    //真实的响应数据
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(realResponse)) {
                        // 成功时返回的数据包装在 RespVideoBean 类里
                        RespVideoBean realData = (new Gson()).fromJson(realResponse, RespVideoBean.class);
                        if (realData != null) {
                            if ("0".equals(realData.getCode())) {
                                // The field is pointed at the fetched rows so that click positions
                                // from the adapter index the same rows it was given.
                                list = realData.getRows();
                                adapter.updateData(realData.getRows());
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initListen() {

        tipCenterPopup.setOnTipListen(new TipCenterPopup.OnTipListen() {
            @Override
            public void toVip() {
                startActivity(new Intent(getContext(), VipActivity.class));
            }
        });

        introduction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the gate: only a non-VIP user with the flag on is sent to VipActivity;
                // VIP users, and everyone when the flag is off, go to the video.
                if (!ResponseUtils.isVipUser() && InitAdConfig.isOpenFlag()) {
                    startActivity(new Intent(getContext(), VipActivity.class));
                } else {
                    // 数据尚未加载完成
                    if (videoInfoBean == null) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), VideoActivity.class);
                    intent.putExtra("videoTitle", videoInfoBean.getTitle());
                    intent.putExtra("videoId", videoInfoBean.getVideoId());
                    intent.putExtra("CoverImage", videoInfoBean.getCoverImage());
                    intent.putExtra("upVote", videoInfoBean.getUpVote());
                    intent.putExtra("getParams3", videoInfoBean.getParams3());
                    // The card always sends the fixed value "foundation_pic" under the getParams2
                    // key, while list items send their params1 value under that key.
                    intent.putExtra("getParams2", "foundation_pic");
                    intent.putExtra("Description", videoInfoBean.getDescription());
                    startActivity(intent);
                }
            }
        });

        adapter.setOnItemClickListener(new HomeVideoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (!ResponseUtils.isVipUser() && InitAdConfig.isOpenFlag()) {
                    startActivity(new Intent(getContext(), VipActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), VideoActivity.class);
                    // position comes from adapter and indexes list, which holds the rows from the
                    // last category 3316 response.
                    intent.putExtra("videoTitle", list.get(position).getTitle());
                    intent.putExtra("videoId", list.get(position).getVideoId());
                    intent.putExtra("CoverImage", list.get(position).getCoverImage());
                    intent.putExtra("upVote", list.get(position).getUpVote());
                    intent.putExtra("getParams3", list.get(position).getParams3());
                    intent.putExtra("getParams2", list.get(position).getParams1());
                    intent.putExtra("Description", list.get(position).getDescription());
                    startActivity(intent);
                }

            }
        });

        adapter1.setOnItemClickListener(new KnowledgeVideoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped item is turned into a JSON string with Gson so it can travel in the
                // Bundle as a plain string.
                String toVideo = new Gson().toJson(videoInfoBeans1.get(position));
                Intent intent = new Intent(getContext(), KnowledgeVideoActivity.class);
                Bundle bundle = new Bundle();
                // "3317" must match the category requested in getVideoListData1. The tapped
                // item is sent as JSON, along with its index and the page total.
                bundle.putString("categoryId", "3317");
                bundle.putString("toVideo",toVideo);
                bundle.putInt("videoIndex", position);
                bundle.putInt("pageMax", pageMax1);
                // The extras are nested in a Bundle under the "bundle" key, so the receiving
                // activity has to read them from there.
                intent.putExtra("bundle", bundle);
                startActivity(intent);
            }
        });

    }

}
