/*
 * Maps one day's user count at one exact age for a data source; it declares no @Id, so rows are
 * only read by query.
 */
package gdt.dmp.domain.model.DMPReport;

import java.io.Serializable;

import javax.persistence.Entity;

/**
 * Users of a data source by age, one row per age and day.
 */
@Entity
public class DemographyAgeReport implements Serializable {

	private static final long serialVersionUID = -4112537689914032175L;

	private long dataSourceId;

	/**
	 * The report day as yyyyMMdd.
	 */
	private int date;

	/**
	 * A single age, not a group: the group report sums ages into AgeGroupType groups, and in the
	 * test, ages 10 and 18 both count toward GROUP_1.
	 */
	private int age;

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

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public long getUserNumber() {
		return userNumber;
	}

	public void setUserNumber(long userNumber) {
		this.userNumber = userNumber;
	}

}
