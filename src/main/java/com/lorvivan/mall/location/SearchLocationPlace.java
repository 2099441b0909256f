/*
 * Response body of the place-details call, wrapping the single result it returns.
 */
package com.lorvivan.mall.location;

public class SearchLocationPlace {

    private SearchLocationPlaceDetail result;

    public SearchLocationPlaceDetail getResult() {
        return result;
    }

    public void setResult(SearchLocationPlaceDetail result) {
        this.result = result;
    }
}
