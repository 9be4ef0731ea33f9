/*
 * Shows the VIP purchase options from a list of RechageBean items, each as a card with a name, a
 * sale price and tag text, and reports a tap by its position. Only the first row shows tv_label. A
 * card's style comes only from its bean's itemSelect value, so a tap by itself changes nothing on
 * screen; the caller must change the beans and call updateData or notifyDataSetChanged to move the
 * selection. Prices are shortened by removeZeros before they are shown.
 */
package com.belnozo.RubikCubeTwo.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.belnozo.RubikCubeTwo.R;
import com.zsxf.framework.bean.RechageBean;

import java.text.DecimalFormat;
import java.util.List;

public class VipProductAdapter extends RecyclerView.Adapter<VipProductAdapter.RecyclerViewHolder> {

    private String TAG = "FeedBackListAdapter";


    private Activity mActivity;
    private OnItemClickListener onItemClickListener;
    private List<RechageBean> mList;


    private int currentPosition = -1;
    private double preferential;


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Logging mList.size() here means a null list throws at once, at construction.
     */
    public VipProductAdapter(Activity mActivity, List<RechageBean> mList) {
        Log.d("TAG--", mList.size() + "");
        this.mActivity = mActivity;
        this.mList = mList;
    }


    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_vip, null);
        RecyclerViewHolder holder = new RecyclerViewHolder(itemView);
        try {
            holder.ll_vip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
            RechageBean bean = mList.get(position);
            // Both branches set the visibility, so a recycled holder that was row 0 does not keep
            // the label.
            if (position != 0) {
                holder.tv_label.setVisibility(View.GONE);
            } else {
                holder.tv_label.setVisibility(View.VISIBLE);
            }
            // Only "1" and "0" are styled; for null or any other itemSelect nothing is set, and
            // the holder keeps the text and colours it showed last. A sale price of 30.0 becomes
            // "￥30/元", and 19.9 becomes "￥19.9/元".
            if (StringUtils.equals(bean.getItemSelect(), "1")) {
                holder.tv_vip_name.setText(bean.getName());
                holder.tv_vip_name.setTextColor(0xff50311D);

                holder.salePrice.setText("￥" + removeZeros(bean.getSalePrice()) + "/元");
                holder.salePrice.setTextColor(0xff4C2F1F);

                holder.price.setText(bean.getTags());
                holder.price.setBackgroundResource(R.drawable.item_vip_preferential);

                holder.ll_vip.setBackgroundResource(R.drawable.frame_s);
            } else if (StringUtils.equals(bean.getItemSelect(), "0")) {
                holder.tv_vip_name.setText(bean.getName());
                holder.tv_vip_name.setTextColor(0xffE6CBBC);

                holder.salePrice.setText("￥" + removeZeros(bean.getSalePrice()) + "/元");
                holder.salePrice.setTextColor(0xffE6CBBC);

                holder.price.setText(bean.getTags());
                holder.price.setBackgroundResource(R.drawable.item_vip_preferential_n);

                holder.ll_vip.setBackgroundResource(R.drawable.item_vip_bg_n);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats to two decimal places with DecimalFormat, which rounds half-even, then strips
     * trailing zeros and any dot left at the end: 12.5 gives "12.50" and then "12.5", 100.0 gives
     * "100.00", then "100." and finally "100", and 9.999 rounds to "10.00" and ends as "10".
     */
    public static String removeZeros(double d) {
        String s = new DecimalFormat("0.00").format(d);
        // The check keeps the strip away from the zeros of the whole-number part: text with no
        // '.', such as "100", would otherwise become "1". Under a locale whose decimal separator
        // is not '.', the check fails and both decimals stay.
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");
            s = s.replaceAll("[.]$", "");
        }
        return s;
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
    public void updateData(List<RechageBean> list) {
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
    public void addData(List<RechageBean> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout ll_vip;
        private TextView tv_vip_name;
        private TextView salePrice;
        private TextView price;
        private TextView tv_label;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            ll_vip = itemView.findViewById(R.id.ll_vip);
            tv_vip_name = itemView.findViewById(R.id.tv_vip_name);
            salePrice = itemView.findViewById(R.id.salePrice);
            price = itemView.findViewById(R.id.price);
            tv_label = itemView.findViewById(R.id.tv_label);
        }
    }


    public interface OnItemClickListener {
        //点击事件回调
        void onItemClick(int pos);
    }


}
