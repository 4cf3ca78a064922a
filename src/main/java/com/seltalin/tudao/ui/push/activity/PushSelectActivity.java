/*
 * Hosts either a video or a photo selection fragment, chosen by the "isVideo" extra, and passes
 * Matisse picker results on to it. onCreate resets RunTimeParms.mCount to 0. It gives the fragment
 * isSelect=true and the caller's isSign flag, and loads it as the root only when no such fragment
 * is already present, so recreation does not add a second copy. onActivityResult reads isVideo
 * again to choose which fragment type receives the picked items.
 */
package com.seltalin.tudao.ui.push.activity;

import android.content.Intent;
import android.os.Bundle;

import com.seltalin.tudao.R;
import com.seltalin.tudao.app.RunTimeParms;
import com.seltalin.tudao.ui.old.activity.BaseActivity;
import com.seltalin.tudao.ui.resource.fragment.PhotoSelectFragment;
import com.seltalin.tudao.ui.resource.fragment.VideoSelectFragment;
import com.seltalin.tudao.util.LogUtil;
import com.zhihu.matisse.Matisse;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class PushSelectActivity extends BaseActivity {
    public static final int RESQUESTCODE = 1024;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);

        RunTimeParms.mCount = 0;
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSelect", true);
        // isSign defaults to false when the caller does not pass it.
        bundle.putBoolean("isSign", intent.getBooleanExtra("isSign", false));
        if (getIntent().getBooleanExtra("isVideo", false)) {
            if (findFragment(VideoSelectFragment.class) == null) {
                VideoSelectFragment fragment = new VideoSelectFragment();
                fragment.setArguments(bundle);
                loadRootFragment(R.id.fl_container, fragment);
            }
        } else {
            if (findFragment(PhotoSelectFragment.class) == null) {
                PhotoSelectFragment fragment = new PhotoSelectFragment();
                fragment.setArguments(bundle);
                loadRootFragment(R.id.fl_container, fragment);
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.e("requestCode=" + requestCode + "resultCode-" + resultCode);
        // Any request code is handled when the result is RESULT_OK; cancelled or failed results
        // are logged and otherwise ignored.
        if (resultCode == RESULT_OK) {
            // The top fragment is cast to the type matching isVideo, so that fragment must be on
            // top when the picker returns.
            if (getIntent().getBooleanExtra("isVideo", false)) {
                ((VideoSelectFragment) getTopFragment()).onResult(Matisse.obtainResult(data));
            } else {
                ((PhotoSelectFragment) getTopFragment()).onResult(Matisse.obtainResult(data));
            }
            LogUtil.e("onFragmentResult");
        }
    }
    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // Fragments hosted here switch with horizontal slide animations.
        return new DefaultHorizontalAnimator();
    }
}
