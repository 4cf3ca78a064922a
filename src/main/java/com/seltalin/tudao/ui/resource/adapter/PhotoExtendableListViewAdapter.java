/*
 * Feeds an ExpandableListView with PhotoBean entries as groups, each headed by its file name, and
 * each bean's children as image tiles loaded with Glide. The adapter owns its list, which starts
 * empty and is replaced only through flashData. Group and child rows reuse convertView and keep
 * their looked-up views in a holder stored as the view's tag.
 */
package com.seltalin.tudao.ui.resource.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.seltalin.tudao.R;
import com.seltalin.tudao.model.PhotoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片列表展示
 */
public class PhotoExtendableListViewAdapter extends
        BaseExpandableListAdapter {
    private Context mContext;
    /**
     * Never handed out, so callers change the groups only through flashData.
     */
    private List<PhotoBean> mParentList;


    private String mGroupId;

    public PhotoExtendableListViewAdapter(Context context) {
        mParentList = new ArrayList<>();
        mContext = context;
    }

    @Override
    public int getGroupCount() {
        return mParentList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Requires every bean's child list to be non-null; an empty list gives a group with no
        // rows.
        return mParentList.get(groupPosition).getChildrens().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mParentList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mParentList.get(groupPosition).getChildrens().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids come from fileId; with hasStableIds false the list view doesn't count on them
        // staying tied to the same item across data changes.
        return mParentList.get(groupPosition).getFileId();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return mParentList.get(groupPosition).getChildrens().get
                (childPosition).getFileId();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder = null;
        // A new row is inflated and its holder attached only when there is no view to reuse; a
        // reused view's tag already holds its holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R
                    .layout.item_resource_ectendable_group, parent, false);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.tvTitle = convertView.findViewById(R.id.group_title);

            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        groupViewHolder.tvTitle.setText(mParentList.get(groupPosition).
                getFileName());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // With false the list view doesn't treat child rows as selectable, so its child click
        // listener is not called for them.
        return false;
    }

    @Override
    public View getChildView(
            int groupPosition,
            final int childPosition,
            boolean isLastChild,
            View convertView,
            ViewGroup parent) {

        ChildViewHolder childViewHolder = null;
        if (convertView == null) {
            // Child rows reuse the image-tile layout from the push screens; only the image and
            // counter views are looked up, and the counter is left as the layout sets it.
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_push_item, parent, false);
            childViewHolder = new ChildViewHolder();

            childViewHolder.mImageView = convertView.findViewById(R.id.riv_image);
            childViewHolder.tv_cont = convertView.findViewById(R.id.tv_cont);

            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // Each bind starts a fresh Glide load into the reused image view, which replaces any load
        // still pending for that view.
        Glide.with(mContext)
                .load(mParentList.get(groupPosition)
                        .getChildrens()
                        .get(childPosition).getFileUrl())
                .placeholder(R.drawable.placeholder_nine_lattice)
                .error(R.drawable.placeholder_nine_lattice)
                .dontAnimate()
                .into(childViewHolder.mImageView);

        return convertView;
    }


    /**
     * Copies the entries into the adapter's own list, so later changes to flashList don't show
     * until the next call.
     */
    public void flashData(final List<PhotoBean> flashList) {
        this.mParentList.clear();
        this.mParentList.addAll(flashList);
        notifyDataSetChanged();
    }


    public String getSelectedGroup() {
        return mGroupId;
    }

    private void setAllParentUnCheck() {
    }

    private void setAllChildUnCheck() {

    }

    private void setAllChildCheck() {

    }

    public String getSelectedEquips() {
        return "";
    }


    static class GroupViewHolder {
        TextView tvTitle;
        ImageView ivCheck;
    }

    static class ChildViewHolder {
        TextView tvTitle;
        ImageView ivCheck;
        TextView tv_cont;
        ImageView mImageView;
    }
}
