/*
 * Shows a full-width dialog anchored to the bottom of the screen. It lists StringSelectBean items
 * by name and hands the tapped item to a callback supplied by the caller. newInstance packs the
 * list into the fragment arguments under "data" and stores the listener in a field. onCreateView
 * reads that list back, binds it through EmployeeAdapter and wires each row click to the listener.
 * Window placement is applied in onStart, once the dialog and its window exist.
 */
package com.seltalin.tudao.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltalin.tudao.R;
import com.seltalin.tudao.widget.bean.StringSelectBean;

import java.util.ArrayList;
import java.util.List;

public class StringDialog extends AppCompatDialogFragment {
    /**
     * Receives the tapped item; while it is null, row taps do nothing and the dialog stays open.
     */
    private OnEmployeeItemClickListener mListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only affects a dialog created after it is called, which is why it runs in
        // onCreate rather than later.
        setStyle(STYLE_NORMAL, R.style.BottomDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window spans the screen width, wraps its content height and sits at the bottom;
        // these settings need the dialog's window, which exists by onStart.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Clearing the window background leaves only the inflated layout's own background visible.
        getDialog().getWindow().setBackgroundDrawable(null);
        getDialog().setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_string, null);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.riv_employee);
        // Reads the list that newInstance stored under the same "data" key.
        ArrayList<StringSelectBean> dataList= getArguments().getParcelableArrayList("data");

        // Without a list the RecyclerView gets no adapter and stays empty, while the cancel button
        // still closes the dialog.
        if (dataList != null) {
            EmployeeAdapter adapter = new EmployeeAdapter(R.layout.dialog_string_item, dataList);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (mListener != null) {
                        // Takes the item by position from the adapter's data and closes the dialog
                        // only after the listener has been told.
                        mListener.onItemClickListener((StringSelectBean) adapter.getData().get(position));
                        dismiss();
                    }
                }
            });

        }
        return view;
    }

    /**
     * Binds each item's name into the tv_name view of the row layout passed to the constructor.
     */
    class EmployeeAdapter extends BaseQuickAdapter<StringSelectBean, BaseViewHolder> {


        public EmployeeAdapter(int layoutResId, List<StringSelectBean> data) {
            super(layoutResId, data);
        }


        @Override
        protected void convert(BaseViewHolder helper, StringSelectBean item) {
            helper.setText(R.id.tv_name,item.getName());
        }
    }

    public OnEmployeeItemClickListener getListener() {
        return mListener;
    }

    public void setListener(OnEmployeeItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * 列表点击监听
     */
    public interface OnEmployeeItemClickListener {
        void onItemClickListener(StringSelectBean result);
    }

    /**
     * Both the arguments and the listener are set here, before the caller shows the fragment.
     */
    public static StringDialog newInstance(ArrayList<StringSelectBean> dataList, OnEmployeeItemClickListener listener) {
        StringDialog fragment = new StringDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data", dataList);
        fragment.setArguments(bundle);
        fragment.setListener(listener);
        return fragment;
    }
}
