/*
 * Binds up to three picture URLs into the child cells of a row and returns the tapped URL to the
 * calling screen. The constructor keeps every child of the given LinearLayout and finds one image
 * view for each of the first three. setData(List) hides the first three cells, then shows, tags
 * and loads one cell per URL with Glide. A tap reads the URL back from the cell's tag, sets it as
 * the activity result and finishes, so the context must be an Activity.
 */
package com.seltalin.tudao.ui.old.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.seltalin.tudao.R;

import java.util.List;

public class PictureCloudLibraryViewHolder extends BaseViewHolder implements View.OnClickListener {
    private View[] vParentLayout;
    private ImageView[] ivPictureCloudAarray;

    public PictureCloudLibraryViewHolder(Context context, LinearLayout mLlParent) {
        setContext(context);
        int childCount = mLlParent.getChildCount();
        vParentLayout = new View[childCount];
        ivPictureCloudAarray = new ImageView[childCount];
        for (int i = 0; i < childCount; i++) {
            vParentLayout[i] = mLlParent.getChildAt(i);
            // Positions 0, 1 and 2 map to the left, center and right image IDs; any later child
            // keeps a null image slot.
            switch (i) {
                case 0:
                    ivPictureCloudAarray[i] = (ImageView) vParentLayout[i].findViewById(R.id.iv_picture_cloud_left);
                    break;
                case 1:
                    ivPictureCloudAarray[i] = (ImageView) vParentLayout[i].findViewById(R.id.iv_picture_cloud_center);
                    break;
                case 2:
                    ivPictureCloudAarray[i] = (ImageView) vParentLayout[i].findViewById(R.id.iv_picture_cloud_right);
                    break;
            }
        }
    }

    @Override
    public void setData(Object data) {

    }

    public void setData(List<String> pictureCloudLibImageList) {
        // Cells are reset to invisible first so a bind with fewer URLs than the previous one shows
        // no stale pictures; two URLs leave the third cell hidden.
        for (int i = 0; i < 3; i++) {
            vParentLayout[i].setVisibility(View.INVISIBLE);
        }
        for (int i = 0; i < pictureCloudLibImageList.size(); i++) {
            String url = pictureCloudLibImageList.get(i);
            vParentLayout[i].setVisibility(View.VISIBLE);
            vParentLayout[i].setTag(url);
            Glide.with(context).load(url).placeholder(R.drawable.placeholder_nine_lattice).error(R.drawable.placeholder_nine_lattice).dontAnimate().into(ivPictureCloudAarray[i]);
            vParentLayout[i].setOnClickListener(this);
        }

    }


    @Override
    public void onClick(View v) {
        String url = (String) v.getTag();
        Intent data = new Intent();
        data.putExtra("imageUrl", url);
        ((Activity) context).setResult(701, data);
        ((Activity) context).finish();
    }

}
