/*
 * JPA entity for the DemographyAgeReport table, holding one row per age bucket, with a long
 * userNumber stored against that bucket.
 */
package gdt.dmp.domain.model.DMPReport;

import gdt.dmp.domain.type.AgeGroupType;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "DemographyAgeReport")
public class AgeGroup implements Serializable {

	private static final long serialVersionUID = -6111777704038658251L;

	@Id
	private AgeGroupType ageGroupId;

	private long userNumber;

	public AgeGroupType getAgeGroupId() {
		return ageGroupId;
	}

	public void setAgeGroupId(AgeGroupType ageGroupId) {
		this.ageGroupId = ageGroupId;
	}

	public long getUserNumber() {
		return userNumber;
	}

	public void setUserNumber(long userNumber) {
		this.userNumber = userNumber;
	}

}
