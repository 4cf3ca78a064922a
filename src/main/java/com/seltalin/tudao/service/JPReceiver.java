/*
 * Handles JPush SDK events. A custom message is only logged. When the user opens a notification,
 * the event is logged and MainActivity is started. The start comes from a receiver context rather
 * than an activity, so FLAG_ACTIVITY_NEW_TASK is needed.
 */
package com.seltalin.tudao.service;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.seltalin.tudao.ui.main.activity.MainActivity;
import com.seltalin.tudao.util.LogUtil;

public class JPReceiver extends JPushMessageReceiver {
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        LogUtil.e("onMessage");
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        //用intent启动拉起Activity
        LogUtil.e("onNotifyMessageOpened");
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
