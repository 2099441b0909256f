/*
 * Describes one transfer sub-purpose as read from JSON. It carries its own subPurposeId and uuid,
 * the purposeId field that TransferPurposes also has, a key, a description, creator and modifier
 * names with their times, and a status id. Every value is a string, so dates and status codes come
 * through exactly as the JSON gives them. PiPayRemittancePurpose and TransferPurposes both hold
 * lists of this type.
 */
package com.lorvivan.mall.activity.pipay.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class PurposeChild implements Serializable {

    private static final long serialVersionUID = 1339310479259501160L;

    /**
     * Shares its field name with TransferPurposes.purposeId; this class holds the value as given
     * and does not check that it matches anything.
     */
    @JsonProperty("purposeId")
    private String purposeId;
    @JsonProperty("subPurposeKey")
    private String subPurposeKey;
    /**
     * The text of the sub-purpose.
     */
    @JsonProperty("description")
    private String description;
    @JsonProperty("createdBy")
    private String createdBy;
    /**
     * Times are kept as strings and never parsed here, so a caller that needs to compare them must
     * parse them first.
     */
    @JsonProperty("createdDateTime")
    private String createdDateTime;
    @JsonProperty("modifyBy")
    private String modifyBy;
    @JsonProperty("modifyDateTime")
    private String modifyDateTime;
    /**
     * The status is kept as a string and is not checked against the status constants in
     * PiPayConstant.
     */
    @JsonProperty("statusId")
    private String statusId;
    /**
     * The sub-purpose's own id, separate from both purposeId and uuid.
     */
    @JsonProperty("subPurposeId")
    private String subPurposeId;
    /**
     * A second identifier kept alongside subPurposeId; the two are not compared here.
     */
    @JsonProperty("uuid")
    private String uuid;


    public String getSubPurposeId() {
        return subPurposeId;
    }

    public void setSubPurposeId(String subPurposeId) {
        this.subPurposeId = subPurposeId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getPurposeId() {
        return purposeId;
    }

    public void setPurposeId(String purposeId) {
        this.purposeId = purposeId;
    }

    public String getSubPurposeKey() {
        return subPurposeKey;
    }

    public void setSubPurposeKey(String subPurposeKey) {
        this.subPurposeKey = subPurposeKey;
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

}
