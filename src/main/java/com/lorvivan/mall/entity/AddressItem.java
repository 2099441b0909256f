/*
 * Carries one address record as a Parcelable, so it can be placed in an Intent or Bundle. The
 * record holds contact and recipient names and numbers, country and place names down to street, an
 * id string for each place level, map position, messaging handles, site fields and two Picture
 * values. Apart from plain getters and setters, the only logic is parceling: writeToParcel writes
 * every field in a fixed order, and the protected Parcel constructor reads them back in that same
 * order, with CREATOR calling it. The nested Picture type parcels its own two strings the same way
 * and is written inside the address as a nested Parcelable.
 */
package com.lorvivan.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AddressItem implements Parcelable {
    /**
     * Every field is a String except the two Picture fields, so numbers such as coordinates and
     * ids stay as text.
     */
    private String id;
    /**
     * A flag held as text; nothing in this class reads or compares it.
     */
    private String isDefault;
    /**
     * contactName/contactPhone/contactMobile and name/mobile are separate fields; no setter copies
     * one into another.
     */
    private String contactName;
    private String contactPhone;
    private String contactMobile;
    private String name;
    private String mobile;
    private String countryCode;
    private String countryName;
    /**
     * Place names run from province to street. Each level down to village has its own base*Id
     * field below, and the two are set independently.
     */
    private String province;
    private String city;
    private String region;
    private String commune;
    private String village;
    private String street;
    private String address;
    private String baseProvinceId;
    private String baseCityId;
    private String baseRegionId;
    private String baseCommuneId;
    private String baseVillageId;
    /**
     * A second default flag, kept apart from isDefault; each setter sets only its own field.
     */
    private String bongloyIsDefault;
    private String mapAddress;
    /**
     * The coordinates are strings, so any number parsing happens outside this class.
     */
    private String longitude;
    private String latitude;
    private String zipCode;
    /**
     * Optional handles; unset ones stay null and are parceled as null.
     */
    private String wechat;
    private String telegram;
    private String whatsApp;
    /**
     * The three zto fields are stored and parceled like the others; this class gives them no
     * meaning.
     */
    private String ztoCityId;
    private String ztoSiteCode;
    private String ztoSiteName;
    /**
     * Both pictures may be null. They are written with writeParcelable and come back null from
     * readParcelable.
     */
    private Picture doorwayPhotoPicture;
    private Picture houseNumberPicture;

    /**
     * The accessors below only read or assign the field; none validates, trims or copies.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getCommune() {
        return commune;
    }

    public void setCommune(String commune) {
        this.commune = commune;
    }

    public String getVillage() {
        return village;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBaseProvinceId() {
        return baseProvinceId;
    }

    public void setBaseProvinceId(String baseProvinceId) {
        this.baseProvinceId = baseProvinceId;
    }

    public String getBaseCityId() {
        return baseCityId;
    }

    public void setBaseCityId(String baseCityId) {
        this.baseCityId = baseCityId;
    }

    public String getBaseRegionId() {
        return baseRegionId;
    }

    public void setBaseRegionId(String baseRegionId) {
        this.baseRegionId = baseRegionId;
    }

    public String getBaseCommuneId() {
        return baseCommuneId;
    }

    public void setBaseCommuneId(String baseCommuneId) {
        this.baseCommuneId = baseCommuneId;
    }

    public String getBaseVillageId() {
        return baseVillageId;
    }

    public void setBaseVillageId(String baseVillageId) {
        this.baseVillageId = baseVillageId;
    }

    public String getBongloyIsDefault() {
        return bongloyIsDefault;
    }

    public void setBongloyIsDefault(String bongloyIsDefault) {
        this.bongloyIsDefault = bongloyIsDefault;
    }

    public String getMapAddress() {
        return mapAddress;
    }

    public void setMapAddress(String mapAddress) {
        this.mapAddress = mapAddress;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getTelegram() {
        return telegram;
    }

    public void setTelegram(String telegram) {
        this.telegram = telegram;
    }

    public String getWhatsApp() {
        return whatsApp;
    }

    public void setWhatsApp(String whatsApp) {
        this.whatsApp = whatsApp;
    }

    public String getZtoCityId() {
        return ztoCityId;
    }

    public void setZtoCityId(String ztoCityId) {
        this.ztoCityId = ztoCityId;
    }

    public String getZtoSiteCode() {
        return ztoSiteCode;
    }

    public void setZtoSiteCode(String ztoSiteCode) {
        this.ztoSiteCode = ztoSiteCode;
    }

    public String getZtoSiteName() {
        return ztoSiteName;
    }

    public void setZtoSiteName(String ztoSiteName) {
        this.ztoSiteName = ztoSiteName;
    }

    /**
     * Returns the held Picture object itself, so changes made to it show in this address.
     */
    public Picture getDoorwayPhotoPicture() {
        return doorwayPhotoPicture;
    }

    /**
     * Stores the given Picture reference; null is allowed.
     */
    public void setDoorwayPhotoPicture(Picture doorwayPhotoPicture) {
        this.doorwayPhotoPicture = doorwayPhotoPicture;
    }

    public Picture getHouseNumberPicture() {
        return houseNumberPicture;
    }

    public void setHouseNumberPicture(Picture houseNumberPicture) {
        this.houseNumberPicture = houseNumberPicture;
    }

    /**
     * 0: no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the wire format. It must match the read order in AddressItem(Parcel)
     * exactly, because a Parcel stores values by position, not by name. A new field has to be
     * added at the same place in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it as null, so unset fields survive the
        // round trip.
        dest.writeString(this.id);
        dest.writeString(this.isDefault);
        dest.writeString(this.contactName);
        dest.writeString(this.contactPhone);
        dest.writeString(this.contactMobile);
        dest.writeString(this.name);
        dest.writeString(this.mobile);
        dest.writeString(this.countryCode);
        dest.writeString(this.countryName);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.region);
        dest.writeString(this.commune);
        dest.writeString(this.village);
        dest.writeString(this.street);
        dest.writeString(this.address);
        dest.writeString(this.baseProvinceId);
        dest.writeString(this.baseCityId);
        dest.writeString(this.baseRegionId);
        dest.writeString(this.baseCommuneId);
        dest.writeString(this.baseVillageId);
        dest.writeString(this.bongloyIsDefault);
        dest.writeString(this.mapAddress);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        dest.writeString(this.zipCode);
        dest.writeString(this.wechat);
        dest.writeString(this.telegram);
        dest.writeString(this.whatsApp);
        dest.writeString(this.ztoCityId);
        dest.writeString(this.ztoSiteCode);
        dest.writeString(this.ztoSiteName);
        // flags is passed on to the nested Picture's writeToParcel.
        dest.writeParcelable(this.doorwayPhotoPicture, flags);
        dest.writeParcelable(this.houseNumberPicture, flags);
    }

    /**
     * Needed because declaring the Parcel constructor removes Java's implicit no-argument one.
     */
    public AddressItem() {
    }

    /**
     * Reads the 32 strings and then the 2 pictures in the order writeToParcel wrote them; reading
     * one out of order shifts every later field.
     */
    protected AddressItem(Parcel in) {
        this.id = in.readString();
        this.isDefault = in.readString();
        this.contactName = in.readString();
        this.contactPhone = in.readString();
        this.contactMobile = in.readString();
        this.name = in.readString();
        this.mobile = in.readString();
        this.countryCode = in.readString();
        this.countryName = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.region = in.readString();
        this.commune = in.readString();
        this.village = in.readString();
        this.street = in.readString();
        this.address = in.readString();
        this.baseProvinceId = in.readString();
        this.baseCityId = in.readString();
        this.baseRegionId = in.readString();
        this.baseCommuneId = in.readString();
        this.baseVillageId = in.readString();
        this.bongloyIsDefault = in.readString();
        this.mapAddress = in.readString();
        this.longitude = in.readString();
        this.latitude = in.readString();
        this.zipCode = in.readString();
        this.wechat = in.readString();
        this.telegram = in.readString();
        this.whatsApp = in.readString();
        this.ztoCityId = in.readString();
        this.ztoSiteCode = in.readString();
        this.ztoSiteName = in.readString();
        // The Picture class loader lets readParcelable find Picture.CREATOR; a null written
        // earlier reads back as null.
        this.doorwayPhotoPicture = in.readParcelable(Picture.class.getClassLoader());
        this.houseNumberPicture = in.readParcelable(Picture.class.getClassLoader());
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild AddressItem objects
     * from a parcel.
     */
    public static final Creator<AddressItem> CREATOR = new Creator<AddressItem>() {
        @Override
        public AddressItem createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which must consume exactly what writeToParcel
            // produced.
            return new AddressItem(source);
        }

        @Override
        public AddressItem[] newArray(int size) {
            // Used when an array of AddressItem is unparceled.
            return new AddressItem[size];
        }
    };

    /**
     * An image record with an id and an image string, parceled as two strings in that order.
     */
    public static class Picture implements Parcelable {
        private String id;
        private String image;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Picture holds only two strings, so it writes no nested objects and leaves flags unused.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.image);
        }

        /**
         * Kept public for the same reason as AddressItem's no-argument constructor.
         */
        public Picture() {
        }

        /**
         * Reads id then image, matching writeToParcel.
         */
        protected Picture(Parcel in) {
            this.id = in.readString();
            this.image = in.readString();
        }

        /**
         * CREATOR for Picture; AddressItem's readParcelable calls it for each stored picture.
         */
        public static final Creator<Picture> CREATOR = new Creator<Picture>() {
            @Override
            public Picture createFromParcel(Parcel source) {
                return new Picture(source);
            }

            @Override
            public Picture[] newArray(int size) {
                return new Picture[size];
            }
        };
    }
}
