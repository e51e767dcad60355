/*
 * Declares the analytic table's operations: inserting a row, overwriting one column of the newest
 * row, and reading the newest row or up to seven rows grouped by date.
 */
package ir.ralvirel.bami.data.local.database.analytic;

import java.util.List;

public interface AnalyticDao {

    void insert(AnalyticEntity analyticEntity);

    List<Long> getTalePlayTimes();

    List<Long> getMusicWatchTimes();

    List<Long> getVideoWatchTimes();

    void updateVideoWatchTime(long videoWatchTime);

    void updateTotalTime(long totalTime);

    List<Long> getTotalTimes();

    AnalyticEntity getLatest();

    void updateMusicWatchTime(long musicWatchTime);

    List<AnalyticEntity> getLastWeek();

}
