/*
 * Shows the outcome of a QR-code login scan, chosen by the boolean extra "scanningResult". On
 * success it shows the success icon and text and a button back to MainActivity, and hides the
 * header's back control. On failure it shows the failure icon and text and hides the button, so
 * the header's back control is the only way out. It makes no server calls and binds no presenter.
 */
package com.seltalin.tudao.ui.resource.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseActivity;
import com.seltalin.tudao.base.BasePresenter;
import com.seltalin.tudao.ui.main.activity.MainActivity;
import com.seltalin.tudao.widget.HeadView;

/**
 * 功能说明 : 扫描结果页面
 */
public class ScaningResultActivity extends BaseActivity {
    @BindView(R.id.hv_action)
    HeadView mHeadView;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.btn_return_main)
    Button mBtnReturn;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // A missing extra defaults to false, so the screen falls back to the failure state.
        boolean b = getIntent().getBooleanExtra("scanningResult", false);
        // The header's back control appears only on failure; after success the user leaves through
        // the return button.
        mHeadView.setLeftVisibility(!b);
        if (b) {
            mIvIcon.setImageResource(R.drawable.icon_scan_succeed);
            mTvHint.setText(R.string.login_scanning_success);
            mBtnReturn.setVisibility(View.VISIBLE);
        } else {
            mIvIcon.setImageResource(R.drawable.icon_scan_failed);
            mTvHint.setText(R.string.login_scanning_failed);
            mBtnReturn.setVisibility(View.GONE);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_scanning_result;
    }

    @Override
    protected BasePresenter bindPresenter() {
        // No presenter is needed because the screen only displays the result it was given.
        return null;
    }

    @Override
    protected int setStatusBarColor() {
        return getCompatColor(R.color.colorWhite);
    }

    @Override
    public void onErro(String msg) {

    }

    @OnClick(R.id.btn_return_main)
    public void onClick(View view) {
        int i = view.getId();
        // The return button opens MainActivity and then finishes this screen, so it is not left on
        // the back stack.
        if (i == R.id.btn_return_main) {
            startFrom(this, MainActivity.class, null);
            finish();
        }
    }
}
