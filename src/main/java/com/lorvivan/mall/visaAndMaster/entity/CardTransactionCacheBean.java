/*
 * Bundles a PrepaidCardEntity with a JSON result string, a cvv string and a cached balance string,
 * all behind plain accessors. Unlike the other entities here it does not implement Serializable,
 * so Java serialization of it throws NotSerializableException.
 */
package com.lorvivan.mall.visaAndMaster.entity;

public class CardTransactionCacheBean {
    private PrepaidCardEntity cardInfo;
    private String resultJson;
    private String cvv;
    private String cacheBalance;

    public PrepaidCardEntity getCardInfo() {
        return cardInfo;
    }

    public void setCardInfo(PrepaidCardEntity cardInfo) {
        this.cardInfo = cardInfo;
    }

    public String getResultJson() {
        return resultJson;
    }

    public void setResultJson(String resultJson) {
        this.resultJson = resultJson;
    }


    public String getCvv() {
        return cvv;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public String getCacheBalance() {
        return cacheBalance;
    }

    public void setCacheBalance(String cacheBalance) {
        this.cacheBalance = cacheBalance;
    }
}
