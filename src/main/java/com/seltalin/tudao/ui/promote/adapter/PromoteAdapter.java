/*
 * Binds each PromotePagerModel to one list row. Glide loads the title image center-cropped with no
 * fade. The title, the formatted creation time and the read count with a localized label prefix
 * are set as text.
 */
package com.seltalin.tudao.ui.promote.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltalin.tudao.R;
import com.seltalin.tudao.model.PromotePagerModel;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PromoteAdapter extends BaseQuickAdapter<PromotePagerModel, BaseViewHolder> {
    /**
     * The pattern puts two spaces between the date part and the time part of the shown string.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
    private final Context mContext1;

    public PromoteAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.mContext1 = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PromotePagerModel item) {
        ImageView imageView = (ImageView) helper.getView(R.id.pager_image);
        Glide.with(mContext)
                .load(item.getTitleImageUrl())
                .dontAnimate()
                .centerCrop()
                .into(imageView);
        helper.setText(R.id.pager_title, item.getTitle());
        helper.setText(R.id.pager_time, formatTime(item.getCreateTime()));
        // The label resource and the count are joined with no separator, so any spacing between
        // them must come from the string resource itself.
        helper.setText(R.id.pager_read_times, mContext1.getString(R.string.reading_quantity) + item.getReadCount());
    }

    private String formatTime(long time) {
        try {
            return dateFormat.format(new Date(time));
        } catch (Exception e) {
            e.printStackTrace();
            return dateFormat.format(new Date());
        }
    }
}
