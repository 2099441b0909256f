/*
 * A Serializable bean that pairs a title and a link with a list of hint entries, and joins those
 * hints into one display string.
 */
package com.lorvivan.mall.entity;

import java.io.Serializable;
import java.util.List;

public class ConsolidationTitle implements Serializable {
    private static final long serialVersionUID = -6427492747061131765L;
    private TitleLangEntity title;
    private List<TitleLangEntity> hint;
    private String url;
    private TitleLangEntity urlTitle;

    public TitleLangEntity getTitle() {
        return title;
    }

    public void setTitle(TitleLangEntity title) {
        this.title = title;
    }

    public List<TitleLangEntity> getHint() {
        return hint;
    }


    /**
     * Joins the hints with a newline between entries but none after the last, using each entry's
     * toString. A null or empty list gives an empty string. For three entries a, b and c, the
     * result is a, newline, b, newline, c.
     */
    public String getFinalHint() {

        if (hint != null) {
            StringBuilder hintBuilder = new StringBuilder();
            for (int i = 0; i < hint.size(); i++) {
                hintBuilder.append(hint.get(i));
                if (i != hint.size() - 1) hintBuilder.append("\n");
            }
            return hintBuilder.toString();
        }
        return "";
    }

    public void setHint(List<TitleLangEntity> hint) {
        this.hint = hint;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public TitleLangEntity getUrlTitle() {
        return urlTitle;
    }

    public void setUrlTitle(TitleLangEntity urlTitle) {
        this.urlTitle = urlTitle;
    }
}
