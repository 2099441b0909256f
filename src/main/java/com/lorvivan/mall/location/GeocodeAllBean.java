package com.lorvivan.mall.location;

import java.util.List;

/**
 * Answer of the reverse geocoding query: the addresses found for a point, best first.
 */
public class GeocodeAllBean {

    /**
     * Null when the answer has no results key; check before use.
     */
    private List<Geocode> results;

    public List<Geocode> getResults() {
        return results;
    }
}
