/*
 * Groups a list of OrderComment entries with two scores, packagescore and speedscore, kept as
 * strings that this class stores but never parses or checks.
 */
package com.lorvivan.mall.entity;

import java.util.List;

public class OrderCommentAll {

    private List<OrderComment>          list;
    /**
     * The score is text, so callers convert it before comparing or averaging.
     */
    private String                      packagescore;
    private String                      speedscore;

    public List<OrderComment> getList() {
        return list;
    }

    public void setList(List<OrderComment> list) {
        this.list = list;
    }

    public String getPackagescore() {
        return packagescore;
    }

    public void setPackagescore(String packagescore) {
        this.packagescore = packagescore;
    }

    public String getSpeedscore() {
        return speedscore;
    }

    public void setSpeedscore(String speedscore) {
        this.speedscore = speedscore;
    }
}
