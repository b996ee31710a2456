/*
 * JPA entity for the DemographyGenderReport table, with one row per Gender value, which is the
 * primary key, and a long userNumber stored alongside it.
 */
package gdt.dmp.domain.model.DMPReport;

import gdt.dmp.domain.type.Gender;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "DemographyGenderReport")
public class GenderGroup implements Serializable {

	private static final long serialVersionUID = -7494750615249246459L;

	/**
	 * Stored by constant name, so renaming a Gender constant stops it matching existing rows,
	 * while reordering the constants does not.
	 */
	@Id
	@Enumerated(EnumType.STRING)
	private Gender gender;

	private long userNumber;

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
