/*
 * Builds display strings for a shipping address by joining non-empty AddressItem fields in a fixed
 * order, skipping any field that TextUtil.isEmpty rejects. The address argument must not be null.
 */
package com.lorvivan.mall.utils;

import android.app.Activity;
import android.view.View;

import com.lorvivan.mall.entity.AddressItem;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;

public class GoodUtils {

    /**
     * Joins street, region, city and province in that order. A comma follows every part except
     * province, so a missing province leaves a trailing comma. Example: street "A", city "B", no
     * province gives "A,B,".
     */
    public static String getStreet(AddressItem address) {
        StringBuilder sb = new StringBuilder();
        String street = address.getStreet();
        if (!TextUtil.isEmpty(street)) {
            sb.append(street);
            sb.append(",");
        }

        String region = address.getRegion();
        if (!TextUtil.isEmpty(region)) {
            sb.append(region);
            sb.append(",");
        }
        String city = address.getCity();
        if (!TextUtil.isEmpty(city)) {
            sb.append(city);
            sb.append(",");
        }
        String province = address.getProvince();
        if (!TextUtil.isEmpty(province)) {
            sb.append(province);
        }

        return sb.toString();
    }

    /**
     * 收货人地址：详细地址 + 国家，没有地区/城市/省 等信息
     */
    public static String getBongloyStreet(AddressItem address) {
        StringBuilder sb = new StringBuilder();
        // Reads getAddress() rather than getStreet(). Without a country name the result ends with
        // a comma.
        String street = address.getAddress();
        if (!TextUtil.isEmpty(street)) {
            sb.append(street);
            sb.append(",");
        }

        String countryName = address.getCountryName();
        if (!TextUtil.isEmpty(countryName)) {
            sb.append(countryName);
        }
        return sb.toString();
    }

    /**
     * Same join as getStreet, then appends getAddress() with no separator. Example: province "P"
     * and address "X" give "...,PX"; without a province, the address follows the city's comma.
     */
    public static String getStreetAndInternet(AddressItem address) {
        StringBuilder sb = new StringBuilder();
        String street = address.getStreet();
        if (!TextUtil.isEmpty(street)) {
            sb.append(street);
            sb.append(",");
        }

        String region = address.getRegion();
        if (!TextUtil.isEmpty(region)) {
            sb.append(region);
            sb.append(",");
        }
        String city = address.getCity();
        if (!TextUtil.isEmpty(city)) {
            sb.append(city);
            sb.append(",");
        }
        String province = address.getProvince();
        if (!TextUtil.isEmpty(province)) {
            sb.append(province);
        }

        String internet = address.getAddress();
        if (!TextUtil.isEmpty(internet)) {
            sb.append(internet);
        }
        return sb.toString();
    }

    public void startAnim(Activity mContext, View v, View i) {
    }

}
