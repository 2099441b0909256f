/*
 * Describes one product's detail: identifiers, category, price, currency, titles in two languages,
 * channel, supplier and shop, images, SKUs, attributes and a config. Several getters choose
 * between Chinese and default text through LanguageUtil at read time, so the same instance returns
 * different values when the app language changes. getPrice parses and reformats the stored price,
 * and getCurrency substitutes "$" for an empty currency. The two are returned separately, and the
 * price carries no symbol.
 */
package com.lorvivan.mall.activity.overseaTaobao.entity;

import com.lorvivan.mall.activity.overseaTaobao.entity.taobaoEntity.HaiTaoTaoBaoPTextMulti;
import com.lorvivan.mall.activity.overseaTaobao.entity.taobaoEntity.HaiTaoTaoBaoSkusDTO;
import com.lorvivan.mall.activity.overseaTaobao.entity.taobaoEntity.HaiTaoTaoBaoVTextMulti;
import com.lorvivan.mall.utils.LanguageUtil;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HaiTaoTaoBaoProductDetailEntity implements Serializable {
    /**
     * Kept fixed so serialized instances stay readable after compatible class changes; changing
     * the number makes previously serialized data fail to deserialize.
     */
    private static final long serialVersionUID = -3244733009726003784L;

    private String category_id;
    /**
     * Raw price text, read only through getPrice, which parses it.
     */
    private String price;
    private String item_id;
    private String shop_id;
    private String supplier_id;
    private String sourceMarket;
    private String tb_category_id;
    private String tb_category_path;
    private String currency;
    private String title;
    private String cn_title;
    private String inventory;
    private Boolean success;
    private String status;
    private String channel;
    private String cnChannel;
    private String supplier_nick;
    private String rich_text;
    private String shop_name;
    private ArrayList<String> images;
    private List<SpuAttributesDTO> spu_attributes;
    private List<HaiTaoTaoBaoSkusDTO> skus;
    private FeaturesDTO features;
    private HaiTaoConfigEntity config;

    /**
     * A second list of the same attribute type as spu_attributes; the two are set and read
     * independently.
     */
    private List<SpuAttributesDTO> attributes;
    private String exchangeRate;
    private String supplierName;
    private String supplierCnName;

    public List<HaiTaoTaoBaoSkusDTO> getSkus() {
        return skus;
    }

    public void setSkus(List<HaiTaoTaoBaoSkusDTO> skus) {
        this.skus = skus;
    }

    public String getTitle() {
        // Under "zh" this returns cn_title even when it is empty or null; getCn_title is the
        // variant that falls back to title.
        if ("zh".equals(LanguageUtil.getCurrentLan())) {
            return cn_title;
        } else {
            return title;
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInventory() {
        return inventory;
    }

    public void setInventory(String inventory) {
        this.inventory = inventory;
    }

    public List<SpuAttributesDTO> getSpu_attributes() {
        return spu_attributes;
    }

    public void setSpu_attributes(List<SpuAttributesDTO> spu_attributes) {
        this.spu_attributes = spu_attributes;
    }

    public FeaturesDTO getFeatures() {
        return features;
    }

    public void setFeatures(FeaturesDTO features) {
        this.features = features;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }


    public String getPrice() {
        // Double.valueOf fails on null or non-numeric text, and the catch turns that into "0.00".
        // No currency is added here, unlike the order entity. For example, "19.9" goes through
        // numFormat2, while "abc" gives "0.00".
        try {
            return StringUtil.numFormat2(Double.valueOf(price));
        } catch (Exception e) {
            return "0.00";
        }
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTb_category_id() {
        return tb_category_id;
    }

    public void setTb_category_id(String tb_category_id) {
        this.tb_category_id = tb_category_id;
    }

    public String getCurrency() {
        // Whenever TextUtil.isEmpty reports the stored value empty, this returns "$". setCurrency
        // still stores the raw value.
        if (TextUtil.isEmpty(currency)) {
            return "$";
        }
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getTb_category_path() {
        return tb_category_path;
    }

    public void setTb_category_path(String tb_category_path) {
        this.tb_category_path = tb_category_path;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getSourceMarket() {
        return sourceMarket;
    }

    public void setSourceMarket(String sourceMarket) {
        this.sourceMarket = sourceMarket;
    }

    public String getSupplier_nick() {
        return supplier_nick;
    }

    public void setSupplier_nick(String supplier_nick) {
        this.supplier_nick = supplier_nick;
    }

    public String getCn_title() {
        // Uses isZhLan rather than comparing getCurrentLan with "zh", and falls back to title when
        // cn_title is empty. Under Chinese with no Chinese title, it still returns the default
        // title.
        if (LanguageUtil.isZhLan() && !TextUtil.isEmpty(cn_title)) {
            return cn_title;
        } else {
            return title;
        }
    }

    public void setCn_title(String cn_title) {
        this.cn_title = cn_title;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getRich_text() {
        return rich_text;
    }

    public void setRich_text(String rich_text) {
        this.rich_text = rich_text;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public List<SpuAttributesDTO> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<SpuAttributesDTO> attributes) {
        this.attributes = attributes;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
    }

    public String getChannel() {
        // Same switch as getTitle: cnChannel under "zh", channel otherwise, with no fallback when
        // the chosen field is null.
        if ("zh".equals(LanguageUtil.getCurrentLan())) {
            return cnChannel;
        } else {
            return channel;
        }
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

    public String getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public String getSupplierName() {
        // Returns supplierCnName under "zh" and supplierName otherwise; getSupplierCnName gives
        // the Chinese name regardless of language.
        if ("zh".equals(LanguageUtil.getCurrentLan())) {
            return supplierCnName;
        } else {
            return supplierName;
        }
    }

    public HaiTaoConfigEntity getConfig() {
        return config;
    }

    public void setConfig(HaiTaoConfigEntity config) {
        this.config = config;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getSupplierCnName() {
        return supplierCnName;
    }

    public void setSupplierCnName(String supplierCnName) {
        this.supplierCnName = supplierCnName;
    }

    /**
     * Declares no fields, so an instance carries no data.
     */
    public static class FeaturesDTO implements Serializable {
    }

    /**
     * One attribute entry: pid and vid with their text held in HaiTaoTaoBaoPTextMulti and
     * HaiTaoTaoBaoVTextMulti, read and written through plain accessors.
     */
    public static class SpuAttributesDTO implements Serializable {

        private String pid;
        private String vid;
        private HaiTaoTaoBaoVTextMulti vTextMulti;
        private HaiTaoTaoBaoPTextMulti pTextMulti;

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public HaiTaoTaoBaoVTextMulti getvTextMulti() {
            return vTextMulti;
        }

        public void setvTextMulti(HaiTaoTaoBaoVTextMulti vTextMulti) {
            this.vTextMulti = vTextMulti;
        }

        public HaiTaoTaoBaoPTextMulti getpTextMulti() {
            return pTextMulti;
        }

        public void setpTextMulti(HaiTaoTaoBaoPTextMulti pTextMulti) {
            this.pTextMulti = pTextMulti;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }
    }

}
