package com.seltalin.tudao.ui.equipment.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.seltalin.tudao.R;
import com.seltalin.tudao.network.API;
import com.seltalin.tudao.network.ResponseFunc;
import com.seltalin.tudao.ui.old.activity.BaseActivity;
import com.seltalin.tudao.util.DateUtils;
import com.seltalin.tudao.util.LogUtil;
import com.seltalin.tudao.util.ToastUtils;
import com.suke.widget.SwitchButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

/**
 * Lets the user pick an open time, a close time and a timer switch for one device, then sends them
 * to the server. The initial values come from intent extras and are shown as HH:MM. Each time
 * picker updates its field and the switch, and "ok" posts the values through API.setsleep. The
 * screen closes on success and stays open on failure.
 */
public class SleepActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Times in milliseconds, where 0 means not set; "ok" refuses to send while either one is 0.
     */
    private long start, close;
    /**
     * Built from an int extra, so a missing extra gives the string "0".
     */
    String equipmentIds;

    SwitchButton switch_button;
    TextView sleep_close_text, sleep_start_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sleep);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.ok).setOnClickListener(this);
        findViewById(R.id.sleep_close_ll).setOnClickListener(this);
        findViewById(R.id.sleep_start_ll).setOnClickListener(this);
        sleep_close_text = (TextView) findViewById(R.id.sleep_close_text);
        sleep_start_text = (TextView) findViewById(R.id.sleep_start_text);
        switch_button = (SwitchButton) findViewById(R.id.switch_button);

        equipmentIds = "" + getIntent().getIntExtra("equipmentIds", 0);
        start = getIntent().getLongExtra("openTime", 0);
        close = getIntent().getLongExtra("closeTime", 0);

        sleep_start_text.setText(DateUtils.getHHMM(start));
        sleep_close_text.setText(DateUtils.getHHMM(close));
        // The switch starts on only when the "isTimer" extra equals 1.
        switch_button.setChecked(getIntent().getIntExtra("isTimer", 0) == 1);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.ok:

                // Guards against times that are unset, whether they came as missing extras or were
                // never picked.
                if (start == 0 || close == 0) {
                    ToastUtils.toastLong(getString(R.string.select_time));
                    return;
                }
                LogUtil.e(equipmentIds + "equipmentIds");


                // The switch state is sent as "1" or "0", just as the "isTimer" extra encodes it.
                int isTimer = switch_button.isChecked() ? 1 : 0;
                // All four values go as strings. The request runs on the io scheduler, and
                // ResponseFunc plus both callbacks run on the main thread because they come after
                // observeOn.
                API.instance()
                        .setsleep(equipmentIds, start + "", close + "", isTimer + "")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new ResponseFunc<>())
                        .subscribe(o -> {
                            ToastUtils.toastLong("修改成功!");
                            finish();
                        }, o -> {
                            // On failure the screen stays open so the user can try again.
                            ToastUtils.toastLong("修改失败!");
                        });

                break;
            case R.id.sleep_close_ll:

                // The picker shows only hour and minute wheels. Outside taps do not close it, so
                // the user must confirm or cancel.
                new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        sleep_close_text.setText(DateUtils.getHHMM(date.getTime()));
                        // The full millisecond value of the picked Date is stored, not just the
                        // hour and minute.
                        close = date.getTime();
                        // The switch turns on only when both times are set. Picking a close time
                        // while start is still 0 leaves the switch off.
                        switch_button.setChecked(start != 0);
                    }
                })
                        .setType(new boolean[]{false, false, false, true, true, false}).setTitleText(getString(R.string.select_play_time))
                        .setOutSideCancelable(false)
                        .setLabel(getString(R.string.year), getString(R.string.month), getString(R.string.day), getString(R.string.hour), getString(R.string.minute), null).build().show();
                break;
            case R.id.sleep_start_ll:
                new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        sleep_start_text.setText(DateUtils.getHHMM(date.getTime()));
                        start = date.getTime();
                        // Mirrors the close picker: picking a start time turns the switch on only
                        // if a close time already exists.
                        switch_button.setChecked(close != 0);
                    }
                })
                        .setType(new boolean[]{false, false, false, true, true, false}).setTitleText(getString(R.string.select_play_time))
                        .setOutSideCancelable(false)
                        .setLabel(getString(R.string.year), getString(R.string.month), getString(R.string.day), getString(R.string.hour), getString(R.string.minute), null).build().show();
                break;
        }
    }
}
