package com.seltalin.tudao.ui.push.activity;

/**
 * Sign variant of ContentEditActivity for the vertical layouts: slots page through several files,
 * and the result goes to CustomSingActivity with a play time.
 */
public class ContentSignEditActivity extends ContentEditActivity {

    @Override
    protected boolean isSign() {
        return true;
    }
}
