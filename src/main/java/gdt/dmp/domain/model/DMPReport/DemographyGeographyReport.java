/*
 * Maps one day's user count in one region for a data source, with no @Id of its own.
 */
package gdt.dmp.domain.model.DMPReport;

import java.io.Serializable;

import javax.persistence.Entity;

/**
 * Users of a data source by region, one row per region and day.
 */
@Entity
public class DemographyGeographyReport implements Serializable {

	private static final long serialVersionUID = -1957302865140934557L;

	/**
	 * Rows of every data source share the table, so each report query filters on this and on date.
	 */
	private long dataSourceId;

	/**
	 * The report day as yyyyMMdd.
	 */
	private int date;

	/**
	 * Joins Geo for the region's name.
	 */
	private int geoCode;

	/**
	 * The geography group report pairs this count with the Geo name, e.g. 7 users named Shenzhen
	 * in the test.
	 */
	private long userNumber;

	public long getDataSourceId() {
		return dataSourceId;
	}

	public void setDataSourceId(long dataSourceId) {
		this.dataSourceId = dataSourceId;
	}

	public int getDate() {
		return date;
	}

	public void setDate(int date) {
		this.date = date;
	}

	public int getGeoCode() {
		return geoCode;
	}

	public void setGeoCode(int geoCode) {
		this.geoCode = geoCode;
	}

	public long getUserNumber() {
		return userNumber;
	}

	public void setUserNumber(long userNumber) {
		this.userNumber = userNumber;
	}

}
