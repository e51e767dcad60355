/*
 * Declares storage for subtitle rows: bulk insert, plus delete and lookup by file id and user.
 */
package ir.ralvirel.bami.data.local.database.d;

import java.util.List;

public interface SubtitleDao {
    void insertAll(List<SubtitleEntity> list);

    void deleteByFileIdAndUser(int fileId, String user);

    List<SubtitleEntity> getByFileIdAndUser(int fileId, String user);
}
