package com.lorvivan.mall.location;

/**
 * One nearby place: name, surroundings (vicinity) and coordinates.
 */
public class GoogleLocationDetail {

    private String name;

    /**
     * Short surroundings text. Any of these fields is null when the JSON lacks it.
     */
    private String vicinity;

    private Geometry geometry;

    public String getName() {
        return name;
    }

    public String getVicinity() {
        return vicinity;
    }

    public Geometry getGeometry() {
        return geometry;
    }
}
