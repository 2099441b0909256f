/*
 * Wraps a single code string behind a getter and setter.
 */
package com.lorvivan.mall.entity;

public class FcodeEntity {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
