/*
 * Response body of the autocomplete call, holding its list of predictions.
 */
package com.lorvivan.mall.location;

import java.util.List;

public class SearchLocation {

    private List<SearchLocationDetail> predictions;

    public void setPredictions(List<SearchLocationDetail> predictions) {
        this.predictions = predictions;
    }

    public List<SearchLocationDetail> getPredictions() {
        return this.predictions;
    }
}
