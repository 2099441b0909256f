/*
 * Holds a list of PrepaidHOMEEntity together with an aspect ratio that is kept as text and parsed
 * on read.
 */
package com.lorvivan.mall.visaAndMaster.entity;

import java.io.Serializable;
import java.util.List;

public class BasePrepaidHomeEntityList implements Serializable {


    private static final long serialVersionUID = 2481102551453411716L;
    private List<PrepaidHOMEEntity> list;
    private String aspectRatio;

    public List<PrepaidHOMEEntity> getList() {
        return list;
    }

    public void setList(List<PrepaidHOMEEntity> list) {
        this.list = list;
    }

    /**
     * Parses on every call; null or non-numeric text such as "wide" throws inside the try and
     * yields 2.0, while "1.5" returns 1.5.
     */
    public Double getAspectRatio() {
        try {
            return Double.valueOf(aspectRatio);
        }catch (Exception e) {
            return 2.0d;
        }
    }

    public void setAspectRatio(String aspectRatio) {
        this.aspectRatio = aspectRatio;
    }
}
