/*
 * Holds the data for the prepaid section: lists of PrepaidHOMEEntity items grouped under MINE,
 * HOME and WALLET, two catalog holders, card limits, customer-service data, image and colour maps
 * for each card brand, several text values and three TitleEntity entries. The nested HomeEntity
 * and WalletEntity divide their item lists into named buckets, and WalletEntity also carries a
 * single-transaction limit. Almost every member is a plain field with a getter and setter. The
 * exception is getCustomerService, which turns the stored CustomerEntity into JSON text on each
 * call. Nothing here checks or derives values, so any field stays null until it is set.
 */
package com.lorvivan.mall.visaAndMaster.entity;

import com.lorvivan.mall.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Field names keep their exact casing (MINE, WALLETCATELOG, CardLimit). A field-reflecting mapper
 * such as Gson uses these names as JSON keys, so renaming a field changes the key it maps.
 */
public class PrepaidBaseHomeEntity implements Serializable {
    /**
     * Fixed value for Java serialization: changing it makes instances written earlier fail to read
     * back with an InvalidClassException. Every object reachable from these fields must also be
     * Serializable, or writing throws NotSerializableException.
     */
    private static final long serialVersionUID = -3932357705978977456L;
    //PrepaidHOMEEntity
    private List<PrepaidHOMEEntity> MINE;
    //BasePrepaidHomeEntityList
    public BasePrepaidHomeEntityList WALLETCATELOG;
    //BasePrepaidHomeEntityList
    public BasePrepaidHomeEntityList CARDCATELOG;
    //HomeEntity
    public HomeEntity HOME;
    //WalletEntity
    private WalletEntity WALLET;
    //CardBaseLimit
    private CardBaseLimit CardLimit;
    //CustomerEntity
    private CustomerEntity CustomerService;
    /**
     * The four image maps and the two colour maps are plain String-to-String maps. Their keys come
     * from whatever filled them, since no code here reads or checks a key.
     */
    private Map<String, String> VisaCardFrontImage;
    private Map<String, String> VisaCardBackImage;
    private Map<String, String> MasterCardFrontImage ;
    private Map<String, String> MasterCardBackImage;
    private Map<String, String> VisaCardLabColor;
    private Map<String, String> MasterCardLabColor;
    /**
     * Kept as text rather than a boolean, so deciding what its value means is left to the caller.
     */
    private String VisaCvvIsDynamic;
    /**
     * These three strings pass through their accessors unchanged, with no default, so each reads
     * null until set.
     */
    private String emptyCard;
    private String applyCard;
    private String scanThreeLogo;
    /**
     * The three TitleEntity fields share one type but are independent of each other. Setting one
     * leaves the other two null.
     */
    private TitleEntity KYCPendingReview;
    private TitleEntity cardPendingReview;
    private TitleEntity cardPendingReviewUnderKYC;

    /**
     * The list is stored and returned by reference, so changes a caller makes to the returned list
     * show up in this object.
     */
    private List<String> PhysicalBrand;

    public Map<String, String> getMasterCardFrontImage() {
        return MasterCardFrontImage;
    }

    public void setMasterCardFrontImage(Map<String, String> masterCardFrontImage) {
        MasterCardFrontImage = masterCardFrontImage;
    }

    public TitleEntity getKYCPendingReview() {
        return KYCPendingReview;
    }

    public void setKYCPendingReview(TitleEntity KYCPendingReview) {
        this.KYCPendingReview = KYCPendingReview;
    }

    public TitleEntity getCardPendingReview() {
        return cardPendingReview;
    }

    public void setCardPendingReview(TitleEntity cardPendingReview) {
        this.cardPendingReview = cardPendingReview;
    }

    public TitleEntity getCardPendingReviewUnderKYC() {
        return cardPendingReviewUnderKYC;
    }

    public void setCardPendingReviewUnderKYC(TitleEntity cardPendingReviewUnderKYC) {
        this.cardPendingReviewUnderKYC = cardPendingReviewUnderKYC;
    }


    public String getVisaCvvIsDynamic() {
        return VisaCvvIsDynamic;
    }

    public void setVisaCvvIsDynamic(String visaCvvIsDynamic) {
        VisaCvvIsDynamic = visaCvvIsDynamic;
    }
    public Map<String, String> getMasterCardLabColor() {
        return MasterCardLabColor;
    }

    public void setMasterCardLabColor(Map<String, String> masterCardLabColor) {
        MasterCardLabColor = masterCardLabColor;
    }

    public Map<String, String> getVisaCardLabColor() {
        return VisaCardLabColor;
    }

    public void setVisaCardLabColor(Map<String, String> visaCardLabColor) {
        VisaCardLabColor = visaCardLabColor;
    }


    public Map<String, String> getMasterCardBackImage() {
        return MasterCardBackImage;
    }

    public void setMasterCardBackImage(Map<String, String> masterCardBackImage) {
        MasterCardBackImage = masterCardBackImage;
    }

    public Map<String, String> getVisaCardFrontImage() {
        return VisaCardFrontImage;
    }

    public void setVisaCardFrontImage(Map<String, String> visaCardFrontImage) {
        VisaCardFrontImage = visaCardFrontImage;
    }

    public Map<String, String> getVisaCardBackImage() {
        return VisaCardBackImage;
    }

    public void setVisaCardBackImage(Map<String, String> visaCardBackImage) {
        VisaCardBackImage = visaCardBackImage;
    }

    public CardBaseLimit getCardLimit() {
        return CardLimit;
    }

    public void setCardLimit(CardBaseLimit cardLimit) {
        CardLimit = cardLimit;
    }

