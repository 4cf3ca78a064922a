package com.seltalin.tudao.ui.push.activity;

/**
 * The sign editor as started by the horizontal sign picker.
 */
public class SignContentEditActivity extends ContentSignEditActivity {
}
