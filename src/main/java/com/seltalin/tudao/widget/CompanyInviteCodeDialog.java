/*
 * Centered dialog fragment that collects an invite code from a text field and hands it to a
 * confirm listener. Confirm trims the input, rejects an empty value or one containing emoji with a
 * toast, and only then passes the code on; cancel just dismisses.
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

public class CompanyInviteCodeDialog extends AppCompatDialogFragment {
    private OnComfirmClickListener mListener;

    @Override
    public void onStart() {
        super.onStart();
        // Window settings go here because the dialog and its window exist by onStart; a null
        // background drops the default window frame, so only the inflated layout's own background
        // shows.
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(null);
        getDialog().setCancelable(true);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {

        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_company_invite_code, null);
        EditText editText = mView.findViewById(R.id.et_name);
        mView.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());

        mView.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // Trimming first makes input of only spaces count as empty, e.g. "  " becomes "" and
            // triggers the missing-code toast.
            String name = editText.getText().toString().trim();
            if (TextUtils.isEmpty(name)){
                ToastUtils.toastShort("没有邀请码");
                return;
            }
            if (CommonUtil.containsEmoji(name)){
                ToastUtils.toastShort(getString(R.string.not_contain_emoji));
                return;
            }
            // The dialog closes only after a listener has received the code; with no listener set,
            // a valid entry leaves it open.
            if (mListener != null) {
                mListener.onComfirmClickListener(name);
                dismiss();
            }
        });
        return mView;
    }

    public interface OnComfirmClickListener {
        void onComfirmClickListener(String inviteCode);
    }

    public OnComfirmClickListener getListener() {
        return mListener;
    }

    public void setListener(OnComfirmClickListener listener) {
        mListener = listener;
    }


    /**
     * Factory that sets the listener before the dialog is shown.
     */
    public static CompanyInviteCodeDialog newInstance(OnComfirmClickListener listener) {
        CompanyInviteCodeDialog dialog = new CompanyInviteCodeDialog();
        dialog.setListener(listener);
        return dialog;
    }

}
