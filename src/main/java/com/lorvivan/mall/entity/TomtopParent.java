/*
 * Gathers app configuration into one object: nested entities for several features, a Tomtop
 * tip-image holder, and string settings such as an exchange rate, a customer service phone, a
 * discount ratio, logo strings and feature switches. No method derives or validates anything, and
 * each getter returns exactly what was set. KESS and PayCashier each have two accessor pairs on
 * the same field, so writing through either pair changes what both getters return. The feature
 * switches are strings, so callers compare text rather than booleans.
 */
package com.lorvivan.mall.entity;

import com.lorvivan.mall.activity.overseaTaobao.entity.AddressShowInfo;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoInitCustomerTitleEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.KessConfigEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.PayCountDownEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.ToastNewPayEntity;
import com.lorvivan.mall.activity.pipay.entity.PiPayConfigEntity;

import java.util.List;

public class TomtopParent {
    private Tomtop tomtop;
    private HaiTaoInitCustomerTitleEntity haitao;
    /**
     * Upper-case field read and written by both getKessConfigEntity/setKessConfigEntity and
     * getKESS/setKESS.
     */
    private KessConfigEntity KESS;
    /**
     * Typed as a pay countdown entity but named PayCashier; getPayCountDown and getPayCashier both
     * return this field.
     */
    private PayCountDownEntity PayCashier;
    private ConsolidationTitle Consolidation;
    /**
     * 登录密码提示
     */
    private TitleLangEntity tipForLoginPwd;
    /**
     * 汇率
     */
    private String EnKhExchangeRate;
    /**
     * 海淘地址
     */
    private List<AddressShowInfo> ShopPayAddress;
    /**
     * 后台配置的客服电话：
     */
    private String customerService;
    /**
     * 广告图片
     */
    private Slider slider;
    /**
     * 折扣字段
     */
    private String discountRatioShow;

    /**
     * Logo values are stored as plain strings with no format check.
     */
    private String aeonLogo;
    private String bongloyLogo;
    /**
     * 是否开通ggmk的业务
     */
    private String ggmk;
    /**
     * 是否开通Binance的业务
     */
    private String isShowBinance;

    /**
     * Null until set; nothing here supplies a default.
     */
    private ToastNewPayEntity toastNewPay;
    /**
     * PIPAY转账实体类
     */
    private PiPayConfigEntity pipayTransfer;

    public Tomtop getTomtop() {
        return tomtop;
    }

    public void setTomtop(Tomtop tomtop) {
        this.tomtop = tomtop;
    }

    public HaiTaoInitCustomerTitleEntity getHaitao() {
        return haitao;
    }

    public PiPayConfigEntity getPipayTransfer() {
        return pipayTransfer;
    }

    public void setPipayTransfer(PiPayConfigEntity pipayTransfer) {
        this.pipayTransfer = pipayTransfer;
    }

    public ToastNewPayEntity getToastNewPay() {
        return toastNewPay;
    }

    public void setToastNewPay(ToastNewPayEntity toastNewPay) {
        this.toastNewPay = toastNewPay;
    }

    public void setHaitao(HaiTaoInitCustomerTitleEntity haitao) {
        this.haitao = haitao;
    }

    /**
     * Same field as getKESS, so the two getters always agree.
     */
    public KessConfigEntity getKessConfigEntity() {
        return KESS;
    }

    public void setKessConfigEntity(KessConfigEntity KESS) {
        this.KESS = KESS;
    }

    /**
     * The rate stays a String; callers must parse it, and a null or non-numeric value reaches them
     * unchanged.
     */
    public String getEnKhExchangeRate() {
        return EnKhExchangeRate;
    }

    /**
     * The parameter differs from the field only in its first letter's case, so the bare name on
     * the left is the field.
     */
    public void setEnKhExchangeRate(String enKhExchangeRate) {
        EnKhExchangeRate = enKhExchangeRate;
    }

    public Slider getSlider() {
        return slider;
    }

    public void setSlider(Slider slider) {
        this.slider = slider;
    }

    public String getDiscountRatioShow() {
        return discountRatioShow;
    }

    public void setDiscountRatioShow(String discountRatioShow) {
        this.discountRatioShow = discountRatioShow;
    }

    public String getCustomerService() {
        return customerService;
    }

    public void setCustomerService(String customerService) {
        this.customerService = customerService;
    }

    public String getAeonLogo() {
        return aeonLogo;
    }

    public void setAeonLogo(String aeonLogo) {
        this.aeonLogo = aeonLogo;
    }

    public String getBongloyLogo() {
        return bongloyLogo;
    }

    public void setBongloyLogo(String bongloyLogo) {
        this.bongloyLogo = bongloyLogo;
    }

    public String getGgmk() {
        return ggmk;
    }

    public void setGgmk(String ggmk) {
        this.ggmk = ggmk;
    }

    public String getIsShowBinance() {
        return isShowBinance;
    }

    public void setIsShowBinance(String isShowBinance) {
        this.isShowBinance = isShowBinance;
    }

    /**
     * Second accessor pair for KESS; setKESS and setKessConfigEntity overwrite each other.
     */
    public KessConfigEntity getKESS() {
        return KESS;
    }

    public void setKESS(KessConfigEntity KESS) {
        this.KESS = KESS;
    }

    /**
     * Returns PayCashier, the same value as getPayCashier.
     */
    public PayCountDownEntity getPayCountDown() {
        return PayCashier;
    }

    /**
     * Writes PayCashier, so it replaces what setPayCashier stored earlier.
     */
    public void setPayCountDown(PayCountDownEntity payCountDownEntity) {
        this.PayCashier = payCountDownEntity;
    }

    public List<AddressShowInfo> getShopPayAddress() {
        return ShopPayAddress;
    }

    public void setShopPayAddress(List<AddressShowInfo> shopPayAddress) {
        ShopPayAddress = shopPayAddress;
    }

    /**
     * Same field as getPayCountDown.
     */
    public PayCountDownEntity getPayCashier() {
        return PayCashier;
    }

    public void setPayCashier(PayCountDownEntity payCashier) {
        PayCashier = payCashier;
    }

    /**
     * The capitalized field name differs from the getter name; only the field stores the value.
     */
    public ConsolidationTitle getConsolidation() {
        return Consolidation;
    }

    public void setConsolidation(ConsolidationTitle consolidation) {
        Consolidation = consolidation;
    }

    public TitleLangEntity getTipForLoginPwd() {
        return tipForLoginPwd;
    }

    public void setTipForLoginPwd(TitleLangEntity tipForLoginPwd) {
        this.tipForLoginPwd = tipForLoginPwd;
    }
}
