/*
 * Holds one quiz attempt's per-answer stats, grade and start and finish times from JSON.
 * Serializable lets it pass through Java serialization.
 */
package ir.ralvirel.bami.data.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class QuizResult(
    @SerializedName("answer_stats")
    var answerStats: List<AnswerStat>?,
    @SerializedName("finish_time")
    var finishTime: Date?,
    @SerializedName("grade")
    var grade: Int?,
    @SerializedName("start_time")
    var startTime: Date?,
    @SerializedName("total_grade")
    var totalGrade: Int?
) : java.io.Serializable
