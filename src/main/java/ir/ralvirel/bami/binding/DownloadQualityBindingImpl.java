/*
 * Shows a DownloadQuality's quality label and megabyte size in two text views. setQuality stores
 * the object, sets bit 0x1 and schedules a rebind. executeBindings clears the flags under the
 * lock, reads both strings and writes them through TextViewBindingAdapter. Nothing inside
 * DownloadQuality is observed, so changes to an already-bound object appear only after setQuality
 * or invalidateAll runs again.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.R;
import ir.ralvirel.bami.data.model.DownloadQuality;

public class DownloadQualityBindingImpl extends DownloadQualityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Puts the icon, found by its id, into slot 3 of the bindings array, which the constructor
        // passes as the ImageView argument.
        sViewsWithIds.put(R.id.icon, 3);
    }

    // Pending bindings: 0x1 quality, 0x2 everything
    private long mDirtyFlags = -1L;

    public DownloadQualityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 container, 1 quality text, 2 size text, 3 icon.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and no field change can
        // trigger a rebind.
        return false;
    }

    private DownloadQualityBindingImpl(@NonNull
    androidx.databinding.DataBindingComponent bindingComponent, @NonNull
    View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3], (android.widget.RelativeLayout) bindings[0], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2]);
        this.container.setTag(null);
        this.qualityText.setTag(null);
        this.sizeText.setTag(null);
        setRootTag(root);
        // Marks everything pending so the first pass runs and writes the texts even if setQuality
        // is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setQuality(@Nullable
    DownloadQuality Quality) {
        this.downloadQuality = Quality;
        synchronized (this) {
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String qualityMbSize = null;
        ir.ralvirel.bami.data.model.DownloadQuality quality = this.downloadQuality;
        java.lang.String qualityQuality = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null quality, both strings stay null and both text views receive null
                // text.
                if (quality != null) {
                    // read quality.mbSize
                    qualityMbSize = quality.getMbSize();
                    // read quality.quality
                    qualityQuality = quality.getQuality();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // TextViewBindingAdapter.setText skips the update when the new text equals the
                // current one, so rebinding an unchanged quality does not reset the views.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.qualityText, qualityQuality);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sizeText, qualityMbSize);
        }
    }
}
