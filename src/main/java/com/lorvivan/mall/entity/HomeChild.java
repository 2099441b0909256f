/*
 * Plain holder, with no parceling, for one home-page row: a left and a right CategoryDetail, an id
 * and name, two Adver entries and a HomeAll. It only stores what its setters are given and hands
 * it back through its getters.
 */
package com.lorvivan.mall.entity;

public class HomeChild {

    private CategoryDetail              cateLeft;
    private CategoryDetail              cateRight;
    private Adver                       more;
    private String                      id;
    private String                      name;
    private Adver                       advert;
    /**
     * Stored by reference, so changes made to the HomeAll returned by getHomeAll are seen by every
     * holder of the same instance.
     */
    private HomeAll                     homeAll;

    public CategoryDetail getCateLeft() {
        return cateLeft;
    }

    public void setCateLeft(CategoryDetail cateLeft) {
        this.cateLeft = cateLeft;
    }

    public CategoryDetail getCateRight() {
        return cateRight;
    }

    public void setCateRight(CategoryDetail cateRight) {
        this.cateRight = cateRight;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Adver getAdvert() {
        return advert;
    }

    public void setAdvert(Adver advert) {
        this.advert = advert;
    }

    public Adver getMore() {
        return more;
    }

    public void setMore(Adver more) {
        this.more = more;
    }

    public HomeAll getHomeAll() {
        return homeAll;
    }

    public void setHomeAll(HomeAll homeAll) {
        this.homeAll = homeAll;
    }
}
