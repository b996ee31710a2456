/*
 * Maps a region code to its display name, the lookup the geography reports join for names.
 */
package gdt.dmp.domain.model.DMPReport;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * A region code and its name.
 */
@Entity
public class Geo implements Serializable {

	private static final long serialVersionUID = -3380415462937129476L;

	/**
	 * Key referenced by DemographyGeographyReport.geoCode.
	 */
	@Id
	private int geoCode;

	private String name;

	public int getGeoCode() {
		return geoCode;
	}

	public void setGeoCode(int geoCode) {
		this.geoCode = geoCode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
