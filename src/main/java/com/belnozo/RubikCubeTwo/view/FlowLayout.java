/*
 * Lays out children left to right and wraps to a new row when the next child, with its horizontal
 * margins, would pass the width inside the padding. onMeasure runs the wrapping on freshly
 * measured children to find the wrap_content size: the widest row sets the width and the row
 * heights add up to the height. onLayout runs the same wrapping again on the measured sizes,
 * stores the rows in mAllViews and their heights in mLineHeight, then places each row below the
 * one before it. generateLayoutParams supplies MarginLayoutParams, which both passes need because
 * they cast every child's params to that type.
 */
package com.belnozo.RubikCubeTwo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义标签布局
 */

public class FlowLayout extends ViewGroup {
    /**
     * Rows of children, rebuilt on every onLayout; the row at index i has its height at index i of
     * mLineHeight.
     */
    private List<List<View>> mAllViews = new ArrayList<>();
    private List<Integer> mLineHeight = new ArrayList<>();
    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }


    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);

    }

    public FlowLayout(Context context){
        this(context,null);
    }


    //view的左右摆放，以及超出换行
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int withMode = MeasureSpec.getMode(widthMeasureSpec);//模式
        int withSize = MeasureSpec.getSize(widthMeasureSpec);//大小


        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        //wrap_content
        int width = 0;
        int height = 0;
        // 记录每一行的宽度，width不断取最大宽度
        int lineWidth = 0;
        // 每一行的高度，累加至height
        int lineHeight = 0;

        int cCount = getChildCount();
        for (int i = 0;i<cCount;i++){
            View child = getChildAt(i);
            // 测量子View的宽度和高度
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // 得到LayoutParams
            MarginLayoutParams lp = (MarginLayoutParams) child
                    .getLayoutParams();
            // 子View占据的宽度
            int childWidth = child.getMeasuredWidth() + lp.leftMargin
                    + lp.rightMargin;
            // 子View占据的高度
            int childHeight = child.getMeasuredHeight() + lp.topMargin
                    + lp.bottomMargin;

            int newLineWidth = childWidth + lineWidth;
            // 如果需要换行
            if (newLineWidth > withSize - getPaddingLeft() - getPaddingRight()) {
                width = Math.max(width, lineWidth);
                // 重置lineWidth
                lineWidth = childWidth;
                // 记录行高
                height += lineHeight;
                lineHeight = childHeight;
            } else
            // 不换行
            {
                lineWidth = newLineWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
            // 如果是最后一个，则将当前记录的最大宽度和当前lineWidth做比较
            if (i == cCount - 1) {
                width = Math.max(lineWidth, width);
                height += lineHeight;
            }

        }

        // EXACTLY takes the given size; AT_MOST and UNSPECIFIED both take the content size plus
        // padding.
        setMeasuredDimension(withMode == MeasureSpec.EXACTLY ? withSize : width
                + getPaddingLeft() + getPaddingRight(), heightMode == MeasureSpec.EXACTLY ? heightSize
                : height + getPaddingTop() + getPaddingBottom());



    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // onLayout can run many times, so without these clears the rows from earlier passes would
        // pile up.
        mAllViews.clear();
        mLineHeight.clear();


        // Rows are wrapped against the view's actual width here, not the measure spec used in
        // onMeasure.
        int width = getWidth();

        int lineWidth = 0;
        int lineHeight = 0;
        //存储每一行所有的元素
        List<View> lineViews = new ArrayList<>();

        int cCount = getChildCount();
        for (int i = 0;i<cCount;i++){
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            //如果需要换行
            if (childWidth + lineWidth + lp.leftMargin
                    + lp.rightMargin > width - getPaddingLeft() - getPaddingRight()) {
                // 记录LineHeight
                mLineHeight.add(lineHeight);
                // 记录当前行的Views
                mAllViews.add(lineViews);


                lineHeight = childHeight + lp.topMargin + lp.bottomMargin;
                // reset
                lineWidth = 0;
                lineViews = new ArrayList<View>();
            }
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin
                    + lp.bottomMargin);
            lineViews.add(child);
        }
        // 处理最后一行
        mLineHeight.add(lineHeight);
        mAllViews.add(lineViews);

        int left = getPaddingLeft();
        int top = getPaddingTop();

        int lineNum = mAllViews.size();
        for (int lineIndex = 0;lineIndex<lineNum;lineIndex++){
            // 当前行的所有的View
            lineViews = mAllViews.get(lineIndex);
            lineHeight = mLineHeight.get(lineIndex);
            for (int i = 0; i < lineViews.size(); i++) {
                View child = lineViews.get(i);
                // GONE children are skipped only during placement, so their measured sizes still
                // count toward row width and height above.
                if (child.getVisibility() == View.GONE) {
                    continue;
                }

                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;

                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();

                child.layout(lc, tc, rc, bc);

                // Advances by the child's whole margin box, so the next child starts after this
                // child's right margin.
                left += child.getMeasuredWidth() + lp.rightMargin
                        + lp.leftMargin;
            }

            left = getPaddingLeft();
            // Each row starts again at the left padding, and top moves down by the row height,
            // which already includes the vertical margins.
            top += lineHeight;
        }






    }

    /**
     * 与当前ViewGroup对应的LayoutParams
     */
    public android.view.ViewGroup.LayoutParams generateLayoutParams(
            AttributeSet attrs) {
        // Returning MarginLayoutParams for children inflated from XML lets the casts in onMeasure
        // and onLayout succeed.
        return new MarginLayoutParams(getContext(), attrs);
    }
}
