/*
 * Groups three lists for the home screen: home entries, catalog entries of type
 * PiPayHOMECatelogEntity, and customer service entries. Each list is reached only through its
 * getter and setter.
 */
package com.lorvivan.mall.activity.pipay.entity;

import com.lorvivan.mall.activity.bongloy.smilecard.entity.CustomerEntity;

import java.util.List;

public class PiPayHomeBaseEntity {

    /**
     * The field names begin with capital letters, and the getters and setters use those forms.
     */
    private List<PiPayHomeEntity> HOME;

    private List<PiPayHOMECatelogEntity> HomeCatelog;

    private List<CustomerEntity> CustomerService;

    public List<PiPayHomeEntity> getHOME() {
        return HOME;
    }

    public void setHOME(List<PiPayHomeEntity> HOME) {
        this.HOME = HOME;
    }

    public List<PiPayHOMECatelogEntity> getHomeCatelog() {
        return HomeCatelog;
    }

    /**
     * The parameter differs from the field only in case, so the assignment needs no this prefix.
     */
    public void setHomeCatelog(List<PiPayHOMECatelogEntity> homeCatelog) {
        HomeCatelog = homeCatelog;
    }


    public List<CustomerEntity> getCustomerService() {
        return CustomerService;
    }

    public void setCustomerService(List<CustomerEntity> customerService) {
        CustomerService = customerService;
    }
}
