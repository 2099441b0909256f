/*
 * Holds one string of HTML markup with a getter and setter.
 */
package com.lorvivan.mall.entity;

public class FcodeIntro {
    private String html;

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }
}
