/*
 * Gson model that wraps a nullable list of user answers under the "answers" key.
 */
package ir.ralvirel.bami.data.model

import com.google.gson.annotations.SerializedName

data class UserAnswers(@SerializedName("answers") var answers: List<UserAnswer>?)
