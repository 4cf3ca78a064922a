/*
 * Shows a centered confirm/cancel dialog whose body text comes from a string argument, and reports
 * a confirm tap through a callback. newInstance stores the text in the arguments under "data" and
 * keeps the listener in a field. onCreateView reads the text back and wires both buttons; the
 * window is sized in onStart.
 */
package com.seltalin.tudao.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.seltalin.tudao.R;

public class UpdateApkDialog extends AppCompatDialogFragment {
    private TextView mTvContent;
    /**
     * While null, the confirm button neither calls back nor dismisses; only cancel closes the
     * dialog by button.
     */
    private OnComfirmClickListener mListener;

    @Override
    public void onStart() {
        super.onStart();
        // The window is centered and wraps its content in both directions; its background is
        // cleared so the layout's own background shows.
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(null);
        getDialog().setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_update, null);
        ((TextView) view.findViewById(R.id.tv_confirm)).setText(getString(R.string.confirm));
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_confirm).setOnClickListener(v ->{
            if (mListener != null) {
                mListener.onComfirmClickListener();
                dismiss();
            }
        } );
        String dataInfo= getArguments().getString("data");
        // For a null or empty string the content view keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(dataInfo)) {
            ((TextView) view.findViewById(R.id.content)).setText(dataInfo);
        }
        return view;
    }


    public OnComfirmClickListener getListener() {
        return mListener;
    }

    public void setListener(OnComfirmClickListener listener) {
        this.mListener = listener;
    }

    /**
     * 确认点击监听
     */
    public interface OnComfirmClickListener {
        void onComfirmClickListener();
    }

    public static UpdateApkDialog newInstance(String dataInfo, OnComfirmClickListener listener) {
        UpdateApkDialog fragment = new UpdateApkDialog();
        Bundle bundle = new Bundle();
        bundle.putString("data", dataInfo);
        fragment.setArguments(bundle);
        fragment.setListener(listener);
        return fragment;
    }
}
