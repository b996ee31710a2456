/*
 * Maps one day's user count for one gender of a data source; like the other demography rows it has
 * no @Id.
 */
package gdt.dmp.domain.model.DMPReport;

import gdt.dmp.domain.type.Gender;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

/**
 * Users of a data source by gender, one row per gender and day.
 */
@Entity
public class DemographyGenderReport implements Serializable {

	private static final long serialVersionUID = 7290845583621034468L;

	private long dataSourceId;

	/**
	 * The report day as yyyyMMdd.
	 */
	private int date;

	/**
	 * Stored as the constant name, so the column holds 'Male', 'Female' or 'Unknown', which is how
	 * the test inserts it.
	 */
	@Enumerated(EnumType.STRING)
	private Gender gender;

	/**
	 * The gender group report takes these counts per gender, e.g. 3 Male and 5 Female in the test.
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

	public Gender getGender() {
		return gender;
	}

	public void setGender(Gender gender) {
		this.gender = gender;
	}

	public long getUserNumber() {
		return userNumber;
	}

	public void setUserNumber(long userNumber) {
		this.userNumber = userNumber;
	}

}
