/*
 * Data holder for one search result: image and item URLs, title, ids, price, sales, location,
 * score, a count, a type and an identical-match flag. Most fields are public and also have
 * accessors, so callers may read them either way, while originBitmap and spCategoryName are
 * reachable only through accessors. Numeric-looking values such as price, sales and dsrScore are
 * kept as strings.
 */
package com.cyrarex.feimagesearch.model;

import android.graphics.Bitmap;

public class ResultItemVO {

	public String imgUrl;
	public String title;
	public String nid;
	/**
	 * Keeps a Bitmap in memory with the result, unlike the other fields, which are strings and
	 * numbers.
	 */
	private Bitmap originBitmap;
	public String price;
	public String itemUrl;
	public String epid;
	public String sales;
	public String loc;
	public String dsrScore;
	public int spUniqCount;
	private String spCategoryName;
	/**
	 * This itemType is a field of its own and is not the BaseItemVO type code, since this class
	 * does not extend BaseItemVO.
	 */
	public int itemType;
	public boolean isIdentical;
	
	public void setNid(String nid) {
		this.nid = nid;
	}
	
	public String getNid() {
		return nid;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setImgUrl(String  imgUrl) {
		this.imgUrl = imgUrl;
	}
	
	public String getImgUrl() {
		return imgUrl;
	}
	
	
	public void setOriginBitmap(Bitmap originBitmap) {
		this.originBitmap = originBitmap;
	}
	
	public Bitmap getOriginBitmap() {
		return originBitmap;
	}
	
	public void setPrice(String price) {
		this.price = price;
	}
	
	public String getPrice() {
		return price;
	}
	
	public void setItemUrl(String itemUrl) {
		this.itemUrl = itemUrl;
	}
	
	public String getItemUrl() {
		return itemUrl;
	}
	
	public void setEpid(String epid) {
		this.epid = epid;
	}
	
	public String getEpid() {
		return epid;
	}
	
	public void setSales(String sales) {
		this.sales = sales;
	}
	
	public String getSales() {
		return sales;
	}
	
	public void setLoc(String loc) {
		this.loc = loc;
	}
	
	public String getLoc() {
		return loc;
	}
	
	public void setDsrScore(String dsrScore) {
		this.dsrScore = dsrScore;
	}
	
	public String getDsrScore() {
		return dsrScore;
	}
	
	public void setSpUniqCount(int spUniqCount) {
		this.spUniqCount = spUniqCount;
	}
	
	public int getSpUniqCount() {
		return spUniqCount;
	}
	
	public void setSpCategoryName(String spCategoryName) {
		this.spCategoryName = spCategoryName;
	}
	
	public String getSpCategoryName() {
		return spCategoryName;
	}
	
	public void setItemType(int itemType) {
		this.itemType = itemType;
	}
	
	public int getItemType() {
		return itemType;
	}
	
	public void setIsIdentical(boolean isIdentical) {
		this.isIdentical = isIdentical;
	}
	
	public boolean getIsIdentical() {
		return isIdentical;
	}
}
