/*
 * Maps the fragment_browser layout to its binding class for data binding. A static table turns a
 * layout resource id into a local index, and the root view's tag is checked against the expected
 * layout tag; a matching tag yields a new BrowserBindingImpl. getLayoutId does the reverse lookup
 * from tag to layout, and collectDependencies adds the base adapters mapper alongside this one.
 */
package com.belbetro.browser;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.belbetro.browser.databinding.BrowserBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class BrowserDataBinderMapper extends DataBinderMapper {
    private static final SparseIntArray layoutIds = new SparseIntArray(1);

    static {
        layoutIds.put(R.layout.fragment_browser, 1);

    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        // SparseIntArray.get returns 0 for absent keys, so only an index above 0 marks a layout
        // this mapper handles; any other layout id gives null.
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1: {
                    // The tag must equal exactly the one getLayoutId recognises; any other tag on
                    // this layout is rejected with an exception instead of being bound.
                    if ("layout/fragment_browser_0".equals(tag)) {
                        return new BrowserBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_browser is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return "layout/fragment_browser_0".equals(tag) ? R.layout.fragment_browser : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0, the "_all" entry, has a name here; every other id gives null.
        return localId == 0 ? "_all" : null;
    }
}
