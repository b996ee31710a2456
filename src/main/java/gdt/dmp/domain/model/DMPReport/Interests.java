/*
 * Maps an interest id to its display name, used to name the rows of the interest reports.
 */
package gdt.dmp.domain.model.DMPReport;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * An interest id and its name.
 */
@Entity
public class Interests implements Serializable {

	private static final long serialVersionUID = 8813542019456172203L;

	/**
	 * Key referenced by DemographyInterestsReport.interestId.
	 */
	@Id
	private int interestId;

	private String name;

	public int getInterestId() {
		return interestId;
	}

	public void setInterestId(int interestId) {
		this.interestId = interestId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
