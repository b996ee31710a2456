/*
 * Names three databases, also gathered in the public, reassignable DBS array.
 */
package gdt.dmp.util;

public class DB{
	public static final String DMP = "dmp";
	public static final String DMPReport = "dmpreport";
	public static final String AP = "apadmin";
	public static String[] DBS = {DMP, DMPReport, AP};
}
