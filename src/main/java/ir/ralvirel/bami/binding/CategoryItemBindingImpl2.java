/*
 * Binds a Category to a card layout: the title text goes into the title view, and the card is
 * shown or removed according to the category's visibility flag. setCategory stores the model, sets
 * bit 0x1 in mDirtyFlags and requests a rebind. invalidateAll sets bit 0x2 to force a full pass.
 * executeBindings later copies and clears the flags under the lock, then reads the model and
 * updates the views. No observable fields are registered, so changes made inside a Category reach
 * the views only after setCategory or invalidateAll is called again.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ir.ralvirel.bami.data.model.Category;

public class CategoryItemBindingImpl2 extends CategoryItemBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the value to 0x2.
     */
    private long mDirtyFlags = -1L;

    public CategoryItemBindingImpl2(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects two bound views; the private constructor casts index 0 to the card
        // and index 1 to the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CategoryItemBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (CardView) bindings[0]
        );
        // Clears the tags on the bound views once mapBindings has located them.
        this.title.setTag(null);
        this.card.setTag(null);
        setRootTag(root);
        invalidateAll();

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setCategory(Category Category) {
        this.mCategory = Category;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Category category = this.mCategory;
        String categoryGetTitle = null;
        int categoryViewBooleanViewVISIBLEViewGONE = 0;
        Boolean categoryVisibleGet = null;
        Boolean categoryIsVisible = null;

        // The 0x3 mask joins the category bit and the full-refresh bit, so either a new Category
        // or invalidateAll runs this block.
        if ((dirtyFlags & 0x3L) != 0) {


            // With a null category, the title stays null and isVisible stays null. safeUnbox turns
            // that null into false, so the card becomes GONE.
            if (category != null) {
                categoryIsVisible = category.isVisible();
                categoryGetTitle = category.getTitle();
            }


            categoryVisibleGet = safeUnbox(categoryIsVisible);
            if ((dirtyFlags & 0x3L) != 0) {
                if (categoryVisibleGet) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // the card is hidden unless the category is visible
            categoryViewBooleanViewVISIBLEViewGONE = categoryVisibleGet ? View.VISIBLE : View.GONE;
        }
        // Example: a category with a title and isVisible true writes the title and sets VISIBLE.
        // With isVisible false or null, the title is still written, but the card becomes GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.title, categoryGetTitle);
            this.card.setVisibility(categoryViewBooleanViewVISIBLEViewGONE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning, rather than OR-ing, replaces any pending bits with the full-refresh bit,
            // which the 0x3 mask in executeBindings still matches.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

}
