/*
 * Holds a tab screen's TabLayout and an included BaseProductBinding. The constructor also takes a
 * tabs container and a main container that it does not keep.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

public abstract class TabsBinding extends ViewDataBinding {

    @Nullable
    public final BaseProductBinding include;

    public final TabLayout tabs;

    protected TabsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BaseProductBinding include, LinearLayout containerTabs, FrameLayout mainContainer, TabLayout tabs) {
        super(_bindingComponent, _root, _localFieldCount);
        this.include = include;
        // Ties the included binding, when present, to this one so its rebinds run through this
        // parent.
        setContainedBinding(this.include);;
        this.tabs = tabs;
    }
}
