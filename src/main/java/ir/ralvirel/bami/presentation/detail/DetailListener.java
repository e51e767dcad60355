/*
 * Callback contracts for the detail screen: a quality choice at the top level, plus nested
 * interfaces for picking a product, opening a promotion at a list index, and receiving file list
 * loads and per-file changes, removals and additions.
 */
package ir.ralvirel.bami.presentation.detail;

import ir.ralvirel.bami.data.model.DownloadQuality;
import ir.ralvirel.bami.data.model.File;
import ir.ralvirel.bami.data.model.Product;
import ir.ralvirel.bami.data.model.PromotionalContainer;

import java.util.ArrayList;
import java.util.List;

public interface DetailListener {
    void selectQuality(DownloadQuality downloadQuality);

    interface ProductListener {
        void onProductSelected(Product product);
    }

    interface PromotionListener {
        void onPromotionSelected(List<PromotionalContainer> containers, int index);

    }

    interface FileListener {
        void onFilesLoaded(ArrayList<File> files, int selectedFileId);

        void onFileChanged(int tag, File file);

        void onFileRemoved(File file);

        void onFileAdded(int tag, File file);

    }
}
