/*
 * JPA entity for the DemographyGeographyReport table, keyed by the name string and carrying an int
 * geoCode and a long userNumber in each row.
 */
package gdt.dmp.domain.model.DMPReport;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "DemographyGeographyReport")
public class GeoGroup implements Serializable {

	private static final long serialVersionUID = -8165314236762840025L;

	/**
	 * Name, not geoCode, is the primary key, so two rows may share a geoCode but never a name.
	 */
	@Id
	private String name;

	private int geoCode;

	private long userNumber;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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
