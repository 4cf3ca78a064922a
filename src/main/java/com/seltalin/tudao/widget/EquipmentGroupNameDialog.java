/*
 * Shows a small centered dialog with one text field for a group name. Tapping confirm trims the
 * input, rejects an empty or emoji-containing value with a toast, and otherwise hands the name to
 * the registered listener and closes the dialog. Cancel just dismisses. The listener is held in a
 * plain field, set through newInstance or setListener before the dialog is shown.
 */
package com.seltalin.tudao.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.seltalin.tudao.R;
import com.seltalin.tudao.util.CommonUtil;
import com.seltalin.tudao.util.ToastUtils;

public class EquipmentGroupNameDialog extends AppCompatDialogFragment {


    private OnComfirmClickListener mListener;

    @Override
    public void onStart() {
        super.onStart();
        // The window is adjusted in onStart because the dialog and its window exist by then. The
        // null background lets the inflated layout's own background define the visible shape.
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(null);
        getDialog().setCancelable(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params are ignored and the window size
        // comes from setLayout in onStart.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_equipment_name, null);
        EditText editText = view.findViewById(R.id.et_name);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
        });

        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            String name = editText.getText().toString().trim();
            if (TextUtils.isEmpty(name)){
                ToastUtils.toastShort("没有填写名称");
                return;
            }
            if (CommonUtil.containsEmoji(name)){
                ToastUtils.toastShort(getString(R.string.not_contain_emoji));
                return;
            }
            // Dismissing happens only inside this branch, after the listener has received the
            // name.
            if (mListener != null){
                mListener.onComfirmClickListener(name);
                dismiss();
            }
        });

        return view;
    }

    public OnComfirmClickListener getListener() {
        return mListener;
    }

    public void setListener(OnComfirmClickListener listener) {
        mListener = listener;
    }

    public interface OnComfirmClickListener{
        void onComfirmClickListener(String name);
    }

    public static EquipmentGroupNameDialog newInstance(OnComfirmClickListener listener){
        EquipmentGroupNameDialog dialog = new EquipmentGroupNameDialog();
        dialog.setListener(listener);
        return dialog;
    }
}
