package com.lorvivan.mall.activity.overseaTaobao.util;

import com.lorvivan.mall.entity.CategoryV2;

import java.util.List;

public class CategoryNameUtil {
    /**
     * Position of the first category called name, or 0 when none is.
     */
    public static int findPositionByName(String name, List<CategoryV2> categoryList) {
        if (name == null || categoryList == null) {
            return 0;
        }
        for (int i = 0; i < categoryList.size(); i++) {
            if (name.equals(categoryList.get(i).getName())) {
                return i;
            }
        }
        // Not found falls back to position 0, the same answer as a match on the first entry.
        return 0;
    }
}
