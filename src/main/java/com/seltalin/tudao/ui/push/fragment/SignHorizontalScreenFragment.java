package com.seltalin.tudao.ui.push.fragment;

import android.view.View;

import com.seltalin.tudao.R;
import com.seltalin.tudao.ui.push.activity.SignContentEditActivity;

/**
 * Sign picker for the horizontal layouts two to five; bound through
 * SignVerticalScreenFragment_ViewBinding.
 */
public class SignHorizontalScreenFragment extends SignVerticalScreenFragment {

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_sign_hor_screen;
    }

    @Override
    public void onViewClicked(View view) {
        HorizontalScreenFragment.startEditor(this, view, "2", SignContentEditActivity.class);
    }
}
