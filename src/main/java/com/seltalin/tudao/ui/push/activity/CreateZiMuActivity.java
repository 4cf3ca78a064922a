/*
 * Fills in the form for an API.CreateFont request. The inputs are two text fields, three picks
 * from fixed StringDialog lists, a color from ColorPicker and a start and end time from time
 * pickers. Each picker callback writes both a visible label and a string field, and the string
 * fields, not the labels, carry the request values. The single onClick dispatcher opens the
 * pickers and, for the create button, validates and submits. On success it opens
 * ZiMuPushMangeActivity and finishes.
 */
package com.seltalin.tudao.ui.push.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.seltalin.tudao.R;
import com.seltalin.tudao.network.API;
import com.seltalin.tudao.network.ResponseFunc;
import com.seltalin.tudao.ui.old.activity.BaseActivity;
import com.seltalin.tudao.util.DateUtils;
import com.seltalin.tudao.util.StringUtils;
import com.seltalin.tudao.util.ToastUtils;
import com.seltalin.tudao.widget.StringDialog;
import com.seltalin.tudao.widget.bean.StringSelectBean;
import com.seltalin.tudao.widget.color.ColorPicker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;

public class CreateZiMuActivity extends BaseActivity {

    private String mZitiSize;
    private String mSelectSudu;

    /**
     * ButterKnife routes taps on all seven listed ids here; the routing exists only after
     * ButterKnife.bind in onCreate.
     */
    @OnClick({R.id.ziti_size, R.id.select_sudu,
            R.id.select_start_time, R.id.select_end_time, R.id.select_color,
            R.id.create_rolling
            , R.id.select_postion})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.create_rolling: //发布滚动字幕
                // Checks run in a fixed order and stop at the first empty value, each with the
                // same toast, so the user is not told which item is missing. Start and end times
                // are not checked and go to the request as they stand, null if never picked.
                if (StringUtils.isEmpty(zimu_title.getText().toString())) {
                    ToastUtils.toastLong("请完善字幕信息");
                    return;
                }
                if (StringUtils.isEmpty(et_problem.getText().toString())) {
                    ToastUtils.toastLong("请完善字幕信息");
                    return;
                }
                if (StringUtils.isEmpty(selectPostion)) {
                    ToastUtils.toastLong("请完善字幕信息");
                    return;
                }
                if (StringUtils.isEmpty(mZitiSize)) {
                    ToastUtils.toastLong("请完善字幕信息");
                    return;
                }
                if (StringUtils.isEmpty(mSelectSudu)) {
                    ToastUtils.toastLong("请完善字幕信息");
                    return;
                }
                if (StringUtils.isEmpty(mColor)) {
                    ToastUtils.toastLong("请完善字幕信息");
                    return;
                }

