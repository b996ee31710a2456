/*
 * Marks each report day and whether its demography rows are complete.
 */
package gdt.dmp.domain.model.DMPReport;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * The daily run that fills the demography reports.
 */
@Entity
public class DemographyTask implements Serializable {

	private static final long serialVersionUID = 2467103371870152265L;

	/**
	 * The report day as yyyyMMdd; one task a day.
	 */
	@Id
	private int date;

	/**
	 * Set once that day's reports are complete.
	 */
	private boolean ready;

	public int getDate() {
		return date;
	}

	public void setDate(int date) {
		this.date = date;
	}

	/**
	 * The last report date is the latest day with ready set; a later day that is not yet ready is
	 * passed over, as the service test shows.
	 */
	public boolean isReady() {
		return ready;
	}

	public void setReady(boolean ready) {
		this.ready = ready;
	}

}
