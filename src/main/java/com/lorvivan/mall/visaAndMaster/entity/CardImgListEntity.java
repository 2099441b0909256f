package com.lorvivan.mall.visaAndMaster.entity;

import java.io.Serializable;

/**
 * A card face picture offered when applying for a prepaid card.
 */
public class CardImgListEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Both fields stay null until the server sends them. The class only carries them.
     */
    private String id;
    private String frontUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFrontUrl() {
        return frontUrl;
    }

    public void setFrontUrl(String frontUrl) {
        this.frontUrl = frontUrl;
    }

}
