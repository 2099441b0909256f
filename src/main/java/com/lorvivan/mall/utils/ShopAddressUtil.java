package com.lorvivan.mall.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.overseaTaobao.entity.AddressShowInfo;
import com.lorvivan.mall.entity.AddressItem;
import com.lorvivan.mall.entity.TitleLangEntity;
import com.lorvivan.mall.helper.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The address rows shown on order screens: the shop's pickup address (from the start-up config)
 * or the user's delivery address.
 */
public class ShopAddressUtil {

    /**
     * The shop's pickup address rows that WelcomeActivity saved from the server configuration.
     */
    public static List<AddressShowInfo> addressShowInfoList() {
        String json = PreferencesHelper.find("shop_pay_address", "");
        List<AddressShowInfo> list = null;
        // A missing or empty saved value skips parsing.
        if (!TextUtils.isEmpty(json)) {
            list = GsonUtil.parseGson(json, new TypeToken<List<AddressShowInfo>>() {
            }.getType());
        }
        // Never null, so callers can iterate without a check. A failed parse also gives an empty
        // list.
        return list == null ? new ArrayList<AddressShowInfo>() : list;
    }

    /**
     * Contact, phone and address rows of the user's delivery address.
     */
    public static List<AddressShowInfo> getUserAddressList(AddressItem addr, Context context) {
        List<AddressShowInfo> list = new ArrayList<>();
        if (addr == null) {
            return list;
        }
        add(list, context.getString(R.string.core_address_contact), addr.getContactName());
        add(list, context.getString(R.string.core_address_phone), addr.getContactPhone());
        add(list, context.getString(R.string.core_address_detail), GoodUtils.getStreet(addr));
        return list;
    }

    private static void add(List<AddressShowInfo> list, String title, String value) {
        // Empty values add no row, so the list can have fewer than three rows.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        AddressShowInfo info = new AddressShowInfo();
        info.setTitle(text(title));
        info.setValue(text(value));
        list.add(info);
    }

    private static TitleLangEntity text(String text) {
        // JsonObject escapes quotes and backslashes in the text. The text then reaches
        // TitleLangEntity through its "title" field.
        JsonObject json = new JsonObject();
        json.addProperty("title", text);
        return GsonUtil.parseGson(json.toString(), TitleLangEntity.class);
    }
}
