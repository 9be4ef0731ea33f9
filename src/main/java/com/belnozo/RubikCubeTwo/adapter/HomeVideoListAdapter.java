/*
 * Shows a list of VideoInfoBean items as cards with a cover image, title, introduction and two
 * keyword labels, and reports a tap on a card to the caller by its position. The adapter keeps and
 * changes the same list object that was passed to its constructor, so updateData and addData also
 * change the caller's list, and each of them rebinds every row. The click listener is attached
 * once per holder when the holder is created and is looked up again on each tap, so
 * setOnItemClickListener may be called before or after the list is shown.
 */
package com.belnozo.RubikCubeTwo.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belnozo.RubikCubeTwo.R;
import com.belnozo.RubikCubeTwo.utils.GetImgUtil;
import com.zsxf.framework.bean.VideoInfoBean;

import java.util.List;

public class HomeVideoListAdapter extends RecyclerView.Adapter<HomeVideoListAdapter.RecyclerViewHolder> {


    private String TAG = "DiartVideoListAdapter";

    private Activity mActivity;
    private OnItemClickListener onItemClickListener;
    private List<VideoInfoBean> mList;

    private int currentPosition = -1;


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Logging mList.size() here means a null list throws at construction, not later when the list
     * is first drawn.
     */
    public HomeVideoListAdapter(Activity mActivity, List<VideoInfoBean> mList) {
        Log.d("TAG--", mList.size() + "");
        this.mActivity = mActivity;
        this.mList = mList;
    }


    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_home_video, null);
        RecyclerViewHolder holder = new RecyclerViewHolder(itemView);
        try {
            // The tap handler is set once per holder here rather than on every bind, and it asks
            // the holder for its adapter position at tap time, so a recycled or moved card reports
            // the row it shows now rather than the row it was created for.
            holder.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (onItemClickListener != null) {
                        //点击item
                        onItemClickListener.onItemClick(holder.getAdapterPosition());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        try {
            VideoInfoBean info = mList.get(position);
            // getImg maps params1 to a drawable id, and 0 selects the cover-image URL instead. A
            // null result fails on unboxing in the comparison, and the catch then leaves the rest
            // of this row unbound.
            Integer img = GetImgUtil.getImg(info.getParams1());
            if (img != 0) {
                //加载资源图片
                holder.course_img.setImageResource(img);
            } else {
                //加载网络图片
                Glide.with(mActivity)
                        .load(info.getCoverImage()).into(holder.course_img);
            }
            holder.course_title.setText(info.getTitle());
            holder.course_introduce.setText(info.getParams2());

            // Keywords are separated by ";", so "a;b" gives "a" and "b". With no ";" the index-1
            // read throws, the catch logs it, and course_keywords2 stays empty rather than keeping
            // the recycled view's old text.
            holder.course_keywords1.setText(info.getKeywords().split(";")[0]);
            holder.course_keywords2.setText("");

            holder.course_keywords2.setText(info.getKeywords().split(";")[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * 更新列表数据
     *
     * @param list
     */
    public void updateData(List<VideoInfoBean> list) {
        // Clears before copying, so the argument must be a different list object; passing the
        // adapter's own list would empty it, leaving nothing to add back.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 添加列表数据
     *
     * @param list
     */
    public void addData(List<VideoInfoBean> list) {
        // Appends without clearing and still rebinds every row, not only the added range.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private ImageView course_img;
        private TextView course_title;
        private TextView course_introduce;
        private TextView course_keywords1;
        private TextView course_keywords2;
        private LinearLayout ll;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            course_img = itemView.findViewById(R.id.course_img);
            course_title = itemView.findViewById(R.id.course_title);
            course_introduce = itemView.findViewById(R.id.course_introduce);
            course_keywords1 = itemView.findViewById(R.id.course_keywords1);
            course_keywords2 = itemView.findViewById(R.id.course_keywords2);
            ll = itemView.findViewById(R.id.ll);
        }
    }


    public interface OnItemClickListener {
        //点击事件回调
        void onItemClick(int pos);
    }


}
