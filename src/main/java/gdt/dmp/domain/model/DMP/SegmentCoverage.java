/*
 * Stores how many users one segment covers, keyed by the segment's id, with a delete flag and
 * creation and modification times.
 */
package gdt.dmp.domain.model.DMP;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * The user count of one segment, as the coverage backend answered it.
 */
@Entity
public class SegmentCoverage implements Serializable {
	private static final long serialVersionUID = -1405628830176390213L;

	/**
	 * Not generated: it takes the segment's id, which is how SegmentView joins it.
	 */
	@Id
	private int segmentId;
	/**
	 * A long count, so audiences past Integer.MAX_VALUE still fit; the coverage answer's user_num
	 * is also a long.
	 */
	private long userNumber;
	private boolean deleteStatus;
	/**
	 * Plain java.util.Date values with no temporal or auto-timestamp annotation, so whoever writes
	 * the row sets them.
	 */
	private Date createdTime;
	private Date lastModifiedTime;

	public int getSegmentId() {
		return segmentId;
	}

	public void setSegmentId(int segmentId) {
		this.segmentId = segmentId;
	}

	public long getUserNumber() {
		return userNumber;
	}

	public void setUserNumber(long userNumber) {
		this.userNumber = userNumber;
	}

	public boolean isDeleteStatus() {
		return deleteStatus;
	}

	public void setDeleteStatus(boolean deleteStatus) {
		this.deleteStatus = deleteStatus;
	}

	public Date getCreatedTime() {
		return createdTime;
	}

	public void setCreatedTime(Date createdTime) {
		this.createdTime = createdTime;
	}

	public Date getLastModifiedTime() {
		return lastModifiedTime;
	}

	public void setLastModifiedTime(Date lastModifiedTime) {
		this.lastModifiedTime = lastModifiedTime;
	}

}
