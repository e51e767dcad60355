package ir.ralvirel.bami.presentation.base;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ir.ralvirel.bami.data.model.Category;
import ir.ralvirel.bami.data.model.Product;
import ir.ralvirel.bami.util.musicplayer.SmartMusicPlayerActivity;
import ir.ralvirel.bami.util.view.AnimationKt;
import ir.ralvirel.bami.util.view.AnimationType;

/**
 * Places fragments in one container. Every transaction goes on the back stack under its tag, so
 * the back-stack entry names are the fragment tags: replace swaps the container's fragment, push
 * and add lay the new one over it.
 */
public abstract class FragmentNavigator {
    private final FragmentManager fragmentManager;
    private final int containerId;

    public FragmentNavigator(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    public final FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public final void replaceFragment(Fragment fragment, AnimationType animation, String tag) {
        commit(fragment, animation, tag, true);
    }

    public final void pushFragment(Fragment fragment, AnimationType animation, String tag) {
        commit(fragment, animation, tag, false);
    }

    public final void addFragment(Fragment fragment, AnimationType animation, String tag) {
        commit(fragment, animation, tag, false);
    }

    private void commit(Fragment fragment, AnimationType animation, String tag, boolean replace) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        AnimationKt.setCustomAnimation(transaction, animation);
        if (replace) {
            transaction.replace(containerId, fragment, tag);
        } else {
            // The screen underneath is hidden, so it neither shows through nor takes the taps.
            Fragment below = fragmentManager.findFragmentById(containerId);
            if (below != null) transaction.hide(below);
            transaction.add(containerId, fragment, tag);
        }
        transaction.addToBackStack(tag).commit();
    }

    // Selection hooks for the screens that hold a navigator; subclasses open the screen.
    public <V extends BaseViewModel, B extends ViewDataBinding> void onProductSelected(
            SmartMusicPlayerActivity<V, B> context, Product product) {
    }

    public void onCategorySelected(Category category) {
    }
}
