/*
 * Sends a string payload to EventBus subscribers, wrapped in an EventBean tagged 101, on the
 * default bus.
 */
package com.seltalin.tudao.util;

import com.seltalin.tudao.event.EventBean;

import org.greenrobot.eventbus.EventBus;

public class EventUtils {
    public static void postDelect(String content) {
        // 101: 删除事件类型
        EventBean eventBean = new EventBean(101);
        eventBean.setData(content);
        EventBus.getDefault().post(eventBean);
    }
}
