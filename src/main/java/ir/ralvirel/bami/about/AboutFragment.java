/*
 * Shows HTML handed in through the fragment arguments inside a web view, and keeps a map from view
 * id to found view so repeated lookups skip findViewById. onViewCreated installs the view model
 * factory, reads the "store_operator" argument and loads it into the web view. onDestroyView
 * empties the map so it never hands back views from a destroyed hierarchy.
 */
package ir.ralvirel.bami.about;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import ir.ralvirel.bami.R;
import ir.ralvirel.bami.binding.BaseWebBinding;
import ir.ralvirel.bami.presentation.base.BaseFragment;
import ir.ralvirel.bami.presentation.detail.DetailNavigator;
import ir.ralvirel.bami.presentation.main.MainNavigator;

import java.util.HashMap;

public final class AboutFragment extends BaseFragment<AboutViewModel, BaseWebBinding> {
    private final int layoutId = R.layout.fragment_about;
    private HashMap viewCache2;

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.setViewModelFactory(new AboutViewModelFactory());
        Bundle arguments = this.getArguments();
        String content = arguments != null ? arguments.getString("store_operator") : null;
        // A missing argument bundle and a missing key both end up as an empty string here, so the
        // web view loads blank content instead of receiving null.
        content = content != null ? content : "";
        ((WebView) this.findCachedView(R.id.about_web_view)).loadDataWithBaseURL("", content, "text/html", "UTF-8", "");
    }

    // The navigator is not kept by this screen.
    public final void setDetailNavigator(DetailNavigator navigator) {
    }

    // The navigator is not kept by this screen.
    public final void setNavigator(MainNavigator navigator) {
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache2 != null) {
            this.viewCache2.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    /**
     * Returns null only while the fragment has no view; otherwise whatever findViewById yields is
     * stored under its id and reused on later calls.
     */
    public View findCachedView(int id) {
        if (this.viewCache2 == null) {
            this.viewCache2 = new HashMap();
        }

        View view = (View) this.viewCache2.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache2.put(id, view);
        }

        return view;
    }

}
