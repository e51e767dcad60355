/*
 * A download record that also serves as a DownloadTask: it holds the download's URL, target path,
 * status, byte counts and error, plus the product and file it belongs to, the watched position and
 * the owning user. Status and byte counts have setters so a download process can update the item
 * in place, and getTotalDownloaded derives a percentage from the byte counts. Items cross Android
 * components as Parcelables, so writeToParcel and the Parcel constructor must keep the same field
 * order and the same null markers, or every field after a mismatch is read wrong. hashKey and
 * packageName are not written to the parcel, so they come back null.
 */
package ir.ralvirel.bami.downloadmanager.db;

import android.os.Parcel;
import android.os.Parcelable;

import ir.ralvirel.bami.data.local.database.d.SubtitleEntity;
import ir.ralvirel.bami.downloadmanager.DownloadTask;

import java.util.List;

public class DownloadItem implements Parcelable, DownloadTask {
    private String hashKey;
    /**
     * The public constructor does not set this; only the Parcel constructor fills it, so a newly
     * built item has null here.
     */
    public Integer recordId;
    public Integer downloadId;
    public String url;
    public String path;
    public Integer status;
    public Integer soFarBytes;
    public Integer totalBytes;
    public String downloadError;
    private Integer productId;
    private String productName;
    private Integer productType;
    private Integer fileId;
    private String fileName;
    private String avatar;
    private String time;
    private Long watchedLength;
    private String user;
    private String packageName;

    /**
     * The argument order differs from the field order, with packageName before user, so passing
     * those two strings the other way round compiles but swaps them.
     */
    public DownloadItem(Integer downloadId, String url,
                        String path, Integer status,
                        Integer soFarBytes, Integer totalBytes, String downloadError,
                        Integer productId, String productName, Integer productType, Integer fileId, String fileName, String avatar, String time,
                        Long watchedLength, String packageName, String user) {
        this.downloadId = downloadId;
        this.url = url;
        this.path = path;
        this.status = status;
        this.soFarBytes = soFarBytes;
        this.totalBytes = totalBytes;
        this.downloadError = downloadError;
        this.productId = productId;
        this.productName = productName;
        this.productType = productType;
        this.fileId = fileId;
        this.fileName = fileName;
        this.avatar = avatar;
        this.time = time;
        this.watchedLength = watchedLength;
        this.packageName = packageName;
        this.user = user;
    }


    public void setDownloadError(String erError) {
        this.downloadError = erError;
    }

    public void setDownloadId(Integer id) {
        this.downloadId = id;
    }

    public void setHashKey(String key) {
        this.hashKey = key;
    }

    public void setSoFarBytes(Integer soFarBytes) {
        this.soFarBytes = soFarBytes;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTotalBytes(Integer totalBytes) {
        this.totalBytes = totalBytes;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public String getDownloadError() {
        return downloadError;
    }

    @Override
    public Integer getDownloadId() {
        return downloadId;
    }

    @Override
    public Integer getFileId() {
        return fileId;
    }

    @Override
    public String getFileName() {
        return fileName;
    }

    @Override
    public String getHashKey() {
        return hashKey;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public Integer getProductId() {
        return productId;
    }

    @Override
    public String getProductName() {
        return productName;
    }

    @Override
    public Integer getProductType() {
        return productType;
    }

    @Override
    public Integer getSoFarBytes() {
        return soFarBytes;
    }

    @Override
    public Integer getStatus() {
        return status;
    }

    @Override
    public List<SubtitleEntity> getSubtitles() {
        // Always null, so callers through DownloadTask get no subtitle list from this type.
        return null;
    }

    @Override
    public String getTime() {
        return time;
    }

    @Override
    public Integer getTotalBytes() {
        return totalBytes;
    }

    @Override
    public Integer getTotalDownloaded() {
        // Example: 25 of 200 bytes gives 0.125 × 100 = 12 after truncation, and a soFarBytes of 0
        // or less gives 0 without dividing. A null soFarBytes throws NullPointerException on
        // unboxing, as does a null totalBytes when soFarBytes is positive. A totalBytes of 0 with
        // positive progress divides to Infinity, which the int cast turns into Integer.MAX_VALUE.
        int percent = soFarBytes > 0 ? (int) (((float) soFarBytes / (float) totalBytes) * 100) : 0;
        // A negative percent, which only a negative totalBytes can produce, is raised to 0.
        return percent > 0 ? (percent) : 0;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getUser() {
        return user;
    }

    @Override
    public Long getWatchedLength() {
        return watchedLength;
    }

    @Override
    public void setWatchedLength(Long currentTime) {
        this.watchedLength = currentTime;
    }

    @Override
    public int describeContents() {
        // The parcel carries no file descriptors, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nullable number is written as a presence byte, 0 for null, or 1 followed by the
        // value, so the reader can restore null instead of a default.
        if (this.recordId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.recordId);
        }
        if (this.downloadId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.downloadId);
        }
        // Strings are written directly because writeString records a null by itself.
        dest.writeString(this.url);
        dest.writeString(this.path);
        if (this.status == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.status);
        }
        if (this.soFarBytes == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.soFarBytes);
        }
        if (this.totalBytes == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.totalBytes);
        }
        dest.writeString(this.downloadError);
        if (this.productId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.productId);
        }
        dest.writeString(this.productName);
        if (this.productType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.productType);
        }
        if (this.fileId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.fileId);
        }
        dest.writeString(this.fileName);
        dest.writeString(this.avatar);
        dest.writeString(this.time);
        if (this.watchedLength == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.watchedLength);
        }
        dest.writeString(this.user);
    }

    /**
     * Reads each presence byte before deciding whether a value follows; reading one byte too few
     * or too many here shifts every later field.
     */
    protected DownloadItem(Parcel in) {
        if (in.readByte() == 0) {
            this.recordId = null;
        } else {
            this.recordId = in.readInt();
        }
        if (in.readByte() == 0) {
            this.downloadId = null;
        } else {
            this.downloadId = in.readInt();
        }
        this.url = in.readString();
        this.path = in.readString();
        if (in.readByte() == 0) {
            this.status = null;
        } else {
            this.status = in.readInt();
        }
        if (in.readByte() == 0) {
            this.soFarBytes = null;
        } else {
            this.soFarBytes = in.readInt();
        }
        if (in.readByte() == 0) {
            this.totalBytes = null;
        } else {
            this.totalBytes = in.readInt();
        }
        this.downloadError = in.readString();
        if (in.readByte() == 0) {
            this.productId = null;
        } else {
            this.productId = in.readInt();
        }
        this.productName = in.readString();
        if (in.readByte() == 0) {
            this.productType = null;
        } else {
            this.productType = in.readInt();
        }
        if (in.readByte() == 0) {
            this.fileId = null;
        } else {
            this.fileId = in.readInt();
        }
        this.fileName = in.readString();
        this.avatar = in.readString();
        this.time = in.readString();
        if (in.readByte() == 0) {
            this.watchedLength = null;
        } else {
            // Read with readLong to match the writeLong above; readInt would take only four of the
            // eight bytes and misalign user.
            this.watchedLength = in.readLong();
        }
        this.user = in.readString();
    }

    /**
     * Android looks up this CREATOR field to rebuild DownloadItem objects from a Parcel, and
     * newArray supplies typed arrays of them.
     */
    public static final Parcelable.Creator<DownloadItem> CREATOR = new Parcelable.Creator<DownloadItem>() {
        @Override
        public DownloadItem createFromParcel(Parcel source) {
            return new DownloadItem(source);
        }

        @Override
        public DownloadItem[] newArray(int size) {
            return new DownloadItem[size];
        }
    };
}
