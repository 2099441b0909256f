package com.lorvivan.mall.location;

/**
 * One autocomplete prediction: the full description, the place id and the formatted parts.
 */
public class SearchLocationDetail {


    private String description;

    /**
     * Id to ask this place's details with. Field names follow the JSON keys for Gson.
     */
    private String place_id;

    private LocationStructured structured_formatting;

    public String getDescription() {
        return description;
    }

    public String getPlace_id() {
        return place_id;
    }

    public LocationStructured getStructured_formatting() {
        return structured_formatting;
    }
}
