package com.cyrarex.feimagesearch.model;

/**
 * One item of a search answer. srpTarget is the page opened when the item is tapped.
 */
public class AuctionItemVO {

    public String picPath;
    public String price;
    public String priceWithRate;
    public String auctionURL;
    public String srpTarget;

    public AuctionItemVO() {
    }

    public String getSrpTarget() {
        return srpTarget;
    }
}
