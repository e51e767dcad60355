/*
 * Dialog that offers download qualities for a file, or fetches a single quality directly for an
 * APK. onViewCreated reads the arguments, installs the factory, binds the view model and starts
 * the matching fetch. onActivityCreated, which runs after onViewCreated, subscribes to the error,
 * list and single-quality outputs of the view model. A picked quality is forwarded to the
 * DetailListener, which must be set before then, because getListener throws when it is missing.
 * Any fetch error shows a toast and closes the dialog.
 */
package ir.ralvirel.bami.presentation.detail.download;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import ir.ralvirel.bami.app.AppContainer;
import ir.ralvirel.bami.binding.DetailDownloadBinding;
import ir.ralvirel.bami.data.model.DownloadQuality;
import ir.ralvirel.bami.presentation.base.BaseDialogFragment;
import ir.ralvirel.bami.presentation.detail.DetailListener;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadDialogFragment extends BaseDialogFragment<DownloadViewModel, DetailDownloadBinding> {

    private final int layoutId = 2131492980;
    private int fileId;
    /**
     * Kept as "music" when the fragment has no arguments bundle.
     */
    private String fileType = "music";
    private boolean isApk;
    private HashMap viewCache;

    // Listener
    public DetailListener listener;

    // Constructor
    public DownloadDialogFragment() {
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            fileId = bundle.getInt("fileId");
            fileType = bundle.getString("fileType").toString();
            isApk = bundle.getBoolean("isApk");
        }
        // The factory and the binding are set before onViewCreated calls fetchQuality or
        // fetchQualities, which is why readArguments runs there ahead of the fetch.
        setViewModelFactory(new DownloadViewModelFactory(
                AppContainer.getDownloadRepository(),
                AppContainer.getUserRepository()));
        getBinding().setDetail(getViewModel());

    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Context context = getContext();
        if (context != null) {
            // The divider is only added when a context is available.
            DividerItemDecoration layoutManager = new DividerItemDecoration(context, RecyclerView.VERTICAL);
            Drawable drawable = androidx.core.content.ContextCompat.getDrawable(context, 2131165445);
            Intrinsics.checkNotNull(drawable);
            layoutManager.setDrawable(drawable);
            getBinding().qualityList.addItemDecoration(layoutManager);
        }
        // The emitted int is used as a string resource for the toast, and the dialog closes right
        // after showing it.
        getViewModel().getErrorMessage5().observe(getViewLifecycleOwner(), (Integer e) -> {
            if (e != null) {
                showToast(getString(e));
                dismissDialog();
            }
        });
        // Every non-null emission installs a new adapter built from the current list; null
        // emissions are ignored.
        getViewModel().getQualities().observe(getViewLifecycleOwner(), downloadQualities -> {
                    if (downloadQualities != null) {
                        RecyclerView recyclerView = getBinding().qualityList;
                        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.downloadDialogRecyclerView");
                        recyclerView.setAdapter(new DownloadQualityAdapter(
                                new DownloadQualityListener() {
                                    @Override
                                    public void onQualitySelected(DownloadQuality downloadQuality) {
                                        Intrinsics.checkNotNullParameter(downloadQuality, "downloadQuality");
                                        Log.d("ContentValues", "setDownloadQuality: " + downloadQuality.getPath());
                                        // Picking a quality only forwards it here; closing the
                                        // dialog is left to onDismiss below.
                                        getListener().selectQuality(downloadQuality);
                                    }

                                    @Override
                                    public void onDismiss() {
                                        dismissDialog();
                                    }

                                }

                        ));

                    }
                }
        );
        // This path serves the single-quality APK fetch: the result is forwarded and the dialog
        // closes at once, without showing a list.
        getViewModel().getSelectedQuality().observe(getViewLifecycleOwner(), downloadQuality -> {
            getListener().selectQuality(downloadQuality);
            dismissDialog();
                }
        );
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        readArguments();
        // The isApk flag picks between fetching one quality and fetching the full list.
        if (isApk) {
            getViewModel().fetchQuality(fileType, fileId);
        } else {
            getViewModel().fetchQualities(fileType, fileId);
        }
    }

    /**
     * Throws Kotlin's uninitialized-property exception instead of returning null when no listener
     * has been set.
     */
    public final DetailListener getListener() {
        DetailListener detailListener = listener;
        if (detailListener != null) {
            return detailListener;
        }
        Intrinsics.throwUninitializedPropertyAccessException("listener");
        throw null;
    }

    public final void setListener(DetailListener detailListener) {
        // Rejects null, so a listener once set cannot be cleared through this setter.
        Intrinsics.checkNotNullParameter(detailListener, "<set-?>");
        listener = detailListener;
    }

    @Override
    public void clearViews() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }
}
