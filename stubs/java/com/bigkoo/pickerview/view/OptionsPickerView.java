// Stand-in for Android-PickerView (com.bigkoo.pickerview.view): a dialog with one wheel of options; OK reports the chosen index.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final int selectOption;
    private final boolean outSideCancelable;
    private List<T> items;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int selectOption, boolean outSideCancelable) {
        this.context = context;
        this.listener = listener;
        this.selectOption = selectOption;
        this.outSideCancelable = outSideCancelable;
    }

    public void setPicker(List<T> optionsItems) {
        items = optionsItems;
    }

    public void show() {
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(items.get(i));
        }
        // One Android NumberPicker in a plain AlertDialog stands in for the library's own wheel
        // widget and its title bar.
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(selectOption);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(picker)
                .setPositiveButton(android.R.string.ok, (d, which) -> listener.onOptionsSelect(picker.getValue(), 0, 0, null))
                .setNegativeButton(android.R.string.cancel, null).create();
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        dialog.show();
    }
}
