/*
 * Backs an ExpandableListView that lets the user pick either one equipment group or single pieces
 * of equipment. Groups come from the list given to the constructor. One shared child list, set
 * through flashData, serves as the children of every group, though only rows under group 0 show a
 * checkbox. Checking a group clears every other group's check, and checking a child clears all
 * group checks. getSelectedGroup and getSelectedEquips read the result back from the checked flags
 * stored on the model objects.
 */
package com.seltalin.tudao.ui.push.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltalin.tudao.R;
import com.seltalin.tudao.model.EquipmentGroupModel;
import com.seltalin.tudao.model.EquipmentModel;

import java.util.ArrayList;
import java.util.List;

public class MyExtendableListViewAdapter extends BaseExpandableListAdapter {
    private List<EquipmentGroupModel> mParentList=new ArrayList<EquipmentGroupModel>();
    private List<EquipmentModel> mChildList=new ArrayList<EquipmentModel>();
    /**
     * Holds getSelectedGroup's last result; a child click resets it to null.
     */
    private String  mGroupId; //设备组id
    public MyExtendableListViewAdapter(Context context, List<EquipmentGroupModel> parentList) {
        // The caller's list is kept, not copied, so clear() empties it too and check flags are
        // written into the caller's own models.
        this.mParentList=parentList;
    }
    @Override
    public int getGroupCount() {
        return mParentList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group reports the same child list, so each group has mChildList.size() children.
        return mChildList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mParentList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the child's equipment id rather than the model object.
        return mChildList.get(childPosition).getEquipmentId();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Long.parseLong throws NumberFormatException if a group id is not a decimal number.
        return Long.parseLong(mParentList.get(groupPosition).getGroupId());
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return mChildList.get(childPosition).getEquipmentId();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {

        final GroupViewHolder groupViewHolder;
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.partent_item, viewGroup, false);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.tv_title = (TextView) view.findViewById(R.id.label_group_normal);
            groupViewHolder.ib_check = (ImageView) view.findViewById(R.id.label_group_image);
            view.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) view.getTag();
        }
        // The listener is set on every bind because a recycled view may now show a different
        // groupPosition.
        groupViewHolder.ib_check.setOnClickListener((View v) ->{
                // Group 0 drives the children: checking it checks every child, and unchecking it
                // unchecks them. Clicking any other group clears all child checks.
                if(groupPosition == 0) {
                    if(mParentList == null || mParentList.size() < 1)
                        return;
                    if(!mParentList.get(0).isChecked()) {
                        setAllChildCheck();
                    } else {
                        setAllChildUnCheck();
                    }
                } else {
                    setAllChildUnCheck();
                }
                // Only the clicked group toggles and every other group is unchecked, so at most
                // one group stays checked. For example, with group 0 checked, clicking group 2
                // leaves only group 2 checked and all children unchecked.
                for(int i=0;i < mParentList.size(); i++) {
                    if(i == groupPosition) {
                        boolean isChecked = mParentList.get(i).isChecked();
                        mParentList.get(i).setChecked(!isChecked);
                    } else {
                        mParentList.get(i).setChecked(false);
                    }
                }
                notifyDataSetChanged();
        });
        if(mParentList.get(groupPosition) != null) {
            groupViewHolder.ib_check.setImageResource(mParentList.get(groupPosition).isChecked() ? R.mipmap.icon_checked : R.mipmap.icon_checkbox);
            groupViewHolder.tv_title.setText(mParentList.get(groupPosition).getGroupName());
        }
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        final ChildViewHolder childHolder;
        if(view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.child_item, viewGroup, false);
            childHolder = new ChildViewHolder();
            childHolder.tv_title = (TextView) view.findViewById(R.id.label_child_normal);
            childHolder.ib_check = (ImageView) view.findViewById(R.id.label_child_image);
            view.setTag(childHolder);
        } else {
            childHolder = (ChildViewHolder) view.getTag();
        }

        childHolder.ib_check.setOnClickListener((View v) ->{
                // Picking a single device drops any group choice, so a click never leaves a group
                // and devices checked together.
                setAllParentUnCheck();
                boolean isChecked = mChildList.get(childPosition).isCheck();
                mChildList.get(childPosition).setCheck(!isChecked);
                notifyDataSetChanged();
        });
        // Children can be checked only under group 0. Under other groups the box is hidden but
        // keeps its space.
        if(groupPosition == 0) {
            childHolder.ib_check.setVisibility(View.VISIBLE);
        } else {
            childHolder.ib_check.setVisibility(View.INVISIBLE);
        }
        // While group 0 is checked, every child is set checked on each render, so the children
        // follow the group's state.
        if(groupPosition == 0 && mParentList.get(0).isChecked()) {
            setAllChildCheck();
        }
        childHolder.ib_check.setImageResource(mChildList.get(childPosition).isCheck() ? R.mipmap.icon_checked : R.mipmap.icon_checkbox);
        childHolder.tv_title.setText(mChildList.get(childPosition).getMallName());

        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows do not fire child clicks; selection goes through the checkbox listener
        // instead.
        return false;
    }
    public void clear(){
        mParentList.clear();
        mChildList.clear();
        notifyDataSetChanged();
    }
    /**
     * The list is stored by reference and replaces the previous children.
     */
    public void flashData(List<EquipmentModel> list) {
        mChildList = list;
        notifyDataSetChanged();
    }

    private void setAllParentUnCheck() {
        for(EquipmentGroupModel groupEntity : mParentList) {
            groupEntity.setChecked(false);
        }
        mGroupId = null;
    }

    private void setAllChildUnCheck() {
        for(EquipmentModel childEntity : mChildList) {
            childEntity.setCheck(false);
        }
    }

    private void setAllChildCheck() {
        for(EquipmentModel childEntity : mChildList) {
            childEntity.setCheck(true);
        }
    }
    /**
     * Returns the id of the last checked group. When none is checked, it returns null.
     */
    public String  getSelectedGroup(){

        mGroupId = null;
        if(mParentList != null && mParentList.size() >= 1) {
            for(EquipmentGroupModel groupEntity : mParentList) {

                // Null entries are skipped.
                if (groupEntity != null && groupEntity.isChecked()) {
                    mGroupId = groupEntity.getGroupId();
                }
            }
        }
             return mGroupId;
    }
    /**
     * Joins the codes of checked children, each followed by a comma. Codes A and B checked give
     * "A,B,". With no children, or none checked, the result is empty.
     */
    public String  getSelectedEquips(){
        if(mChildList == null || mChildList.size() < 1)
            return "";
        StringBuilder str = new StringBuilder();
        for(EquipmentModel equipmentModel : mChildList) {
            if(equipmentModel.isCheck())
                str.append(equipmentModel.getEquipmentCode() + ",");
        }
        return String.valueOf(str);
    }

    /**
     * Caches a row's views in the view tag so recycled rows skip findViewById.
     */
    static class GroupViewHolder {
        TextView tv_title; // group item
        ImageView ib_check; // checkbox
    }

    static class ChildViewHolder {
        TextView tv_title; // child item
        ImageView ib_check;
    }
}
