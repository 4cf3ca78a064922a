/*
 * Picks a landscape layout: a click on any row's button or image starts ContentEditActivity with
 * fragmentType "2" and then closes the hosting activity. startEditor, shared with the sign
 * pickers, turns the clicked view into a screenType by its position in IDS.
 */
package com.seltalin.tudao.ui.push.fragment;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.seltalin.tudao.R;
import com.seltalin.tudao.ui.old.activity.BaseActivity;
import com.seltalin.tudao.ui.push.activity.ContentEditActivity;

/**
 * Picker for five horizontal (landscape) layouts; bound through VerticalScreenFragment_ViewBinding.
 */
public class HorizontalScreenFragment extends VerticalScreenFragment {

    /**
     * Button and image ids in row pairs, so index i / 2 gives the row: btn_ver_three at index 4
     * and iv_ver_three at index 5 both yield screenType 2.
     */
    private static final int[] IDS = {R.id.btn_ver_one, R.id.iv_ver_one, R.id.btn_ver_two, R.id.iv_ver_two,
            R.id.btn_ver_three, R.id.iv_ver_three, R.id.btn_ver_four, R.id.iv_ver_four, R.id.btn_ver_five, R.id.iv_ver_five};

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_hor_screen;
    }

    @Override
    public void onViewClicked(View view) {
        startEditor(this, view, "2", ContentEditActivity.class);
        // The picker's activity is closed after the editor starts, unlike the sign pickers, which
        // keep theirs open.
        getActivity().finish();
    }

    /**
     * Starts the editor with screenType 0 for row "one" to 4 for row "five" and the given
     * fragmentType ("1" vertical, "2" horizontal).
     */
    static void startEditor(Fragment fragment, View view, String fragmentType, Class<?> editor) {
        Intent intent = new Intent();
        for (int i = 0; i < IDS.length; i++) {
            // An id not found in IDS sets no screenType extra, and the editor then reads its
            // default of 0.
            if (IDS[i] == view.getId()) intent.putExtra("screenType", i / 2);
        }
        intent.putExtra("fragmentType", fragmentType);
        BaseActivity.startFrom(fragment.getContext(), editor, intent);
    }
}
