/*
 * Carries one product from an image search as plain fields with getters and setters, and nothing
 * here checks or transforms the values. Several field and accessor names stay in snake_case, such
 * as item_id and getItem_id, so renaming one also changes the property name a name-based mapper
 * sees. Attribute and feature lists reuse nested types of HaiTaoTaoBaoProductDetailEntity, and
 * SKUs use HaiTaoTaoBaoSkusDTO.
 */
package com.lorvivan.mall.activity.overseaTaobao.entity.taobaoEntity;

import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoTaoBaoProductDetailEntity;

import java.io.Serializable;
import java.util.List;

public class HaiTaoTaoBaoImageSearchEntity implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable after harmless class edits, so
     * change it only when old serialized data must be rejected.
     */
    private static final long serialVersionUID = 3473230884269777724L;

    private String item_id;
    private String short_title;
    private String sourceMarket;
    private String supplier_nick;

    /**
     * attributes and spu_attributes have the same element type but are separate fields, and
     * neither is ever filled from the other.
     */
    private List<HaiTaoTaoBaoProductDetailEntity.SpuAttributesDTO> attributes;

    private List<HaiTaoTaoBaoProductDetailEntity.FeaturesDTO> features;

    /**
     * images is a list of strings here, while TaoBaoProductEntity keeps images as one String.
     */
    private List<String> images;

    private List<HaiTaoTaoBaoSkusDTO> skus;

    private List<HaiTaoTaoBaoProductDetailEntity.SpuAttributesDTO> spu_attributes;
    private List<String> tagList;

    /**
     * Getters return the stored list itself, so a caller that edits it changes this entity, and
     * every list stays null until its setter runs.
     */
    public List<HaiTaoTaoBaoProductDetailEntity.SpuAttributesDTO> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<HaiTaoTaoBaoProductDetailEntity.SpuAttributesDTO> attributes) {
        this.attributes = attributes;
    }

    public List<HaiTaoTaoBaoProductDetailEntity.FeaturesDTO> getFeatures() {
        return features;
    }

    public void setFeatures(List<HaiTaoTaoBaoProductDetailEntity.FeaturesDTO> features) {
        this.features = features;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getShort_title() {
        return short_title;
    }

    public void setShort_title(String short_title) {
        this.short_title = short_title;
    }

    public List<HaiTaoTaoBaoSkusDTO> getSkus() {
        return skus;
    }

    public void setSkus(List<HaiTaoTaoBaoSkusDTO> skus) {
        this.skus = skus;
    }

    public String getSourceMarket() {
        return sourceMarket;
    }

    public void setSourceMarket(String sourceMarket) {
        this.sourceMarket = sourceMarket;
    }

    public List<HaiTaoTaoBaoProductDetailEntity.SpuAttributesDTO> getSpu_attributes() {
        return spu_attributes;
    }

    public void setSpu_attributes(List<HaiTaoTaoBaoProductDetailEntity.SpuAttributesDTO> spu_attributes) {
        this.spu_attributes = spu_attributes;
    }

    public String getSupplier_nick() {
        return supplier_nick;
    }

    public void setSupplier_nick(String supplier_nick) {
        this.supplier_nick = supplier_nick;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

}
