/*
 * Holds the data for one product as a Serializable bean: names and hints, prices and sale times
 * kept as Strings, a commission flag, cart counters, media lists, SKU entries, merchant and brand
 * objects, and lists of ProductModel entries for related, hot and recommended products. Every
 * member is a plain getter or setter with no derivation or checks, so each value is exactly what
 * was last set. Java serialization walks all non-null fields, so each nested object stored here
 * must be Serializable at that time.
 */
package com.lorvivan.mall.entity;

import java.io.Serializable;
import java.util.List;

public class ProductItem implements Serializable {
	public boolean isCommissionActivity() {
		return commissionActivity;
	}

	public void setCommissionActivity(boolean commissionActivity) {
		this.commissionActivity = commissionActivity;
	}

	/**
	 * The boolean reads false until set.
	 */
	private boolean commissionActivity;//是否是佣金活动
	/**
	 * addCartCount and total are ints that read 0 until set; nothing here keeps them consistent
	 * with each other or with SKU.
	 */
	private int addCartCount;
	/**
	 * Price fields such as priceBuyfree, price and price_origin are Strings; no arithmetic or
	 * formatting happens in this class.
	 */
	private String priceBuyfree;

	/**
	 * The field shares the name SKU with its element type, which Java allows because types and
	 * variables live in separate namespaces; getSKU and setSKU follow the field name.
	 */
	private List<SKU> SKU;
	private String itemname;
	private String itemhint;
	private String price_origin;

	public String getPriceBuyfree() {
		return priceBuyfree;
	}

	public void setPriceBuyfree(String priceBuyfree) {
		this.priceBuyfree = priceBuyfree;
	}

	/**
	 * shoppingcartitemid is a separate identifier from id and productid, and the class does not
	 * link the three.
	 */
	private String shoppingcartitemid;

	public String getShoppingcartitemid() {
		return shoppingcartitemid;
	}

	public void setShoppingcartitemid(String shoppingcartitemid) {
		this.shoppingcartitemid = shoppingcartitemid;
	}

	public int getAddCartCount() {
		return addCartCount;
	}

