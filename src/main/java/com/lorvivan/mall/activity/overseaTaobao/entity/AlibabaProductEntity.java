/*
 * Serializable record for one Alibaba offer whose getters choose display text by the current app
 * language from LanguageUtil. The title comes from getSubject, which picks among the raw subject,
 * the multi-language title and the translated subject. The channel label comes from either
 * getChannel or getCnChannel, and the two use different fallbacks. Prices sit in the nested
 * PriceInfoDTO as unparsed strings.
 */
package com.lorvivan.mall.activity.overseaTaobao.entity;

import com.lorvivan.mall.activity.overseaTaobao.entity.taobaoEntity.HaiTaoTaoBaoImageSearchEntityV2;
import com.lorvivan.mall.utils.LanguageUtil;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;

import java.io.Serializable;

/*
 * 1.阿里商品
 */
public class AlibabaProductEntity implements Serializable {

    private static final long serialVersionUID = -8509608728453725483L;

    private String imageUrl;
    private String subject;
    private String subjectTrans;
    private String offerId;
    /**
     * A boxed Boolean, like isOnePsale, so it stays null when the data leaves it out; unboxing
     * getJxhy() into a boolean then throws NullPointerException.
     */
    private Boolean isJxhy;
    private PriceInfoDTO priceInfo;
    private String repurchaseRate;
    private String monthSold;
    private String traceInfo;
    private Boolean isOnePsale;
    private String channel;
    private String cnChannel;
    private String enChannel;
    private String productType;

    //多语言
    private HaiTaoTaoBaoImageSearchEntityV2.MultiLanguageInfoDTO multi_language_info;


    /**
     * Both flags default to false and change only through their setters.
     */
    private boolean usePengFeiHome = false;
    private boolean useGUOLIANGHome = false;


    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * In Chinese the raw subject wins, then the multi-language title, then subjectTrans; in other
     * languages the raw subject is never returned. Example: subject "A", an empty multi-language
     * title and subjectTrans "B" give "A" in Chinese and "B" otherwise. subjectTrans is returned
     * as stored, so the result can be empty or null when nothing else is set.
     */
    public String getSubject() {
        if (LanguageUtil.isZhLan()) {
            if (!TextUtil.isEmpty(subject)) {
                return subject;
            } else if (multi_language_info != null && !TextUtil.isEmpty(multi_language_info.getTitle())) {
                return multi_language_info.getTitle();
            } else {
                return subjectTrans;
            }
        } else {
            if (multi_language_info != null && !TextUtil.isEmpty(multi_language_info.getTitle())) {
                return multi_language_info.getTitle();
            } else {
                return subjectTrans;
            }
        }
    }

    public HaiTaoTaoBaoImageSearchEntityV2.MultiLanguageInfoDTO getMulti_language_info() {
        return multi_language_info;
    }

    public void setMulti_language_info(HaiTaoTaoBaoImageSearchEntityV2.MultiLanguageInfoDTO multi_language_info) {
        this.multi_language_info = multi_language_info;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubjectTrans() {
        return subjectTrans;
    }

    public void setSubjectTrans(String subjectTrans) {
        this.subjectTrans = subjectTrans;
    }

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public Boolean getJxhy() {
        return isJxhy;
    }

    public void setJxhy(Boolean jxhy) {
        isJxhy = jxhy;
    }

    public PriceInfoDTO getPriceInfo() {
        return priceInfo;
    }

    public void setPriceInfo(PriceInfoDTO priceInfo) {
        this.priceInfo = priceInfo;
    }

    public String getRepurchaseRate() {
        return repurchaseRate;
    }

    public void setRepurchaseRate(String repurchaseRate) {
        this.repurchaseRate = repurchaseRate;
    }

    public String getMonthSold() {
        return monthSold;
    }

    public void setMonthSold(String monthSold) {
        this.monthSold = monthSold;
    }

    public String getTraceInfo() {
        return traceInfo;
    }

    public void setTraceInfo(String traceInfo) {
        this.traceInfo = traceInfo;
    }

    public Boolean getOnePsale() {
        return isOnePsale;
    }

    public void setOnePsale(Boolean onePsale) {
        isOnePsale = onePsale;
    }

    /**
     * Tests the language code for equality with "zh" and returns cnChannel as stored, empty or
     * not; every other code returns channel and never enChannel.
     */
    public String getChannel() {
        if ("zh".equals(LanguageUtil.getCurrentLan())) {
            return cnChannel;
        } else {
            return channel;
        }
    }
    public String getEnChannel() {
        return enChannel;
    }
    public void setEnChannel(String enChannel) {
        this.enChannel = enChannel;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * Returns cnChannel only when the language is Chinese and cnChannel is non-empty; otherwise it
     * returns enChannel, never channel. Example: with cnChannel "A" and enChannel "B", Chinese
     * gives "A", English gives "B", and Chinese with an empty cnChannel also gives "B".
     */
    public String getCnChannel() {
        if (LanguageUtil.isZhLan() && !TextUtil.isEmpty(cnChannel)) {
            return cnChannel;
        } else {
            return enChannel;
        }
    }

    public boolean isUsePengFeiHome() {
        return usePengFeiHome;
    }

    public void setUsePengFeiHome(boolean usePengFeiHome) {
        this.usePengFeiHome = usePengFeiHome;
    }

    public boolean isUseGUOLIANGHome() {
        return useGUOLIANGHome;
    }

    public void setUseGUOLIANGHome(boolean useGUOLIANGHome) {
        this.useGUOLIANGHome = useGUOLIANGHome;
    }

    public void setCnChannel(String cnChannel) {
        this.cnChannel = cnChannel;
    }

    /**
     * Both prices are kept as the strings received; nothing here parses or checks them.
     */
    public static class PriceInfoDTO implements Serializable {
        private String price;
        private String consignPrice;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getConsignPrice() {
            return consignPrice;
        }

        public void setConsignPrice(String consignPrice) {
            this.consignPrice = consignPrice;
        }
    }
}
