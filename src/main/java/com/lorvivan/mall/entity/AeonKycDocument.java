/*
 * Pairs a kycDocumentId with a list of DocumentDetail entries through plain getters and setters,
 * with no Serializable or Parcelable support.
 */
package com.lorvivan.mall.entity;

import java.util.List;

public class AeonKycDocument {



    private String kycDocumentId;

    public String getKycDocumentId() {
        return kycDocumentId;
    }

    public void setKycDocumentId(String kycDocumentId) {
        this.kycDocumentId = kycDocumentId;
    }

    public List<DocumentDetail> getDocumentsList() {
        return documentsList;
    }

    public void setDocumentsList(List<DocumentDetail> documentsList) {
        this.documentsList = documentsList;
    }

    /**
     * Null until set; the list is kept by reference.
     */
    private List<DocumentDetail> documentsList;



}
