/*
 * Shows a numbered directory of VideoExtBean entries, highlights one selected row and marks each
 * row by the user's access. currentPosition holds the highlighted row, and it is set either by a
 * tap or by updateData(list, selectIndex); each change is followed by a full rebind, so the row
 * that was highlighted before loses its highlight. The access marks depend on
 * ResponseUtils.isVipUser() and InitAdConfig.isOpenPayFlag(), which are read on every bind, so
 * refreshing the adapter picks up a change to either.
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

import com.belnozo.RubikCubeTwo.R;
import com.belnozo.RubikCubeTwo.config.InitAdConfig;
import com.belnozo.RubikCubeTwo.utils.ResponseUtils;
import com.zsxf.framework.bean.VideoExtBean;

import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.RecyclerViewHolder> {


    private String TAG = "DiartVideoListAdapter";

    private Activity mActivity;
    private OnItemClickListener onItemClickListener;
    private List<VideoExtBean> mList;

    /**
     * -1 matches no position, so no row is highlighted until a tap or a selectIndex sets this.
     */
    private int currentPosition = -1;


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public VideoListAdapter(Activity mActivity, List<VideoExtBean> mList) {
        Log.d("TAG--", mList.size() + "");
        this.mActivity = mActivity;
        this.mList = mList;
    }


    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_directory, null);
        RecyclerViewHolder holder = new RecyclerViewHolder(itemView);
        try {
            holder.videoList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The highlight moves only when a listener is set; without one, a tap does
                    // nothing. The listener is told first, and only then does currentPosition
                    // change and every row rebind.
                    if (onItemClickListener != null) {
                        //点击item
                        onItemClickListener.onItemClick(holder.getAdapterPosition());
                        currentPosition = holder.getAdapterPosition();
                        notifyDataSetChanged();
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
            VideoExtBean bean = mList.get(position);
            // Both branches set the colours and the background, so a recycled holder does not keep
            // another row's highlight.
            if (position == currentPosition) {
                holder.num.setTextColor(0xffE1561F);
                holder.ext_video_title.setTextColor(0xffE65033);
                holder.videoList.setBackgroundResource(R.drawable.item_video_directory_s);
            } else {
                holder.num.setTextColor(0xff666666);
                holder.ext_video_title.setTextColor(0xff666666);
                holder.videoList.setBackgroundResource(R.drawable.item_video_directory_n);
            }

            // Each branch sets the visibility of both views, so a recycled holder never keeps a
            // stale state; for a VIP user, or when the pay flag is off, neither view is shown.
            if (ResponseUtils.isVipUser() || !InitAdConfig.isOpenPayFlag()) {
                //vip用户或功能没开
                holder.ext_video_img.setVisibility(View.GONE);
                holder.ext_try.setVisibility(View.GONE);
            } else {
                //非vip用户
                if (position < 2) {
                    // Positions 0 and 1 show ext_try, and every later row shows ext_video_img
                    // instead; for example, the third row (position 2) gets ext_video_img.
                    holder.ext_try.setVisibility(View.VISIBLE);
                    holder.ext_video_img.setVisibility(View.GONE);
                } else {
                    holder.ext_video_img.setVisibility(View.VISIBLE);
                    holder.ext_try.setVisibility(View.GONE);
                }
            }
            // position + 1 is added as numbers before the string concatenation, so position 0
            // shows "1" and not "01".
            holder.num.setText(position + 1 + "");
            holder.ext_video_title.setText(bean.getTitle());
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
    public void updateData(List<VideoExtBean> list) {
        // Clears before copying, so the argument must be a different list object from the
        // adapter's own, or the result is empty.
        mList.clear();
        mList.addAll(list);
        Log.d("TAG--", mList.size() + "----" + list.size());
        notifyDataSetChanged();
    }

    /**
     * 更新列表数据
     *
     * @param list
     */
    public void updateData(List<VideoExtBean> list, int selectIndex) {
        // The index refers to the new list and is set before the rebind; -1 clears the highlight,
        // and an index past the end highlights no row.
        currentPosition = selectIndex;
        mList.clear();
        mList.addAll(list);
        Log.d("TAG--", mList.size() + "----" + list.size());
        notifyDataSetChanged();
    }

    /**
     * 添加列表数据
     *
     * @param list
     */
    public void addData(List<VideoExtBean> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout videoList;
        private TextView num;
        private TextView ext_video_title;
        private ImageView ext_video_img;
        private TextView ext_try;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            videoList = itemView.findViewById(R.id.videoList);
            num = itemView.findViewById(R.id.num);
            ext_video_title = itemView.findViewById(R.id.ext_video_title);
            ext_video_img = itemView.findViewById(R.id.ext_video_img);
            ext_try = itemView.findViewById(R.id.ext_try);
        }
    }


    public interface OnItemClickListener {
        //点击事件回调
        void onItemClick(int pos);
    }


}
