/*
 * Stand-in for the platform's goods bean handed to plug-ins; nothing of it is read.
 */
package com.obvanix.sdk.channel.platform.bean;

public class GoodsItem {
}
