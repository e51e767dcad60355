/*
 * Abstract base for an episode row. It holds the row's views and the current File. Subclasses
 * supply the views from their layout and implement setFile, and getFile reads back the stored
 * File.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;
import ir.ralvirel.bami.data.model.File;

/**
 * Base for an episode row: the file's texts, its cover, and the download and price controls.
 */
public abstract class FileItemBinding extends ViewDataBinding {
    public final ImageView detailEpisodeAvatarIv;

    /**
     * This root is the ConstraintLayout passed in as rootLayout, not the View passed in as root.
     * The base class keeps that View, and it is reached through getRoot().
     */
    public final ConstraintLayout root;

    public final ImageView detailEpisodeDownloadCompleteIv;

    public final FrameLayout detailEpisodeDownloadContainer;

    public final ImageView detailEpisodeDownloadIv;

    public final TextView sizeText;

    public final TextView detailEpisodeDurationTv;

    public final LinearLayout detailEpisodePriceContainer;

    public final ImageView priceIcon;

    public final RingProgressBar detailEpisodeRingProgress;

    public final TextView titleText;

    protected File file;

    /**
     * The eleven views arrive in the same order in which the fields are declared.
     */
    protected FileItemBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView detailEpisodeAvatarIv, ConstraintLayout rootLayout, ImageView detailEpisodeDownloadCompleteIv,
            FrameLayout detailEpisodeDownloadContainer, ImageView detailEpisodeDownloadIv, TextView sizeText,
            TextView detailEpisodeDurationTv, LinearLayout detailEpisodePriceContainer, ImageView priceIcon,
            RingProgressBar detailEpisodeRingProgress, TextView titleText) {
        // localFieldCount tells the base class how many observed slots the subclass uses.
        super(bindingComponent, root, localFieldCount);
        this.detailEpisodeAvatarIv = detailEpisodeAvatarIv;
        this.root = rootLayout;
        this.detailEpisodeDownloadCompleteIv = detailEpisodeDownloadCompleteIv;
        this.detailEpisodeDownloadContainer = detailEpisodeDownloadContainer;
        this.detailEpisodeDownloadIv = detailEpisodeDownloadIv;
        this.sizeText = sizeText;
        this.detailEpisodeDurationTv = detailEpisodeDurationTv;
        this.detailEpisodePriceContainer = detailEpisodePriceContainer;
        this.priceIcon = priceIcon;
        this.detailEpisodeRingProgress = detailEpisodeRingProgress;
        this.titleText = titleText;
    }

    /**
     * Returns the protected file field, which is null until something assigns it.
     */
    public File getFile() {
        return file;
    }

    public abstract void setFile(File file);
}
