// Stand-in for Fragmentation (me.yokeyword.fragmentation): an activity whose fragments form a back stack on its FragmentManager.
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivity extends AppCompatActivity {
    private boolean mInBack;

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        Fragment to = (Fragment) toFragment;
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction().add(containerId, to, to.getClass().getName()).addToBackStack(to.getClass().getName()).commit();
        fm.executePendingTransactions();
    }

    public void start(ISupportFragment toFragment, int launchMode) {
        Fragment from = (Fragment) getTopFragment();
        Fragment to = (Fragment) toFragment;
        // Returns without telling the top fragment, whereas Fragmentation passes the new arguments
        // to its onNewBundle.
        if (launchMode == ISupportFragment.SINGLETOP && from.getClass() == to.getClass()) {
            return;
        }
        FragmentAnimator animator = onCreateFragmentAnimator();
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction()
                .setCustomAnimations(animator.getEnter(), animator.getExit(), animator.getPopEnter(), animator.getPopExit())
                .add(from.getId(), to, to.getClass().getName()).hide(from)
                .addToBackStack(to.getClass().getName()).commit();
        fm.executePendingTransactions();
    }

    public void pop() {
        getSupportFragmentManager().popBackStackImmediate();
    }

    @SuppressWarnings("unchecked")
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return (T) getSupportFragmentManager().findFragmentByTag(fragmentClass.getName());
    }

    public ISupportFragment getTopFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof ISupportFragment) {
                return (ISupportFragment) fragments.get(i);
            }
        }
        return null;
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    @Override
    public void onBackPressed() {
        // A super.onBackPressed() made from inside onBackPressedSupport does not dispatch again.
        if (mInBack) {
            return;
        }
        mInBack = true;
        onBackPressedSupport();
        mInBack = false;
    }

    public void onBackPressedSupport() {
        // Fragments are not asked first, whereas Fragmentation lets the top fragment consume back
        // before anything is popped.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }
}
