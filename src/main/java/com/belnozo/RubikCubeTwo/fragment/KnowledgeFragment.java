/*
 * Shows two two-column grids of knowledge videos, each loaded four at a time from its own category
 * through RequestGetVideo. onCreateView finds the views, then initData attaches an adapter to each
 * grid and requests page 1 of both lists, and initListen hooks up the clicks. Each response is
 * unwrapped, checked and parsed with Gson, and its total and rows go into that grid's pageMax
 * field and adapter. Clicking a grid's change area rotates its icon and loads the next page,
 * wrapping to page 1; clicking a video opens KnowledgeVideoActivity with the video as JSON and its
 * overall index.
 */
package com.belnozo.RubikCubeTwo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnozo.RubikCubeTwo.R;
import com.belnozo.RubikCubeTwo.activity.KnowledgeVideoActivity;
import com.belnozo.RubikCubeTwo.adapter.KnowledgeVideoListAdapter;
import com.belnozo.RubikCubeTwo.utils.ResponseUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.VideoInfoBean;
import com.zsxf.framework.bean.req.ReqVideoBean;
import com.zsxf.framework.bean.resp.RespVideoBean;
import com.zsxf.framework.request.RequestGetVideo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/*
知识学习界面
 */
public class KnowledgeFragment extends Fragment {

    private static final String TAG = "KnowledgeFragment";

    private ImageView img_change1, img_change2;//点击切换视频内容
    /**
     * Click targets for paging; a click on one rotates the matching image and loads the next page
     * of its grid.
     */
    private ConstraintLayout cl_change1, cl_change2;
    private RecyclerView gv_one, gv_two;

    private KnowledgeVideoListAdapter adapter1, adapter2;
    /**
     * Lists handed to the adapters when they are built; item clicks read the tapped video from
     * these by position.
     */
    List<VideoInfoBean> videoInfoBeans1 = new ArrayList<>();
    List<VideoInfoBean> videoInfoBeans2 = new ArrayList<>();

    /**
     * The page index is 1-based and sent with each request; pageMax holds the response's total and
     * stays 0 until a successful response arrives.
     */
    private int pageIndex1 = 1, pageMax1 = 0;
    private int pageIndex2 = 1, pageMax2 = 0;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public KnowledgeFragment() {
        // Required empty public constructor
    }

