/*
 * Holds one quiz question as Gson reads it from JSON, with each property bound to its snake_case
 * key by SerializedName; every property is a nullable var, so a key absent from the payload leaves
 * that property null.
 */
package ir.ralvirel.bami.data.model

import com.google.gson.annotations.SerializedName

/**
 * questionUrl carries no SerializedName, so its JSON key follows whatever field naming the Gson
 * instance uses.
 */
data class Question(
    @SerializedName("answer_type")
    var answerType: Int?,
    @SerializedName("answer_type_display")
    var answerTypeDisplay: String?,
    @SerializedName("asset")
    var asset: String?,
    @SerializedName("asset_content_type")
    var assetContentType: Int?,
    @SerializedName("choices")
    var choices: List<Choice>?,
    @SerializedName("duration")
    var duration: Int?,
    @SerializedName("id")
    var id: Int?,
    @SerializedName("is_required")
    var isRequired: Boolean?,
    @SerializedName("question_remain_duration")
    var questionRemainDuration: Int?,
    @SerializedName("quiz_remain_duration")
    var quizRemainDuration: Int?,
    @SerializedName("text")
    var text: String?,
    @SerializedName("user_answers")
    var userAnswers: List<UserAnswer>?,
    @SerializedName("next_question_link")
    var nextQuestionLink: String? = "",
    @SerializedName("prev_question_link")
    var prevQuestionLink: String? = "",
    @SerializedName("question_number")
    var questionNumber: Int?,
    var questionUrl: String? = ""
)
