package com.lorvivan.mall.location;

import com.lorvivan.mall.entity.MapLocation;

/**
 * The geometry part of a Google place: its coordinates.
 */
public class Geometry {


    /**
     * Matches the JSON key "location"; Gson leaves it null when absent.
     */
    private MapLocation location;

    public MapLocation getLocation() {
        return location;
    }
}
