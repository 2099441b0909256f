package com.lorvivan.mall.location;

import java.util.List;

/**
 * The parts of a prediction: main text, the ranges of it that match the query, and the rest.
 */
public class LocationStructured {

    private String main_text;

    /**
     * Ranges into main_text; null when the key is missing, so check before highlighting.
     */
    private List<LocationMatch> main_text_matched_substrings;

    public String getMain_text() {
        return main_text;
    }

    public List<LocationMatch> getMain_text_matched_substrings() {
        return main_text_matched_substrings;
    }

}
