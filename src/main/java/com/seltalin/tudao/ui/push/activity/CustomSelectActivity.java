/*
 * Lets the user choose between a signature push and other push types before continuing. Tapping
 * either radio button toggles which of two panels is visible and sets isSign, and the confirm
 * button opens CustomSignPushActivity or CustomActivity according to that flag. Three banners show
 * fixed local images loaded through Glide.
 */
package com.seltalin.tudao.ui.push.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseActivity;
import com.seltalin.tudao.base.BasePresenter;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;

public class CustomSelectActivity extends BaseActivity {
    @BindView(R.id.custom_sign)
    RadioButton custom_sign;
    @BindView(R.id.custom_more)
    RadioButton custom_more;
    @BindView(R.id.ll_select)
    LinearLayout ll_select;
    @BindView(R.id.ll_select_sign)
    LinearLayout ll_select_sign;
    @BindView(R.id.xbanner)
    XBanner mBanner;
    @BindView(R.id.xbanner2)
    XBanner xbanner2;
    @BindView(R.id.xbanner3)
    XBanner xbanner3;

    /**
     * Starts true, so confirming without touching either button opens the signature flow.
     */
    private boolean isSign = true;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_custom_select;
    }

    @Override
    protected int setStatusBarColor() {
        return 0;
    }

    @Override
    protected BasePresenter bindPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        setBannerData();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onErro(String s) {
    }

    public void setBannerData() {
        // Holds drawable resource ids, not URLs; each becomes the model passed to the banner's
        // loadImage callback.
        List<Integer> imgesUrl1 = new ArrayList<>();
        imgesUrl1.add(R.mipmap.banner1);
        imgesUrl1.add(R.mipmap.banner2);
        List<Integer> imgesUrl2 = new ArrayList<>();
        imgesUrl2.add(R.mipmap.banner3);
        imgesUrl2.add(R.mipmap.banner4);
        imgesUrl2.add(R.mipmap.banner5);
        // mBanner and xbanner3 share the three-image list, while xbanner2 shows the two-image
        // list.
        mBanner.setData(imgesUrl2, null);
        // Glide loads the resource id as a bitmap into the banner's item view, which must be an
        // ImageView, and shows the same placeholder while loading and on error.
        mBanner.loadImage((banner, model, view1, position) -> {
            Glide.with(this)
                    .load(model)
                    .asBitmap()
                    .placeholder(R.drawable.placeholder_six_lattice)
                    .error(R.drawable.placeholder_six_lattice)
                    .into((ImageView) view1);
        });

        xbanner2.setData(imgesUrl1, null);
        xbanner2.loadImage((banner, model, view1, position) -> {
            Glide.with(this)
                    .load(model)
                    .asBitmap()
                    .placeholder(R.drawable.placeholder_six_lattice)
                    .error(R.drawable.placeholder_six_lattice)
                    .into((ImageView) view1);
        });

        xbanner3.setData(imgesUrl2, null);
        xbanner3.loadImage((banner, model, view1, position) -> {
            Glide.with(this)
                    .load(model)
                    .asBitmap()
                    .placeholder(R.drawable.placeholder_six_lattice)
                    .error(R.drawable.placeholder_six_lattice)
                    .into((ImageView) view1);
        });
    }

    @OnClick({R.id.custom_sign, R.id.custom_more, R.id.custom_tv_next, R.id.custom_tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.custom_sign: // 签名
                isSign = true;
                // The code unchecks the other button itself to keep the choice exclusive; GONE
                // also frees the hidden panel's space.
                custom_more.setChecked(false);
                ll_select_sign.setVisibility(View.VISIBLE);
                ll_select.setVisibility(View.GONE);
                break;
            case R.id.custom_more: // 更多类型
                isSign = false;
                ll_select_sign.setVisibility(View.GONE);
                ll_select.setVisibility(View.VISIBLE);
                custom_sign.setChecked(false);
                break;
            case R.id.custom_tv_next: // 确定
                // Only isSign decides the destination, so the option tapped last wins.
                if (isSign) {
                    startFrom(this, CustomSignPushActivity.class, null);
                } else {
                    startFrom(this, CustomActivity.class, null);
                }
                break;
            case R.id.custom_tv_back:
                // Back just closes this screen.
                finish();
                break;
        }
    }
}
