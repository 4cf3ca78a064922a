/*
 * A dialog fragment that lets the user pick a value on an IndicatorSeekBar and reports it through
 * a listener. newInstance stores the starting value in the arguments, and onCreateView reads it to
 * set the bar. Confirm passes the current progress to the listener and closes the dialog; cancel
 * just closes it.
 */
package com.seltalin.tudao.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.seltalin.tudao.R;
import com.seltalin.tudao.util.LogUtil;

public class SeekbarDialog extends AppCompatDialogFragment {
    private OnComfirmClickListener mListener;
    private IndicatorSeekBar mSeekBar;

    @Override
    public void onStart() {
        super.onStart();
        // Runs in onStart, after the dialog exists. The window is centred, sized to its content,
        // and given no background so the layout's own background shows.
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(null);
        getDialog().setCancelable(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_seekbar,null);

        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        mSeekBar = (IndicatorSeekBar) view.findViewById(R.id.seekBar);
        tv_confirm.setText(getString(R.string.confirm));

        view.findViewById(R.id.tv_cancel).setOnClickListener(v-> dismiss());
        // The dialog closes on confirm only when a listener is set; without one, confirm does
        // nothing.
        view.findViewById(R.id.tv_confirm).setOnClickListener(v-> {
            if(mListener != null){
                mListener.onComfirmClickListener(mSeekBar.getProgress());
                dismiss();
            }
        });
        // Needs the arguments bundle from newInstance; otherwise getArguments returns null.
        int data = getArguments().getInt("data");
        LogUtil.e(data+"");
        mSeekBar.setProgress(data);
        return view;
    }

    public SeekbarDialog.OnComfirmClickListener getListener() {
        return mListener;
    }

    public void setListener(SeekbarDialog.OnComfirmClickListener listener) {
        mListener = listener;
    }

    public static SeekbarDialog newInstance(int data,SeekbarDialog.OnComfirmClickListener listener){
        SeekbarDialog dialog = new SeekbarDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("data",data);
        dialog.setArguments(bundle);
        // The listener is kept in a plain field, not in the arguments bundle.
        dialog.setListener(listener);
        return dialog;
    }
    public interface OnComfirmClickListener{
        void onComfirmClickListener(int progress);
    }
}
