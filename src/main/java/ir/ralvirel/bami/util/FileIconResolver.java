package ir.ralvirel.bami.util;

import androidx.annotation.NonNull;

import ir.ralvirel.bami.R;
import ir.ralvirel.bami.data.model.File;

import kotlin.a0.f_2;

/**
 * Resolves a file type to proper icon resource ID.
 * Icon resource IDs are in the format similar to {@link R.drawable#ic_file}
 */
public final class FileIconResolver {

    public static final int getFileIconRes(@NonNull File file) {

        if (file.getFileExt() == null || file.getFileExt().isEmpty()) {
            final Integer fileType = file.getFileType();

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
            if (f_2.y(ext, ".ppt", false, 2, null) || f_2.y(ext, ".pptx", false, 2, null) || f_2.y(ext, ".xls", false, 2, null) || f_2.y(ext, ".xlsx", false, 2, null) || f_2.y(ext, ".zip", false, 2, null) || f_2.y(ext, ".rar", false, 2, null) || f_2.y(ext, ".rtf", false, 2, null) || f_2.y(ext, ".gif", false, 2, null) || f_2.y(ext, ".txt", false, 2, null)) {
                return R.drawable.ic_file;
            } else if (f_2.y(ext, ".doc", false, 2, null) || f_2.y(ext, ".docx", false, 2, null)) {
                return R.drawable.ic_file_word;
            } else if (f_2.y(ext, ".pdf", false, 2, null)) {
                return R.drawable.ic_file_pdf;
            } else if (f_2.y(ext, ".wav", false, 2, null) || f_2.y(ext, ".mp3", false, 2, null)) {
                return R.drawable.ic_file_music;
            } else if (f_2.y(ext, ".jpg", false, 2, null) || f_2.y(ext, ".jpeg", false, 2, null) || f_2.y(ext, ".png", false, 2, null)) {
                return R.drawable.ic_file_picture;
            } else if (f_2.y(ext, ".3gp", false, 2, null) || f_2.y(ext, ".mpg", false, 2, null) || f_2.y(ext, ".mpeg", false, 2, null) || f_2.y(ext, ".mpe", false, 2, null) || f_2.y(ext, ".mp4", false, 2, null) || f_2.y(file.getFileExt(), ".avi", false, 2, null)) {
                return R.drawable.ic_file_video;
            } else {
                return R.drawable.ic_file;
            }
        }

        return R.drawable.ic_file_video;
    }

}
