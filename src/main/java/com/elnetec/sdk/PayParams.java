package com.elnetec.sdk;

/**
 * What the game pays for: the product's goods id, the limit level and the game's order id.
 */
public class PayParams {

	/**
	 * Matched against goods_id in the latest goods list; an unknown id gets result 11.
	 */
	private String productId;
	/**
	 * Forwarded with the pay request, after the activity.
	 */
	private int limitlevel;
	private String orderID;

	public String getProductId(){ return productId; }
	public void setProductId(String productId){ this.productId = productId; }

	public int getLimitlevel(){ return limitlevel; }
	public void setLimitlevel(int limitlevel){ this.limitlevel = limitlevel; }

	public String getOrderID(){ return orderID; }
	public void setOrderID(String orderID){ this.orderID = orderID; }
}
