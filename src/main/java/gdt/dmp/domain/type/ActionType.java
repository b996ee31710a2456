/*
 * Enumerates user behaviour kinds, each paired with a fixed integer code from 1 to 21 and a
 * Chinese display label. toValue gives the code, and fromValue maps a stored code back to its
 * constant by scanning all constants.
 */
package gdt.dmp.domain.type;

/**
 * ActionType
 * 行为类型
 * 1-广告曝光
 * 2-广告点击
 * 3-搜索
 * 4-收藏
 * 5-下单
 * 6-成交
 * 7-二跳
 * 8-恶意点击
 * 9-投票
 * 10-分享
 * 11-浏览
 * 12-恶意下单
 * 13-恶意成交
 * 14-收藏店铺
 * 15-收藏商品
 * 16-加入购物车
 * 17-通用
 * 18-注册
 * 19-用户资料
 * 20-下载
 * 21-预约行为
 */

public enum ActionType {
	ACTION_TYPE_AD_IMPRESSION(1, "广告曝光"),
	ACTION_TYPE_AD_CLICK(2, "广告点击"),
	ACTION_TYPE_SEARCH(3, "搜索"),
	ACTION_TYPE_BOOKMARK(4, "收藏"),
	ACTION_TYPE_ORDER(5, "下单"),
	ACTION_TYPE_PAY(6, "成交"),
	ACTION_TYPE_SECOND_JUMP(7, "二跳"),
	ACTION_TYPE_MALICIOUS_CLICK(8, "恶意点击"),
	ACTION_TYPE_VOTE(9, "投票"),
	ACTION_TYPE_SHARE(10, "分享"),
	ACTION_TYPE_BROWSE(11, "浏览"),
	ACTION_TYPE_MALICIOUS_ORDER(12, "恶意下单"),
	ACTION_TYPE_MALICIOUS_PAY(13, "恶意成交"),
	ACTION_TYPE_BOOKMARK_SHOP(14, "收藏店铺"),
	ACTION_TYPE_BOOKMARK_PRODUCT(15, "收藏商品"),
	ACTION_TYPE_ADD_TO_CART(16, "加入购物车"),
	
	/**
	 * Labels from here on carry a trailing 行为 or a longer explanation, so toText output for codes
	 * 17 to 21 differs from the short names in the class comment.
	 */
	ACTION_TYPE_GENERAL(17, "通用行为"),
	ACTION_TYPE_REGISTER(18, "注册行为"),
	ACTION_TYPE_BROWSE_USER_DATA(19, "用户信息浏览(浏览其他用户的信息，找对象)"),
	ACTION_TYPE_DOWNLOAD(20, "下载行为"),
	ACTION_TYPE_APPOINTMENT(21, "预约行为");
	
	/**
	 * Codes are unique across constants, and fromValue depends on that because it returns the
	 * first constant that matches.
	 */
	private final int value; 
	private final String text; 
	   
	private ActionType(int value, String text) { 
	    this.value = value; 
	    this.text = text;
	} 
	  
	public int toValue() {return value;} 
	public String toText() {return text;}
	/**
	 * Scans values() in declaration order over the 21 constants. An unknown code such as 0 or 22
	 * throws IllegalArgumentException rather than returning null.
	 */
	public static ActionType fromValue(int value) { 
	     for (ActionType s : values()) 
	         if (value == s.toValue()) return s; 
	  
	     throw new IllegalArgumentException(  
	    		 String.format("unable to find the ActionType value=%d", value)); 
	} 
	
}
