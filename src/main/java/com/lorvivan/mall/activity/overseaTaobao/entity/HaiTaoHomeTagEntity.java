/*
 * Serializable tag record mapped from JSON, with an explicit key on each field.
 */
package com.lorvivan.mall.activity.overseaTaobao.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class HaiTaoHomeTagEntity implements Serializable {
    private static final long serialVersionUID = 3996265773650135253L;

    @JsonProperty("id")
    private String id;
    @JsonProperty("name_text_id")
    private String name_text_id;
    @JsonProperty("name")
    private String name;
    /**
     * The status is a raw string, and no accepted values are checked here.
     */
    @JsonProperty("status")
    private String status;
    /**
     * The sort value is a string, so ordering tags by it directly is lexical: "10" sorts before
     * "2". Parse it first to get numeric order.
     */
    @JsonProperty("sort")
    private String sort;
    @JsonProperty("checkedimage")
    private String checkedimage;
    @JsonProperty("uncheckedimage")
    private String uncheckedimage;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName_text_id() {
        return name_text_id;
    }

    public void setName_text_id(String name_text_id) {
        this.name_text_id = name_text_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getCheckedimage() {
        return checkedimage;
    }

    public void setCheckedimage(String checkedimage) {
        this.checkedimage = checkedimage;
    }

    public String getUncheckedimage() {
        return uncheckedimage;
    }

    public void setUncheckedimage(String uncheckedimage) {
        this.uncheckedimage = uncheckedimage;
    }
}
