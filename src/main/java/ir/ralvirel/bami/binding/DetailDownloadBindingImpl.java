/*
 * Binds a DownloadViewModel to a screen with a quality list, a content layout and a loading
 * layout. Two LiveData values from the model are observed: qualities in slot 0 and loading in slot
 * 1. Their changes reach onFieldChange, which sets a dirty bit and returns true. executeBindings
 * uses the bits to re-read only what changed. Qualities go to
 * BindingAdapters.bindDownloadQualities, and loading chooses which of the two layouts is visible.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralvirel.bami.data.model.DownloadQuality;
import ir.ralvirel.bami.presentation.detail.download.DownloadViewModel;
import ir.ralvirel.bami.util.SingleLiveEvent;
import ir.ralvirel.bami.util.binding.BindingAdapters;

import java.util.List;

public class DetailDownloadBindingImpl extends DetailDownloadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Puts the view with this id in slot 4, which is passed to the superclass as the status
        // text.
        sViewsWithIds.put(2131296644, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final RelativeLayout loadingLayout;
    /**
     * Bits: 0x1 qualities changed, 0x2 loading changed, 0x4 detail replaced, 0x8 full refresh.
     */
    private long dirtyFlags = -1L;

    public DetailDownloadBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root 0, content layout 1, quality list 2, loading layout 3, status text 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5 , sIncludes, sViewsWithIds));
    }
    private DetailDownloadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves the two LiveData registration slots used in
        // executeBindings.
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[2]
            , (TextView) bindings[4]
            );
        this.qualityList.setTag(null);
        this.rootLayout =  (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout =  (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.loadingLayout =  (RelativeLayout) bindings[3];
        this.loadingLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside both masks 0xd and 0xe, so a full refresh re-reads both
                // qualities and loading.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setDetail(@Nullable DownloadViewModel Detail) {
        this.detail = Detail;
        synchronized(this) {
            // 0x4 is also in both masks, because a new model means both LiveData must be looked up
            // and registered again.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    private boolean onChangeQualities(androidx.lifecycle.MutableLiveData<List<DownloadQuality>> QualitiesObj, int fieldId) {
        // fieldId 0 is the library's id for the whole observed object, which is what a LiveData
        // emission reports; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(SingleLiveEvent<Boolean> LoadingObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls (0 qualities, 1 loading); an
        // unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeQualities((androidx.lifecycle.MutableLiveData<List<DownloadQuality>>) object, fieldId);
            case 1 :
                return onChangeLoading((SingleLiveEvent<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DownloadViewModel detail = this.detail;
        boolean detailLoadingValue = false;
        LiveData<List<DownloadQuality>> detailQualities = null;
        List<DownloadQuality> detailQualitiesValue = null;
        LiveData<Boolean> detailLoading = null;
        int contentLayoutVisibility = 0;
        int loadingLayoutVisibility = 0;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd = 0x1|0x4|0x8: the qualities changed, the model was replaced, or a full refresh
            // was asked for.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (detail != null) {
                        // read detail.qualities
                        detailQualities = detail.getQualities();
                    }
                    // Registers this LiveData in slot 0, replacing the previous one; with a null
                    // model the slot is cleared, so the old model no longer drives the list.
                    updateLiveDataRegistration(0, detailQualities);


                    if (detailQualities != null) {
                        // Reads the current value directly; it is null until the LiveData is first
                        // set.
                        detailQualitiesValue = detailQualities.getValue();
                    }
            }
            // 0xe = 0x2|0x4|0x8, the same rule for the loading flag.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (detail != null) {
                        // read detail.loading
                        detailLoading = detail.getLoading();
                    }
                    updateLiveDataRegistration(1, detailLoading);


                    if (detailLoading != null) {
                        // safeUnbox turns a null Boolean into false, so a LiveData with no value
                        // yet counts as not loading.
                        detailLoadingValue = ViewDataBinding.safeUnbox(detailLoading.getValue());
                    }
                if((dirtyFlags & 0xeL) != 0) {
                    if(detailLoadingValue) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }


                    // while loading, the content is hidden and the progress layout is shown
                    contentLayoutVisibility = detailLoadingValue ? View.GONE : View.VISIBLE;
                    loadingLayoutVisibility = detailLoadingValue ? View.VISIBLE : View.GONE;
            }
        }
        // For example, if loading emits true, onChangeLoading adds 0x2. Since 0x2 & 0xd is 0, the
        // list is left alone; 0x2 & 0xe is 0x2, so the content layout goes GONE and the loading
        // layout VISIBLE.
        if ((dirtyFlags & 0xdL) != 0) {
            BindingAdapters.bindDownloadQualities(this.qualityList, detailQualitiesValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.contentLayout.setVisibility(contentLayoutVisibility);
            this.loadingLayout.setVisibility(loadingLayoutVisibility);
        }
    }
}
