/*
 * Deletes stored subtitles for one file and user through the SubtitleDao supplied at construction.
 */
package ir.ralvirel.bami.repository.download;

import ir.ralvirel.bami.data.local.database.d.SubtitleDao;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SubtitleLocalRepository {

    @NotNull
    private final SubtitleDao subtitleDao;

    public SubtitleLocalRepository(@NotNull SubtitleDao subtitleDao) {
        Intrinsics.checkNotNullParameter(subtitleDao, "subtitleDao");
        this.subtitleDao = subtitleDao;
    }

    /**
     * fileId must not be null: checkNotNull throws before the DAO is called, so nothing is
     * deleted.
     */
    public void clearForUser(@Nullable Integer fileId, @NotNull String user) {
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNull(fileId);
        subtitleDao.deleteByFileIdAndUser(fileId, user);
    }
}
