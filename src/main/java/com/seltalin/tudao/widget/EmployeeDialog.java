/*
 * Bottom sheet fragment listing company employees, each row showing group and name, that reports
 * the tapped employee to a listener. newInstance stores the list in the arguments bundle under
 * "data" and sets the listener; onCreateView reads the list back, binds it to a RecyclerView
 * through the inner adapter, and on a row tap passes that row's model to the listener and closes.
 */
package com.seltalin.tudao.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltalin.tudao.R;
import com.seltalin.tudao.model.CompanyEmployeeModel;

import java.util.ArrayList;
import java.util.List;

public class EmployeeDialog extends AppCompatDialogFragment {
    private OnEmployeeItemClickListener mListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the style is in place before the dialog itself is created.
        setStyle(STYLE_NORMAL, R.style.BottomDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Anchored at the bottom, full screen width and only as tall as its content.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(null);
        getDialog().setCancelable(true);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {

        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_employee, null);
        mView.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());

        RecyclerView recyclerView = mView.findViewById(R.id.riv_employee);
        // The arguments come from newInstance; a null list leaves the RecyclerView without an
        // adapter, so only the cancel button is usable.
        ArrayList<CompanyEmployeeModel> data = getArguments().getParcelableArrayList("data");
        if (data != null) {
            EmployeeAdapter adapter = new EmployeeAdapter(R.layout.dialog_employee_item, data);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (mListener != null) {
                        // The model is taken from the adapter's data at the tapped position; the
                        // dialog closes only when a listener is set.
                        mListener.onItemClickListener((CompanyEmployeeModel) adapter.getData().get(position));
                        dismiss();
                    }
                }
            });
        }
        return mView;
    }

    public interface OnEmployeeItemClickListener {
        void onItemClickListener(CompanyEmployeeModel model);
    }

    public OnEmployeeItemClickListener getListener() {
        return mListener;
    }

    public void setListener(OnEmployeeItemClickListener listener) {
        mListener = listener;
    }


    public static EmployeeDialog newInstance(ArrayList<CompanyEmployeeModel> data, OnEmployeeItemClickListener listener) {

        EmployeeDialog dialog = new EmployeeDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data", data);
        dialog.setArguments(bundle);
        dialog.setListener(listener);
        return dialog;
    }

    /**
     * Inner adapter binding each employee's group name and name into a row of
     * dialog_employee_item.
     */
    class EmployeeAdapter extends BaseQuickAdapter<CompanyEmployeeModel, BaseViewHolder> {

        public EmployeeAdapter(int layoutResId, @Nullable List<CompanyEmployeeModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, CompanyEmployeeModel item) {
            holder.setText(R.id.tv_group, item.getGroupName());
            holder.setText(R.id.tv_name, item.getName());
        }
    }
}
