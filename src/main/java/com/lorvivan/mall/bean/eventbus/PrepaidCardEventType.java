/*
 * Pairs one of two tag strings with a list of PrepaidCardEntity objects. The constructor takes the
 * list and the tag, and receivers check the tag against the two constants before using the list.
 */
package com.lorvivan.mall.bean.eventbus;

import com.lorvivan.mall.visaAndMaster.entity.PrepaidCardEntity;

import java.util.List;

public class PrepaidCardEventType {

    public static final String EVENT_GET_CARD_SUCCESS="get_card_success";
    public static final String EVENT_USER_OPERATION="user_operation";

    private String eventType;

    /**
     * The constructor stores the caller's own list, not a copy, and the getter returns that same
     * reference, so a change on either side is seen by both. The list may be null.
     */
    private List<PrepaidCardEntity> prepaidCardEntities;

    public PrepaidCardEventType(String eventType, List<PrepaidCardEntity> prepaidCardEntities) {
        this.prepaidCardEntities = prepaidCardEntities;
        this.eventType = eventType;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public List<PrepaidCardEntity> getPrepaidCardEntities() {
        return prepaidCardEntities;
    }

    public void setPrepaidCardEntities(List<PrepaidCardEntity> prepaidCardEntities) {
        this.prepaidCardEntities = prepaidCardEntities;
    }
}
