/*
 * Screen where the user types a code and submits it with the API call addGenerateEQ. An empty
 * entry is rejected with a toast before any request is made. On success it shows a toast, posts a
 * ResourcrProBean event on the default EventBus and closes. On failure it shows the most specific
 * message it can find. The pending request is held in a CompositeDisposable and disposed when the
 * activity is destroyed.
 */
package com.seltalin.tudao.ui.resource.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.seltalin.tudao.R;
import com.seltalin.tudao.model.ResourcrProBean;
import com.seltalin.tudao.network.API;
import com.seltalin.tudao.network.RequestErrorException;
import com.seltalin.tudao.network.ResponseFunc;
import com.seltalin.tudao.util.StringUtils;
import com.seltalin.tudao.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class KuoRongCode extends Activity {
    private EditText mEt_cuorongma;
    /**
     * Holds the in-flight request so onDestroy can cancel it.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kuorong);
        mEt_cuorongma = (EditText) findViewById(R.id.et_cuorongma);
        findViewById(R.id.kuorong_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kuorong();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Disposing before the superclass teardown keeps result callbacks from running against a
        // finished activity.
        mDisposables.dispose();
        super.onDestroy();
    }
    private void kuorong(){
        if (StringUtils.isEmpty(mEt_cuorongma.getText().toString())) {
            ToastUtils.toastLong(getString(R.string.enter_enlargement_code));
            return;
        }
        // The request runs on the IO scheduler; because map comes after observeOn, ResponseFunc
        // and both callbacks run on the main thread.
        mDisposables.add(API.instance().addGenerateEQ(mEt_cuorongma.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<>())
                .subscribe(result -> {
                    ToastUtils.toastLong(getString(R.string.Added_successfully));
                    // An empty ResourcrProBean is posted so that any subscriber to that type on
                    // the default bus can react.
                    EventBus.getDefault().post(new ResourcrProBean());
                    finish();
                }, throwable -> {
                    // For a RequestErrorException, the server data text is preferred and the
                    // exception message is used when that text is empty; any other error gives a
                    // generic failure toast.
                    if (throwable instanceof RequestErrorException) {
                            RequestErrorException requestErrorException = (RequestErrorException) throwable;
                            if (StringUtils.isEmpty(requestErrorException.getData())) {
                                ToastUtils.toastLong(requestErrorException.getMessage());
                            } else {
                                ToastUtils.toastLong(requestErrorException.getData());
                            }
                    } else {
                        ToastUtils.toastLong(getString(R.string.Add_failure));
                    }
        }));
    }
}
