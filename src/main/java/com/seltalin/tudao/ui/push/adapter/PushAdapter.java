/*
 * Drives a grid of media for a post. An add tile (type 1) opens the gallery, and photo (type 2)
 * and video (type 3) tiles can be opened, checked with a running order number, or removed. The
 * checked flag and order number live on each PhotoMultipleItem. The adapter keeps the count in
 * mCount and the checked items, in order, in select. Each tap check, uncheck and removal is also
 * reported to the OnToGalleryClickListener. A long press toggles checking every media tile, and
 * removing a checked tile renumbers the others through cancelCountNotify.
 */
package com.seltalin.tudao.ui.push.adapter;

import android.view.View;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltalin.tudao.R;
import com.seltalin.tudao.model.PhotoMultipleItem;
import com.seltalin.tudao.realm.CustomRealmUtils;
import com.seltalin.tudao.util.LogUtil;
import com.seltalin.tudao.util.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.LinkedList;
import java.util.List;

public class PushAdapter extends BaseMultiItemQuickAdapter<PhotoMultipleItem,BaseViewHolder> {
    /**
     * Counts tiles checked by tapping. It gives the next item its order number and is capped
     * through mMaxChecked.
     */
    private int mCount=0;
    /**
     * A new check is refused only once mCount exceeds this, so up to 20 tiles can be checked by
     * tapping. At mCount 19 the tap is still allowed and gives the tile number 20.
     */
    private int mMaxChecked=19;
    private OnToGalleryClickListener mOnToGalleryClickListener;
    /**
     * Holds checked items in the order they were checked; getSelectedList returns this same list,
     * so callers see later changes.
     */
    private LinkedList<PhotoMultipleItem> select=new LinkedList<>();
    /**
     * Becomes true after a long press checks everything, so the next long press clears the
     * selection instead.
     */
    private boolean isOther=false;
    public PushAdapter(List<PhotoMultipleItem> data,OnToGalleryClickListener listener) {
        super(data);
        addItemType(1, R.layout.layout_push_add_item);
        addItemType(2, R.layout.layout_push_item);
        addItemType(3, R.layout.layout_push_video_item);
        this.mOnToGalleryClickListener=listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoMultipleItem item) {

        switch (helper.getItemViewType()){
            case 1:
                helper.getView(R.id.ly_main).setOnClickListener((View v)->{
                    // mData holds every tile, the add tile included, so the gallery opens while
                    // the list has 50 tiles or fewer.
                    if (mData.size()<=50){
                        mOnToGalleryClickListener.toGalleryClickListener();
                    }else {
                        ToastUtils.toastShort("一次最多50个");
                    }

                });
                break;
            case 2:
            // Photo and video tiles share the badge, open, long-press and remove handling.
            case 3:
                showItemView(helper,item);
                break;
        }
    }

    /**
     * Long press on a tile: checks every media item, or clears the selection when all were
     * checked by the last long press.
     */
    private boolean toggleSelectAll() {
        List<PhotoMultipleItem> list=getData();
        if (!isOther){
            ToastUtils.toastLong("全选");
            // Newly checked items are numbered after those already in select, and mCount
            // follows the selection size.
            for (PhotoMultipleItem item:list){
                if (!item.isChecked() && item.getItemType()!=1){
                    select.add(item);
                    item.setChecked(true);
                    item.setCont(select.size());
                }
            }
            mCount=select.size();
            isOther=true;
            notifyDataSetChanged();
        }else {
            ToastUtils.toastLong("取消全选");
            mCount = 0;
            isOther=false;
            select.clear();
            for (PhotoMultipleItem item:list){
                if (item.isChecked()){
                    item.setChecked(false);
                    item.setCont(0);
                }
            }
            notifyDataSetChanged();
        }
        // Returning true consumes the long press, so the tile's click listener does not fire as
        // well.
        return true;
    }

    private void showItemView(BaseViewHolder helper, PhotoMultipleItem item) {
        if (item.isChecked()) {
            // A checked item with number 0 shows the green badge without a number.
            helper.setText(R.id.tv_cont, item.getCont() == 0 ? "" : item.getCont() + "");
            helper.setBackgroundRes(R.id.tv_cont, R.drawable.shape_green_oval);
        } else {
            helper.setText(R.id.tv_cont, "");
            helper.setBackgroundRes(R.id.tv_cont, R.mipmap.icon_radio_checked);
        }
        if (helper.getItemViewType() == 2) {
            RoundedImageView image = helper.getView(R.id.riv_image);

            Glide.with(mContext)
                    .load(item.getFileUrl())
                    .placeholder(R.drawable.placeholder_nine_lattice)
                    .error(R.drawable.placeholder_nine_lattice)
                    .dontAnimate()
                    .into(image);
        } else {
            // Video tiles take the same long-press select-all toggle on text_mach.
            helper.getView(R.id.text_mach).setOnLongClickListener(v -> toggleSelectAll());

            helper.getView(R.id.text_mach).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.e("ly_main");
                    if (mOnToGalleryClickListener!=null){
                        mOnToGalleryClickListener.onClick(item);
                    }

                }
            });
            JzvdStd videoplayer= helper.getView(R.id.videoplayer);
            videoplayer.dismissProgressDialog();
            // This is a static flag of the player library, so it applies to every player, not only
            // this one.
            Jzvd.WIFI_TIP_DIALOG_SHOWED=true;

            videoplayer.setUp(item.getFileUrl(),
                    "",
                    0);
