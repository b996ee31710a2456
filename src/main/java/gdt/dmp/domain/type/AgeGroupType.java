/*
 * Six age buckets, each with min and max bounds and an HTML-escaped label; the Ebean EnumMapping
 * stores them as codes 1 to 6, not by their ordinals 0 to 5.
 */
package gdt.dmp.domain.type;

import com.avaje.ebean.annotation.EnumMapping;

/**
 * 年龄群组
 */
@EnumMapping(nameValuePairs = "GROUP_1=1, GROUP_2=2, GROUP_3=3, GROUP_4=4, GROUP_5=5, GROUP_6=6")
public enum AgeGroupType {
	GROUP_1(0, 18, "&lt;18岁"),
	GROUP_2(19, 23, "19~23岁"),
	GROUP_3(24, 30, "24~30岁"),
	GROUP_4(31, 40, "31~40岁"),
	GROUP_5(41, 50, "41~50岁"),
	/**
	 * Max is Integer.MAX_VALUE, so the top bucket has no upper limit; the labels use &lt; and &gt;
	 * entities, which show as < and > only when rendered as HTML.
	 */
	GROUP_6(51, Integer.MAX_VALUE, "&gt;50岁");
	
	private int min;
	private int max;
	private String text;
	
	private AgeGroupType(int min, int max, String text) {
		this.min = min;
		this.max = max;
		this.text = text;
	}

	
	public int getMin() {
		return min;
	}


	public int getMax() {
		return max;
	}


	public String getText() {
		return text;
	}
	
}
