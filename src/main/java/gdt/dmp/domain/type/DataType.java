/*
 * Identifier kinds IMEI, IFA, QQ, COOKIE and TEL, each with an integer code from 1 to 5 and a
 * label equal to the constant name.
 */
package gdt.dmp.domain.type;

/**
 * 数据类型
 * 1- IMEI
 * 2- IFA
 * 3- QQ
 * 4- COOKIE
 * 5- TEL
 *
 */
public enum DataType {
	IMEI(1,"IMEI"),
	IFA(2,"IFA"),
	QQ(3,"QQ"),
	COOKIE(4,"COOKIE"),
	TEL(5,"TEL");
	
	private final int value; 
	private final String text; 
	
	private DataType(int value, String text) { 
	    this.value = value; 
	    this.text = text;
	} 
	  
	public int toValue() {return value;} 
	public String toText() {return text;}
	/**
	 * Scans the five constants in order; an unmapped code such as 6 throws
	 * IllegalArgumentException instead of returning null.
	 */
	public static DataType fromValue(int value) { 
	     for (DataType s : values()) 
	         if (value == s.toValue()) return s; 
	  
	     throw new IllegalArgumentException(  
	    		 String.format("unable to find the DataType value=%d", value)); 
	} 

}