//           如果下面这个是需要写在setUp的后面的，是动态改变第帧数的一种方法
              Glide.with(mContext)
                    .load(item.getFileUrl())
                    .placeholder(R.drawable.placeholder_nine_lattice)
                    .error(R.drawable.placeholder_nine_lattice)
                    .dontAnimate()
                    .into(videoplayer.thumbImageView);

        }
        helper.getView(R.id.tv_cont).setOnClickListener((View v)->{

            // mCount is lowered before renumbering, and the item is still checked during
            // cancelCountNotify, so its own number is adjusted too before it is set to 0.
            if (item.isChecked()){
                mCount--;
                cancelCountNotify(item);
                item.setCont(0);
                item.setChecked(false);
                mOnToGalleryClickListener.removeLinked(item);
                select.remove(item);
                notifyDataSetChanged();
            }else {
                if (mCount> mMaxChecked){
                    ToastUtils.toastLong(mContext.getString(R.string.max_photo));
                }else {
                    mCount++;
                    item.setChecked(true);
                    item.setCont(mCount);
                    mOnToGalleryClickListener.addLinked(item);
                    select.add(item);
                    // Only this tile is redrawn on check, since no other number changes.
                    // Unchecking redraws every tile because numbers shift.
                    notifyItemChanged(helper.getLayoutPosition());
                }
            }
        });
        helper.getView(R.id.ly_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.e("ly_main");
                if (mOnToGalleryClickListener!=null){
                    mOnToGalleryClickListener.onClick(item);
                }

            }
        });
        helper.getView(R.id.ly_main).setOnLongClickListener(v -> toggleSelectAll());
        helper.getView(R.id.iv_cancel).setOnClickListener((View v)->{
            // The count and numbers change only for a checked tile, and only while mCount is not
            // already zero.
            if (item.isChecked() && mCount!=0){
                mCount--;
                cancelCountNotify(item);
            }
            notifyDataSetChanged();
            mOnToGalleryClickListener.delect(item);
            if (item.isChecked()){
                select.remove(item);
            }
            // The item is also removed from local storage through CustomRealmUtils before it
            // leaves the adapter's list.
            CustomRealmUtils.getInstance().deletePushImage1(item);
            // The layout position is read at click time, so earlier removals are taken into
            // account.
            remove(helper.getLayoutPosition());
        });

    }

    /**
     * 当移除时通知所有已选的条目的标记进行更改
     * */
    private void cancelCountNotify(PhotoMultipleItem item) {
          // If the removed item had number 1, every checked item moves down by one; otherwise only
          // those numbered above it do. With numbers 1, 2 and 3, removing 2 turns 3 into 2, while
          // removing 1 gives 0, 1 and 2, where the 0 is the removed item itself.
          for (PhotoMultipleItem  result:mData){
              if (result.isChecked()){
                  if (item.getCont()==1){
                      result.setCont(result.getCont()-1);
                  }else if (item.getCont()<result.getCont()){
                      result.setCont(result.getCont()-1);
                  }
              }
          }
    }
    /**
     * Clears select and the select-all state only; mCount and each item's checked flag and number
     * stay as they are.
     */
    public void resetNotify(){
        select.clear();
        isOther=false;
        notifyDataSetChanged();
    }

    public List<PhotoMultipleItem> getSelectedList(){
        return select;
    }
    /**
     * Empties the data list without sending a change notification.
     */
    public void clear() {
        getData().clear();
    }
    /**
     * Callbacks from the tiles: opening the gallery, each check and uncheck, a removal, and a tap
     * that opens an item.
     */
    public  interface OnToGalleryClickListener{

        void toGalleryClickListener();
        void addLinked(PhotoMultipleItem item);
        void removeLinked(PhotoMultipleItem item);
        void delect(PhotoMultipleItem item);
        void onClick(PhotoMultipleItem item);
    }
    public OnToGalleryClickListener getOnToGalleryClickListener() {
        return mOnToGalleryClickListener;
    }

    public void setOnToGalleryClickListener(OnToGalleryClickListener onToGalleryClickListener) {
        mOnToGalleryClickListener = onToGalleryClickListener;
    }

}
