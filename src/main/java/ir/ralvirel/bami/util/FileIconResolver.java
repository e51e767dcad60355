/*
 * Picks a drawable for a file. When the file has no extension, the numeric file type decides.
 * Otherwise the extension is matched against fixed suffix groups, checked in order.
 */
package ir.ralvirel.bami.util;

import androidx.annotation.NonNull;

import ir.ralvirel.bami.R;
import ir.ralvirel.bami.data.model.File;

import kotlin.text.StringsKt;

/**
 * Resolves a file type to proper icon resource ID.
 * Icon resource IDs are in the format similar to {@link R.drawable#ic_file}
 */
public final class FileIconResolver {

    public static final int getFileIconRes(@NonNull File file) {

        if (file.getFileExt() == null || file.getFileExt().isEmpty()) {
            final Integer fileType = file.getFileType();

            // A null type or type 1 gives the video icon, and type 2 gives the music icon. Any
            // other type falls through to the video icon at the end.
            if (fileType == null || fileType == 1) {
                return R.drawable.ic_file_video;
            } else if (fileType == 2) {
                return R.drawable.ic_file_music;
            }
        } else {
            final String ext = file.getFileExt();
            if (ext == null) {
                return R.drawable.ic_file_video;
            }
            // Matching is case-sensitive: "notes.TXT" matches nothing here or below and so gets
            // the generic icon. ".gif" is in this generic group, so it never reaches the picture
            // icon.
            if (StringsKt.endsWith(ext, ".ppt", false) || StringsKt.endsWith(ext, ".pptx", false) || StringsKt.endsWith(ext, ".xls", false) || StringsKt.endsWith(ext, ".xlsx", false) || StringsKt.endsWith(ext, ".zip", false) || StringsKt.endsWith(ext, ".rar", false) || StringsKt.endsWith(ext, ".rtf", false) || StringsKt.endsWith(ext, ".gif", false) || StringsKt.endsWith(ext, ".txt", false)) {
                return R.drawable.ic_file;
            } else if (StringsKt.endsWith(ext, ".doc", false) || StringsKt.endsWith(ext, ".docx", false)) {
                return R.drawable.ic_file_word;
            } else if (StringsKt.endsWith(ext, ".pdf", false)) {
                return R.drawable.ic_file_pdf;
            } else if (StringsKt.endsWith(ext, ".wav", false) || StringsKt.endsWith(ext, ".mp3", false)) {
                return R.drawable.ic_file_music;
            } else if (StringsKt.endsWith(ext, ".jpg", false) || StringsKt.endsWith(ext, ".jpeg", false) || StringsKt.endsWith(ext, ".png", false)) {
                return R.drawable.ic_file_picture;
            } else if (StringsKt.endsWith(ext, ".3gp", false) || StringsKt.endsWith(ext, ".mpg", false) || StringsKt.endsWith(ext, ".mpeg", false) || StringsKt.endsWith(ext, ".mpe", false) || StringsKt.endsWith(ext, ".mp4", false) || StringsKt.endsWith(file.getFileExt(), ".avi", false)) {
                return R.drawable.ic_file_video;
            } else {
                // Any extension outside the listed groups gets the generic file icon.
                return R.drawable.ic_file;
            }
        }

        return R.drawable.ic_file_video;
    }

}
