/*
 * Describes one logistics record: ten strings such as times, status, hint, image and index, plus
 * the OrderProduct lines it covers. It moves through an Android Parcel, where writeToParcel writes
 * the ten strings and then the product list, and the Parcel constructor reads them back in the
 * same sequence. Its getters and setters only store and return values; no field is checked or
 * derived.
 */
package com.lorvivan.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Logistics implements Parcelable {

    private String                      finishTime;
    private String                      coreOrderId;
    private String                      createTime;
    /**
     * datetime is kept apart from createTime and finishTime; all three are opaque strings that are
     * never parsed here.
     */
    private String                      datetime;
    private String                      hint;
    private String                      id;
    private String                      status;
    private String                      image;
    private String                      index;
    /**
     * status and status_text are separate strings, and nothing here keeps them consistent with
     * each other.
     */
    private String                      status_text;
    private List<OrderProduct>          products;

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getCoreOrderId() {
        return coreOrderId;
    }

    public void setCoreOrderId(String coreOrderId) {
        this.coreOrderId = coreOrderId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public List<OrderProduct> getProducts() {
        return products;
    }

    public void setProducts(List<OrderProduct> products) {
        this.products = products;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getStatus_text() {
        return status_text;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write sequence is the wire format. It must match the constructor below field for
        // field, because a Parcel stores values by position, with no names.
        dest.writeString(this.finishTime);
        dest.writeString(this.coreOrderId);
        dest.writeString(this.createTime);
        dest.writeString(this.datetime);
        dest.writeString(this.hint);
        dest.writeString(this.id);
        dest.writeString(this.status);
        dest.writeString(this.image);
        dest.writeString(this.index);
        dest.writeString(this.status_text);
        // Written last; a null products list is marked so that the reader recreates it as null.
        dest.writeTypedList(this.products);
    }

    public Logistics() {
    }

    /**
     * Reading one field out of place shifts every later value. Since every field but products is a
     * string, such a mismatch would not fail loudly.
     */
    protected Logistics(Parcel in) {
        this.finishTime = in.readString();
        this.coreOrderId = in.readString();
        this.createTime = in.readString();
        this.datetime = in.readString();
        this.hint = in.readString();
        this.id = in.readString();
        this.status = in.readString();
        this.image = in.readString();
        this.index = in.readString();
        this.status_text = in.readString();
        // OrderProduct.CREATOR builds each element, and the result is a new ArrayList rather than
        // the list instance that was written.
        this.products = in.createTypedArrayList(OrderProduct.CREATOR);
    }

    /**
     * Used by the Parcel framework and by Order's createTypedArrayList(Logistics.CREATOR) to
     * rebuild instances.
     */
    public static final Parcelable.Creator<Logistics> CREATOR = new Parcelable.Creator<Logistics>() {
        @Override
        public Logistics createFromParcel(Parcel source) {
            return new Logistics(source);
        }

        @Override
        public Logistics[] newArray(int size) {
            return new Logistics[size];
        }
    };
}
