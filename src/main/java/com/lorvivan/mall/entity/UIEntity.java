/*
 * Groups a page description with its list of UI components so the pair can be stored or passed as
 * one Java-serializable object.
 */
package com.lorvivan.mall.entity;

import com.lorvivan.mall.activity.overseaTaobao.entity.UIComponentsDTO;

import java.io.Serializable;
import java.util.List;

public class UIEntity implements Serializable {
    /**
     * components : [{"id":7,"text":"1688product","sortNum":"4","desc":"aaaa"},{"id":1,"text":"1688banner","sortNum":"1","desc":"111"},{"id":4,"text":"1688product","sortNum":"3","desc":"222"},{"id":3,"text":"1688product","sortNum":"2","desc":"333"},{"id":11,"text":"forceUpdate","sortNum":"5","desc":"版本号，若版本号大于应用内的版本号，则强制更新"},{"id":12,"text":"showActivity","sortNum":"6","desc":"显示促销活动弹框"}]
     * page : {"pkId":"2","delFlag":"0","createBy":"admin","createId":1,"createDate":"1617242578000","updateBy":"admin","updateDate":"1617242578000","remark":"主页","sortNum":0,"pageName":"ali1688index","pageText":"主页","expireDate":1617259199000}
     */

    private static final long serialVersionUID = -61125153344345130L;
    /**
     * Java serialization writes these fields as well, so UIComponentsDTO and PageEntity must
     * themselves be Serializable or writing fails with NotSerializableException; the fixed
     * serialVersionUID keeps stored copies readable while the class shape stays compatible.
     */
    private List<UIComponentsDTO> components;
    private PageEntity page;

    public List<UIComponentsDTO> getComponents() {
        return components;
    }

    public void setComponents(List<UIComponentsDTO> components) {
        this.components = components;
    }

    public PageEntity getPage() {
        return page;
    }

    public void setPage(PageEntity page) {
        this.page = page;
    }

}
