/*
 * Declares a two-view binding, a TextView and a RecyclerView, with no bound variables; the
 * constructor stores emptyText as musicListTitleTextView and list as musicLocalRecyclerView.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {

    public final TextView musicListTitleTextView;

    public final RecyclerView musicLocalRecyclerView;

    protected RecyclerBinding(Object _bindingComponent, View _root,
                              int _localFieldCount, TextView emptyText, RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.musicListTitleTextView = emptyText;
        this.musicLocalRecyclerView = list;
    }
}