    public static KnowledgeFragment newInstance(String param1, String param2) {
        KnowledgeFragment fragment = new KnowledgeFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_knowledge, container, false);
        // Order matters: initView must run first so the views exist, and initData before
        // initListen, because initListen sets listeners on the adapters that initData creates.
        initView(view);
        initData();
        initListen();
        return view;
    }

    private void initView(View view) {
        img_change1 = view.findViewById(R.id.img_Change1);
        cl_change1 = view.findViewById(R.id.cl_Change1);
        gv_one = view.findViewById(R.id.gv_one);
        img_change2 = view.findViewById(R.id.img_Change2);
        cl_change2 = view.findViewById(R.id.cl_Change2);
        gv_two = view.findViewById(R.id.gv_two);
    }

    private void initData() {
        Log.d(TAG, "initData: +++");

        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getActivity(), 2);
        gv_one.setLayoutManager(gridLayoutManager1);
        adapter1 = new KnowledgeVideoListAdapter(getActivity(), videoInfoBeans1);
        gv_one.setAdapter(adapter1);

        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getActivity(), 2);
        gv_two.setLayoutManager(gridLayoutManager2);
        adapter2 = new KnowledgeVideoListAdapter(getActivity(), videoInfoBeans2);
        gv_two.setAdapter(adapter2);

        // Both requests run asynchronously and may finish in either order; each callback updates
        // only its own adapter.
        getVideoListData1();
        getVideoListData2();

    }

    /*
     *获取视频列表（左）
     */
    private void getVideoListData1() {
        // The catch covers only building and sending the request; network failures after dispatch
        // go to onError, which only logs them.
        try{
            ReqVideoBean reqVideoBean = new ReqVideoBean();
            // This category id is also passed to the video activity when a left-grid item is
            // clicked.
            reqVideoBean.setCategoryId("3317");
            reqVideoBean.setAppId("RubikCubeTwo");
            reqVideoBean.setPageIndex(pageIndex1+"");
            reqVideoBean.setOrderBy("1");
            // Page size 4 matches the divide-by-four wrap in the click handler and the videoIndex
            // arithmetic.
            reqVideoBean.setPageSize("4");

            RequestGetVideo.getData(reqVideoBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(TAG, "TAG 网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    // The raw body is unwrapped before the success check and parse.
                    response = ResponseBaseUtils.getRealResponse(response);

                    if (ResponseUtils.isSuccess(response)) {
                        Gson gson = new Gson();
                        RespVideoBean videoList = gson.fromJson(response, RespVideoBean.class);
                        if (videoList != null && "0".equals(videoList.getCode())) {
                            // parseInt throws on a non-numeric total, and the surrounding try does
                            // not catch it, since this callback runs after getVideoListData1 has
                            // returned.
                            pageMax1 = Integer.parseInt(videoList.getTotal());
                            adapter1.updateData(videoList.getRows());
                        }
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /*
     *获取视频列表（右）
     */
    private void getVideoListData2() {
        try{
            ReqVideoBean reqVideoBean = new ReqVideoBean();
            // The right list uses category 3318 and, unlike the left, sets no order-by value.
            reqVideoBean.setCategoryId("3318");
            reqVideoBean.setAppId("RubikCubeTwo");
            reqVideoBean.setPageIndex(pageIndex2+"");
            reqVideoBean.setPageSize("4");

            RequestGetVideo.getData(reqVideoBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(TAG, "TAG 网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    response = ResponseBaseUtils.getRealResponse(response);

                    if (ResponseUtils.isSuccess(response)) {
                        Gson gson = new Gson();
                        RespVideoBean videoList = gson.fromJson(response, RespVideoBean.class);
                        if (videoList != null && "0".equals(videoList.getCode())) {
                            pageMax2 = Integer.parseInt(videoList.getTotal());
                            adapter2.updateData(videoList.getRows());
                        }
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //启动动画
    private Animation animation = null;

    private void initListen() {
        cl_change1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_rotate);
                img_change1.startAnimation(animation);
                pageIndex1++;
                // Pages of four, rounded up: a total of 10 allows pages 1 to 3, and the click after
                // page 3 returns to page 1. While pageMax1 is still 0, every click resets to page 1.
                if (pageIndex1 > (pageMax1 + 3) / 4) {
                    pageIndex1 = 1;
                }
                // The previous page stays visible until this response arrives; several quick
                // clicks send several requests, applied in arrival order.
                getVideoListData1();
            }
        });

        cl_change2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_rotate);
                img_change2.startAnimation(animation);
                pageIndex2++;
                // Same wrap rule as the left grid, using pageMax2.
                if (pageIndex2 > (pageMax2 + 3) / 4) {
                    pageIndex2 = 1;
                }
                getVideoListData2();
            }
        });


        //点击左侧视频
        adapter1.setOnItemClickListener(new KnowledgeVideoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // The tapped video is serialized to JSON so it can travel in the bundle as a
                // string.
                String toVideo = new Gson().toJson(videoInfoBeans1.get(pos));
                Intent intent = new Intent(getContext(), KnowledgeVideoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("categoryId", "3317");
                bundle.putString("toVideo", toVideo);
                // Zero-based position across all pages: on page 3, item 1 gives 3 * 4 - 4 + 1 = 9.
                bundle.putInt("videoIndex", pageIndex1 * 4 - 4 + pos);
                bundle.putInt("pageMax", pageMax1);
                // The activity receives its values nested under the "bundle" extra, not as
                // top-level extras.
                intent.putExtra("bundle", bundle);
                startActivity(intent);
            }
        });

        //点击右侧视频
        adapter2.setOnItemClickListener(new KnowledgeVideoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                String toVideo = new Gson().toJson(videoInfoBeans2.get(pos));
                Intent intent = new Intent(getContext(), KnowledgeVideoActivity.class);
                Bundle bundle = new Bundle();
                // Same launch as the left grid, but with category 3318 and the right grid's page
                // index and total.
                bundle.putString("categoryId", "3318");
                bundle.putString("toVideo", toVideo);
                bundle.putInt("videoIndex", pageIndex2 * 4 - 4 + pos);
                bundle.putInt("pageMax", pageMax2);
                intent.putExtra("bundle", bundle);
                startActivity(intent);
            }
        });
    }
}
