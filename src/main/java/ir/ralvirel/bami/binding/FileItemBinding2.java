/*
 * Binds one File to a list row. setFile stores the model and sets bit 0x1, and invalidateAll sets
 * bit 0x4. executeBindings copies the file's time, name and price strings into three text views
 * whenever either bit is set. The row has eleven mapped views: seven come from the id map and the
 * rest from binding tags. Only the root and the three text views have their tags cleared.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ir.ralvirel.bami.R;
import ir.ralvirel.bami.data.model.File;

public class FileItemBinding2 extends FileItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray idViews;

    static {
        // Maps each layout id to its slot in the bindings array. Slots 4 to 10 are found this way,
        // while slots 0 to 3 rely on binding tags.
        idViews = new SparseIntArray();
        idViews.put(R.id.cover_image, 4);
        idViews.put(R.id.more_image, 5);
        idViews.put(R.id.more_icon, 6);
        idViews.put(R.id.play_image, 7);
        idViews.put(R.id.play_icon, 8);
        idViews.put(R.id.pause_play_img, 9);
        idViews.put(R.id.detail_progress, 10);
    }

    /**
     * Dirty mask: 0x1 means the file changed and 0x4 means a full refresh. The initial -1 marks
     * everything pending until the first pass.
     */
    private long dirtyBits = -1;

    public FileItemBinding2(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings fills an eleven-slot array that the private constructor casts by index. The
        // slot numbers here, in idViews and in that constructor must stay in agreement.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts,
                idViews));
    }

    @Override
    public void setFile(@Nullable File file) {
        this.file = file;
        synchronized (this) {
            dirtyBits |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyBits;
        // Copying and clearing under the lock keeps any setFile call made during binding for the
        // next pass.
        synchronized (this) {
            dirtyBits = this.dirtyBits;
            this.dirtyBits = 0;
        }
        File file = this.file;
        String fileStringPrice = null;
        String fileTime = null;
        String fileName = null;

        if ((dirtyBits & 0x5L) != 0) {

            // A null file leaves all three strings null, so each text view is set to null.
            if (file != null) {
                fileName = file.getName();
                fileStringPrice = file.getStringPrice();
                fileTime = file.getFileTime();
            }
        }
        if ((dirtyBits & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.detailEpisodeDurationTv, fileTime);
            // The text views receive values by position: sizeText gets the name and titleText gets
            // the price string.
            TextViewBindingAdapter.setText(this.sizeText, fileName);
            TextViewBindingAdapter.setText(this.titleText, fileStringPrice);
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
            // Replaces the mask with 0x4. Because 0x4 lies inside the 0x5 test, the next pass
            // re-reads the current file even if a pending 0x1 is dropped.
            dirtyBits = 0x4L;
        }
        super.requestRebind();
    }

    private FileItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.FrameLayout) bindings[7]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (io.netopen.hotbitmapgg.library.view.RingProgressBar) bindings[10]
                , (android.widget.TextView) bindings[3]
        );
        // Clears the binding tags on the root and the three bound text views. The id-mapped views
        // are left unchanged.
        this.root.setTag(null);
        this.detailEpisodeDurationTv.setTag(null);
        this.sizeText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The local field count is 0, so there is no observable field to react to.
        return false;
    }

}
