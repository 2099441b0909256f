/*
 * Caches UI layout data per screen in preferences as JSON, with six get/save pairs each bound to
 * its own literal key. A save serializes the entity with GsonUtil and stores it under the key. The
 * matching get reads that key with an empty default and parses it back into a UIEntity. Each get
 * and its save must use the same key string, so renaming one side alone makes the cache always
 * miss.
 */
package com.lorvivan.mall.utils;

import com.lorvivan.mall.entity.UIEntity;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;

public class UICacheUtil {

    /**
     * Returns null when nothing was saved under the key, because the empty default fails the
     * emptiness check and parsing is skipped; callers must handle null.
     */
    public static UIEntity getMineUICache(){
        String uiJson = PreferencesHelper.find("ui_mine","");
        if(!TextUtil.isEmpty(uiJson)){
            return GsonUtil.parseGson(uiJson,UIEntity.class);
        }

        return null;
    }

    /**
     * Overwrites any earlier value under the same key, so only the latest entity is kept.
     */
    public static void saveMineUICACHE(UIEntity entity){
        PreferencesHelper.save("ui_mine",GsonUtil.toJson(entity));
    }

    /**
     * Same lookup as the mine cache, but under its own key, so the two screens never share data.
     */
    public static UIEntity getHomeUICache(){
        String uiJson = PreferencesHelper.find("ui_home","");
        if(!TextUtil.isEmpty(uiJson)){
            return GsonUtil.parseGson(uiJson,UIEntity.class);
        }

        return null;
    }

    public static void saveHomeUICACHE(UIEntity entity){
        PreferencesHelper.save("ui_home",GsonUtil.toJson(entity));
    }



    /**
     * Each remaining getter follows the same pattern, returning null for a missing or empty entry.
     */
    public static UIEntity getTaoBaoHomeUICache(){
        String uiJson = PreferencesHelper.find("ui_taobao_home","");
        if(!TextUtil.isEmpty(uiJson)){
            return GsonUtil.parseGson(uiJson,UIEntity.class);
        }

        return null;
    }

    public static void saveTaoBaoHomeUICACHE(UIEntity entity){
        PreferencesHelper.save("ui_taobao_home",GsonUtil.toJson(entity));
    }

    public static UIEntity getTaoBaoMineUICache(){
        String uiJson = PreferencesHelper.find("ui_taobao_mine","");
        if(!TextUtil.isEmpty(uiJson)){
            return GsonUtil.parseGson(uiJson,UIEntity.class);
        }

        return null;
    }

    public static void saveTaoBaoMineUICACHE(UIEntity entity){
        PreferencesHelper.save("ui_taobao_mine",GsonUtil.toJson(entity));
    }


    public static UIEntity getAlibabaHomeUICache(){
        String uiJson = PreferencesHelper.find("ui_alibaba_home","");
        if(!TextUtil.isEmpty(uiJson)){
            return GsonUtil.parseGson(uiJson,UIEntity.class);
        }

        return null;
    }

    public static void saveAlibabaHomeUICACHE(UIEntity entity){
        PreferencesHelper.save("ui_alibaba_home",GsonUtil.toJson(entity));
    }

    public static UIEntity getAlibabaMineUICache(){
        String uiJson = PreferencesHelper.find("ui_alibaba_mine","");
        if(!TextUtil.isEmpty(uiJson)){
            return GsonUtil.parseGson(uiJson,UIEntity.class);
        }

        return null;
    }

    public static void saveAlibabaMineUICACHE(UIEntity entity){
        PreferencesHelper.save("ui_alibaba_mine",GsonUtil.toJson(entity));
    }
}
