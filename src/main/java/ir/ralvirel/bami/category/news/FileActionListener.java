/*
 * Callbacks for the three actions on a file item: a click together with its position, a download
 * and a share.
 */
package ir.ralvirel.bami.category.news;

import ir.ralvirel.bami.data.model.File;

public interface FileActionListener {
    void onFileClick(File file, int position);

    void onFileDownload(File file);

    void onFileShare(File file);

}
