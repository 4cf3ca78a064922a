/*
 * An AlertDialog with a custom push_dialog layout holding three buttons. Each click is routed by
 * view id to the matching method of the OnToClickListener passed to the constructor. The dialog
 * does not dismiss itself on any click, leaving that to the listener.
 */
package com.seltalin.tudao.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.seltalin.tudao.R;

public class PushDialog extends AlertDialog implements View.OnClickListener {

    private Context mContext;

    private Button mNow,mLater,mCancel;

    private OnToClickListener mOnToClickListener;

    public PushDialog(Context context ,OnToClickListener onToClickListener) {
        super(context);
        this.mContext = context;
        this.mOnToClickListener = onToClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.push_dialog);
        // The buttons are looked up in onCreate, after setContentView, because the layout is
        // attached only at that point.
        mNow = findViewById(R.id.push_dialog_now);
        mLater = findViewById(R.id.push_dialog_later);
        mCancel = findViewById(R.id.push_dialog_cancel);

        mNow.setOnClickListener(this);
        mLater.setOnClickListener(this);
        mCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener is called without a null check, so the constructor must receive a non-null
        // one.
        switch (v.getId()){
            case R.id.push_dialog_now://现在
                mOnToClickListener.clickNow();
                break;
            case R.id.push_dialog_later://稍后
                mOnToClickListener.clickLater();
                break;
            case R.id.push_dialog_cancel://取消
                mOnToClickListener.clickCancel();
                break;
        }

    }

    public interface OnToClickListener{
        void clickNow();
        void clickLater();
        void clickCancel();
    }
}
