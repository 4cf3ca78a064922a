/*
 * Adapts TextWatcher so that subclasses implement one method, TextChanged, which receives each
 * onTextChanged call with the same arguments. The before-change and after-change callbacks do
 * nothing.
 */
package com.seltalin.tudao.list;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class MyTextChangedListener implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        TextChanged(s,start,before,count);
    }
    public abstract void TextChanged(CharSequence s, int start, int before, int count);

    @Override
    public void afterTextChanged(Editable s) {

    }
}
