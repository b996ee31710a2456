/*
 * Entity holding a single advertiser id, whose string form is just that id.
 */
package gdt.dmp.domain.model.ap;

import java.io.Serializable;

import javax.persistence.Entity;

@Entity
public class DMPWhiteListView implements Serializable {

	private static final long serialVersionUID = -2926597463914838852L;

	private long advertiserId;

	public long getAdvertiserId() {
		return advertiserId;
	}

	public void setAdvertiserId(long advertiserId) {
		this.advertiserId = advertiserId;
	}
	
	/**
	 * Prints the bare number, e.g. advertiserId 42 prints as "42".
	 */
	@Override
	public String toString() {
		return String.valueOf(advertiserId);
	}

}
