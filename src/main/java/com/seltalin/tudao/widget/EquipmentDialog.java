/*
 * Centered confirmation dialog fragment that shows a message passed in through the arguments
 * bundle and calls a no-argument listener on confirm. Cancel dismisses without calling anything;
 * confirm calls the listener and dismisses, but only when a listener is set.
 */
package com.seltalin.tudao.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.seltalin.tudao.R;

public class EquipmentDialog extends AppCompatDialogFragment {
    private OnComfirmClickListener mListener;
    private TextView mTvContent;

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(null);
        getDialog().setCancelable(true);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {

        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_equipment, null);
        TextView mTvConfirm = mView.findViewById(R.id.tv_confirm);
        // The label is set from code, so it replaces whatever text the layout gives this button.
        mTvConfirm.setText(getString(R.string.confirm));
        mView.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());

        mView.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onComfirmClickListener();
                dismiss();
            }
        });
        String data = getArguments().getString("data");
        // Null or empty content keeps whatever text the layout defines for the content view.
        if (!TextUtils.isEmpty(data)) {
            TextView tvContent = mView.findViewById(R.id.content);
            tvContent.setText(data);
        }
        return mView;
    }

    public interface OnComfirmClickListener {
        void onComfirmClickListener();
    }

    public OnComfirmClickListener getListener() {
        return mListener;
    }

    public void setListener(OnComfirmClickListener listener) {
        mListener = listener;
    }


    /**
     * Packs the content into the arguments under "data", which onCreateView reads back.
     */
    public static EquipmentDialog newInstance(String content, OnComfirmClickListener listener) {
        EquipmentDialog dialog = new EquipmentDialog();
        Bundle bundle = new Bundle();
        bundle.putString("data", content);
        dialog.setArguments(bundle);
        dialog.setListener(listener);
        return dialog;
    }


}
