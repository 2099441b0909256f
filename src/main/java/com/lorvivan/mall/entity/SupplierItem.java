/*
 * Parcelable for one channel entry made of six strings. writeToParcel and the Parcel constructor
 * move them in the same order: createTime, coreSupplierId, kcol, id, label, vcol. Supplier's
 * readList reaches these objects through CREATOR, found via the SupplierItem class loader. There
 * is no validation, and each field can be null, which Parcel strings carry through.
 */
package com.lorvivan.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SupplierItem implements Parcelable {

    // 创建时间
    private String createTime;
    private String coreSupplierId;
    // 是否该商品是库存商品
    private String kcol;
    private String id;
    // 在预下单界面，该字段标识渠道名
    private String label;
    // 具体渠道的商品id
    private String vcol;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCoreSupplierId() {
        return coreSupplierId;
    }

    public void setCoreSupplierId(String coreSupplierId) {
        this.coreSupplierId = coreSupplierId;
    }

    public String getKcol() {
        return kcol;
    }

    public void setKcol(String kcol) {
        this.kcol = kcol;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getVcol() {
        return vcol;
    }

    public void setVcol(String vcol) {
        this.vcol = vcol;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence must match the Parcel constructor field for field; a mismatch would put
        // each value into the wrong field.
        dest.writeString(this.createTime);
        dest.writeString(this.coreSupplierId);
        dest.writeString(this.kcol);
        dest.writeString(this.id);
        dest.writeString(this.label);
        dest.writeString(this.vcol);
    }

    /**
     * Needed because declaring the Parcel constructor removes the implicit default one; all six
     * fields start null.
     */
    public SupplierItem() {
    }

    protected SupplierItem(Parcel in) {
        this.createTime = in.readString();
        this.coreSupplierId = in.readString();
        this.kcol = in.readString();
        this.id = in.readString();
        this.label = in.readString();
        this.vcol = in.readString();
    }

    /**
     * Found by Parcel through its static name CREATOR when Supplier reads its list, so this field
     * must stay public and static.
     */
    public static final Parcelable.Creator<SupplierItem> CREATOR = new Parcelable.Creator<SupplierItem>() {
        @Override
        public SupplierItem createFromParcel(Parcel source) {
            return new SupplierItem(source);
        }

        @Override
        public SupplierItem[] newArray(int size) {
            return new SupplierItem[size];
        }
    };
}
