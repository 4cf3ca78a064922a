// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator...titles): a tab title that switches between its two colours.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

public class ColorTransitionPagerTitleView extends SimplePagerTitleView {
    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }
}
