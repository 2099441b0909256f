/*
 * Holds three tip image strings, told apart by the suffixes Chs, Eng and Kh, with plain getters
 * and setters and no logic; TomtopParent holds one instance.
 */
package com.lorvivan.mall.entity;

public class Tomtop {

    private String tipsImageChs;
    private String tipsImageEng;
    private String tipsImageKh;

    public String getTipsImageChs() {
        return tipsImageChs;
    }

    public void setTipsImageChs(String tipsImageChs) {
        this.tipsImageChs = tipsImageChs;
    }

    public String getTipsImageEng() {
        return tipsImageEng;
    }

    public void setTipsImageEng(String tipsImageEng) {
        this.tipsImageEng = tipsImageEng;
    }

    public String getTipsImageKh() {
        return tipsImageKh;
    }

    public void setTipsImageKh(String tipsImageKh) {
        this.tipsImageKh = tipsImageKh;
    }
}
