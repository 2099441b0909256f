/*
 * Builds, from a product's variations, a flat list of attribute names, the distinct values of each
 * attribute, and a nested tree of SkuExtendEntity choices. Both the attribute order and the tree
 * depth come from the SKU list of the first variation. buildLevel recurses once per attribute,
 * each time over only the variations that match the value chosen above. A node's stock state is
 * EXIST when any variation under it has a total above zero.
 */
package com.lorvivan.mall.utils;

import com.lorvivan.mall.entity.GoodDetail;
import com.lorvivan.mall.entity.SKU;
import com.lorvivan.mall.entity.SkuExtendEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a product's variations (one GoodDetail per combination, each with its SKU values) into
 * what the variation dialog shows: the attribute names in order, the values of each attribute,
 * and the tree of choices (each value leads to the values of the next attribute that exist with
 * it; the last level holds the variation and every level its stock state).
 */
public class SkuUtil {

    /**
     * With clear false, results are appended to whatever the three lists already hold. Worked
     * example: the items are (Red,S,total 0), (Red,M,total 3) and (Blue,S,total 2). The names
     * become [Color, Size]. The tree is Red EXIST → {S OUT_OF_STOCK, M EXIST} and Blue EXIST → {S
     * EXIST}.
     */
    public static void recombinationSkuList(List<GoodDetail> items, ArrayList<String> attributeNames,
                                            ArrayList<ArrayList<SKU>> displaySkuList,
                                            ArrayList<SkuExtendEntity> recombinationSkuList, boolean clear) {
        if (clear) {
            attributeNames.clear();
            displaySkuList.clear();
            recombinationSkuList.clear();
        }
        // An empty or SKU-less first variation leaves the lists empty after a clear, or unchanged
        // without one.
        if (items == null || items.isEmpty() || items.get(0).getSKU() == null || items.get(0).getSKU().isEmpty()) {
            return;
        }
        for (SKU sku : items.get(0).getSKU()) {
            attributeNames.add(sku.getSKUName());
        }
        for (String name : attributeNames) {
            ArrayList<SKU> values = new ArrayList<>();
            for (GoodDetail item : items) {
                SKU sku = findSku(item, name);
                if (sku != null && !values.contains(sku)) {
                    values.add(sku);
                }
            }
            displaySkuList.add(values);
        }
        recombinationSkuList.addAll(buildLevel(items, attributeNames, 0));
    }

    private static ArrayList<SkuExtendEntity> buildLevel(List<GoodDetail> items, List<String> names, int level) {
        ArrayList<SkuExtendEntity> nodes = new ArrayList<>();
        String name = names.get(level);
        List<String> seen = new ArrayList<>();
        for (GoodDetail item : items) {
            SKU sku = findSku(item, name);
            // Values are compared by SKUValue text, so two SKUs that share a value merge into the
            // node of the first one seen. Variations that lack this attribute are skipped at this
            // level.
            if (sku == null || seen.contains(sku.getSKUValue())) {
                continue;
            }
            seen.add(sku.getSKUValue());
            List<GoodDetail> matching = new ArrayList<>();
            boolean inStock = false;
            for (GoodDetail other : items) {
                SKU otherSku = findSku(other, name);
                if (otherSku != null && sku.getSKUValue().equals(otherSku.getSKUValue())) {
                    matching.add(other);
                    inStock |= other.getTotal() > 0;
                }
            }
            SkuExtendEntity node = copy(sku);
            node.setFirstLevel(level == 0);
            node.setLastLevel(level == names.size() - 1);
            node.setStockStatus(inStock ? SKU.StockStatus.EXIST : SKU.StockStatus.OUT_OF_STOCK);
            if (node.isLastLevel()) {
                // When several variations share every value, the last-level node keeps only the
                // first of them.
                node.setProductItem(matching.get(0));
            } else {
                node.setChildSkuList(buildLevel(matching, names, level + 1));
            }
            nodes.add(node);
        }
        return nodes;
    }

    private static SKU findSku(GoodDetail item, String name) {
        if (item.getSKU() == null) {
            return null;
        }
        for (SKU sku : item.getSKU()) {
            // A null name never matches, so findSku then returns null.
            if (name != null && name.equals(sku.getSKUName())) {
                return sku;
            }
        }
        return null;
    }

    private static SkuExtendEntity copy(SKU sku) {
        SkuExtendEntity entity = new SkuExtendEntity();
        entity.setSKUID(sku.getSKUID());
        entity.setSKUName(sku.getSKUName());
        entity.setSKUNameTextID(sku.getSKUNameTextID());
        entity.setSKUType(sku.getSKUType());
        entity.setSKUValue(sku.getSKUValue());
        entity.setSKUValueTextID(sku.getSKUValueTextID());
        entity.setSKUValueExtend(sku.getSKUValueExtend());
        entity.setSKUPictureUrl(sku.getSKUPictureUrl());
        entity.setProductItemID(sku.getProductItemID());
        entity.setProductItemSKUID(sku.getProductItemSKUID());
        return entity;
    }
}
