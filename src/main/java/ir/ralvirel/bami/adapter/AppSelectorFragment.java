/*
 * Dialog that lists installed apps in a three-column grid and records the user's choice. onCreate
 * installs a HomeViewModelFactory. onViewCreated builds the grid from AppInfoHelper's package list
 * and attaches an AppSelectorAdapter. A tap saves the app as a LocalApk through the view model,
 * forwards it to any listener given to setListener, and then dismisses the dialog. Views that have
 * been looked up are kept in viewCache, which onDestroyView empties so that a recreated view is
 * looked up afresh.
 */
package ir.ralvirel.bami.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralvirel.bami.R;
import ir.ralvirel.bami.app.AppContainer;
import ir.ralvirel.bami.binding.RecyclerLayoutBinding;
import ir.ralvirel.bami.data.local.database.entity.LocalApk;
import ir.ralvirel.bami.presentation.base.BaseDialogFragment;
import ir.ralvirel.bami.category.AppInfoHelper;
import ir.ralvirel.bami.home.HomeViewModel;
import ir.ralvirel.bami.home.HomeViewModelFactory;

import java.util.HashMap;
import java.util.List;

public final class AppSelectorFragment
        extends BaseDialogFragment<HomeViewModel, RecyclerLayoutBinding> {
    private final int layoutId = 2131492944;
    private HashMap viewCache;
    private AppSelectedListener listener;

    // Looks up a view by id once and keeps it for later calls.
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cachedView = (View)this.viewCache.get(id);
        if (cachedView == null) {
            View rootView = this.getView();
            // Before the view exists or after it is destroyed, getView is null, and the lookup
            // returns null without caching anything.
            if (rootView == null) {
                return null;
            }

            cachedView = rootView.findViewById(id);
            this.viewCache.put(id, cachedView);
        }

        return cachedView;
    }


    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the home and user repositories from AppContainer to the factory that builds the
        // HomeViewModel returned by getViewModel.
        this.setViewModelFactory(new HomeViewModelFactory(AppContainer
                .getHomeRepository(), AppContainer.getUserRepository()));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView appListLayout = (RecyclerView) this.findCachedView(R.id.app_selector_list);
        Context context1 = this.requireContext();
        GridLayoutManager glm = new GridLayoutManager(context1, 3);
        appListLayout.setLayoutManager(glm);
        // Both lookups use the same id, so this second one is served from viewCache.
        RecyclerView appListView = (RecyclerView) this.findCachedView(R.id.app_selector_list);
        Context adapterContext = this.requireContext();
        Context helperContext = this.requireContext();
        AppInfoHelper appInfoHelper = new AppInfoHelper(helperContext);
        // The package list is read once each time the view is created, so apps installed while the
        // dialog is open do not appear.
        List<String> stringList = appInfoHelper.getInstalledPackages();
        AppSelectedListener listener = new AppSelectedListener() {
            @Override
            public void onAppSelected(String packageName, String name) {
                // The selection is saved before the outside listener is notified and the dialog
                // closes, so the save is issued even when no listener is set.
                AppSelectorFragment.this.getViewModel().saveLocalApk(new LocalApk(packageName,
                        name));
                if (AppSelectorFragment.this.getListener() != null) {
                    AppSelectedListener selectedListener = AppSelectorFragment.this.getListener();
                    selectedListener.onAppSelected(packageName, name);
                }

                AppSelectorFragment.this.dismissDialog();
            }
        };
        AppSelectorAdapter appSelectorAdapter = new AppSelectorAdapter(adapterContext, stringList,
                listener);
        appListView.setAdapter(appSelectorAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views so that findCachedView cannot return views from the destroyed
        // hierarchy.
        this.clearViews();
    }

    public final AppSelectedListener getListener() {
        return this.listener;
    }

    public final void setListener(AppSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void clearViews() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }
}
