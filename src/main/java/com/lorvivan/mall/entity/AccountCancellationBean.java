/*
 * Holds a title and a list of content strings; setContent keeps the list it is given, and
 * getContent returns that same list.
 */
package com.lorvivan.mall.entity;

import java.util.List;

public class AccountCancellationBean {
    private String title;
    private List<String> content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getContent() {
        return content;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }
}
