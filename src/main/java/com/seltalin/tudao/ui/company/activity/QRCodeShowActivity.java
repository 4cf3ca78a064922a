/*
 * Requests an invitation code for a company and optional group through QRCodeShowPresenter. When
 * the code arrives, it shows the code, its validity period and the group name, and renders the
 * code as a QR bitmap. The save text view hands that bitmap to the presenter, and errors and a
 * successful save are reported by toast.
 */
package com.seltalin.tudao.ui.company.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseActivity;
import com.seltalin.tudao.model.QRCodeInfoModel;
import com.seltalin.tudao.ui.company.contract.QRCodeShowContract;
import com.seltalin.tudao.ui.company.presenter.QRCodeShowPresenter;
import com.seltalin.tudao.util.QRCodeUtil;
import com.seltalin.tudao.util.ToastUtils;

public class QRCodeShowActivity extends BaseActivity<QRCodeShowContract.View, QRCodeShowPresenter> implements QRCodeShowContract.View {

    @BindView(R.id.tv_invitation_code)
    TextView mTvInvitationCode;
    @BindView(R.id.tv_validity_period)
    TextView mTvPeriod;
    @BindView(R.id.tv_validity_name)
    TextView mTvGroupName;
    @BindView(R.id.iv_qr)
    ImageView mIvQR;
    @BindView(R.id.tv_validity_save)
    TextView mTvSave;

    private String mGroupName;
    /**
     * Null until getQRCodeInfoSuccess runs, so a save tap before then does nothing.
     */
    private Bitmap mBitmap;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_qr_code_show;
    }

    @Override
    protected QRCodeShowPresenter bindPresenter() {
        return new QRCodeShowPresenter();
    }

    @Override
    protected void initView() {
        mTvSave.setOnClickListener(v -> {
            if (mBitmap != null) {
                mPresenter.saveBitmap(mBitmap);
            }
        });
    }

    @Override
    protected void initData() {
        String companyId = getIntent().getStringExtra("companyId");
        String groupId = getIntent().getStringExtra("groupId");
        mGroupName = getIntent().getStringExtra("groupName");
        // A null or empty groupId is sent as an empty string rather than null.
        if (TextUtils.isEmpty(groupId)) {
            mPresenter.getQRCodeInfo(companyId, "");
        } else {
            mPresenter.getQRCodeInfo(companyId, groupId + "");
        }
    }

    /**
     * 状态栏颜色
     */
    @Override
    protected int setStatusBarColor() {
        return getCompatColor(R.color.colorWhite);
    }

    /**
     * 出错
     */
    @Override
    public void onErro(String erro) {
        ToastUtils.toastShort(erro);
    }

    /**
     * 获取邀请码成功
     */
    @Override
    public void getQRCodeInfoSuccess(QRCodeInfoModel data) {
        mTvInvitationCode.setText(getString(R.string.Invitation_code) + data.getQrCode());
        mTvPeriod.setText(getString(R.string.Effective_time) + data.getValidityPeriod());
        mTvGroupName.setText(getString(R.string.Invitation_to_join) + mGroupName);
        // The image view's width is used for both sides to give a square bitmap. getWidth reports
        // 0 until the view has been laid out.
        mBitmap = QRCodeUtil.createQRImage(data.getQrCode(), mIvQR.getWidth(), mIvQR.getWidth());
        mIvQR.setImageBitmap(mBitmap);
    }

    /**
     * 保存成功
     */
    @Override
    public void saveBitmapSuccess() {
        ToastUtils.toastShort(R.string.save_successfully);
    }
}
