/*
 * Binds a full-screen audio player layout that has no data variables. The static table maps
 * sixteen view ids to slots 1 to 16, and the private constructor passes those views into
 * AudioPlayerBinding's fields. The binding's only pass clears its dirty flag. onFieldChange
 * observes nothing, so afterwards hasPendingBindings reports false until invalidateAll runs again.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.R;

public class PlayerScreenBinding extends AudioPlayerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 is kept for the root CoordinatorLayout, so the ids begin at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.player_toolbar, 1);
    sViewsWithIds.put(R.id.nav_icon, 2);
    sViewsWithIds.put(R.id.menu_icon, 3);
    sViewsWithIds.put(R.id.playing_title, 4);
    sViewsWithIds.put(R.id.play_pause_icon, 5);
    sViewsWithIds.put(R.id.control_area, 6);
    sViewsWithIds.put(R.id.controls_layout, 7);
    sViewsWithIds.put(R.id.replay_loading, 8);
    sViewsWithIds.put(R.id.loading_label, 9);
    sViewsWithIds.put(R.id.playlist_icon, 10);
    sViewsWithIds.put(R.id.next_icon, 11);
    sViewsWithIds.put(R.id.replay_loading_label, 12);
    sViewsWithIds.put(R.id.next_loading, 13);
    sViewsWithIds.put(R.id.next_loading_label, 14);
    sViewsWithIds.put(R.id.play_progress, 15);
    sViewsWithIds.put(R.id.prev_loading, 16);
  }
  // views
  @NonNull
  private final CoordinatorLayout rootLayout;
  // dirty flag
  private  long mDirtyFlags = -1L;

  public PlayerScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Allocates 17 slots: the root plus the sixteen ids above. Adding an id means raising this
    // count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private PlayerScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes zero observable slots, since nothing is watched. The cast list follows
    // AudioPlayerBinding's parameter order, and each slot number decides which view a parameter
    // receives.
    super(bindingComponent, root, 0
      , (android.widget.RelativeLayout) bindings[6]
      , (android.widget.ImageView) bindings[15]
      , (android.widget.FrameLayout) bindings[14]
      , (android.widget.RelativeLayout) bindings[7]
      , (android.widget.ProgressBar) bindings[16]
      , (android.widget.TextView) bindings[10]
      , (android.widget.ImageView) bindings[12]
      , (android.widget.TextView) bindings[9]
      , (android.widget.ImageView) bindings[13]
      , (android.widget.SeekBar) bindings[8]
      , (android.widget.ImageView) bindings[11]
      , (androidx.appcompat.widget.Toolbar) bindings[1]
      , (android.widget.ImageView) bindings[3]
      , (android.widget.ImageView) bindings[4]
      , (android.widget.TextView) bindings[5]
      , (android.widget.ImageView) bindings[2]
      );
    // The root is kept in a private field. Clearing its marker tag and then calling setRootTag
    // leaves this binding attached to the root view.
    this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough because there is no variable to track separately.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(
      int localFieldId, @Nullable Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resetting the flag is all this pass has to do.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