	public void setAddCartCount(int addCartCount) {
		this.addCartCount = addCartCount;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	/**
	* 是否使用Merchant字段，即是否是商家的商品
	 * */
	private MerchantEntity merchant;

	public MerchantEntity getMerchant() {
		return merchant;
	}

	public void setMerchant(MerchantEntity merchant) {
		this.merchant = merchant;
	}

	private int total;

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	private String createTime;

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	private String status;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Sale start and end times stay as Strings, so any comparison with the current time must parse
	 * them elsewhere.
	 */
	private String endSaleTime;

	public String getEndSaleTime() {
		return endSaleTime;
	}

	public void setEndSaleTime(String endSaleTime) {
		this.endSaleTime = endSaleTime;
	}

	private String startSaleTime;

	public String getStartSaleTime() {
		return startSaleTime;
	}

	public void setStartSaleTime(String startSaleTime) {
		this.startSaleTime = startSaleTime;
	}

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	private String hint;

	public String getHint() {
		return hint;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	private String publish;

	public String getPublish() {
		return publish;
	}

	public void setPublish(String publish) {
		this.publish = publish;
	}

	private String code;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	private String productid;

	public String getProductid() {
		return productid;
	}

	public void setProductid(String productid) {
		this.productid = productid;
	}

	private String image;

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	/**
	 * imageobjcet is a single ImageDetail kept apart from the images list; setting one does not
	 * update the other.
	 */
	private ImageDetail imageobjcet;

	public ImageDetail getImageobjcet() {
		return imageobjcet;
	}

	public void setImageobjcet(ImageDetail imageobjcet) {
		this.imageobjcet = imageobjcet;
	}

	private List<ImageDetail> images;

	public List<ImageDetail> getImages() {
		return images;
	}

	public void setImages(List<ImageDetail> images) {
		this.images = images;
	}

	private H5Details h5;

	public H5Details getH5() {
		return h5;
	}

	public void setH5(H5Details h5) {
		this.h5 = h5;
	}

	/**
	 * price, saled and mobile change only through their setters, and saled is a String, not a
	 * count.
	 */
	private String price;
	private String saled;
	private String mobile;

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getSaled() {
		return saled;
	}

	public void setSaled(String saled) {
		this.saled = saled;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public List<SKU> getSKU() {
		return SKU;
	}

	public void setSKU(List<SKU> SKU) {
		this.SKU = SKU;
	}

	public String getItemname() {
		return itemname;
	}

	public void setItemname(String itemname) {
		this.itemname = itemname;
	}

	public String getItemhint() {
		return itemhint;
	}

	public void setItemhint(String itemhint) {
		this.itemhint = itemhint;
	}

	public String getPrice_origin() {
		return price_origin;
	}

	public void setPrice_origin(String price_origin) {
		this.price_origin = price_origin;
	}

	/**
	 * videos, images, SKU and the product lists stay null until set, since no field has an
	 * initializer.
	 */
	private List<VideoDetail> videos;

	public List<VideoDetail> getVideos() {
		return videos;
	}

	public void setVideos(List<VideoDetail> videos) {
		this.videos = videos;
	}

	public String getSelectionReasons() {
		return selectionReasons;
	}

	public void setSelectionReasons(String selectionReasons) {
		this.selectionReasons = selectionReasons;
	}

	public String getImportantNoticeText() {
		return importantNoticeText;
	}

	public void setImportantNoticeText(String importantNoticeText) {
		this.importantNoticeText = importantNoticeText;
	}

	private String selectionReasons;
	private String importantNoticeText;

	public String getQualityUrl() {
		return qualityUrl;
	}

	public void setQualityUrl(String qualityUrl) {
		this.qualityUrl = qualityUrl;
	}

	private String qualityUrl;

	public String getJumpId() {
		return jumpId;
	}

	public void setJumpId(String jumpId) {
		this.jumpId = jumpId;
	}

	private String jumpId;

	public String getSupplierText() {
		return supplierText;
	}

	public void setSupplierText(String supplierText) {
		this.supplierText = supplierText;
	}

	private String supplierText;

	public BrandDiscountEntity getDiscountBrand() {
		return discountBrand;
	}

	public void setDiscountBrand(BrandDiscountEntity discountBrand) {
		this.discountBrand = discountBrand;
	}

	private BrandDiscountEntity discountBrand;

	public ManufacturerProductJump getManufacturerProductJump() {
		return manufacturerProductJump;
	}

	public void setManufacturerProductJump(ManufacturerProductJump manufacturerProductJump) {
		this.manufacturerProductJump = manufacturerProductJump;
	}

	private ManufacturerProductJump manufacturerProductJump;

	public List<ProductModel> getRelatedSuggestionProduct() {
		return relatedSuggestionProduct;
	}

	public void setRelatedSuggestionProduct(List<ProductModel> relatedSuggestionProduct) {
		this.relatedSuggestionProduct = relatedSuggestionProduct;
	}

	/**
	 * Three independent lists of ProductModel. A setter stores the passed reference itself, so
	 * later edits to that list remain visible through the getter.
	 */
	private List<ProductModel> relatedSuggestionProduct;

	public List<ProductModel> getHotProduct() {
		return hotProduct;
	}

	/**
	 * The parameter is named hotProductList but is stored in hotProduct, the field that
	 * getHotProduct returns.
	 */
	public void setHotProduct(List<ProductModel> hotProductList) {
		this.hotProduct = hotProductList;
	}

	public List<ProductModel> getRecommendProduct() {
		return recommendProduct;
	}

	public void setRecommendProduct(List<ProductModel> recommendProduct) {
		this.recommendProduct = recommendProduct;
	}

	private List<ProductModel> hotProduct;
	private List<ProductModel> recommendProduct;
}
