/*
 * Binds the product detail screen to a ProductDetailViewModel. The screen has five included
 * layouts plus local views: two RecyclerViews, a retry button, a group, a progress bar and the
 * scroll view. setViewModel sets bit 0x2000 and invalidateAll sets 0x4000, while LiveData
 * emissions each set one bit through onFieldChange, which maps twelve local field ids to handlers.
 * executeBindings snapshots the flags and reads only the LiveData whose own bit, or one of those
 * two bits, is set, registering each under its field id. It then writes visibilities and lists and
 * forwards the view model to the included bindings. hasPendingBindings, setLifecycleOwner,
 * invalidateAll and the end of executeBindings all fan out to those five bindings.
 */
package ir.ralvirel.bami.binding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import ir.ralvirel.bami.BR;
import ir.ralvirel.bami.R;
import ir.ralvirel.bami.data.model.Comment;
import ir.ralvirel.bami.data.model.File;
import ir.ralvirel.bami.data.model.Product;
import ir.ralvirel.bami.data.model.PromotionalContainer;
import ir.ralvirel.bami.presentation.detail.ProductDetailViewModel;
import ir.ralvirel.bami.util.binding.BindingAdapters;

import java.util.ArrayList;

public class ProductDetailBinding4 extends DetailScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are twelve slots. The five includes take slots 7 to 11 inside slot 1, the root
        // ConstraintLayout. Slot 0 is the scroll view and slots 2 to 6 are the group, the two
        // lists, the retry button and the progress bar.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, new String[]{"detail_full_feature", "detail_promotion", "detail_generic_file", "detail_related", "detail_emoji"}
                , new int[]{7, 8, 9, 10, 11}
                , new int[]{R.layout.detail_full_feature, R.layout.detail_promotion, R.layout.detail_generic_file, R.layout.detail_related, R.layout.detail_emoji});
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * -1 keeps hasPendingBindings true until the first pass.
     */
    private long dirtyFlags = -1;

    @SuppressLint("RestrictedApi")
    public ProductDetailBinding4(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ProductDetailBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the count of local field ids. That covers the LiveData ids 0, 1, 2, 4, 8, 9 and 11
        // registered in executeBindings, plus ids 3, 5, 6, 7 and 10 that onFieldChange casts to
        // the included binding types.
        super(bindingComponent, root, 12
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (android.widget.Button) bindings[5]
                , (DetailBaseBinding) bindings[11]
                , (AbstractProductDetailBinding) bindings[7]
                , (DetailListBinding) bindings[9]
                , (androidx.core.widget.NestedScrollView) bindings[0]
                , (androidx.constraintlayout.widget.Group) bindings[2]
                , (android.widget.ProgressBar) bindings[6]
                , (DetailListBinding2) bindings[8]
                , (DetailListBinding3) bindings[10]
        );
        // Tags are cleared on each local view taken from the mapped slots.
        this.relatedList.setTag(null);
        this.categoryList.setTag(null);
        this.retryButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.scrollView.setTag(null);
        this.group.setTag(null);
        this.progress.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void invalidateAll() {
        synchronized(this) {
                    // 0x4000 is the full-invalidate bit. Every guard in executeBindings includes
                    // it (0x6001, 0x6002, 0x6010 and the others), so one call recomputes every
                    // derived value. The included bindings keep their own flags, so they are
                    // invalidated separately.
                    dirtyFlags = 0x4000L;
        }
        footerSection.invalidateAll();
        contentSection.invalidateAll();
        bannerSection.invalidateAll();
        footerBar.invalidateAll();
        headerSection.invalidateAll();
        requestRebind();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included binding also counts. The checks return at the first one
        // that has work.
        if (footerSection.hasPendingBindings()) {
            return true;
        }
        if (contentSection.hasPendingBindings()) {
            return true;
        }
        if (bannerSection.hasPendingBindings()) {
            return true;
        }
        if (footerBar.hasPendingBindings()) {
            return true;
        }
        if (headerSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ir.ralvirel.bami.presentation.detail.ProductDetailViewModel ViewModel) {
        // Registers nothing itself. Bit 0x2000 makes the next pass re-read and re-register every
        // LiveData getter on this view model and forward it to the sections.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each included binding gets the same owner, so the LiveData it observes follows the same
        // lifecycle as this screen.
        this.footerSection.setLifecycleOwner(lifecycleOwner);
        this.contentSection.setLifecycleOwner(lifecycleOwner);
        this.bannerSection.setLifecycleOwner(lifecycleOwner);
        this.footerBar.setLifecycleOwner(lifecycleOwner);
        this.headerSection.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Each handler below follows one pattern: a BR._all change sets that field's bit and returns
     * true, which requests a rebind, and any other field id is ignored.
     */
    private boolean onChangeDetailBase(DetailBaseBinding DetailBase, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeEmojiViewModel(AbstractProductDetailBinding EmojiViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePromotionViewModel(DetailListBinding PromotionViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeRelatedViewModel(DetailListBinding2 RelatedViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeGenericFileViewModel(DetailListBinding3 GenericFileViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local field 9 is registered for getComments, and bit 0x200 guards the comments block.
     */
    private boolean onChangeCommentsLiveData(androidx.lifecycle.MutableLiveData<java.util.ArrayList<ir.ralvirel.bami.data.model.Comment>> CommentsLiveData, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local field 1 is registered for getLoading, and bit 0x2 guards the group and progress
     * visibilities.
     */
    private boolean onChangeLoadingLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LoadingLiveData, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local field 4 is registered for getHasMoreComments, and bit 0x10 guards the retry button's
     * visibility.
     */
    private boolean onChangeVisibilityLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VisibilityLiveData, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local field 2 is registered for getProduct. Bit 0x4 falls inside the 0x6804 guard, so a
     * product emission reruns the container check and, through it, the product read.
     */
    private boolean onChangeProductLiveData(androidx.lifecycle.MutableLiveData<ir.ralvirel.bami.data.model.Product> ProductLiveData, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local field 0 is registered for getEpisodeFiles, and bit 0x1 guards the categoryList block.
     */
    private boolean onChangeFullFeatureFilesLiveData(androidx.lifecycle.MutableLiveData<java.util.ArrayList<ir.ralvirel.bami.data.model.File>> FullFeatureFilesLiveData, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local field 8 is registered for getGenericFiles, and bit 0x100 guards the banner section's
     * visibility.
     */
    private boolean onChangePromotionFilesLiveData(androidx.lifecycle.MutableLiveData<java.util.ArrayList<ir.ralvirel.bami.data.model.File>> PromotionFilesLiveData, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local field 11 is registered for getPromotionalContainers, and bit 0x800 guards the content
     * section's visibility.
     */
    private boolean onChangePromotionalItemsLiveData(androidx.lifecycle.MutableLiveData<java.util.ArrayList<ir.ralvirel.bami.data.model.PromotionalContainer>> PromotionalItemsLiveData, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These ids must match the updateLiveDataRegistration calls in executeBindings. A mismatch
        // would send an emission to the wrong handler and set the wrong bit.
        switch (localFieldId) {
            case 0 :
                return onChangeFullFeatureFilesLiveData((androidx.lifecycle.MutableLiveData<java.util.ArrayList<ir.ralvirel.bami.data.model.File>>) object, fieldId);
            case 1 :
                return onChangeLoadingLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeProductLiveData((androidx.lifecycle.MutableLiveData<ir.ralvirel.bami.data.model.Product>) object, fieldId);
            case 3 :
                return onChangePromotionViewModel((DetailListBinding) object, fieldId);
            case 4 :
                return onChangeVisibilityLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeDetailBase((DetailBaseBinding) object, fieldId);
            case 6 :
                return onChangeRelatedViewModel((DetailListBinding2) object, fieldId);
            case 7 :
                return onChangeEmojiViewModel((AbstractProductDetailBinding) object, fieldId);
            case 8 :
                return onChangePromotionFilesLiveData((androidx.lifecycle.MutableLiveData<java.util.ArrayList<ir.ralvirel.bami.data.model.File>>) object, fieldId);
            case 9 :
                return onChangeCommentsLiveData((androidx.lifecycle.MutableLiveData<java.util.ArrayList<ir.ralvirel.bami.data.model.Comment>>) object, fieldId);
            case 10 :
                return onChangeGenericFileViewModel((DetailListBinding3) object, fieldId);
            case 11 :
                return onChangePromotionalItemsLiveData((androidx.lifecycle.MutableLiveData<java.util.ArrayList<ir.ralvirel.bami.data.model.PromotionalContainer>>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so emissions that arrive mid-pass set
        // fresh bits and trigger another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProductDetailViewModel viewModel = mViewModel;
        ArrayList<File> viewModelEpisodeFilesGet = null;
        ArrayList<Comment> viewModelCommentsGet = null;
        Product viewModelProductGet = null;
        Integer viewModelProductGetProductType = null;
        int viewModelEpisodeFilesVisibility = 0;
        int viewModelLoadingVisibility = 0;
        int viewModelLoadingInverseVisibility = 0;
        int viewModelHasMoreCommentsVisibility = 0;
        int viewModelGenericFilesVisibility = 0;
        boolean viewModelPromotionalContainersGetSizeInt0 = false;
        boolean viewModelProductTypeBelowThree = false;
        int contentSectionVisibility = 0;

        // 0x6b17 is the union of the guards in this block: 0x4000 and 0x2000, plus the LiveData
        // bits 0x800, 0x200, 0x100, 0x10, 0x4, 0x2 and 0x1.
        if ((dirtyFlags & 0x6b17L) != 0) {
            if ((dirtyFlags & 0x6001L) != 0) {
                LiveData<ArrayList<File>> viewModelEpisodeFiles = null;
                if (viewModel != null) {
                    // read viewModel.getEpisodeFiles()
                    viewModelEpisodeFiles = viewModel.getEpisodeFiles();
                }
                // Registration runs even when the LiveData is null, so switching to a null view
                // model drops the observer for field 0.
                updateLiveDataRegistration(0, viewModelEpisodeFiles);

                if (viewModelEpisodeFiles != null) {
                    // read viewModel.getEpisodeFiles().getValue()
                    viewModelEpisodeFilesGet = viewModelEpisodeFiles.getValue();
                }

                // read viewModel.getEpisodeFiles().getValue().size() > 1
                boolean viewModelFilesCountInt1 = (viewModelEpisodeFilesGet != null ? viewModelEpisodeFilesGet.size() : 0) > 1;
                if ((dirtyFlags & 0x6001L) != 0) {
                    if (viewModelFilesCountInt1) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }

                // Example: a list of two files gives size 2, which is greater than 1, so VISIBLE.
                // One file, an empty list or null gives GONE.
                viewModelEpisodeFilesVisibility = viewModelFilesCountInt1 ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x6002L) != 0) {
                LiveData<Boolean> viewModelLoading = null;
                if (viewModel != null) {
                    // read viewModel.getLoading()
                    viewModelLoading = viewModel.getLoading();
                }
                // The loading LiveData is bound to local field 1, matching onFieldChange.
                updateLiveDataRegistration(1, viewModelLoading);

                Boolean viewModelLoadingGet = null;
                if (viewModelLoading != null) {
                    // read viewModel.getLoading().getValue()
                    viewModelLoadingGet = viewModelLoading.getValue();
                }

                // safeUnbox turns a null value into false, so an unset loading value shows the
                // group and hides the progress bar.
                boolean viewModelLoadingGetBoolean = ViewDataBinding.safeUnbox(viewModelLoadingGet);
                if ((dirtyFlags & 0x6002L) != 0) {
                    if (viewModelLoadingGetBoolean) {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x800000L;
                    }
                }

                // the group is hidden while loading, the progress is shown
                viewModelLoadingInverseVisibility = viewModelLoadingGetBoolean ? View.GONE : View.VISIBLE;
                viewModelLoadingVisibility = viewModelLoadingGetBoolean ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x6010L) != 0) {
                LiveData<Boolean> viewModelHasMoreComments = null;
                if (viewModel != null) {
                    // read viewModel.getHasMoreComments()
                    viewModelHasMoreComments = viewModel.getHasMoreComments();
                }
                // The hasMoreComments LiveData is bound to local field 4, whose handler sets bit
                // 0x10.
                updateLiveDataRegistration(4, viewModelHasMoreComments);

                Boolean viewModelHasMoreCommentsGet = null;
                if (viewModelHasMoreComments != null) {
                    // read viewModel.getHasMoreComments().getValue()
                    viewModelHasMoreCommentsGet = viewModelHasMoreComments.getValue();
                }

                boolean viewModelHasMoreCommentsGetBoolean = ViewDataBinding.safeUnbox(viewModelHasMoreCommentsGet);
                if ((dirtyFlags & 0x6010L) != 0) {
                    if (viewModelHasMoreCommentsGetBoolean) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }

                // True shows the retry button, while false or null hides it.
                viewModelHasMoreCommentsVisibility = viewModelHasMoreCommentsGetBoolean ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x6100L) != 0) {
                LiveData<ArrayList<File>> viewModelGenericFiles = null;
                if (viewModel != null) {
                    // read viewModel.getGenericFiles()
                    viewModelGenericFiles = viewModel.getGenericFiles();
                }
                // The generic files LiveData is bound to local field 8, whose handler sets bit
                // 0x100.
                updateLiveDataRegistration(8, viewModelGenericFiles);

                ArrayList<File> viewModelGenericFilesGet = null;
                if (viewModelGenericFiles != null) {
                    // read viewModel.getGenericFiles().getValue()
                    viewModelGenericFilesGet = viewModelGenericFiles.getValue();
                }

                // read viewModel.getGenericFiles().getValue().size() > 0
                boolean viewModelSoftwareCountInt0 = (viewModelGenericFilesGet != null ? viewModelGenericFilesGet.size() : 0) > 0;
                if ((dirtyFlags & 0x6100L) != 0) {
                    if (viewModelSoftwareCountInt0) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }

                // The threshold here is greater than 0, unlike the greater-than-1 test used for
                // episode files. A single generic file already makes the banner section's root
                // visible.
                viewModelGenericFilesVisibility = viewModelSoftwareCountInt0 ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x6200L) != 0) {
                LiveData<ArrayList<Comment>> viewModelComments = null;
                if (viewModel != null) {
                    // read viewModel.getComments()
                    viewModelComments = viewModel.getComments();
                }
                // There is no size test for comments. The raw list, which may be null, goes
                // straight to bindCommentsList below.
                updateLiveDataRegistration(9, viewModelComments);

                if (viewModelComments != null) {
                    // read viewModel.getComments().getValue()
                    viewModelCommentsGet = viewModelComments.getValue();
                }
            }
            // 0x6804 joins the container bit 0x800 with the product bit 0x4, so a change to either
            // reruns this check.
            if ((dirtyFlags & 0x6804L) != 0) {
                LiveData<ArrayList<PromotionalContainer>> viewModelPromotionalContainers = null;
                if (viewModel != null) {
                    // read viewModel.getPromotionalContainers()
                    viewModelPromotionalContainers = viewModel.getPromotionalContainers();
                }
                updateLiveDataRegistration(11, viewModelPromotionalContainers);

                ArrayList<PromotionalContainer> viewModelPromotionalContainersGet = null;
                if (viewModelPromotionalContainers != null) {
                    // read viewModel.getPromotionalContainers().getValue()
                    viewModelPromotionalContainersGet = viewModelPromotionalContainers.getValue();
                }

                // read viewModel.getPromotionalContainers().getValue().size() > 0
                viewModelPromotionalContainersGetSizeInt0 = (viewModelPromotionalContainersGet != null ? viewModelPromotionalContainersGet.size() : 0) > 0;
                if ((dirtyFlags & 0x6804L) != 0) {
                    if (viewModelPromotionalContainersGetSizeInt0) {
                            // Setting 0x40000 in the local copy is what lets the product block run
                            // later in this same pass. An empty or null list sets 0x20000 instead.
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
            }
        }
        // the product is only read when there are promotional containers
        if ((dirtyFlags & 0x40000L) != 0) {
            LiveData<Product> viewModelProduct = null;
            if (viewModel != null) {
                // read viewModel.getProduct()
                viewModelProduct = viewModel.getProduct();
            }
            // Field 2 is registered only on this path, so product emissions are observed only
            // after a pass that found at least one container.
            updateLiveDataRegistration(2, viewModelProduct);

            if (viewModelProduct != null) {
                // read viewModel.getProduct().getValue()
                viewModelProductGet = viewModelProduct.getValue();
            }

            if (viewModelProductGet != null) {
                // read viewModel.getProduct().getValue().getProductType()
                viewModelProductGetProductType = viewModelProductGet.getProductType();
            }

            // safeUnbox maps a null Integer to 0. Example: type 2 gives true and type 3 gives
            // false, and a null product or null type becomes 0, which also counts as below three.
            viewModelProductTypeBelowThree = ViewDataBinding.safeUnbox(viewModelProductGetProductType) < 3;
        }
        if ((dirtyFlags & 0x6804L) != 0) {
            // When there are no containers, the product block is skipped and its flag stays false,
            // so the section hides whatever the product is.
            boolean contentSectionShown = viewModelPromotionalContainersGetSizeInt0 && viewModelProductTypeBelowThree;
            if ((dirtyFlags & 0x6804L) != 0) {
                if (contentSectionShown) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }

            // Example: two containers and product type 1 give VISIBLE. Zero containers, or type 5,
            // give GONE.
            contentSectionVisibility = contentSectionShown ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x6200L) != 0) {

            // relatedList receives the comments list through the adapter. It gets null when the
            // view model or its LiveData is null.
            BindingAdapters.bindCommentsList(this.relatedList, viewModelCommentsGet);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

            // The visibility is applied before bindFileList receives the same list that decided
            // it.
            this.categoryList.setVisibility(viewModelEpisodeFilesVisibility);
            BindingAdapters.bindFileList(this.categoryList, viewModelEpisodeFilesGet);
        }
        if ((dirtyFlags & 0x6010L) != 0) {

            this.retryButton.setVisibility(viewModelHasMoreCommentsVisibility);
        }
        if ((dirtyFlags & 0x6000L) != 0) {

            // Only a new view model or a full invalidate forwards it here. LiveData emissions do
            // not push it to the sections again.
            this.headerSection.setViewModel(viewModel);
            this.footerSection.setViewModel(viewModel);
            this.bannerSection.setViewModel(viewModel);
            this.contentSection.setViewModel(viewModel);
            this.footerBar.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x6100L) != 0) {

            // Only the included binding's root view is shown or hidden, not its children
            // individually.
            this.bannerSection.getRoot().setVisibility(viewModelGenericFilesVisibility);
        }
        if ((dirtyFlags & 0x6002L) != 0) {

            this.group.setVisibility(viewModelLoadingInverseVisibility);
            this.progress.setVisibility(viewModelLoadingVisibility);
        }
        if ((dirtyFlags & 0x6804L) != 0) {

            // Uses the combined result computed above, so it changes when either the containers or
            // the product changes.
            this.contentSection.getRoot().setVisibility(contentSectionVisibility);
        }
        // Runs after this binding's own views are written, so each included binding applies the
        // view model forwarded above in the same pass.
        executeBindingsOn(footerSection);
        executeBindingsOn(contentSection);
        executeBindingsOn(bannerSection);
        executeBindingsOn(footerBar);
        executeBindingsOn(headerSection);
    }
}
