/*
 * Describes one customer tile read from JSON. Two svg background colours, a label, an icon and a
 * toolIcon are bound by @JsonProperty. The Khmer and English labels and a TitleEntity for vcol
 * languages carry no annotation, and the accessors hold no logic.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.lorvivan.mall.visaAndMaster.entity.TitleEntity;

import java.io.Serializable;

public class CustomerEntity implements Serializable {

    private static final long serialVersionUID = -933784176268332412L;
    /**
     * svg背景色   kcol
     */
    @JsonProperty("kcol")
    private String kcol;
    /**
     * 标签  label
     */
    @JsonProperty("label")
    private String label;
    /**
     * svg背景色 vcol
     */
    @JsonProperty("vcol")
    private String vcol;
    /**
     * 进线图片
     */
    @JsonProperty("icon")
    private String icon;
    /**
     * 离线图片
     */
    @JsonProperty("toolIcon")
    private String toolIcon;

    /**
     * 标签高棉语
     */
    private String khlabel;
    /**
     * 标签英文
     */
    private String enlabel;

    /**
     * 多语言请求结果
     */
    private TitleEntity vcolLng;

    public String getKcol() {
        return kcol;
    }

    public void setKcol(String kcol) {
        this.kcol = kcol;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getVcol() {
        return vcol;
    }

    public void setVcol(String vcol) {
        this.vcol = vcol;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getToolIcon() {
        return toolIcon;
    }

    public void setToolIcon(String toolIcon) {
        this.toolIcon = toolIcon;
    }

    public String getKhlabel() {
        return khlabel;
    }

    public void setKhlabel(String khlabel) {
        this.khlabel = khlabel;
    }

    public String getEnlabel() {
        return enlabel;
    }

    public void setEnlabel(String enlabel) {
        this.enlabel = enlabel;
    }

    /**
     * Returns the stored TitleEntity reference, which stays null until setVcolLng is called or a
     * value is read in.
     */
    public TitleEntity getVcolLng() {
        return vcolLng;
    }

    public void setVcolLng(TitleEntity vcolLng) {
        this.vcolLng = vcolLng;
    }
}
