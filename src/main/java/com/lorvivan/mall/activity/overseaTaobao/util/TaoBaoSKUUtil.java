/*
 * Works out SKU choices from a list of HaiTaoTaoBaoSkusDTO, where each SKU holds attributes made
 * of a type name (the CN_zh value of pTextMulti) and a value name (the name from vTextMulti).
 * getTaoBaoChooseCount picks the attribute layout, getTaoBaoSkuOption maps each type to its
 * distinct values, and getSkuOption turns one type's values into option entities, marking each as
 * selectable through taobaoSkuCanChoose and checkHasFather against the values already picked for
 * earlier types. getUpdateTaoBaoSku, checkSkuExist and findRightSku map a changed or complete
 * selection back to a SKU. Values are matched by value name at any attribute position unless
 * noted.
 */
package com.lorvivan.mall.activity.overseaTaobao.util;

import com.lorvivan.mall.activity.overseaTaobao.entity.taobaoEntity.HaiTaoSkuOptionEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.taobaoEntity.HaiTaoTaoBaoSkusDTO;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaoBaoSKUUtil {
    public TaoBaoSKUUtil() {
    }
    /**
     * Returns the attributes of the SKU with the most attributes; on a tie the earliest one wins,
     * and the result is empty if no SKU has any. Example: attribute counts 1, 2, 2 give the second
     * SKU's list.
     */
    public static List<HaiTaoTaoBaoSkusDTO.AttributesDTO> getTaoBaoChooseCount(List<HaiTaoTaoBaoSkusDTO> optionTaoBaoSkus) {
        List<HaiTaoTaoBaoSkusDTO.AttributesDTO> haiTaoTaoBaoSkus = new ArrayList<>();
        int maxAttribute = 0;
        for (int i = 0; i < optionTaoBaoSkus.size(); i++) {
            if (optionTaoBaoSkus.get(i).getAttributes().size() > 0 && optionTaoBaoSkus.get(i).getAttributes().size() > maxAttribute) {
                maxAttribute = optionTaoBaoSkus.get(i).getAttributes().size();
                haiTaoTaoBaoSkus.clear();
                haiTaoTaoBaoSkus.addAll(optionTaoBaoSkus.get(i).getAttributes());
            }
        }
        return haiTaoTaoBaoSkus;
    }
    /**
     * Keys come only from the longest SKU's types, and the map is a HashMap, so key order is not
     * kept; each list holds distinct value names in the order first met across the SKUs.
     */
    public static Map<String, List<String>> getTaoBaoSkuOption(List<HaiTaoTaoBaoSkusDTO> optionTaoBaoSkus) {
        Map<String, List<String>> options = new HashMap<>();
        List<HaiTaoTaoBaoSkusDTO.AttributesDTO> haiTaoTaoBaoSkus = getTaoBaoChooseCount(optionTaoBaoSkus);

        for (int i = 0; i < haiTaoTaoBaoSkus.size(); i++) {
            options.put(haiTaoTaoBaoSkus.get(i).getpTextMulti().getLangAndValueMap().getCN_zh().getValue(), new ArrayList<>());
        }

        for (int i = 0; i < optionTaoBaoSkus.size(); i++) {
            for (int j = 0; j < optionTaoBaoSkus.get(i).getAttributes().size(); j++) {
                List<String> picker;
                picker = options.get(optionTaoBaoSkus.get(i).getAttributes().get(j).getpTextMulti().getLangAndValueMap().getCN_zh().getValue());
                String name = optionTaoBaoSkus.get(i).getAttributes().get(j).getvTextMulti().getLangAndValueMap().getName();
                // Skips value names already added, so each value appears once per type.
                if (!picker.contains(name)) {
                    picker.add(name);
                }
            }
        }
        return options;
    }
    /**
     * title names the type to build; taoBaoAttributeType is the ordered list of types and
     * currentPick holds the picked value for each of them by the same index. Images are looked up
     * only when isBottomOption is true.
     */
    public static List<HaiTaoSkuOptionEntity> getSkuOption(String title, List<HaiTaoTaoBaoSkusDTO> optionTaoBaoSkus, Map<String, List<String>> taoBaoAttributesList, List<String> taoBaoAttributeType, List<String> currentPick, boolean isBottomOption) {
        List<HaiTaoSkuOptionEntity> skuOptionEntities = new ArrayList<>();

        List<String> picker = taoBaoAttributesList.get(title);
        for (int i = 0; i < picker.size(); i++) {
            String imagePath = "";
            if(isBottomOption) {
                imagePath = findSkuImage(picker.get(i),optionTaoBaoSkus);
            }
            HaiTaoSkuOptionEntity e = new HaiTaoSkuOptionEntity(picker.get(i), imagePath);
            e.setCanChoose(taobaoSkuCanChoose(picker.get(i), optionTaoBaoSkus, taoBaoAttributeType, title, currentPick));
            skuOptionEntities.add(e);
        }
        return skuOptionEntities;
    }
    /**
     * Returns the first image of the first SKU that contains value and has a non-empty image list;
     * if a matching SKU has no images, the search goes on to the next SKU, and "" comes back if
     * none qualifies.
     */
    private static String findSkuImage(String value,List<HaiTaoTaoBaoSkusDTO> optionTaoBaoSkus) {
        String picPath =  "";
        for (int i = 0; i < optionTaoBaoSkus.size(); i++) {
            for (int j = 0; j < optionTaoBaoSkus.get(i).getAttributes().size(); j++) {
                String vaName = optionTaoBaoSkus.get(i).getAttributes().get(j).getvTextMulti().getLangAndValueMap().getName();
                if (value.equals(vaName)) {
                    if (optionTaoBaoSkus.get(i).getImages()!= null && optionTaoBaoSkus.get(i).getImages().size() >0)
                    picPath = optionTaoBaoSkus.get(i).getImages().get(0);
                    break;
                }
            }
            if (!TextUtil.isEmpty(picPath)) {
                break;
            }
        }
        return picPath;
    }
    /**
     * Returns the first SKU, or null when the list is empty.
     */
    public static HaiTaoTaoBaoSkusDTO getDefaultSku(List<HaiTaoTaoBaoSkusDTO> optionTaoBaoSkus) {
        if (optionTaoBaoSkus.size() > 0) {
            return optionTaoBaoSkus.get(0);
        }
        return null;
    }
    /**
     * A value is selectable at once if any SKU has it as its first attribute, whatever has been
     * picked. Otherwise, a SKU that holds it at a later position counts only if checkHasFather
     * finds in it the picks for every type before title, and SKUs lacking the value are skipped.
     * Example: types [colour, size] with colour picked as red; size value L sits at index 1 in SKU
     * {red, L}, red is present, so L is selectable.
     */
    private static boolean taobaoSkuCanChoose(String currentTitle, List<HaiTaoTaoBaoSkusDTO> optionTaoBaoSkus, List<String> taoBaoAttributeType, String title, List<String> currentPick) {
        boolean canClick = false;
        boolean find = false;
        boolean isShouldFind = false;
        for (int i = 0; i < optionTaoBaoSkus.size(); i++) {

            HaiTaoTaoBaoSkusDTO sku = optionTaoBaoSkus.get(i);
            isShouldFind = false;
            for (int j = 0; j < sku.getAttributes().size(); j++) {
                String vaName = sku.getAttributes().get(j).getvTextMulti().getLangAndValueMap().getName();
                if (currentTitle.equals(vaName)) {
                    isShouldFind = true;
                    if (j==0) {
                        find = true;
                        canClick = true;
                    }
                    break;
                }
            }
            if (find) {
                break;
            }
            // 该sku不包含此选项值时不参与判断
            if (!isShouldFind) {
                sku = null;
            }
            if (sku != null) {
                if (checkHasFather(sku, taoBaoAttributeType, title, currentPick)) {
                    canClick = true;
                    break;
                }
            }
        }
        return canClick;
    }
    /**
     * stopIndex is the position of title in the type list minus one, and each pick from 0 to
     * stopIndex must be among the SKU's value names. When title is the first type or is not in the
     * list, stopIndex stays -1, no pick is checked and false is returned, so currentPick needs at
     * least stopIndex + 1 entries.
     */
    private static boolean checkHasFather(HaiTaoTaoBaoSkusDTO sku, List<String> taoBaoAttributeType, String title, List<String> currentPick) {
        boolean canClick = false;
        if (sku!=null) {
            int stopIndex = -1;
            for (int m = 0; m < taoBaoAttributeType.size(); m++) {
                if (title.equals(taoBaoAttributeType.get(m))) {
                    stopIndex = m-1;
                    break;
                }
            }
            for (int m = 0; m < taoBaoAttributeType.size(); m++) {
                if (m>stopIndex) {
                    break;
                }
                String currentPickName = currentPick.get(m);
                canClick = false;
                for (int j = 0; j < sku.getAttributes().size(); j++) {
                    String vaName = sku.getAttributes().get(j).getvTextMulti().getLangAndValueMap().getName();
                    if (vaName.equals(currentPickName)) {
                        canClick = true;
                    }
                }
                if (!canClick) {
                    break;
                }
            }

        }
        return canClick;
    }

    /**
     * Among the SKUs containing value2, keeps the last one that isSameOption accepts against the
     * current SKU, ignoring the title2 position; returns null if none qualifies.
     */
    public static HaiTaoTaoBaoSkusDTO getUpdateTaoBaoSku(List<HaiTaoTaoBaoSkusDTO> optionTaoBaoSkus, HaiTaoTaoBaoSkusDTO currentOptionTaoBaoSku, String title2, String value2) {
        HaiTaoTaoBaoSkusDTO newChooseTaoBaoSku = null;
        for (int m = 0; m < optionTaoBaoSkus.size(); m++) {

            for (int j = 0; j < optionTaoBaoSkus.get(m).getAttributes().size(); j++) {
                String vaName = optionTaoBaoSkus.get(m).getAttributes().get(j).getvTextMulti().getLangAndValueMap().getName();
                if (vaName.equals(value2)) {
                    if (isSameOption(optionTaoBaoSkus.get(m), currentOptionTaoBaoSku, title2)) {
                        newChooseTaoBaoSku = optionTaoBaoSkus.get(m);
                    }
                }
            }
        }
        return newChooseTaoBaoSku;
    }

    /**
     * Compares position by position over originSku's attributes, skipping positions the candidate
     * lacks; originItem is taken from the candidate. A position passes if the candidate's type
     * there equals title2 or both value names match, so only the changed type may differ.
     */
    private static boolean isSameOption(HaiTaoTaoBaoSkusDTO haiTaoTaoBaoSKUDTO, HaiTaoTaoBaoSkusDTO originSku, String title2) {
        for (int index = 0; index < originSku.getAttributes().size(); index++) {
            if (index < haiTaoTaoBaoSKUDTO.getAttributes().size()) {
                HaiTaoTaoBaoSkusDTO.AttributesDTO originItem = haiTaoTaoBaoSKUDTO.getAttributes().get(index);
                HaiTaoTaoBaoSkusDTO.AttributesDTO nowItem = originSku.getAttributes().get(index);
                if (originItem.getpTextMulti().getLangAndValueMap().getCN_zh().getValue().equals(title2) || originItem.getvTextMulti().getLangAndValueMap().getName().equals(nowItem.getvTextMulti().getLangAndValueMap().getName())) {

                } else {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns the first SKU that contains every value in arrayList, at any position. An empty
     * arrayList returns null, since canClick is only set when the last index matches.
     */
    public static HaiTaoTaoBaoSkusDTO checkSkuExist(List<String> arrayList, List<HaiTaoTaoBaoSkusDTO> optionSkuList) {
        HaiTaoTaoBaoSkusDTO sku;
        boolean canClick = false;
        for (int i = 0; i < optionSkuList.size(); i++) {
            sku = optionSkuList.get(i);
            for (int j = 0; j < arrayList.size(); j++) {
                String value = arrayList.get(j);
                boolean isSame = false;
                for (int k = 0; k < sku.getAttributes().size(); k++) {
                    String vaName = sku.getAttributes().get(k).getvTextMulti().getLangAndValueMap().getName();
                    if (vaName.equals(value)) {
                        isSame = true;
                    }
                }
                if (!isSame) {
                    break;
                } else {
                    if (isSame) {
                        if (j == arrayList.size()-1) {
                            canClick = true;
                        }
                    }
                }

            }
            // canClick is never reset between SKUs, but it can only be true here for the SKU that
            // just matched, because the method returns at once.
            if (canClick) {
                return sku;
            }
        }
        return null;
    }

    /**
     * Returns a SKU containing value, or null if none does. Once a match is held, each later SKU
     * is checked only at its first attribute before the break, so a later SKU whose first value
     * equals value replaces the earlier match.
     */
    public static HaiTaoTaoBaoSkusDTO findRightSku(List<HaiTaoTaoBaoSkusDTO> optionTaoBaoSkus, String value) {
        HaiTaoTaoBaoSkusDTO newChooseTaoBaoSku = null;
        for (int m = 0; m < optionTaoBaoSkus.size(); m++) {

            for (int j = 0; j < optionTaoBaoSkus.get(m).getAttributes().size(); j++) {
                String vaName = optionTaoBaoSkus.get(m).getAttributes().get(j).getvTextMulti().getLangAndValueMap().getName();
                if (vaName.equals(value)) {
                    newChooseTaoBaoSku = optionTaoBaoSkus.get(m);
                }
                if (newChooseTaoBaoSku != null) {
                    break;
                }
            }
        }
        return newChooseTaoBaoSku;
    }
}
