/*
 * Concrete binding for the player layout with no bound variables. It maps six views, hands five of
 * them to the base class and keeps the root ConstraintLayout privately. executeBindings only
 * clears the dirty mask. A rebind after invalidateAll therefore updates no view but resets
 * hasPendingBindings to false.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.R;

public class PlayerBinding extends PlayerBaseBinding2 {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray idViews;

  static {
    // Slots 1 to 5 come from these ids. Slot 0, the root, comes from its binding tag.
    idViews = new SparseIntArray();
    idViews.put(R.id.player_container, 1);
    idViews.put(R.id.exo_unlock, 2);
    idViews.put(R.id.exo_back, 3);
    idViews.put(R.id.progress_bar, 4);
    idViews.put(R.id.cover, 5);
  }

  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  /**
   * Starting at -1 makes the binding report pending work until the first executeBindings.
   */
  private long dirtyBits = -1;

  public PlayerBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
    // Fills a six-slot array that the private constructor casts by index.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts,
            idViews));
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // There is nothing to push to the views, so a pass only marks the binding clean.
      dirtyBits = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyBits != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyBits = 0x1L;
    }
    super.requestRebind();
  }

  private PlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order follows the base constructor. Slot 3 (exo_back) becomes btnBack, slot 2
    // (exo_unlock) becomes btnUnLock, slot 1 is the player view, slot 4 is the progress bar, and
    // slot 5 (cover) becomes retryBtn.
    super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[2]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[1]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.ImageView) bindings[5]
    );
    // The base class has no field for the root, so it is cast and kept here. Its tag is cleared
    // before setRootTag attaches this binding.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // Nothing is observed, so no change is ever handled.
    return false;
  }

}
