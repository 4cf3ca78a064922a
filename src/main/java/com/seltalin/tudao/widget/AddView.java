/*
 * Custom frame view that inflates the add_view layout into itself and hands out its inner
 * container and linear layout to callers. Taps on the image or on the linear layout both go to one
 * OnImageClickListener, and a caption and an int flag can be set from outside.
 */
package com.seltalin.tudao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seltalin.tudao.R;

public class AddView extends FrameLayout {

    /**
     * Inner container from the layout, returned by getLayout so callers can place their own
     * content inside it.
     */
    private FrameLayout mLayout;
    private OnImageClickListener mOnImageClickListener;
    private ImageView mImageView;
    private TextView mTextView;
    private LinearLayout mLinearLayout;
    /**
     * Caller-defined marker, stored and returned unchanged; nothing in this class reads it.
     */
    private int flag;

    public AddView(@NonNull Context context) {
        this(context, null);
    }

    public AddView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.add_view, this);
        mLinearLayout = findViewById(R.id.add_view_ll);
        mImageView = findViewById(R.id.add_view_im);
        mTextView = findViewById(R.id.add_view_size);
        mLayout = findViewById(R.id.add_view_content);
        // Both click targets report to the same listener and pass this AddView as the group, so
        // one listener shared by several AddViews can tell which was tapped; the field is read at
        // click time, so a listener set after construction takes effect.
        mImageView.setOnClickListener(v -> mOnImageClickListener.onImageClickListener(v, AddView.this));
        mLinearLayout.setOnClickListener(v -> mOnImageClickListener.onImageClickListener(v, AddView.this));
    }

    public LinearLayout getLinearLayout() {
        return mLinearLayout;
    }

    public FrameLayout getLayout() {
        return mLayout;
    }

    public void setTextView(String text) {
        mTextView.setText(text);
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        mOnImageClickListener = onImageClickListener;
    }

    public interface OnImageClickListener {
        void onImageClickListener(View v, ViewGroup viewGroup);
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
