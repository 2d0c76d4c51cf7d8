/*
 * Holds the fields of one share request as plain get/set pairs with no checks or defaults.
 * ZiLongSDKTest shows doShare sending them as one JSON object, with imgUrl filling both the image
 * and thumbnail paths and both ints sent as strings.
 */
package com.elnetec.sdk;

/**
 * What the game shares.
 */
public class ShareParams {

	private String content;
	private String title;
	private String url;
	private String imgUrl;
	private int shareType;
	private int sharePlatform;

	public String getContent(){ return content; }
	public void setContent(String content){ this.content = content; }

	public String getTitle(){ return title; }
	public void setTitle(String title){ this.title = title; }

	public String getUrl(){ return url; }
	public void setUrl(String url){ this.url = url; }

	public String getImgUrl(){ return imgUrl; }
	public void setImgUrl(String imgUrl){ this.imgUrl = imgUrl; }

	public int getShareType(){ return shareType; }
	public void setShareType(int shareType){ this.shareType = shareType; }

	public int getSharePlatform(){ return sharePlatform; }
	public void setSharePlatform(int sharePlatform){ this.sharePlatform = sharePlatform; }
}
