/*
 * Two data source kinds, Site and File, with integer codes 1 and 2 and Chinese labels; fromValue
 * turns a stored code back into its constant.
 */
package gdt.dmp.domain.type;

/**
 *  数据源类型
 *  1-实时上报数据：Site
 *  2-离线文件：File
 */
public enum DataSourceType {
	Site(1,"站点"),
	File(2,"文件");
	
	private final int value; 
	private final String text; 
	
	private DataSourceType(int value, String text) { 
	    this.value = value; 
	    this.text = text;
	} 
	  
	public int toValue() {return value;} 
	public String toText() {return text;}
	/**
	 * Any code other than 1 or 2 throws IllegalArgumentException, with the code in the message.
	 */
	public static DataSourceType fromValue(int value) { 
	     for (DataSourceType s : values()) 
	         if (value == s.toValue()) return s; 
	  
	     throw new IllegalArgumentException(  
	    		 String.format("unable to find the DataSourceType value=%d", value)); 
	} 

}