    /**
     * Unlike the other getters, this returns a String rather than the stored CustomerEntity. The
     * object is converted to JSON through GsonUtil on every call, so each call yields new text,
     * and edits to that text never reach the field. The getter and setter therefore differ in
     * type.
     */
    public String getCustomerService() {
        return GsonUtil.toJson(CustomerService);
    }

    public void setCustomerService(CustomerEntity customerService) {
        CustomerService = customerService;
    }

    public HomeEntity getHOME() {
        return HOME;
    }

    public void setHOME(HomeEntity HOME) {
        this.HOME = HOME;
    }

    /**
     * The matching setWALLET sits further down, after the catalog accessors.
     */
    public WalletEntity getWALLET() {
        return WALLET;
    }

    public List<PrepaidHOMEEntity> getMINE() {
        return MINE;
    }

    public void setMINE(List<PrepaidHOMEEntity> MINE) {
        this.MINE = MINE;
    }

    public BasePrepaidHomeEntityList getWALLETCATELOG() {
        return WALLETCATELOG;
    }

    public void setWALLETCATELOG(BasePrepaidHomeEntityList WALLETCATELOG) {
        this.WALLETCATELOG = WALLETCATELOG;
    }

    public BasePrepaidHomeEntityList getCARDCATELOG() {
        return CARDCATELOG;
    }

    public void setCARDCATELOG(BasePrepaidHomeEntityList CARDCATELOG) {
        this.CARDCATELOG = CARDCATELOG;
    }

    public void setWALLET(WalletEntity WALLET) {
        this.WALLET = WALLET;
    }

    public String getEmptyCard() {
        return emptyCard;
    }

    public void setEmptyCard(String emptyCard) {
        this.emptyCard = emptyCard;
    }

    public String getApplyCard() {
        return applyCard;
    }

    public void setApplyCard(String applyCard) {
        this.applyCard = applyCard;
    }

    public String getScanThreeLogo() {
        return scanThreeLogo;
    }

    public void setScanThreeLogo(String scanThreeLogo) {
        this.scanThreeLogo = scanThreeLogo;
    }

    public List<String> getPhysicalBrand() {
        return PhysicalBrand;
    }

    public void setPhysicalBrand(List<String> physicalBrand) {
        PhysicalBrand = physicalBrand;
    }

    /**
     * Sorts home items into five lists: NONE, MASTER, VISA, INIT and FREEZE. The fields are public
     * as well as having accessors, so callers may bypass the setters. Nothing stops one item from
     * appearing in several lists.
     */
    public static class HomeEntity implements Serializable {
        /**
         * Each nested class has its own serialization id, which follows the same rule as the outer
         * one.
         */
        private static final long serialVersionUID = 8345499624440327275L;
        public List<PrepaidHOMEEntity> NONE;
        public List<PrepaidHOMEEntity> MASTER;
        public List<PrepaidHOMEEntity> VISA;
        public List<PrepaidHOMEEntity> INIT;
        public List<PrepaidHOMEEntity> FREEZE;

        public List<PrepaidHOMEEntity> getNONE() {
            return NONE;
        }

        public void setNONE(List<PrepaidHOMEEntity> NONE) {
            this.NONE = NONE;
        }

        public List<PrepaidHOMEEntity> getMASTER() {
            return MASTER;
        }

        public void setMASTER(List<PrepaidHOMEEntity> MASTER) {
            this.MASTER = MASTER;
        }

        public List<PrepaidHOMEEntity> getVISA() {
            return VISA;
        }

        public void setVISA(List<PrepaidHOMEEntity> VISA) {
            this.VISA = VISA;
        }

        public List<PrepaidHOMEEntity> getINIT() {
            return INIT;
        }

        public void setINIT(List<PrepaidHOMEEntity> INIT) {
            this.INIT = INIT;
        }

        public List<PrepaidHOMEEntity> getFREEZE() {
            return FREEZE;
        }

        public void setFREEZE(List<PrepaidHOMEEntity> FREEZE) {
            this.FREEZE = FREEZE;
        }
    }

    /**
     * Wallet grouping with lists LITE, PRO, NONE and INIT, all private unlike those in HomeEntity,
     * plus a single-transaction limit object.
     */
    public static class WalletEntity implements Serializable {
        private static final long serialVersionUID = -5947443824131504110L;
        private List<PrepaidHOMEEntity> LITE;
        private List<PrepaidHOMEEntity> PRO;
        private List<PrepaidHOMEEntity> NONE;
        private List<PrepaidHOMEEntity> INIT;
        /**
         * Not tied to any of the lists above. It reads null until setSingleTranLimit is called.
         */
        private WalletSingleTransactionLimit singleTranLimit;

        public List<PrepaidHOMEEntity> getLITE() {
            return LITE;
        }

        public void setLITE(List<PrepaidHOMEEntity> LITE) {
            this.LITE = LITE;
        }

        public List<PrepaidHOMEEntity> getPRO() {
            return PRO;
        }

        public void setPRO(List<PrepaidHOMEEntity> PRO) {
            this.PRO = PRO;
        }

        public List<PrepaidHOMEEntity> getNONE() {
            return NONE;
        }

        public void setNONE(List<PrepaidHOMEEntity> NONE) {
            this.NONE = NONE;
        }

        public List<PrepaidHOMEEntity> getINIT() {
            return INIT;
        }

        public void setINIT(List<PrepaidHOMEEntity> INIT) {
            this.INIT = INIT;
        }

        public WalletSingleTransactionLimit getSingleTranLimit() {
            return singleTranLimit;
        }

        public void setSingleTranLimit(WalletSingleTransactionLimit singleTranLimit) {
            this.singleTranLimit = singleTranLimit;
        }
    }
}
