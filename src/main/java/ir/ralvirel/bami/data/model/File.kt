/*
 * Models one media item. Gson fills its @Expose fields from JSON, and the same object is then
 * handed to the music player as a Song and to the download manager as a DownloadTask through the
 * getter overrides. Playback type follows isDownloaded, durations and prices are shown with
 * Persian digits, and items order by id. Parcelling reuses Gson: writeToParcel stores a marker,
 * the exposed fields as one JSON string, then user and newsDownloadModel, and CREATOR reads them
 * back in that same order.
 */
package ir.ralvirel.bami.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import ir.ralvirel.bami.data.local.database.d.SubtitleEntity
import ir.ralvirel.bami.downloadmanager.DownloadTask
import ir.ralvirel.bami.util.misc.PersianDateUtils
import ir.ralvirel.bami.util.musicplayer.Song

class File() : Song(), Parcelable, DownloadTask, Comparable<File> {
    @SerializedName("id")
    @Expose
    private var id: Int? = null

    @SerializedName("name")
    @Expose
    private var name: String? = null

    @SerializedName("preview")
    @Expose
    var preview: String? = null

    @SerializedName("length")
    @Expose
    var length: Int? = 0

    @SerializedName("is_purchased")
    @Expose
    private var isPurchased: Boolean? = null

    private var user: String? = null

    @SerializedName("file")
    @Expose
    var file: String? = null

    @SerializedName("file_redirect")
    @Expose
    var fileRedirect: String? = null

    @SerializedName("file_ext")
    @Expose
    var fileExt: String? = null
        private set

    @SerializedName("mime_type")
    @Expose
    var mimeType: String? = null
        private set

    @SerializedName("price")
    @Expose
    var price: Int? = null

    @SerializedName("url")
    @Expose
    private var url: String? = null

    @SerializedName("size")
    @Expose
    var size: Int? = length

    @SerializedName("img")
    @Expose
    private var img: String? = null

    @SerializedName("watchedLength")
    @Expose
    var watchedLength: Long = 0

    @SerializedName("is_downloaded")
    @Expose
    var isDownloaded: Boolean = false

    @SerializedName("file_type")
    @Expose
    var fileType: Int? = null

    @SerializedName("product_name")
    @Expose
    private var productName: String? = null

    /**
     * A non-null Int, so when the JSON has no "product_id" key it keeps 0 instead of becoming
     * null, and getProductId returns 0.
     */
    @SerializedName("product_id")
    @Expose
    private var productId: Int = 0

    // Filled in by Gson only
    @SerializedName("is_downloadable")
    @Expose
    private var isDownloadable: Boolean? = null

    @SerializedName("packageName")
    @Expose
    var gamePackageName: String? = null

    @SerializedName("sku")
    @Expose
    var sku: String? = null

    // Filled in by Gson only
    @SerializedName("is_enable")
    @Expose
    private var isEnable: Boolean? = null

    @SerializedName("sku_registered")
    @Expose
    var skuRegistered: Boolean? = null

    @SerializedName("sku_reg_date")
    @Expose
    var skuRegDate: String? = null

    @SerializedName("price_unit")
    @Expose
    var priceUnit: String? = null

    @SerializedName("price_show")
    @Expose
    var priceShow: Int? = null

    @SerializedName("description")
    @Expose
    var description: String? = null

    @SerializedName("status")
    @Expose
    private var status: Int? = null

    @SerializedName("totalDownload")
    @Expose
    var totalDownload: Int = 0

    @SerializedName("path")
    @Expose
    private var path: String? = null

    @SerializedName("downloadQuality")
    @Expose
    var downloadQuality: DownloadQuality? = null

    @SerializedName("subtitles")
    @Expose
    private var subtitles: List<SubtitleEntity>? = null

    var newsDownloadModel = NewsDownloadModel()

    // Formats the duration as h:m:s, using size when length is zero
    fun getFileTime(): String {
        // Example: a length of 3725 gives 1 hour, a remainder of 125, 2 minutes and 5 seconds, so
        // "1:2:5" before digit conversion. The parts are not zero-padded.
        val totalSeconds = if (length != 0) length!! else size!!
        val hours = totalSeconds / 3600
        val remainder = totalSeconds - hours * 3600
        val minutes = remainder / 60
        val seconds = remainder - minutes * 60
        return PersianDateUtils.toPersianDigits("$hours:$minutes:$seconds")
    }

