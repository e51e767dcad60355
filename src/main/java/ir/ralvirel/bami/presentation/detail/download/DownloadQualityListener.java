/*
 * Callback pair through which the quality list reports a picked quality and asks to close.
 */
package ir.ralvirel.bami.presentation.detail.download;

import ir.ralvirel.bami.data.model.DownloadQuality;

public interface DownloadQualityListener {
    void onQualitySelected(DownloadQuality downloadQuality);

    void onDismiss();
}
