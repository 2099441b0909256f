package com.lorvivan.mall.location;

/**
 * One address found by the reverse geocoding query.
 */
public class Geocode {

    /**
     * Named as the JSON key so Gson fills it by field name; null when absent.
     */
    private String formatted_address;

    public String getFormatted_address() {
        return formatted_address;
    }
}
