package com.cyrarex.feimagesearch.model;

import java.util.List;

/**
 * Scan search answer: the items found, the recognised categories (best first) and the region of
 * the recognised object in the uploaded image.
 */
public class CategoryResultVO extends BaseWSearchResultVO {

    public List<AuctionItemVO> auctionItems;
    public List<CategoryVO> categoryItems;
    public List<CategoryVO> allCategoryItems;
    public String region;
    public PictProperty pictProperty;
}
