/*
 * Shows one banner image and passes a tap on to the banner's target link. The constructor inflates
 * the layout and finds the image view. setData loads the image and records the link, and onClick
 * hands that stored link to CommonUtil. A tap therefore carries a link only after setData has run.
 */
package com.seltalin.tudao.ui.old.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.seltalin.tudao.R;
import com.seltalin.tudao.model.CommonBannerModel;
import com.seltalin.tudao.util.CommonUtil;

public class CommonBannerViewHolder extends BaseViewHolder implements
        View.OnClickListener {
    private ImageView ivIcon;
    private String url;
    private int defaultDrawResId;

    public CommonBannerViewHolder(final Context mContext, int resId,
                                  int defaultDrawResId) {
        this.context = mContext;

        this.defaultDrawResId = defaultDrawResId;
        // Inflated with a null parent, so rootView is not attached to anything and the caller must
        // place it.
        this.rootView = LayoutInflater.from(mContext).inflate(resId, null);
        ivIcon = (ImageView) rootView.findViewById(R.id.iv_item_icon);
    }

    @Override
    public void setData(Object data) {
        CommonBannerModel commonBanner = (CommonBannerModel) data;

        // The same drawable serves as the placeholder while loading and as the fallback when the
        // load fails; the bitmap is center-cropped into the icon.
        Glide.with(context).load(commonBanner.getImageUrl()).asBitmap()
                .placeholder(defaultDrawResId)
                .error(defaultDrawResId).centerCrop().into(ivIcon);

        this.rootView.setOnClickListener(this);
        // Overwritten on each bind, so a reused holder always forwards the most recently bound
        // banner's link.
        url = commonBanner.getUrl();

    }

    @Override
    public void onClick(View arg0) {
        CommonUtil.setForwardType(context, url);
    }

}
