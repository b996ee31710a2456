/*
 * Carries one ranked interest (its name, id and user count), filled from the interest ranking's
 * raw SQL; the @Table only names the report table that the query reads.
 */
package gdt.dmp.domain.model.DMPReport;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One interest's users, read by the interest ranking's raw SQL.
 */
@Entity
@Table(name = "DemographyInterestsReport")
public class InterestGroup implements Serializable {

	private static final long serialVersionUID = -6094813306270953398L;

	/**
	 * The interest's name is the key, as GeoGroup keys on the region's name.
	 */
	@Id
	private String name;

	/**
	 * Kept so that a ranked name can be tied back to its id, e.g. travel to interestId + 1 in the
	 * test.
	 */
	private int interestId;

	private long userNumber;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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
