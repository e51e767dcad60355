/*
 * Abstract data-binding base for a search chip that holds the Chip view and the SearchEntity item,
 * which a subclass binds through setItem.
 */
package ir.ralvirel.bami.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;

import ir.ralvirel.bami.data.local.database.search.SearchEntity;

public abstract class ChipBinding extends ViewDataBinding {

    public final Chip clipSearch;
    protected SearchEntity item;

    protected ChipBinding(Object bindingComponent, View root, int localFieldCount, Chip chip) {
        super(bindingComponent, root, localFieldCount);
        this.clipSearch = chip;
    }

    public abstract void setItem(SearchEntity Item);
}
