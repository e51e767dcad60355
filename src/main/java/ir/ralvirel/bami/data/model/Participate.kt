/*
 * Gson model for the next question URL and the remaining duration, both nullable.
 */
package ir.ralvirel.bami.data.model

import com.google.gson.annotations.SerializedName

data class Participate(
    @SerializedName("next_question_url")
    var nextQuestionUrl: String?,
    @SerializedName("remain_duration")
    var remainDuration: Long?
)
