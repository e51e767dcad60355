/*
 * Holds one analytic row: a nullable Integer id plus a nullable Long date and four Long time
 * counters, boxed so that SQL NULL maps to null. Only id can be changed after construction; the
 * other fields are set once by a constructor. equals and hashCode compare date and the four
 * counters but not id, so rows with different ids and equal values are equal.
 */
package ir.ralvirel.bami.data.local.database.analytic;

import kotlin.jvm.internal.Intrinsics;

public final class AnalyticEntity {

    /**
     * Left null by both constructors; AnalyticDaoImpl fills it through setId after reading a row.
     */
    private Integer id;
    private Long date;
    private Long totalTime;
    private Long videoWatchTime;
    private Long musicWatchTime;
    private Long talePlayTime;

    public AnalyticEntity(Long date, Long totalTime, Long videoWatchTime, Long musicWatchTime, Long talePlayTime) {
        this.date = date;
        this.totalTime = totalTime;
        this.videoWatchTime = videoWatchTime;
        this.musicWatchTime = musicWatchTime;
        this.talePlayTime = talePlayTime;
    }

    /**
     * Every field except id starts at 0L rather than null.
     */
    public AnalyticEntity() {
        this(0L,0L,0L,0L,0L);
    }

    public final Long getDate() {
        return date;
    }

    public final Integer getId() {
        return id;
    }

    public final Long getMusicWatchTime() {
        return musicWatchTime;
    }

    public final Long getTalePlayTime() {
        return talePlayTime;
    }

    public final Long getTotalTime() {
        return totalTime;
    }

    public final Long getVideoWatchTime() {
        return videoWatchTime;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof AnalyticEntity))
            return false;
        AnalyticEntity analyticEntity = (AnalyticEntity) obj;
        // id is skipped, so two stored rows with the same values compare equal.
        if (!Intrinsics.areEqual(this.date, analyticEntity.date))
            return false;
        if (!Intrinsics.areEqual(this.totalTime, analyticEntity.totalTime))
            return false;
        if (!Intrinsics.areEqual(this.videoWatchTime, analyticEntity.videoWatchTime))
            return false;
        if (!Intrinsics.areEqual(this.musicWatchTime, analyticEntity.musicWatchTime))
            return false;
        if (!Intrinsics.areEqual(this.talePlayTime, analyticEntity.talePlayTime))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same five fields that equals uses, each null counting as 0, so equal
        // objects get equal hashes.
        int result = this.date != null ? this.date.hashCode() : 0;
        result = result * 31 + (this.totalTime != null ? this.totalTime.hashCode() : 0);
        result = result * 31 + (this.videoWatchTime != null ? this.videoWatchTime.hashCode() : 0);
        result = result * 31 + (this.musicWatchTime != null ? this.musicWatchTime.hashCode() : 0);
        result = result * 31 + (this.talePlayTime != null ? this.talePlayTime.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // id is omitted here as well.
        return "AnalyticEntity(date=" + this.date + ", totalTime=" + this.totalTime + ", videoWatchTime=" + this.videoWatchTime + ", musicWatchTime=" + this.musicWatchTime + ", talePlayTime=" + this.talePlayTime + ")";
    }
}
