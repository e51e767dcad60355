/*
 * Gson-mapped reply that a Comment lists in commentReply; the comment field holds a number rather
 * than a nested object.
 */
package ir.ralvirel.bami.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * user is typed Any?, so Gson stores whatever JSON shape arrives, such as a string, number or map.
 */
data class CommentReply(
    @SerializedName("id")
    @Expose
    var id: Int? = null,
    @SerializedName("is_developer")
    @Expose
    var isDeveloper: Boolean? = null,
    @SerializedName("comment_text")
    @Expose
    var commentText: String? = null,
    @SerializedName("date_added")
    @Expose
    var dateAdded: String? = null,
    @SerializedName("date_modify")
    @Expose
    var dateModify: String? = null,
    @SerializedName("is_approved")
    @Expose
    var isApproved: Boolean? = null,
    @SerializedName("comment")
    @Expose
    var comment: Int? = null,
    @SerializedName("user")
    @Expose
    var user: Any? = null
)
