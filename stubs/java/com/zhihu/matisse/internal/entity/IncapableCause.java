// Stand-in for Matisse (com.zhihu.matisse.internal.entity): why a picked item is refused; shown to the user as a toast.
package com.zhihu.matisse.internal.entity;

import android.content.Context;
import android.widget.Toast;

public class IncapableCause {
    private final String mMessage;

    public IncapableCause(String message) {
        mMessage = message;
    }

    public static void handleCause(Context context, IncapableCause cause) {
        Toast.makeText(context, cause.mMessage, Toast.LENGTH_SHORT).show();
    }
}
