/*
 * An InputFilter that caps an input field at a maximum character count. It shows a toast when an
 * edit would exceed the cap and trims the inserted text to the room left.
 */
package com.belnozo.RubikCubeTwo.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.ImageView;
import android.widget.Toast;

/**
 * 自定义输入文字长度
 */
public class MaxTextLengthUtils implements InputFilter {

    private int mMaxLength ;
    private Context contxt;
    private ImageView deleteBtn;

    /**
     * @param maxLength 定义输入的字符数
     */
    public MaxTextLengthUtils(int maxLength, Context contxt) {
        this.mMaxLength = maxLength;
        this.contxt = contxt;
    }

    /**
     * 重写filter
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // For example, with max 10, dest "abcdefgh" (8 chars), nothing replaced and "xyz"
        // inserted: destCount is 8, inputCount is 3 and nleft is 2. A toast shows and "xy" is
        // kept.
        int destCount = dest.length() - (dend - dstart);
        int inputCount = end - start;
        int nleft = mMaxLength - destCount;

        if (nleft < inputCount){
            //通过toast提示不得超过最大字符
            Toast.makeText(contxt, "不得超过" + mMaxLength + "个字符", Toast.LENGTH_LONG).show();
        }
        if (source.length() == 0 && dest.length() != 0) {

        }
        if (nleft <= 0) {

            return "";
        }
        if (nleft >= inputCount) {
            // Null tells the framework to accept the source unchanged.
            return null;
        }
        //超出时只保留剩余可输入的部分
        return source.subSequence(start, start + nleft);
    }

}
