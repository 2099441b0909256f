package com.lorvivan.mall.location;

/**
 * Details of one place: its coordinates.
 */
public class SearchLocationPlaceDetail {

    /**
     * Null when the answer has no geometry.
     */
    private Geometry geometry;

    public Geometry getGeometry() {
        return geometry;
    }
}
