/*
 * Processing states coded 1 to 4, each with a Chinese label; a code is turned back into its state
 * with fromValue.
 */
package gdt.dmp.domain.type;

/**
 * ProcessStatus
 * 1 - 待处理， 2 - 处理中 ,3 - 完成,4 - 错误
 *
 */
public enum ProcessStatus
{
	/**
	 * Declaration order matches code order, so ordinal() plus one equals toValue() here, but
	 * fromValue accepts only the toValue() code.
	 */
	PENDING(1,"待处理"),
	PROCESSING(2,"处理中"),
	FINISHED(3,"完成"),
	ERROR(4,"错误");
	
	private final int value; 
	private final String text; 
	   
	private ProcessStatus(int value, String text) { 
	    this.value = value; 
	    this.text = text;
	} 
	  
	public int toValue() {return value;} 
	public String toText() {return text;}
	/**
	 * Returns the matching constant for codes 1 to 4; any other code, including 0, throws
	 * IllegalArgumentException.
	 */
	public static ProcessStatus fromValue(int value) { 
	     for (ProcessStatus s : values()) 
	         if (value == s.toValue()) return s; 
	  
	     throw new IllegalArgumentException(  
	    		 String.format("unable to find the ProcessStatus value=%d", value)); 
	} 

}