    fun getStringPrice(): String {
        // Puts a fixed unit label after the price, whose digits are converted to Persian.
        return PersianDateUtils.toPersianDigits(price.toString()) + " ستاره "
    }

    override fun getFileName(): String? = name

    // Episodes sort by id; a missing id comes first.
    override fun compareTo(other: File): Int = compareValues(id, other.id)

    override fun getFileId(): Int? = id

    override fun getAvatar(): String? = img

    override fun getTime(): String = getFileTime()

    /**
     * getFileName and getSingerName return name unchanged, but this converts its digits to Persian
     * and needs name to be set.
     */
    override fun getName(): String = PersianDateUtils.toPersianDigits(this.name!!)

    override fun isLocal(): Boolean = false

    /**
     * Returns OFFLINE once isDownloaded is true and HLS otherwise, so the player's source choice
     * follows the download state.
     */
    override fun getType(): Song.MediaType =
        if (this.isDownloaded) Song.MediaType.OFFLINE else Song.MediaType.HLS

    override fun getUrl(): String? = this.url

    override fun getSingerName(): String? = this.name

    override fun getSource(): String? = this.file

    override fun getId(): Int? = this.id

    override fun getCategory(): String? = null

    override fun getProductName(): String? = this.productName

    override fun getProductId(): Int? = this.productId

    override fun getProductType(): Int? = this.fileType

    override fun getPath(): String? = this.path

    override fun getTotalDownloaded(): Int = 0

    override fun getSubtitles(): List<SubtitleEntity>? = subtitles

    override fun getFeatureAvatar(): String? = this.img

    override fun getDownloadId(): Int? = null

    override fun getTotalBytes(): Int? = 0

    override fun getSoFarBytes(): Int? = 0

    override fun getDownloadError(): String? = null

    override fun getFileHashKey(): String? = getHashKey()

    override fun getHashKey(): String = ""

    override fun getPackageName(): String? = gamePackageName

    override fun getUser(): String? = user

    override fun getStatus(): Int? = status

    override fun getWatchedLength(): Long? = watchedLength

    override fun setWatchedLength(watchedLength: Long?) {
        // A null argument throws here, because the backing field is a non-null Long.
        this.watchedLength = watchedLength!!
    }

    fun getIsPurchased(): Boolean? = isPurchased

    fun getImg(): String? = img

    fun setImg(img: String) {
        this.img = img
    }

    fun setFileId(id: Int) {
        this.id = id
    }

    fun setFileName(fileName: String) {
        name = fileName
    }

    fun setFileType(fileType: Int) {
        this.fileType = fileType
    }

    fun setPath(path: String) {
        this.path = path
    }

    fun setProductId(productId: Int) {
        this.productId = productId
    }

    fun setProductName(productName: String) {
        this.productName = productName
    }

    fun setStatus(status: Int) {
        this.status = status
    }

    fun setUrl(url: String) {
        this.url = url
    }

    fun setUser(user: String) {
        this.user = user
    }

    /**
     * A non-zero marker, then the exposed fields as JSON, then the two fields that Gson doesn't carry.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // createFromParcel reads this int first and returns null when it is 0; this method always
        // writes 1.
        parcel.writeInt(1)
        // Builds a new Gson that skips every field without @Expose, so user and newsDownloadModel
        // are left out of this string.
        parcel.writeString(GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this))
        parcel.writeString(user)
        // Must come after the user string, because createFromParcel reads user before it builds
        // NewsDownloadModel from the parcel.
        newsDownloadModel.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android's
     * Parcelable machinery looks for.
     */
    companion object CREATOR : Parcelable.Creator<File> {
        /**
         * Reads in write order: the marker, the JSON, user, then newsDownloadModel. The apply
         * block sets the two non-JSON fields on the object Gson built.
         */
        override fun createFromParcel(parcel: Parcel): File? {
            // A non-zero marker yields the written File; a zero marker yields null.
            return if (parcel.readInt() != 0) GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
                .fromJson(parcel.readString(), File::class.java)
                .apply { user = parcel.readString(); newsDownloadModel = NewsDownloadModel(parcel) } else null
        }

        override fun newArray(size: Int): Array<File?> {
            return arrayOfNulls(size)
        }
    }


}
