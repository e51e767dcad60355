/*
 * Holds one quiz record that Gson fills from JSON, with each property bound to a snake_case key
 * through @SerializedName. Every property is nullable, so keys missing from the payload stay null.
 * One computed property turns the duration limit into a Persian display string.
 */
package ir.ralvirel.bami.data.model

import com.google.gson.annotations.SerializedName

data class Quiz(
    @SerializedName("approved_age")
    var approvedAge: Int?,
    @SerializedName("avatar")
    var avatar: Avatar?,
    @SerializedName("back_ability")
    var backAbility: Boolean?,
    @SerializedName("category")
    var category: List<Int>?,
    @SerializedName("description")
    var description: String?,
    @SerializedName("feature_avatar")
    var featureAvatar: FeatureAvatar?,
    @SerializedName("is_bookmarked")
    var isBookmarked: Boolean?,
    @SerializedName("is_purchased")
    var isPurchased: Boolean?,
    @SerializedName("max_participating_by_user")
    var maxParticipatingByUser: Int?,
    @SerializedName("max_valid_duration")
    var maxValidDuration: Int?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("name_english")
    var nameEnglish: String?,
    @SerializedName("payment_type")
    var paymentType: List<Any>?,
    @SerializedName("pk")
    var pk: Int?,
    @SerializedName("price")
    var price: Int?,
    @SerializedName("price_show")
    var priceShow: String?,
    @SerializedName("price_unit")
    var priceUnit: String?,
    @SerializedName("producer")
    var producer: Producer?,
    @SerializedName("producer_name")
    var producerName: String?,
    @SerializedName("product_type")
    var productType: Int?,
    @SerializedName("questions_count")
    var questionsCount: Int?,
    @SerializedName("quiz_type")
    var quizType: Int?,
    @SerializedName("quiz_type_display")
    var quizTypeDisplay: String?,
    @SerializedName("short_description")
    var shortDescription: String?,
    @SerializedName("sku")
    var sku: String?,
    @SerializedName("tags")
    var tags: List<String>?,
    @SerializedName("total_view")
    var totalView: Int?
) {

    // Treats maxValidDuration as seconds. Below 60 it shows the number with the seconds label;
    // otherwise it integer-divides by 60 and adds the minutes label. So 45 gives "45 ثانیه", and
    // 150 gives "2 دقیقه" with the extra 30 seconds dropped.
    val normalizedQuizDuration: String?
        get() {
            // Null, zero and negative values all fall through to the no-time-limit text. The !!
            // calls depend on this null check, because a var property cannot be smart-cast.
            return if (maxValidDuration != null && maxValidDuration!! > 0) {
                (if (maxValidDuration!! < 60) (maxValidDuration.toString() + " ثانیه")
                else
                    ((maxValidDuration!! / 60).toString() + " دقیقه"))
            } else
                "بدون محدودیت زمانی"
        }
}
