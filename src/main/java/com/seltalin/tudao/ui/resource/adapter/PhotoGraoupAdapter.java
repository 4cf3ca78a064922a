/*
 * Outer list of media groups: each PhotoBean row holds a RecyclerView that gets a fresh
 * four-column PhotoAdapter on every bind, with a header carrying the group title and edit and
 * delete buttons. The adapters attached to rows are tracked in mArrayList so getMultipleItem can
 * gather checked tiles across all groups, and changeDate drops them together with the old rows.
 * Groups at level 1 lose their edit and delete buttons and store their id in preferences.
 */
package com.seltalin.tudao.ui.resource.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltalin.tudao.R;
import com.seltalin.tudao.model.PhotoBean;
import com.seltalin.tudao.model.PhotoMultipleItem;
import com.seltalin.tudao.util.LogUtil;
import com.seltalin.tudao.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PhotoGraoupAdapter extends BaseQuickAdapter<PhotoBean, BaseViewHolder> {
    /**
     * Points at the inner list of the row being bound; convert sets it just before initData reads
     * it.
     */
    private RecyclerView mMRecyclerView;
    private ArrayList<PhotoAdapter> mArrayList = new ArrayList<>();
    private PhotoAdapter.OnToGalleryClickListener listener;
    private boolean isSelect;
    private boolean isSign;
    public PhotoGraoupAdapter(int layoutResId, List<PhotoBean> data, boolean isSelect,
                              boolean isSign, PhotoAdapter.OnToGalleryClickListener listener) {
        super(layoutResId, data);
        this.listener = listener;
        this.isSelect = isSelect;
        this.isSign = isSign;
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoBean item) {
        mMRecyclerView = helper.getView(R.id.recy_main);
        initData(item);
    }

    /**
     * Replacing the rows also forgets every inner adapter; they are rebuilt as the rows bind
     * again.
     */
    public void changeDate(List<PhotoBean> temp1) {
        getData().clear();
        getData().addAll(temp1);
        mArrayList.clear();
        notifyDataSetChanged();
    }

    /**
     * Children are shown in reverse: for children a, b, c the grid holds the add button, then c,
     * b, a.
     */
    private void initData(PhotoBean data) {
        // Reverses a copy of the bean's list, leaving the bean's own order untouched.
        List<PhotoBean.ChildrensBean> childrens = new ArrayList<>(data.getChildrens());
        Collections.reverse(childrens);
        List<PhotoMultipleItem> urls = new ArrayList<>();
        // 第一项为添加按钮
        PhotoMultipleItem multipleItem = new PhotoMultipleItem(1);

        urls.add(multipleItem);
        for (PhotoBean.ChildrensBean element : childrens) {
            // View type is fileType + 1, so fileType 1 becomes an image tile (2) and fileType 2 a
            // video tile (3).
            PhotoMultipleItem bean = new PhotoMultipleItem(element
                    .getFileType() + 1);
            bean.setFileUrl(element.getFileUrl());
            bean.setFileId(element.getFileId());
            bean.setFileLevel(element.getFileLevel());
            bean.setFileType(element.getFileType());
            urls.add(bean);
        }
        PhotoAdapter adapter = new PhotoAdapter(urls, isSelect, isSign, listener);
        multipleItem.setChecked(false);
        // The add button carries the group's ids and flag; PhotoAdapter passes its fileId on when
        // the gallery is opened.
        multipleItem.setFilePid(data.getFilePid());
        multipleItem.setFileId(data.getFileId());
        multipleItem.setFileFlag(data.getFileFlag());
        LogUtil.e(data.getFilePid() + "");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        mMRecyclerView.setLayoutManager(gridLayoutManager);
        // On a row's first bind getAdapter() returns null and nothing is removed.
        mArrayList.remove(mMRecyclerView.getAdapter());
        mMRecyclerView.setAdapter(adapter);
        // Each bind replaces the adapter this row showed before; changeDate clears the list.
        mArrayList.add(adapter);
        View groupView = LayoutInflater.from(mContext).inflate(R.layout.item_resource_ectendable_group,
                null, false);
        // Level 1 groups can't be edited or deleted, and each bind saves their id under imagesId
        // when fileFlag is 1 and under videoId otherwise.
        if (data.getFileLevel() == 1) {
            groupView.findViewById(R.id.iv_edit).setVisibility(View.GONE);
            groupView.findViewById(R.id.iv_delete).setVisibility(View.GONE);
            if (multipleItem.getFileFlag() == 1) {
                PreferenceUtil.saveString("imagesId", multipleItem.getFileId() + "");
            } else {
                PreferenceUtil.saveString("videoId", multipleItem.getFileId() + "");
            }
        }
        TextView text = groupView.findViewById(R.id.group_title);
        text.setText(data.getFileName());


        // Select mode hides both buttons on every group.
        if (isSelect) {
            groupView.findViewById(R.id.iv_edit).setVisibility(View.GONE);
            groupView.findViewById(R.id.iv_delete).setVisibility(View.GONE);
        }
        groupView.findViewById(R.id.iv_edit).setOnClickListener(new
                                                                        View.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(View v) {
                                                                                listener.editFile(data.getFileId() + "");
                                                                            }
                                                                        });
        groupView.findViewById(R.id.iv_delete).setOnClickListener(new
                                                                          View.OnClickListener() {
                                                                              @Override
                                                                              public void onClick(View v) {
                                                                                  // true marks a whole-group delete; PhotoAdapter
                                                                                  // passes false for a single tile.
                                                                                  listener.delectItem(data.getFileId() + "", true);
                                                                              }
                                                                          });
        // The header sits ahead of the add button in the inner grid.
        adapter.addHeaderView(groupView);


    }


    /**
     * Only rows bound since the last changeDate contribute, and each getSelectedList call clears
     * the checked flags it reads, so a second call returns nothing until tiles are checked again.
     */
    public ArrayList<PhotoMultipleItem> getMultipleItem() {
        ArrayList<PhotoMultipleItem> multipleItemArrayList = new ArrayList<>();
        for (PhotoAdapter adapter : mArrayList) {
            multipleItemArrayList.addAll(adapter.getSelectedList());
        }
        return multipleItemArrayList;
    }
}
