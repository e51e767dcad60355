/*
 * Abstract base binding that adds no views or variables; its constructor only forwards its three
 * arguments to ViewDataBinding.
 */
package ir.ralvirel.bami.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding extends ViewDataBinding {
    protected BaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
