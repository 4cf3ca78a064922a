package com.seltalin.tudao.ui.resource.fragment;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Fourth tab of ResourceFragment ("测试", test only); it shows nothing.
 */
public class TestFragment extends SupportFragment {
}
