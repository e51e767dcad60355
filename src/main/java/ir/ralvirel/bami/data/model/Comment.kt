/*
 * Gson-mapped user comment carrying its replies as CommentReply objects, plus a helper that turns
 * dateModify into an Iranian-calendar string through MultiCalendarDate. @Expose only takes effect
 * when Gson is built with excludeFieldsWithoutExposeAnnotation.
 */
package ir.ralvirel.bami.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import ir.ralvirel.bami.util.MultiCalendarDate

data class Comment(
    @SerializedName("id")
    @Expose
    var id: Int? = null,
    @SerializedName("title")
    @Expose
    var title: String? = null,
    @SerializedName("score")
    @Expose
    var score: Int? = null,
    @SerializedName("comment_text")
    @Expose
    var commentText: String? = null,
    @SerializedName("likes")
    @Expose
    var likes: Int? = null,
    @SerializedName("dislikes")
    @Expose
    var dislikes: Int? = null,
    @SerializedName("user")
    @Expose
    var user: String? = null,
    @SerializedName("date_added")
    @Expose
    var dateAdded: String? = null,
    @SerializedName("comment_reply")
    @Expose
    var commentReply: List<CommentReply>? = null,
    @SerializedName("user_avatar")
    @Expose
    var userAvatar: String? = null,
    @SerializedName("product")
    @Expose
    var product: Int? = null,
    @SerializedName("is_read")
    @Expose
    var isRead: Boolean? = null,
    @SerializedName("is_approved")
    @Expose
    var isApproved: Boolean? = null,
    @SerializedName("product_name")
    @Expose
    var productName: String? = null,
    @SerializedName("date_modify")
    @Expose
    var dateModify: String? = null
) {
    fun convertToPersianDate(): String {
        // A null dateModify skips this block, so the method falls through to the empty string
        // below.
        dateModify?.let {it ->
            val dd = it.substring(0, 10)
            // dateModify must hold at least ten characters, or substring above throws before this
            // line runs.
            val calendar = MultiCalendarDate(dd)
            // Because let is inline, this return leaves convertToPersianDate itself, not just the
            // lambda.
            return calendar.formatIranian()
        }
        // Reached only when dateModify is null.
        return ""
    }



}
