/*
 * Fills a download row from a DownloadTask. setDownloadItem stores the task, sets bit 0x1 and
 * requests a rebind; executeBindings then reads the avatar, time, product name, file name and
 * status from the task and writes them into the views. No observable fields are tracked, so
 * changes made inside the same task object appear only after setDownloadItem or invalidateAll is
 * called again. Bit 0x2 is the full-invalidate flag.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

import ir.ralvirel.bami.downloadmanager.DownloadTask;
import ir.ralvirel.bami.util.binding.ImageBindings;

public class DownloadItemBindingImpl extends DownloadItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five views are found by id into slots 5 to 9; slots 0 to 4 come from binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296637, 5);
        sViewsWithIds.put(2131296649, 6);
        sViewsWithIds.put(2131296646, 7);
        sViewsWithIds.put(2131296654, 8);
        sViewsWithIds.put(2131296636, 9);
    }

    private long mDirtyFlags = -1L;

    public DownloadItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots, one for each view passed to the superclass constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DownloadItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange has no
        // cases.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[5]
            , (ImageView) bindings[1]
            , (ImageView) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (ImageView) bindings[6]
            , (CardView) bindings[0]
            , (TextView) bindings[2]
            , (RelativeLayout) bindings[8]
            , (RingProgressBar) bindings[9]
            );
        // Clears the tags on the five views that mapBindings located by tag, slots 0 to 4.
        this.avatar.setTag(null);
        this.fileNameText.setTag(null);
        this.timeText.setTag(null);
        this.statusCard.setTag(null);
        this.productNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // flag 0x2 forces every binding to run on the next pass
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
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
    public void setDownloadItem(DownloadTask DownloadItem) {
        this.mDownloadItem = DownloadItem;
        synchronized(this) {
            // Marks the task as changed; together with 0x2 it makes up the 0x3 mask that every
            // step of executeBindings tests.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and resets them under the lock, so a setDownloadItem call
        // during this pass queues another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DownloadTask DownloadItem1 = mDownloadItem;
        java.lang.Integer DownloadItemStatus = null;
        java.lang.String DownloadItemAvatar = null;
        java.lang.String DownloadItemTime = null;
        java.lang.String DownloadItemProductName = null;
        java.lang.String DownloadItemFileName = null;
        boolean statusValueOf4 = false;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null task every value stays null, so the texts are set to null and the
                // avatar loader receives a null string.
                if (DownloadItem1 != null) {
                    // read DownloadItem.avatar
                    DownloadItemAvatar = DownloadItem1.getAvatar();
                    // read DownloadItem.time
                    DownloadItemTime = DownloadItem1.getTime();
                    // read DownloadItem.productName
                    DownloadItemProductName = DownloadItem1.getProductName();
                    // read DownloadItem.fileName
                    DownloadItemFileName = DownloadItem1.getFileName();
                    // read DownloadItem.status
                    DownloadItemStatus = DownloadItem1.getStatus();
                }

                // safeUnbox turns a null status into 0, so a missing task or status gives false.
                // For example, status 3 gives false and status 4 gives true.
                statusValueOf4 = ViewDataBinding.safeUnbox(DownloadItemStatus) == 4;
            if((dirtyFlags & 0x3L) != 0) {
                if(statusValueOf4) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All four views are written under the same mask, so any change rewrites every field
            // of the row. The status check is passed as the third argument of the avatar load.
            ImageBindings.loadImageGrayscale(this.avatar, DownloadItemAvatar, statusValueOf4);
            TextViewBindingAdapter.setText(this.fileNameText, DownloadItemFileName);
            TextViewBindingAdapter.setText(this.timeText, DownloadItemTime);
            TextViewBindingAdapter.setText(this.productNameText, DownloadItemProductName);
        }
    }
}