                // Arguments are positional strings: title, selectPostion, mZitiSize, mSelectSudu,
                // mColor, the et_problem text, then start and end in milliseconds.
                API.instance().CreateFont(
                        zimu_title.getText().toString(),
                        selectPostion,
                        mZitiSize,
                        mSelectSudu,
                        mColor, et_problem.getText().toString(),
                        mStartTime, mEndTime)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new ResponseFunc<>())
                        .subscribe(body -> {
                            ToastUtils.toastLong("创建成功!");
                            BaseActivity.startFrom(CreateZiMuActivity.this, ZiMuPushMangeActivity.class, new Intent());
                            finish();
                        }, error -> {
                            // The error itself is discarded; only a generic failure toast is
                            // shown, and the screen stays open so the user can submit again.
                            ToastUtils.toastLong("创建失败!");
                        });
                break;

            case R.id.select_color: // 字幕颜色
                ColorPicker cp = new ColorPicker(CreateZiMuActivity.this);
                cp.show();

                cp.setOnChooseColorListener(new ColorPicker.OnChooseColorListener() {
                    @Override
                    public void onChooseColor(int color_id, int chooseColor) {
                        select_color.setBackgroundColor(chooseColor);
                        select_color.setText("");
                        // The chosen int color is stored as a signed decimal string, e.g. opaque
                        // red 0xFFFF0000 becomes "-65536". Clearing the text leaves the background
                        // as the only visible sign of the pick.
                        mColor = "" + chooseColor;
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                break;

            case R.id.select_end_time:
                // The type flags show year, month, day, hour and minute columns and hide seconds,
                // matching the null sixth label. Touching outside does not dismiss the picker.
                new TimePickerBuilder(CreateZiMuActivity.this, new OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(Date date, View v) {
                        select_end_time.setText(DateUtils.getHHMM1(date.getTime()));
                        // Stored as epoch milliseconds in decimal, while the label shows
                        // DateUtils.getHHMM1 of the same instant.
                        mEndTime = "" + date.getTime();
                    }
                })
                        .setType(new boolean[]{true, true, true, true, true, false})
                        .setTitleText(getString(R.string.select_play_time))
                        .setOutSideCancelable(false)
                        .setLabel(getString(R.string.year), getString(R.string.month), getString(R.string.day),
                                getString(R.string.hour), getString(R.string.minute), null)
                        .build()
                        .show();
                break;

            case R.id.select_postion: //字幕位置
                StringDialog.newInstance(getList(2), new StringDialog.OnEmployeeItemClickListener() {
                    @Override
                    public void onItemClickListener(StringSelectBean selectBean) {
                        select_postion.setText(selectBean.getName());
                        // Holds the chosen entry's id from getList(2), e.g. "2" for the second
                        // entry, not its display name.
                        selectPostion = selectBean.getNameId();
                    }
                }).show(getSupportFragmentManager(), "");
                break;

            case R.id.select_start_time:
                new TimePickerBuilder(CreateZiMuActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        select_start_time.setText(DateUtils.getHHMM1(date.getTime()));
                        // Same format as mEndTime; start and end are not compared with each other
                        // anywhere here.
                        mStartTime = "" + date.getTime();
                    }
                })
                        .setType(new boolean[]{true, true, true, true, true, false})
                        .setTitleText(getString(R.string.select_play_time))
                        .setOutSideCancelable(false)
                        .setLabel(getString(R.string.year), getString(R.string.month), getString(R.string.day),
                                getString(R.string.hour), getString(R.string.minute), null)
                        .build()
                        .show();
                break;

            case R.id.select_sudu: //滚动速度
                StringDialog.newInstance(getList(1), new StringDialog.OnEmployeeItemClickListener() {
                    @Override
                    public void onItemClickListener(StringSelectBean selectBean) {
                        select_sudu.setText(selectBean.getName());
                        // Stores the id, "1" to "5", of the chosen getList(1) entry.
                        mSelectSudu = selectBean.getNameId();
                    }
                }).show(getSupportFragmentManager(), "");
                break;

            case R.id.ziti_size://字号
                StringDialog.newInstance(getList(0), new StringDialog.OnEmployeeItemClickListener() {
                    @Override
                    public void onItemClickListener(StringSelectBean selectBean) {
                        ziti_size.setText(selectBean.getName());
                        // In getList(0) name and id are the same number, so mZitiSize is the size
                        // text itself, e.g. "16".
                        mZitiSize = selectBean.getNameId();
                    }
                }).show(getSupportFragmentManager(), "");
                break;
        }
    }


    /**
     * Builds the fixed choices for one picker: postion 0, 1 and 2 select a list, and any other
     * value returns an empty list.
     */
    private ArrayList<StringSelectBean> getList(int postion) {
        ArrayList<StringSelectBean> list = new ArrayList<>();
        switch (postion) {
            case 0: //字号
                int start = 12;
                // The upper bound is exclusive, giving 20 entries from 12 to 31.
                for (int i = start; i < 32; i++) {
                    list.add(new StringSelectBean("" + i, "" + i));
                }

                break;
            case 1://速度
                // Ids run from "1" upward in display order, and only the id is sent with the
                // request.
                list.add(new StringSelectBean("超慢", "1"));
                list.add(new StringSelectBean("慢", "2"));
                list.add(new StringSelectBean("正常", "3"));
                list.add(new StringSelectBean("快", "4"));
                list.add(new StringSelectBean("超快", "5"));

                break;
            case 2://位置
                list.add(new StringSelectBean("屏幕上方", "1"));
                list.add(new StringSelectBean("屏幕下方", "2"));
                list.add(new StringSelectBean("屏幕左方", "3"));
                list.add(new StringSelectBean("屏幕右方", "4"));
                break;
        }
        return list;
    }


    @BindView(R.id.ziti_size)
    TextView ziti_size;
    @BindView(R.id.select_sudu)
    TextView select_sudu;
    @BindView(R.id.select_postion)
    TextView select_postion;
    @BindView(R.id.select_start_time)
    TextView select_start_time;
    @BindView(R.id.select_end_time)
    TextView select_end_time;
    @BindView(R.id.select_color)
    TextView select_color;
    @BindView(R.id.et_problem)
    EditText et_problem;
    @BindView(R.id.zimu_title)
    EditText zimu_title;


    /**
     * Package-private unlike its neighbours; like mStartTime, mEndTime and mColor it stays null
     * until the matching picker returns a choice.
     */
    String selectPostion;
    private String mStartTime;
    private String mEndTime;
    private String mColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_zimu_push);
        // Binding must follow setContentView because it searches the inflated layout for the
        // @BindView and @OnClick ids.
        ButterKnife.bind(this);

    }
}
