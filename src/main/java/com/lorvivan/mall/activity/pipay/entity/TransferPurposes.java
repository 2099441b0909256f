/*
 * Describes one transfer purpose as read from JSON, and is the row item that
 * PiPayWindowPourPoseAdapter lists and hands back on a tap. It holds ids, a name, a key, a
 * description, creator and modifier fields with their times, a status id, and a nested list of
 * PurposeChild sub-purposes. Each value is a string except that list, and every field has a JSON
 * name.
 */
package com.lorvivan.mall.activity.pipay.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class TransferPurposes implements Serializable {


    private static final long serialVersionUID = 1926673721462943159L;

    /**
     * purposeId, purposeKey and uuid are three separate identifiers; this class does not link
     * them.
     */
    @JsonProperty("purposeId")
    private String purposeId;
    @JsonProperty("purposeName")
    private String purposeName;
    @JsonProperty("purposeKey")
    private String purposeKey;
    /**
     * The text that PiPayWindowPourPoseAdapter shows in each row; a null description leaves the
     * row text blank.
     */
    @JsonProperty("description")
    private String description;
    /**
     * The creator, modifier and time fields are strings copied from JSON and are not parsed or
     * checked here.
     */
    @JsonProperty("createdBy")
    private String createdBy;
    @JsonProperty("createdDateTime")
    private String createdDateTime;
    @JsonProperty("modifyBy")
    private String modifyBy;
    @JsonProperty("modifyDateTime")
    private String modifyDateTime;
    /**
     * The status is held as a string, with no check against any fixed set of values.
     */
    @JsonProperty("statusId")
    private String statusId;
    @JsonProperty("uuid")
    private String uuid;

    /**
     * Holds this purpose's sub-purposes; it is null when the JSON lacks the field, so callers
     * should check before iterating.
     */
    @JsonProperty("transferSubPurposes")
    private List<PurposeChild> transferSubPurposes;


    public String getPurposeId() {
        return purposeId;
    }

    public void setPurposeId(String purposeId) {
        this.purposeId = purposeId;
    }



    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getPurposeName() {
        return purposeName;
    }

    public void setPurposeName(String purposeName) {
        this.purposeName = purposeName;
    }

    public String getPurposeKey() {
        return purposeKey;
    }

    public void setPurposeKey(String purposeKey) {
        this.purposeKey = purposeKey;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedDateTime() {
        return createdDateTime;
    }

    public void setCreatedDateTime(String createdDateTime) {
        this.createdDateTime = createdDateTime;
    }

    public String getModifyBy() {
        return modifyBy;
    }

    public void setModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
    }

    public String getModifyDateTime() {
        return modifyDateTime;
    }

    public void setModifyDateTime(String modifyDateTime) {
        this.modifyDateTime = modifyDateTime;
    }

    public String getStatusId() {
        return statusId;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    /**
     * Returns the list object held in the field, so changes made through it show up in this object
     * too.
     */
    public List<PurposeChild> getTransferSubPurposes() {
        return transferSubPurposes;
    }

    public void setTransferSubPurposes(List<PurposeChild> transferSubPurposes) {
        this.transferSubPurposes = transferSubPurposes;
    }
}
