/*
 * Two storage back ends, HDFS and CFS, coded 1 and 2, with labels equal to their names.
 */
package gdt.dmp.domain.type;

/**
 * 存储类型
 * 1- HDFS
 * 2- CFS
 * 
 */
public enum StorageType {
	HDFS(1,"HDFS"),
	CFS(2,"CFS");
	
	private final int value; 
	private final String text; 
	   
	private StorageType(int value, String text) { 
	    this.value = value; 
	    this.text = text;
	} 
	  
	public int toValue() {return value;} 
	public String toText() {return text;}
	/**
	 * Codes other than 1 and 2 throw IllegalArgumentException, so the lookup never returns null.
	 */
	public static StorageType fromValue(int value) { 
	     for (StorageType s : values()) 
	         if (value == s.toValue()) return s; 
	  
	     throw new IllegalArgumentException(  
	    		 String.format("unable to find the StorageType value=%d", value)); 
	} 

}
