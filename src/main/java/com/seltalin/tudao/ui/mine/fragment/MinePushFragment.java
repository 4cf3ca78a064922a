/*
 * Shows the user's subscribed push entries in a list and lets each row open its content, change
 * its play time or be deleted. initView asks the presenter for the list, and the presenter answers
 * through getMinePushListSuccess, which builds a fresh adapter and row click handler over the
 * returned list each time. Modifying goes through a time picker and deleting through a
 * confirmation dialog. Both end in a presenter call whose success callback shows a toast and
 * requests the list again.
 */
package com.seltalin.tudao.ui.mine.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseFragment;
import com.seltalin.tudao.model.MinePushModel;
import com.seltalin.tudao.ui.mine.activity.PushContentActivity;
import com.seltalin.tudao.ui.mine.adapter.MinePushAdapter;
import com.seltalin.tudao.ui.mine.contract.MinePushContract;
import com.seltalin.tudao.ui.mine.presenter.MinePushPresenter;
import com.seltalin.tudao.ui.old.activity.BaseActivity;
import com.seltalin.tudao.util.LogUtil;
import com.seltalin.tudao.util.ToastUtils;
import com.seltalin.tudao.widget.EquipmentDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 我的-订阅推流
 */

public class MinePushFragment extends BaseFragment<MinePushContract.View, MinePushPresenter>
        implements MinePushContract.View {
    @BindView(R.id.mine_push_recycle) RecyclerView mRecyclerView;
    /**
     * Replaced on every list load; the success callbacks call notifyDataSetChanged on it, so they
     * expect a list to have loaded at least once.
     */
    private MinePushAdapter mAdapter;

    @Override protected int setLayoutId() {
        return R.layout.fragment_mine_push;
    }

    @Override protected void initData() {

    }

    @Override protected void initView(View view) {
        // Starts the load; rows appear only when the presenter calls getMinePushListSuccess.
        mPresenter.getMinePushList();
    }

    @Override protected MinePushPresenter bindPresenter() {
        return new MinePushPresenter();
    }

    @Override public void getMinePushListSuccess(List<MinePushModel> list) {
        mAdapter = new MinePushAdapter(R.layout.mine_push_item, list, getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // The handler reads from the list captured here, so a position maps into the same list
        // this adapter was built with.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MinePushModel minePushModel = list.get(position);
            switch (view.getId()) {
                case R.id.item_mine_push_content:
                    Intent intent = new Intent();
                    // The detail screen reads the row id under the key pushSeeId.
                    intent.putExtra("pushSeeId", minePushModel.getId());
                    BaseActivity.startFrom(getContext(), PushContentActivity.class, intent);
                    break;
                case R.id.item_mine_push_modify:
                    //修改时间
                    selectedPlayTime(list.get(position).getId());
                    break;
                case R.id.item_mine_push_delete:
                    //删除
                    deleteSubscribePlay(list.get(position).getId());
                    break;
            }

        });
    }

    @Override public void modifyMinePushSuccess() {
        ToastUtils.toastShort(R.string.modify_successfully);
        // The fresh list arrives later through getMinePushListSuccess, which installs a new
        // adapter.
        mPresenter.getMinePushList();
        mAdapter.notifyDataSetChanged();
    }

    @Override public void deleteMimePushSuccess() {
        ToastUtils.toastShort(R.string.operation_success);
        mPresenter.getMinePushList();
        mAdapter.notifyDataSetChanged();
    }

    private void deleteSubscribePlay(int id) {
        EquipmentDialog dialog =
                EquipmentDialog.newInstance(getString(R.string.delete_not), () -> mPresenter.deleteMimePush(id));
        dialog.show(getChildFragmentManager(), "");
    }

    //选择播放时间
    public void selectedPlayTime(int id) {
        TimePickerBuilder pvTime = new TimePickerBuilder(getContext(), (date, v) -> {
            // Formatting and then parsing with this pattern drops the milliseconds, so dividing by
            // 1000 gives whole epoch seconds; for example 12:30:00.450 becomes 12:30:00.000 before
            // the division.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String format = sdf.format(date);
            long time = 0;
            try {
                time = sdf.parse(format).getTime() / 1000;
            } catch (ParseException e) {
                e.printStackTrace();
            }
            mPresenter.modifyMinePush(id, time);
        });
        // Year through minute are shown; the seconds column is hidden and gets no label.
        pvTime.setType(new boolean[] { true, true, true, true, true, false })//分别对应年月日时分秒
                .setTitleText(getContext().getString(R.string.modify_the_play_time))
                .setOutSideCancelable(false)// 点击屏幕，点在控件外部范围时，是否取消显示
                .setLabel(getString(R.string.year), getString(R.string.month), getString(R.string.day),
                        getString(R.string.hour), getString(R.string.minute), null)
                .build()
                .show();
    }

    /**
     * Errors are only logged, and the list keeps whatever it last showed.
     */
    @Override public void onErro(String reason) {
        LogUtil.e(reason);
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }


}
