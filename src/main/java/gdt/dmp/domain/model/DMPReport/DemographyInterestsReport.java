/*
 * Maps one day's user count for one interest of a data source; the interest ranking reads these
 * rows.
 */
package gdt.dmp.domain.model.DMPReport;

import java.io.Serializable;

import javax.persistence.Entity;

/**
 * Users of a data source by interest, one row per interest and day.
 */
@Entity
public class DemographyInterestsReport implements Serializable {

	private static final long serialVersionUID = 5841390277461203986L;

	private long dataSourceId;

	/**
	 * The report day as yyyyMMdd.
	 */
	private int date;

	/**
	 * Joins Interests for the interest's name.
	 */
	private int interestId;

	/**
	 * The ranking orders by this count, highest first: counts of 30, 20 and 10 put travel, games
	 * and cars in that order in the test.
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

	public int getInterestId() {
		return interestId;
	}

	public void setInterestId(int interestId) {
		this.interestId = interestId;
	}

	public long getUserNumber() {
		return userNumber;
	}

	public void setUserNumber(long userNumber) {
		this.userNumber = userNumber;
	}

}
