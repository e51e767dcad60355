package ir.ralvirel.bami.data.model

import com.google.gson.annotations.SerializedName

/**
 * Quiz result counts for one answer type.
 */
data class AnswerStat(
    @SerializedName("answer_type")
    var answerType: Int?,
    @SerializedName("total_questions_count")
    var totalQuestionsCount: Int?,
    @SerializedName("total_questions_user_answered")
    var totalQuestionsUserAnswered: Int?,
    @SerializedName("total_questions_user_answered_correctly")
    var totalQuestionsUserAnsweredCorrectly: Int?
) : java.io.Serializable
