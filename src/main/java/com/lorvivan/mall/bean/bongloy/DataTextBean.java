/*
 * Plain holder for a block of display text: names, titles and texts for the consult, pay and
 * prepaid-card sections, an HTML body, several URL fields, and maximum and unitPrice kept as
 * strings. Each getter and setter only reads or writes its matching field. Nothing is validated,
 * so any value may be null. Unlike the sibling beans, it implements neither Serializable nor
 * Parcelable, so it cannot be put into an Intent extra as it is.
 */
package com.lorvivan.mall.bean.bongloy;

/**
 * 文案数据
 * */
public class DataTextBean {
	private String nameText;
	/**
	 * Holds markup itself, kept separate from the htmlUrl and url fields.
	 */
	private String html;
	private String key;
	private String htmlUrl;
	private String imageUrl;
	/**
	 * A string, not a number: callers must parse it before comparing, and a null or non-numeric
	 * value fails at that parse.
	 */
	private String maximum;
	/**
	 * Also a string, so the same parsing rule as for maximum applies before any price arithmetic.
	 */
	private String unitPrice;
	private String name;
	/**
	 * Display text kept apart from the numeric-looking maximum value.
	 */
	private String maximumText;
	private String consultTitle;
	private String payTitle;
	private String prepaidCardTitle;
	private String consultText; 
	private String payText;
	private String prepaidCardText;
	private String url; // 地址
	
	public String getNameText() {
		return nameText;
	}
	public void setNameText(String nameText) {
		this.nameText = nameText;
	}
	public String getPrepaidCardText() {
		return prepaidCardText;
	}
	public void setPrepaidCardText(String prepaidCardText) {
		this.prepaidCardText = prepaidCardText;
	}
	public String getPayText() {
		return payText;
	}
	public void setPayText(String payText) {
		this.payText = payText;
	}
	public String getConsultText() {
		return consultText;
	}
	public void setConsultText(String consultText) {
		this.consultText = consultText;
	}
	public String getPrepaidCardTitle() {
		return prepaidCardTitle;
	}
	public void setPrepaidCardTitle(String prepaidCardTitle) {
		this.prepaidCardTitle = prepaidCardTitle;
	}
	public String getPayTitle() {
		return payTitle;
	}
	public void setPayTitle(String payTitle) {
		this.payTitle = payTitle;
	}
	public String getConsultTitle() {
		return consultTitle;
	}
	public void setConsultTitle(String consultTitle) {
		this.consultTitle = consultTitle;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getMaximumText() {
		return maximumText;
	}
	public void setMaximumText(String maximumText) {
		this.maximumText = maximumText;
	}
	public String getUnitPrice() {
		return unitPrice;
	}
	public void setUnitPrice(String unitPrice) {
		this.unitPrice = unitPrice;
	}
	public String getMaximum() {
		return maximum;
	}
	public void setMaximum(String maximum) {
		this.maximum = maximum;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public String getHtmlUrl() {
		return htmlUrl;
	}
	public void setHtmlUrl(String htmlUrl) {
		this.htmlUrl = htmlUrl;
	}
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getHtml() {
		return html;
	}
	public void setHtml(String html) {
		this.html = html;
	}
	
}
