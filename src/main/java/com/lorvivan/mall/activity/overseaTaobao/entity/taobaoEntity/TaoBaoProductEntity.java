/*
 * Holds one product listing, mostly as raw strings, and picks which title and channel text to show
 * from the app's current language. getTitle goes through cnTitle, then the multi-language title,
 * then title when the language is Chinese, and skips cnTitle otherwise. getChannel switches
 * between cnChannel and channel. The two boolean flags start false, and this class only stores
 * them.
 */
package com.lorvivan.mall.activity.overseaTaobao.entity.taobaoEntity;

import com.lorvivan.mall.utils.LanguageUtil;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;

import java.io.Serializable;

public class TaoBaoProductEntity implements Serializable {


    /**
     * Fixed so that serialized instances stay compatible with later edits of this class.
     */
    private static final long serialVersionUID = -762563371579823411L;

    /**
     * Prices, sales counts and timestamps are all kept as strings, and nothing in this class
     * parses them.
     */
    private String modifiedTime;
    private String cnTitle;
    private String sold;
    /**
     * images is one String here, not a list, so any splitting is left to the code that reads it.
     */
    private String images;
    private String tbCategoryId;
    private String tbCategoryPath;
    private String updateTime;
    private String sourceMarket;
    /**
     * createdTime, createTime, modifiedTime and updateTime are separate fields with their own
     * accessors, and none is derived from another.
     */
    private String createdTime;
    private String currency;
    private String id;
    private String categoryId;
    private String status;
    private String channel;
    private String cnChannel;
    private String productType;
    private String categoryName;
    private String itemId;

    private String createTime;
    private String price;
    private String supplierNick;

    private String title;
    private String isNew;

    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public String getSold() {
        return sold;
    }

    public void setSold(String sold) {
        this.sold = sold;
    }

    public String getCnTitle() {
        return cnTitle;
    }

    public void setCnTitle(String cnTitle) {
        this.cnTitle = cnTitle;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getTbCategoryId() {
        return tbCategoryId;
    }

    public void setTbCategoryId(String tbCategoryId) {
        this.tbCategoryId = tbCategoryId;
    }

    public String getTbCategoryPath() {
        return tbCategoryPath;
    }

    public void setTbCategoryPath(String tbCategoryPath) {
        this.tbCategoryPath = tbCategoryPath;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public String getSourceMarket() {
        return sourceMarket;
    }

    public void setSourceMarket(String sourceMarket) {
        this.sourceMarket = sourceMarket;
    }

    /**
     * Example: with Chinese active, cnTitle "" and a multi-language title "X", "X" is returned. If
     * both are empty, the raw title is returned, and it may be null.
     */
    public String getTitle() {
        if (LanguageUtil.isZhLan()) {
            if (!TextUtil.isEmpty(cnTitle)) {
                return cnTitle;
            }


            // multi_language_info starts null and is only set through its setter, so it is
            // null-checked before use.
            if (multi_language_info != null && !TextUtil.isEmpty(multi_language_info.getTitle())) {
                return multi_language_info.getTitle();
            }

            return title;
        } else {
            if (multi_language_info != null && !TextUtil.isEmpty(multi_language_info.getTitle())) {
                return multi_language_info.getTitle();
            }

            return title;
        }
    }

    /**
     * This sets only the raw fallback title, so getTitle can still return cnTitle or the
     * multi-language title.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSupplierNick() {
        return supplierNick;
    }

    public void setSupplierNick(String supplierNick) {
        this.supplierNick = supplierNick;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Uses an exact match of getCurrentLan() against "zh" rather than isZhLan(), as getTitle does.
     * When "zh" matches it returns cnChannel even if that is null or empty, with no fallback to
     * channel.
     */
    public String getChannel() {

        if ("zh".equals(LanguageUtil.getCurrentLan())) {
            return cnChannel;
        }
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getCnChannel() {
        return cnChannel;
    }

    public void setCnChannel(String cnChannel) {
        this.cnChannel = cnChannel;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }


    /**
     * Declared apart from the other fields and typed from HaiTaoTaoBaoImageSearchEntityV2. Both
     * title getters read it.
     */
    private HaiTaoTaoBaoImageSearchEntityV2.MultiLanguageInfoDTO multi_language_info;

    public HaiTaoTaoBaoImageSearchEntityV2.MultiLanguageInfoDTO getMulti_language_info() {
        return multi_language_info;
    }

    public void setMulti_language_info(HaiTaoTaoBaoImageSearchEntityV2.MultiLanguageInfoDTO multi_language_info) {
        this.multi_language_info = multi_language_info;
    }

    /**
     * Starts false, and nothing in this class reads it besides its getter.
     */
    private boolean usePengFeiHome = false;

    public boolean isUsePengFeiHome() {
        return usePengFeiHome;
    }

    public void setUsePengFeiHome(boolean usePengFeiHome) {
        this.usePengFeiHome = usePengFeiHome;
    }

    /**
     * Starts false, like usePengFeiHome, and this class only stores it.
     */
    private boolean useGUOLIANGHome = false;

    public boolean isUseGUOLIANGHome() {
        return useGUOLIANGHome;
    }

    public void setUseGUOLIANGHome(boolean useGUOLIANGHome) {
        this.useGUOLIANGHome = useGUOLIANGHome;
    }

}
