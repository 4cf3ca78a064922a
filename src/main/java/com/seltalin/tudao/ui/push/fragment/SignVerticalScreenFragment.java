/*
 * Picks a vertical sign layout: a clicked button or image opens ContentSignEditActivity with
 * fragmentType "1" through HorizontalScreenFragment.startEditor, and the hosting activity stays
 * open.
 */
package com.seltalin.tudao.ui.push.fragment;

import android.view.View;

import com.seltalin.tudao.R;
import com.seltalin.tudao.ui.push.activity.ContentSignEditActivity;

/**
 * Sign picker for the vertical layouts two to five.
 */
public class SignVerticalScreenFragment extends VerticalScreenFragment {

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_sign_ver_screen;
    }

    @Override
    public void onViewClicked(View view) {
        HorizontalScreenFragment.startEditor(this, view, "1", ContentSignEditActivity.class);
    }
}
