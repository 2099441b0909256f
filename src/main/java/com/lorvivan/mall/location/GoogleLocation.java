package com.lorvivan.mall.location;

import java.util.List;

/**
 * Answer of the nearby places query: one page of places and the token of the next page.
 */
public class GoogleLocation {


    /**
     * Null on an answer with no further page; field names follow the JSON keys.
     */
    private String next_page_token;

    private List<GoogleLocationDetail> results;

    public String getNext_page_token() {
        return next_page_token;
    }

    public List<GoogleLocationDetail> getResults() {
        return results;
    }
}
