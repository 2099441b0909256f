/*
 * Holds one named range as three strings: a name, a begin value and an end value. The bounds stay
 * strings, so any numeric comparison must parse them. The end field is declared below its
 * accessors, which changes nothing in how it works.
 */
package com.lorvivan.mall.entity;

/**
 * description：区间
 */
public class SecondhandPriceBean {
    /**
     * 比较器名
     */
   private String name;
    /**
     * 属性值的开始范围
     */
   private String valueBegin;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValueBegin() {
        return valueBegin;
    }

    public void setValueBegin(String valueBegin) {
        this.valueBegin = valueBegin;
    }

    public String getValueEnd() {
        return valueEnd;
    }

    public void setValueEnd(String valueEnd) {
        this.valueEnd = valueEnd;
    }

    /**
     * 属性值的结束范围
     */
   private String valueEnd;

}
