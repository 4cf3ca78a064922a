/*
 * Centered dialog fragment offering a single choice among equipment groups and returning the
 * chosen group id to a listener. It reuses the employee dialog layout, reveals its sure button and
 * sets the title from the arguments. The inner adapter keeps at most one model checked, and sure
 * scans the adapter data for the first checked model.
 */
package com.seltalin.tudao.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltalin.tudao.R;
import com.seltalin.tudao.model.EquipmentGroupModel;

import java.util.ArrayList;
import java.util.List;

public class EquipmentGroupDialog extends AppCompatDialogFragment {
    private OnEquipmentGroupItemClickListener mListener;
    private EquipmentGroupAdapter mAdapter;

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(null);
        getDialog().setCancelable(true);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {

        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_employee, null);
        TextView mTvSure = mView.findViewById(R.id.tv_sure);
        mTvSure.setVisibility(View.VISIBLE);
        mTvSure.setOnClickListener(v -> {
            // Sends the id of the first checked model only; with none checked the listener is not
            // called, yet the dialog is dismissed either way.
            if (mListener != null && mAdapter != null) {
                List<EquipmentGroupModel> data = mAdapter.getData();
                for (EquipmentGroupModel model : data) {
                    if (model.isChecked()) {
                        mListener.onItemClickListener(model.getGroupId());
                        break;
                    }
                }
            }
            dismiss();

        });
        mView.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        TextView textView = mView.findViewById(R.id.tv_title);
        textView.setText(getArguments().getString("title", ""));

        RecyclerView recyclerView = mView.findViewById(R.id.riv_employee);
        ArrayList<EquipmentGroupModel> data = getArguments().getParcelableArrayList("data");
        // Cleared before rebuilding so that, when the arguments carry no list, sure finds no
        // adapter rather than one from an earlier view.
        mAdapter = null;
        if (data != null) {
            mAdapter = new EquipmentGroupAdapter(R.layout.dialog_equipment_group_item, data);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(mAdapter);
        }
        return mView;
    }

    public interface OnEquipmentGroupItemClickListener {
        void onItemClickListener(String groupId);
    }

    public OnEquipmentGroupItemClickListener getListener() {
        return mListener;
    }

    public void setListener(OnEquipmentGroupItemClickListener listener) {
        mListener = listener;
    }


    public static EquipmentGroupDialog newInstance(String title, ArrayList<EquipmentGroupModel> data, OnEquipmentGroupItemClickListener listener) {

        EquipmentGroupDialog dialog = new EquipmentGroupDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data", data);
        bundle.putString("title", title);
        dialog.setArguments(bundle);
        dialog.setListener(listener);
        return dialog;
    }

    class EquipmentGroupAdapter extends BaseQuickAdapter<EquipmentGroupModel, BaseViewHolder> {

        public EquipmentGroupAdapter(int layoutResId, @Nullable List<EquipmentGroupModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, EquipmentGroupModel item) {
            holder.setText(R.id.tv_name, item.getGroupName());
            // icon_yes marks the checked row, icon_radio_checked every other row.
            holder.setBackgroundRes(R.id.iv_check, item.isChecked() ? R.mipmap.icon_yes : R.mipmap.icon_radio_checked);
            holder.getView(R.id.iv_check).setOnClickListener(v -> {
                // Tapping a checked row unchecks it and redraws only that row, leaving nothing
                // checked.
                if (item.isChecked()) {
                    item.setChecked(false);
                    notifyItemChanged(holder.getLayoutPosition());
                } else {
                    item.setChecked(true);
                    // Checking a row unchecks every other row and redraws the whole list. Example
                    // with rows A, B, C where A is checked: tapping C leaves only C checked, and
                    // A's icon switches back.
                    for (int i = 0; i < mData.size(); i++) {
                        if (holder.getLayoutPosition() != i)
                            mData.get(i).setChecked(false);
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }
}
