/*
 * Shows VideoInfoBean items as video cards with a cover, title, duration and up-vote count, and
 * passes the position of a tapped card to a listener. It shares the list object given to its
 * constructor, so updateData and addData also change the caller's list, and both rebind all rows.
 * Covers are always loaded through Glide, either from a drawable id that GetImgUtil picks or from
 * the bean's cover-image URL.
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

public class KnowledgeVideoListAdapter extends RecyclerView.Adapter<KnowledgeVideoListAdapter.RecyclerViewHolder> {


    private String TAG = "DiartVideoListAdapter";

    private Activity mActivity;
    private OnItemClickListener onItemClickListener;
    private List<VideoInfoBean> mList;

    private int currentPosition = -1;


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Logging mList.size() here means a null list throws at construction rather than on the first
     * bind.
     */
    public KnowledgeVideoListAdapter(Activity mActivity, List<VideoInfoBean> mList) {
        Log.d("TAG--", mList.size() + "");
        this.mActivity = mActivity;
        this.mList = mList;
    }


    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_knowledge_video, null);
        RecyclerViewHolder holder = new RecyclerViewHolder(itemView);
        try {
            // The handler is attached once per holder and reads the holder's current adapter
            // position when tapped, so the position it reports still matches after rows are
            // recycled or the data changes.
            holder.ll_new_video.setOnClickListener(new View.OnClickListener() {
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
            // A result of 0 means GetImgUtil has no drawable for params1, so the network cover is
            // loaded; any other value is passed to Glide as a resource id.
            Integer img = GetImgUtil.getImg(info.getParams1());
            if (img == 0) {
                Glide.with(mActivity)
                        .load(info.getCoverImage())
                        .into(holder.video_cover);
            } else {
                Glide.with(mActivity)
                        .load(img)
                        .into(holder.video_cover);
            }

            // If a later line throws, the catch stops binding there, and the text views after it
            // keep whatever the recycled holder showed before.
            holder.video_title.setText(info.getTitle());
            holder.time.setText(info.getDuration());
            holder.number.setText(info.getUpVote());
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
        // Clears before copying, so the argument must not be the adapter's own list object, or the
        // list ends up empty.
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
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private ImageView video_cover;
        private TextView video_title;
        private LinearLayout ll_new_video;
        private TextView time;
        private TextView number;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            video_cover = itemView.findViewById(R.id.video_cover);
            video_title = itemView.findViewById(R.id.video_title);
            ll_new_video = itemView.findViewById(R.id.ll_new_video);
            time = itemView.findViewById(R.id.time);
            number = itemView.findViewById(R.id.number);
        }
    }


    public interface OnItemClickListener {
        //点击事件回调
        void onItemClick(int pos);
    }


}
