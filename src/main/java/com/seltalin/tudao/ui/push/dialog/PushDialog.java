/*
 * Shows a full-width dialog at the bottom of the screen with three choices, and each choice
 * forwards to one method of the listener given at construction. onClick dismisses first, so the
 * listener runs with the dialog already closed and can start other screens.
 */
package com.seltalin.tudao.ui.push.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.seltalin.tudao.R;

/**
 * Bottom dialog for adding material to a push: photo, video or works. A choice closes the dialog
 * before the listener runs.
 */
public class PushDialog extends Dialog implements View.OnClickListener {

    /**
     * Called without a null check, so the constructor needs a non-null listener.
     */
    private OnSelectLoginList mListener;

    public PushDialog(Context context, int themeResId, OnSelectLoginList listener) {
        super(context, themeResId);
        mListener = listener;
        setContentView(R.layout.dialog_push);
        // The gravity and layout are applied after setContentView, so the window spans the full
        // width and only as tall as its content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.dialog_push_photo).setOnClickListener(this);
        findViewById(R.id.dialog_push_video).setOnClickListener(this);
        findViewById(R.id.dialog_push_zuopin).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        dismiss();
        // Only the three views registered in the constructor carry this listener, so no other id
        // arrives here.
        switch (view.getId()) {
            case R.id.dialog_push_photo:
                mListener.onPhoto();
                break;
            case R.id.dialog_push_video:
                mListener.onVideo();
                break;
            case R.id.dialog_push_zuopin:
                mListener.onZuopin();
                break;
        }
    }

    /**
     * Exactly one of these runs per click, after the dialog has been dismissed.
     */
    public interface OnSelectLoginList {
        void onPhoto();

        void onVideo();

        void onZuopin();
    }
}
