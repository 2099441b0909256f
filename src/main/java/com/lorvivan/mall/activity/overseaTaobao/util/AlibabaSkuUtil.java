/*
 * Static helpers that turn a product's SKU list, in which each SKU holds attribute name and value
 * pairs, into selectable options. getTaoBaoSkuOption maps each attribute name to its distinct
 * values. getSkuOption turns one attribute's values into option entities, each with an image and a
 * can-choose flag. checkSkuExist and findRightSku look up SKUs by value. Values are matched by
 * string equality across all of a SKU's attributes, whatever the attribute name.
 */
package com.lorvivan.mall.activity.overseaTaobao.util;

import com.lorvivan.mall.activity.overseaTaobao.entity.alibabaEntity.HaiTaoAlibabaSkuInfo;
import com.lorvivan.mall.activity.overseaTaobao.entity.taobaoEntity.HaiTaoSkuOptionEntity;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlibabaSkuUtil {

    /**
     * 从SKU中获取选项值
     */
    public static Map<String, List<String>> getTaoBaoSkuOption(List<HaiTaoAlibabaSkuInfo> skuInfoList) {
        // The keys come from the SKU with the most attributes; each value is then added once, in
        // first-seen order. For example, [color=red,size=S] and [color=red,size=M] give
        // color→[red] and size→[S,M].
        Map<String, List<String>> options = new HashMap<>();
        List<HaiTaoAlibabaSkuInfo.SkuAttributesDTO> initAttributes = getAlibabaChooseCount(skuInfoList);
        for (int i = 0; i < initAttributes.size(); i++) {
            options.put(initAttributes.get(i).getAttributeName(), new ArrayList<>());
        }
        for (int i = 0; i < skuInfoList.size(); i++) {
            for (int j = 0; j < skuInfoList.get(i).getSkuAttributes().size(); j++) {
                // Every attribute name in every SKU must appear in the longest SKU's list;
                // otherwise strings is null here.
                List<String> strings = options.get(skuInfoList.get(i).getSkuAttributes().get(j).getAttributeName());
                String value = skuInfoList.get(i).getSkuAttributes().get(j).getValue();
                if (!strings.contains(value)) {
                    strings.add(value);
                }
            }
        }
        return options;
    }

    /**
     * 获取SKU中最多商品选择方式
     */
    public static List<HaiTaoAlibabaSkuInfo.SkuAttributesDTO> getAlibabaChooseCount(List<HaiTaoAlibabaSkuInfo> skuInfoList) {
        // Keeps the attribute list of the first SKU with the most attributes, since ties do not
        // replace it; SKU sizes 1, 2, 2 pick the second SKU. An empty list gives an empty result.
        int curIndex = 0;
        List<HaiTaoAlibabaSkuInfo.SkuAttributesDTO> initAttributes = new ArrayList<>();
        for (int i = 0; i < skuInfoList.size(); i++) {
            if (skuInfoList.get(i).getSkuAttributes().size() > 0 && skuInfoList.get(i).getSkuAttributes().size() > curIndex) {
                curIndex = skuInfoList.get(i).getSkuAttributes().size();
                initAttributes.clear();
                initAttributes.addAll(skuInfoList.get(i).getSkuAttributes());
            }
        }
        return initAttributes;
    }

    public static HaiTaoAlibabaSkuInfo getDefaultSku(List<HaiTaoAlibabaSkuInfo> skuInfoList) {
        // The first SKU is the default; an empty list gives null.
        if (skuInfoList.size() > 0) {
            return skuInfoList.get(0);
        }
        return null;
    }

    /**
     * 获取选项列表
     */
    public static List<HaiTaoSkuOptionEntity> getSkuOption(String optionKey,
                                                           List<HaiTaoAlibabaSkuInfo> skuInfoList,
                                                           Map<String, List<String>> options,
                                                           List<String> curOptions,
                                                           List<String> initOptionKeys,
                                                           boolean isNeedFindImg) {
        List<HaiTaoSkuOptionEntity> skuOptionEntities = new ArrayList<>();
        // optionKey must be a key in options; values are processed in stored order.
        List<String> optionStringList = options.get(optionKey);
        for (int i = 0; i < optionStringList.size(); i++) {
            String imgUrl = "";
            // Without an image lookup the entity gets an empty URL.
            if (isNeedFindImg) {
                imgUrl = findSkuImage(optionStringList.get(i), skuInfoList);
            }
            HaiTaoSkuOptionEntity optionEntity = new HaiTaoSkuOptionEntity(optionStringList.get(i), imgUrl);
            optionEntity.setCanChoose(taobaoSkuCanChoose(optionStringList.get(i), skuInfoList, curOptions, optionKey, initOptionKeys));
            skuOptionEntities.add(optionEntity);
        }
        return skuOptionEntities;
    }

    private static String findSkuImage(String optionString, List<HaiTaoAlibabaSkuInfo> skuInfoList) {
        // Scans the SKUs in order and returns the first non-empty image URL on an attribute whose
        // value equals the option, or "" if there is none; the inner break ends the attribute scan
        // and the labelled break ends the SKU scan.
        boolean hasImg = false;
        String imgUrl = "";
        thisScuLoopFor:
        for (int i = 0; i < skuInfoList.size(); i++) {
            for (int j = 0; j < skuInfoList.get(i).getSkuAttributes().size(); j++) {
                if (optionString.equals(skuInfoList.get(i).getSkuAttributes().get(j).getValue())) {
                    if (!TextUtil.isEmpty(skuInfoList.get(i).getSkuAttributes().get(j).getSkuImageUrl())) {
                        hasImg = true;
                        imgUrl = skuInfoList.get(i).getSkuAttributes().get(j).getSkuImageUrl();
                        break;
                    }
                }
            }
            if (hasImg) {
                break thisScuLoopFor;
            }
        }
        return imgUrl;
    }

    /**
     * 判断SKU是否可以被选择
     */
    private static boolean taobaoSkuCanChoose(String curOption,
                                              List<HaiTaoAlibabaSkuInfo> skuInfoList,
                                              List<String> curOptions,
                                              String keyInit,
                                              List<String> initOptionKeys) {

        // For each SKU, finds the first attribute whose value equals the option. If that is the
        // SKU's first attribute, the option is selectable at once. If it sits later, the SKU must
        // also contain the current picks for the earlier keys. With keys [color,size] and red
        // picked, M is selectable when some SKU carrying M also carries red.
        HaiTaoAlibabaSkuInfo thisSku = null;
        for (int i = 0; i < skuInfoList.size(); i++) {
            thisSku = skuInfoList.get(i);
            boolean isComplate = false;
            finderLoopFor:
            for (int j = 0; j < thisSku.getSkuAttributes().size(); j++) {
                if (curOption.equals(thisSku.getSkuAttributes().get(j).getValue())) {
                    if (j != 0) {
                        isComplate = true;
                        break finderLoopFor;
                    } else {
                        return true;
                    }
                }
            }
            if (isComplate && checkHasFather(thisSku, initOptionKeys, keyInit, curOptions)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断SKU的是否可被选择
     * 找到父类SKU
     * 判断当前可选的SKU中是否有父类
     */
    private static boolean checkHasFather(HaiTaoAlibabaSkuInfo thisChooseSku, List<String> initOptionKeys, String keyInit, List<String> curOptions) {
        boolean result = false;
        if (thisChooseSku != null) {
            // Becomes the position just before keyInit; it stays -1 when keyInit is the first key
            // or is absent, and then the loop below breaks at i=0 and the result is false.
            int keyInitIndex = -1;
            finderKeyIndex:
            for (int i = 0; i < initOptionKeys.size(); i++) {
                String key = initOptionKeys.get(i);
                if (keyInit.equals(key)) {
                    keyInitIndex = i - 1;
                    break finderKeyIndex;
                }
            }
            result = false;
            checkSome:
            for (int i = 0; i < initOptionKeys.size(); i++) {
                if (i > keyInitIndex) {
                    break checkSome;
                }
                String curValue = curOptions.get(i);
                result = false;
                for (int j = 0; j < thisChooseSku.getSkuAttributes().size(); j++) {
                    if (thisChooseSku.getSkuAttributes().get(j).getValue().equals(curValue)) {
                        result = true;
                    }
                }
                if (!result) {
                    break checkSome;
                }
            }
        }
        return result;
    }

    /**
     * 判断在几个SKU中是否有符合Options的节点
     */
    public static HaiTaoAlibabaSkuInfo checkSkuExist(List<String> allCurOptions, List<HaiTaoAlibabaSkuInfo> skuInfos) {
        // Returns the first SKU that contains every value in allCurOptions, or null; an empty
        // allCurOptions never sets isCanFind, so it returns null.
        HaiTaoAlibabaSkuInfo haiTaoAlibabaSkuInfo = null;
        boolean isCanFind = false;
        twoWhile:
        for (int i = 0; i < skuInfos.size(); i++) {
            HaiTaoAlibabaSkuInfo oneSku = skuInfos.get(i);
            for (int k = 0; k < allCurOptions.size(); k++) {
                String curOption = allCurOptions.get(k);
                boolean canMove = false;
                threeFor:
                for (int j = 0; j < oneSku.getSkuAttributes().size(); j++) {
                    if (oneSku.getSkuAttributes().get(j).getValue().equals(curOption)) {
                        canMove = true;
                    }
                }
                // A missing value rejects this SKU; only a match on the last option marks the SKU
                // as found.
                if (!canMove) {
                    break;
                } else {
                    if (canMove && k == allCurOptions.size() - 1) {
                        isCanFind = true;
                    }
                }
            }
            if (isCanFind) {
                haiTaoAlibabaSkuInfo = skuInfos.get(i);
                break twoWhile;
            }
        }

        return haiTaoAlibabaSkuInfo;
    }

    public static HaiTaoAlibabaSkuInfo findRightSku(List<HaiTaoAlibabaSkuInfo> list, String speciId) {
        // The first matching value ends that SKU's attribute scan, but the outer loop continues:
        // after that, each later SKU has only its first attribute checked before the non-null
        // check breaks, and a match there replaces the result.
        HaiTaoAlibabaSkuInfo rightSku = null;
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getSkuAttributes().size(); j++) {
                if (list.get(i).getSkuAttributes().get(j).getValue().equals(speciId)) {
                    rightSku = list.get(i);
                }
                if (rightSku != null) {
                    break;
                }
            }
        }
        return rightSku;
    }
}
