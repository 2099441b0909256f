/*
 * Picks entries out of a home-screen entity list by their type string, with one lookup method per
 * type. Each method scans from the front and returns the first matching entry, or null when no
 * entry has that type; the list itself must not be null.
 */
package com.lorvivan.mall.visaAndMaster.util;

import com.lorvivan.mall.visaAndMaster.entity.PrepaidHOMEEntity;

import java.util.List;

public class HomeUtil {

    public static PrepaidHOMEEntity getCreateHomeEntity(List<PrepaidHOMEEntity> list) {
        for (int i = 0; i < list.size(); i++) {
            // Comparing from the constant side skips entries whose type is null instead of
            // throwing.
            if ("applyCard".equals(list.get(i).getType())) {
                return list.get(i);
            }
        }
        return null;
    }


    public static PrepaidHOMEEntity getShowCardHomeEntity(List<PrepaidHOMEEntity> list) {
        for (int i = 0; i < list.size(); i++) {
            if ("showCardNumber".equals(list.get(i).getType())) {
                return list.get(i);
            }
        }
        return null;
    }


    public static PrepaidHOMEEntity getShowCvvHomeEntity(List<PrepaidHOMEEntity> list) {
        for (int i = 0; i < list.size(); i++) {
            if ("showCVV".equals(list.get(i).getType())) {
                return list.get(i);
            }
        }
        return null;
    }

}
