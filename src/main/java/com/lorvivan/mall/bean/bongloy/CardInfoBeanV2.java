/*
 * Holds a name, an old-card-account flag and an html text, all as strings, each with a getter and
 * setter.
 */
package com.lorvivan.mall.bean.bongloy;

public class CardInfoBeanV2 {
    private String name;
    /**
     * The flag is a String, not a boolean, so callers compare its text themselves.
     */
    private String isOldCardAccount;
    private String html;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIsOldCardAccount() {
        return isOldCardAccount;
    }

    public void setIsOldCardAccount(String isOldCardAccount) {
        this.isOldCardAccount = isOldCardAccount;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }
}
