/*
 * Holds one lock row (product id, name, image and user) plus a database id set after construction,
 * and can be sent through a Parcel. writeToParcel and the nested creator must read and write the
 * same fields in the same order; id is not among them.
 */
package ir.ralvirel.bami.data.local.database.lock;

import android.os.Parcel;
import android.os.Parcelable;

public final class LockEntity implements Parcelable {
    /**
     * Not a constructor argument; the DAO sets it with setId after reading a row. It is not
     * written to the parcel, so an entity rebuilt from a Parcel has a null id.
     */
    private Integer id;

    private Integer productId;
    private String productName;
    private String productImage;
    private String user;

    public LockEntity(Integer productId, String productName, String productImage, String user) {
        this.productId = productId;
        this.productName = productName;
        this.productImage = productImage;
        this.user = user;
    }

    public final Integer getId() {
        return this.id;
    }

    public final Integer getProductId() {
        return this.productId;
    }

    public final String getProductImage() {
        return this.productImage;
    }

    public final String getProductName() {
        return this.productName;
    }

    public final String getUser() {
        return this.user;
    }

    public final void setId(Integer p) {
        this.id = p;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Field order here (productId, productName, productImage, user) must match the reads in
     * createFromParcel.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        // A null productId is written as a single 0 flag; otherwise 1 followed by the value.
        Integer local = this.productId;
        int param;
        if (local != null) {
            param = local;
            parcel.writeInt(1);
        } else {
            param = 0;
        }
        parcel.writeInt(param);
        parcel.writeString(this.productName);
        parcel.writeString(this.productImage);
        parcel.writeString(this.user);
    }

    /**
     * Parcelable needs this static field to rebuild LockEntity instances from a Parcel.
     */
    public static final Creator CREATOR = new LockEntityCreator();

    public static final class LockEntityCreator implements Parcelable.Creator {
        public final Object createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads follow the write order. For
            // ints 1 then 42 productId becomes 42; for a leading 0 it is null and the next read is
            // productName.
            return new LockEntity(in.readInt() != 0 ? in.readInt() : null, in.readString(), in.readString(), in.readString());
        }

        public final Object[] newArray(int size) {
            return new LockEntity[size];
        }
    }
}
