/*
 * Shows the push record list on its own screen, reusing the mine-push layout with the header's
 * right text hidden. initView loads a PushRecordFragment into the frame only when none is found
 * already.
 */
package com.seltalin.tudao.ui.mine.activity;

import butterknife.BindView;

import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseActivity;
import com.seltalin.tudao.base.BasePresenter;
import com.seltalin.tudao.ui.mine.fragment.PushRecordFragment;
import com.seltalin.tudao.widget.HeadView;

/**
 * @描述 我的推送记录 Activity
 */
public class PushRecordActivity extends BaseActivity {
    @BindView(R.id.mine_push_head_view)
    HeadView mHeadView;

    @Override
    protected int setStatusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_mine_push;
    }

    @Override
    protected BasePresenter bindPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        mHeadView.setTitle(getString(R.string.push_record));
        mHeadView.setRightTxtVisibility(false);
        // A fragment restored after recreation is found here, so a second one is not added.
        PushRecordFragment fragment = findFragment(PushRecordFragment.class);
        if (fragment == null) {
            loadRootFragment(R.id.mine_push_frameLayout, new PushRecordFragment());
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onErro(String erro) {

    }
}
