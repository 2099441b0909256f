/*
 * Groups three product result lists in one holder with plain accessors: Taobao items, Alibaba
 * items and Taobao image-search results.
 */
package com.lorvivan.mall.activity.overseaTaobao.entity;

import com.lorvivan.mall.activity.overseaTaobao.entity.taobaoEntity.HaiTaoTaoBaoImageSearchEntityV2;
import com.lorvivan.mall.activity.overseaTaobao.entity.taobaoEntity.TaoBaoProductEntity;

import java.util.ArrayList;
import java.util.List;

public class HaiTaoProductListBaseEntity {
    /**
     * Each list starts as an empty ArrayList, so a getter returns an empty list rather than null
     * until a setter replaces it; passing null to a setter makes the matching getter return null.
     */
    private List<TaoBaoProductEntity> taoBaoProductEntity=new ArrayList<>();
    private List<AlibabaProductEntity> alibabaProductEntities=new ArrayList<>();
    private List<HaiTaoTaoBaoImageSearchEntityV2> taoBaoImageSearchEntities=new ArrayList<>();

    public List<TaoBaoProductEntity> getTaoBaoProductEntity() {
        return taoBaoProductEntity;
    }

    public void setTaoBaoProductEntity(List<TaoBaoProductEntity> taoBaoProductEntity) {
        this.taoBaoProductEntity = taoBaoProductEntity;
    }

    public List<AlibabaProductEntity> getAlibabaProductEntities() {
        return alibabaProductEntities;
    }

    public void setAlibabaProductEntities(List<AlibabaProductEntity> alibabaProductEntities) {
        this.alibabaProductEntities = alibabaProductEntities;
    }

    public List<HaiTaoTaoBaoImageSearchEntityV2> getTaoBaoImageSearchEntities() {
        return taoBaoImageSearchEntities;
    }

    public void setTaoBaoImageSearchEntities(List<HaiTaoTaoBaoImageSearchEntityV2> taoBaoImageSearchEntities) {
        this.taoBaoImageSearchEntities = taoBaoImageSearchEntities;
    }
}
