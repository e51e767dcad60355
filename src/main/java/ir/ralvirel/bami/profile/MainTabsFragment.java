/*
 * Builds the tabs in onViewCreated, and every selection rebuilds the single tab_container through
 * showTab. Each time, showTab removes the previous child fragment and any inflated views. Position
 * 0 then adds EditProfileFragment and position 4 adds InviteFragment. Positions 1–3 inflate a list
 * layout with a fresh ProductAdapter, clear the view model's three product lists, and request the
 * first page. The view model is shared by all list tabs, which is why its lists are reset on every
 * switch.
 */
package ir.ralvirel.bami.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import ir.ralvirel.bami.R;
import ir.ralvirel.bami.app.AppContainer;
import ir.ralvirel.bami.binding.ListRefreshBinding;
import ir.ralvirel.bami.binding.RefreshableListBinding;
import ir.ralvirel.bami.binding.TabsBinding;
import ir.ralvirel.bami.category.ProductAdapter;
import ir.ralvirel.bami.presentation.base.BaseFragment;
import ir.ralvirel.bami.presentation.main.MainNavigator;
import ir.ralvirel.bami.presentation.profile.edit.EditProfileFragment;
import ir.ralvirel.bami.ui.invitation.InviteFragment;

/**
 * User panel: the profile editor, then the watched history, the user's own uploads, the
 * bookmarks and the invitation code, one tab each. recentProducts holds the watched history,
 * popularProducts the uploads.
 */
public final class MainTabsFragment extends BaseFragment<ProfileViewModel, TabsBinding> {

    /**
     * Number of items in the first page for history and uploads, always requested from offset 0.
     */
    private static final int PAGE_SIZE = 24;
    /**
     * Must be set before any tab shows: it goes to EditProfileFragment and is used when a product
     * is tapped.
     */
    private MainNavigator navigator;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_panel;
    }

    public final void setNavigator(MainNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViewModelFactory(new PanelViewModelFactory(AppContainer.getUserRepository(), AppContainer.getPanelRepository()));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TabLayout tabs = getBinding().tabs;
        // Registered before the tabs are added. TabLayout selects the first tab added to an empty
        // layout, which fires this listener and shows the profile page at start. Reselecting a tab
        // does nothing.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The order sets the positions showTab checks: 0 profile, 1 watched, 2 own uploads, 3
        // bookmarks, 4 invitation.
        for (String title : new String[]{"پروفایل", "دیده شده", "محتوای من", "نشان شده", "دعوت از دوستان"}) {
            tabs.addTab(tabs.newTab().setText(title));
        }
    }

    private void showTab(int position) {
        FragmentManager manager = getChildFragmentManager();
        Fragment page = manager.findFragmentById(R.id.tab_container);
        if (page != null) {
            // commitNow finishes the removal before the container is cleared and a new page is
            // added.
            manager.beginTransaction().remove(page).commitNow();
        }
        FrameLayout container = requireView().findViewById(R.id.tab_container);
        // List tabs inflate plain views, not fragments, so their views are removed here by hand.
        container.removeAllViews();
        if (position == 0) {
            EditProfileFragment fragment = new EditProfileFragment();
            fragment.setNavigator(navigator);
            manager.beginTransaction().add(R.id.tab_container, fragment).commit();
            return;
        }
        if (position == 4) {
            manager.beginTransaction().add(R.id.tab_container, new InviteFragment()).commit();
            return;
        }
        // A new adapter for each switch. Tapping a product opens its detail screen through the
        // navigator.
        ProductAdapter adapter = new ProductAdapter((product, index) -> navigator.openDetail(requireActivity(), product));
        RecyclerView list;
        ProfileViewModel viewModel = getViewModel();
        // The new adapter gets just the server's answer: the lists' earlier values are not handed to it again.
        viewModel.getProducts().setValue(null);
        // Only uploads observe popularProducts directly below. The bookmark and history layouts
        // get the view model through their bindings.
        viewModel.getRecentProducts().setValue(null);
        viewModel.getPopularProducts().setValue(null);
        // Bookmarks: the inflated layout receives the view model and the view lifecycle owner, and
        // fetchProducts requests the list.
        if (position == 3) {
            RefreshableListBinding bookmarks = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_bookmark, container, true);
            bookmarks.setLifecycleOwner(getViewLifecycleOwner());
            bookmarks.setViewModel(viewModel);
            list = bookmarks.recyclerView;
            viewModel.fetchProducts();
        } else {
            ListRefreshBinding history = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_history, container, true);
            history.setLifecycleOwner(getViewLifecycleOwner());
            list = history.recyclerView;
            // Position 1 binds the history layout to the view model. Position 2 reuses that layout
            // for the user's uploads.
            if (position == 1) {
                history.setViewModel(viewModel);
                viewModel.loadRecentProducts(PAGE_SIZE, 0);
            } else {
                // Selecting the uploads tab again would add another observer feeding an old
                // adapter, so earlier observers are removed first.
                viewModel.getPopularProducts().removeObservers(getViewLifecycleOwner());
                viewModel.getPopularProducts().observe(getViewLifecycleOwner(), adapter::updateProducts);
                viewModel.loadPopularProducts(PAGE_SIZE, 0);
            }
        }
        // Every list tab uses a 3-column grid.
        list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        list.setAdapter(adapter);
    }
}
