// Stand-in for Fragmentation (me.yokeyword.fragmentation.anim): a start fades in, a pop slides out to the right (framework animations).
package me.yokeyword.fragmentation.anim;

public class DefaultHorizontalAnimator extends FragmentAnimator {
    public DefaultHorizontalAnimator() {
        enter = android.R.anim.fade_in;
        exit = android.R.anim.fade_out;
        popEnter = android.R.anim.slide_in_left;
        popExit = android.R.anim.slide_out_right;
    }
}
