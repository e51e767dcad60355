/*
 * Gson model pairing the user's own comment with an untyped list of recent comments; both are
 * nullable.
 */
package ir.ralvirel.bami.data.model

import com.google.gson.annotations.SerializedName

data class UserComment(

	@field:SerializedName("last_comments")
	val lastComments: List<Any>? = null,

	@field:SerializedName("user_comment")
	val userComment: Comment? = null
)
