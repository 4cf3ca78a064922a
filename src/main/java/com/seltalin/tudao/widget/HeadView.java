/*
 * Builds a title bar by inflating the head_view layout into this FrameLayout and configuring it
 * from the HeadView styled attributes: title text and color, right text color, and on each side
 * either an icon or a text label. The left icon's click finishes the hosting Activity. The right
 * icon and right text both forward to the same OnRightClickListener, and the left text forwards to
 * OnleftClickListener. Listeners may be set at any time, since each click checks for null. The
 * public setters change the title, labels and visibility after construction.
 */
package com.seltalin.tudao.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.seltalin.tudao.R;

/**
 * 头部布局
 */

public class HeadView extends FrameLayout {

    private TextView mTitle;
    private ImageView mLeft;
    private ImageView mRight;
    private TextView mRightTxt;
    private TextView mMLeftTxt;
    private OnRightClickListener mOnRightClickListener;
    private OnleftClickListener mOnLeftClickListener;



    public interface OnRightClickListener{
        void onRightClickListener(View v);
    }
    public interface OnleftClickListener{
        void onLeftClickListener(View v);
    }
    
    /**
     * The shorter constructors chain down with a null attribute set and defStyleAttr 0, so the
     * HeadViewDefStyle style supplies the attribute values.
     */
    public HeadView(@NonNull Context context) {
        this(context,null);
    }

    public HeadView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public HeadView(@NonNull final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.head_view,this);

        // The numeric indices read below are positions in the R.styleable.HeadView array, whose
        // order follows the attribute declaration. Reordering that declaration shifts every read.
        TypedArray arr = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HeadView, defStyleAttr, R.style.HeadViewDefStyle);

        mTitle = findViewById(R.id.tx_head_title);
        mLeft = findViewById(R.id.img_head_left);
        mRight = findViewById(R.id.img_head_right);
        mRightTxt = findViewById(R.id.tx_head_right);
        mMLeftTxt = findViewById(R.id.tx_head_left);

        mTitle.setText(arr.getString(0));
        mTitle.setTextColor(arr.getColor(7, (ContextCompat.getColor(context, R.color.custom_5c5c5c))));
        mRightTxt.setTextColor(arr.getColor(6,(ContextCompat.getColor(context, R.color.custom_5c5c5c))));

        // A nonzero resource id means an icon was supplied, so the icon replaces the text label on
        // that side.
        int left = arr.getResourceId(1, 0);
        if (left != 0){
            mLeft.setImageResource(left);
            mLeft.setVisibility(VISIBLE);
            mMLeftTxt.setVisibility(GONE);
        }

        int right = arr.getResourceId(4, 0);
        if (right != 0){
            mRight.setImageResource(right);
            mRight.setVisibility(VISIBLE);
            mRightTxt.setVisibility(GONE);
        }
        // Text is checked after the icon, so when both are supplied on the right the text label
        // wins and the icon is hidden.
        String rightstr = arr.getString(5);
        if (!TextUtils.isEmpty(rightstr)){
            mRightTxt.setText(rightstr);
            mRightTxt.setVisibility(VISIBLE);
            mRight.setVisibility(GONE);
        }
        // The same precedence holds on the left: a non-empty left text hides the left icon.
        String leftstr = arr.getString(2);
        if (!TextUtils.isEmpty(leftstr)){
            mMLeftTxt.setText(leftstr);
            mMLeftTxt.setVisibility(VISIBLE);
            mLeft.setVisibility(GONE);
        }

       // Applied last, this boolean attribute (default true) decides the left icon's visibility
       // regardless of the icon/text choices above.
       mLeft.setVisibility(arr.getBoolean(3,true) ? VISIBLE : GONE);

        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
        // Casting the constructor context to Activity requires the view to be created with an
        // Activity context; otherwise the click throws ClassCastException.
        mLeft.setOnClickListener(v -> {
            ((Activity) context).finish();
        });
        mRightTxt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRightClickListener == null)
                    return;
                mOnRightClickListener.onRightClickListener(v);
            }
        });
        mMLeftTxt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnLeftClickListener == null)
                    return;
                 mOnLeftClickListener.onLeftClickListener(v);
            }
        });

        mRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRightClickListener == null)
                    return;
                mOnRightClickListener.onRightClickListener(v);
            }
        });
        // Recycled only after the last attribute read; the TypedArray must not be used past this
        // point.
        arr.recycle();
    }

    public void setTitle(String title){
        mTitle.setText(title);
    }
    public void setTitle(int title){
        mTitle.setText(title);
    }
    /**
     * Uses INVISIBLE rather than GONE, so the hidden left icon keeps its space in the layout.
     */
    public void setLeftVisibility(boolean visible){
        mLeft.setVisibility(visible ? VISIBLE : INVISIBLE);
    }
    public void setRightImageVisibility(boolean visible){
        mRight.setVisibility(visible ? VISIBLE : GONE);
    }
    public void setRightTxtVisibility(boolean visible){
        mRightTxt.setVisibility(visible ? VISIBLE : GONE);
    }
    public void setLeftTxtVisibility(boolean visible){
        mMLeftTxt.setVisibility(visible ? VISIBLE : GONE);
    }
    public void setRightTxt(String right){
        mRightTxt.setText(right);
    }
    public void setLeftTxt(String left){
        mMLeftTxt.setText(left);
    }
    public void setRightTxt(int right){
        mRightTxt.setText(right);
    }
    public View getLeftView(){
        return mLeft;
    }
    public View getRightView(){ return mRight; }
    public View getRightTextView(){ return mRightTxt; }

    public void setOnRightClickListener(OnRightClickListener onRightClickListener1) {
        mOnRightClickListener = onRightClickListener1;
    }

    public OnleftClickListener getOnLeftClickListener() {
        return mOnLeftClickListener;
    }

    public void setOnLeftClickListener(OnleftClickListener onLeftClickListener) {
        mOnLeftClickListener = onLeftClickListener;
    }
}
