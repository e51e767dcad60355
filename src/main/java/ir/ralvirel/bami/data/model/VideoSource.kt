/*
 * Holds a list of video entries and the index of the selected one, and moves both through an
 * Android Parcel. The outer writer emits the list (flag, size, then each entry) followed by the
 * index, and the Parcel constructor reads them back in that same order, handing each entry to
 * SingleVideo's CREATOR. SingleVideo pairs its own writeToParcel with a reading constructor field
 * by field, and also formats a Persian message about watch progress.
 */
package ir.ralvirel.bami.data.model

import android.os.Parcel
import android.os.Parcelable
import ir.ralvirel.bami.data.local.database.d.SubtitleEntity
import ir.ralvirel.bami.util.misc.PersianDateUtils

// Nullable values in the parcel are preceded by a presence flag (1 = present, 0 = null).
data class VideoSource(var video: MutableList<SingleVideo>? = null, var selectedSourceIndex: Int = 0) : Parcelable {
	/**
	 * Reads the list flag, then the size and entries, then selectedSourceIndex; changing this
	 * order without changing writeToParcel breaks every later read.
	 */
	constructor(parcel: Parcel) : this(
		if (parcel.readInt() != 0) {
			val size = parcel.readInt()
			val list = ArrayList<SingleVideo>(size)
			repeat(size) { list.add(SingleVideo.CREATOR.createFromParcel(parcel)) }
			list
		} else {
			null
		},
		parcel.readInt()) {
	}

	/**
	 * hashKey is the only parameter without a default, so it must always be supplied; it is also
	 * read back from the parcel with a non-null assertion.
	 */
	data class SingleVideo(var id: Int? = null,
	                       var fileType: Int? = null,
	                       var videoType: Int? = 0,
	                       var videoUrl: String? = null,
	                       var title: String? = null,
	                       var isFree: Boolean = false,
	                       var isPurchase: Boolean = false,
	                       var subtitles: MutableList<SubtitleEntity>? = null,
	                       var watchedLength: Long? = 0L,
	                       var hashKey : String): Parcelable {
		/**
		 * Argument order mirrors writeToParcel exactly: three flagged ints, two strings, two
		 * booleans stored as ints, a flagged subtitle list, a flagged long, then hashKey.
		 */
		constructor(parcel: Parcel) : this(
			if (parcel.readInt() != 0) parcel.readInt() else null,
			if (parcel.readInt() != 0) parcel.readInt() else null,
			if (parcel.readInt() != 0) parcel.readInt() else null,
			parcel.readString(),
			parcel.readString(),
			parcel.readInt() != 0,
			parcel.readInt() != 0,
			if (parcel.readInt() != 0) {
				val size = parcel.readInt()
				val list = ArrayList<SubtitleEntity>(size)
				repeat(size) { list.add(SubtitleEntity.CREATOR.createFromParcel(parcel) as SubtitleEntity) }
				list
			} else {
				null
			},
			if (parcel.readInt() != 0) parcel.readLong() else null,
			parcel.readString()!!) {
		}

		/**
		 * Equality uses only id and title in place of the data class version, so entries that
		 * differ only in URL, subtitles or progress compare equal.
		 */
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other == null || this::class.java != other::class.java) return false

			other as SingleVideo

			if (id != other.id) return false
			if (title != other.title) return false

			return true
		}

		/**
		 * Hashes the same two fields as equals so that equal entries share a hash; for example, id
		 * 5 with a null title gives 31 * 5 + 0 = 155.
		 */
		override fun hashCode(): Int {
			var result = id ?: 0
			result = 31 * result + (title?.hashCode() ?: 0)
			return result
		}

		/**
		 * Builds a Persian sentence stating how much of the title was watched; returns an empty
		 * string when watchedLength is zero or less, and watchedLength must not be null.
		 */
		fun makeVideoLogTxt(): String {

			return if (watchedLength!! > 0) {
				val builder = StringBuilder()
				builder.append("شما ").append(convertTime(watchedLength!!)).append(" از ")
				if (title != null)
					// Digits inside the title are also turned into Persian digits.
					builder.append(PersianDateUtils.toPersianDigits(title!!))
				builder.append(" را مشاهده کرده اید. ").toString()
			} else {
				""
			}
		}

		/**
		 * Treats the value as seconds and splits it into unpadded h:m:s; for example, 3725 gives
		 * hour 1, min 2, sec 5, so "1:2:5" before digit conversion.
		 */
		private fun convertTime(mWatchedLength: Long): String {
			val hour = mWatchedLength / 3600
			val min = (mWatchedLength - hour * 3600) / 60
			val sec = (mWatchedLength - hour * 3600 - min * 60)
			val timeStr = "$hour:$min:$sec"
			return PersianDateUtils.toPersianDigits("$timeStr")
		}

		override fun writeToParcel(parcel: Parcel, flags: Int) {
			val id = id
			if (id != null) {
				parcel.writeInt(1)
				parcel.writeInt(id)
			} else {
				parcel.writeInt(0)
			}
			val fileType = fileType
			if (fileType != null) {
				parcel.writeInt(1)
				parcel.writeInt(fileType)
			} else {
				parcel.writeInt(0)
			}
			val videoType = videoType
			if (videoType != null) {
				parcel.writeInt(1)
				parcel.writeInt(videoType)
			} else {
				parcel.writeInt(0)
			}
			parcel.writeString(videoUrl)
			parcel.writeString(title)
			parcel.writeInt(if (isFree) 1 else 0)
			parcel.writeInt(if (isPurchase) 1 else 0)
			val subtitles = subtitles
			if (subtitles != null) {
				parcel.writeInt(1)
				parcel.writeInt(subtitles.size)
				// Each subtitle writes itself inline after the size, matching the size-bounded
				// read loop in the constructor.
				for (subtitle in subtitles) {
					subtitle.writeToParcel(parcel, 0)
				}
			} else {
				parcel.writeInt(0)
			}
			val watchedLength = watchedLength
			if (watchedLength != null) {
				parcel.writeInt(1)
				parcel.writeLong(watchedLength)
			} else {
				parcel.writeInt(0)
			}
			parcel.writeString(hashKey)

		}

		override fun describeContents(): Int {
			return 0
		}

		override fun toString(): String {
			return "SingleVideo(id=$id, fileType=$fileType, videoType=$videoType, videoUrl=$videoUrl, title=$title, isFree=$isFree, isPurchase=$isPurchase, subtitles=$subtitles, watchedLength=$watchedLength, hashKey=$hashKey)"
		}

		companion object CREATOR : Parcelable.Creator<SingleVideo> {
			override fun createFromParcel(parcel: Parcel): SingleVideo {
				return SingleVideo(parcel)
			}

			override fun newArray(size: Int): Array<SingleVideo?> {
				return arrayOfNulls(size)
			}
		}


	}

	/**
	 * selectedSourceIndex is written last, after every entry, because the reader only reaches it
	 * once the whole list has been consumed.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		val video = video
		if (video != null) {
			parcel.writeInt(1)
			parcel.writeInt(video.size)
			for (singleVideo in video) {
				singleVideo.writeToParcel(parcel, 0)
			}
		} else {
			parcel.writeInt(0)
		}
		parcel.writeInt(selectedSourceIndex)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<VideoSource> {
		override fun createFromParcel(parcel: Parcel): VideoSource {
			return VideoSource(parcel)
		}

		override fun newArray(size: Int): Array<VideoSource?> {
			return arrayOfNulls(size)
		}
	}
}
