/*
 * Stand-in for the platform SDK's goods bean: one product of the platform's goods list.
 */
package com.obvanix.sdk.game.platform.bean;

public class Goods {

    private final String goodsName;
    private final String goodsNumber;
    private final String goodsId;
    private final String goodsRegisterId;
    private final double goodsPrice;
    private String goodsDescribe;
    private String goodsIcon;
    private int type;

    public Goods(String goodsName, String goodsNumber, String goodsId, String goodsRegisterId, double goodsPrice) {
        this.goodsName = goodsName;
        this.goodsNumber = goodsNumber;
        this.goodsId = goodsId;
        this.goodsRegisterId = goodsRegisterId;
        this.goodsPrice = goodsPrice;
    }

    public void setGoodsDescribe(String goodsDescribe) { this.goodsDescribe = goodsDescribe; }

    public void setGoodsIcon(String goodsIcon) { this.goodsIcon = goodsIcon; }

    public void setType(int type) { this.type = type; }

    public String getGoodsName() { return goodsName; }

    public String getGoodsNumber() { return goodsNumber; }

    public String getGoodsId() { return goodsId; }

    public String getGoodsRegisterId() { return goodsRegisterId; }

    public double getGoodsPrice() { return goodsPrice; }

    public String getGoodsDescribe() { return goodsDescribe; }
}
