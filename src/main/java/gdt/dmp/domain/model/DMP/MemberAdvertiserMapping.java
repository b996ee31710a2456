/*
 * JPA entity linking one memberId to one advertiserId under its own mappingId key, plus a delete
 * flag and dates. The ids are plain long columns, not relationships, so loading a mapping fetches
 * neither side.
 */
package gdt.dmp.domain.model.DMP;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class MemberAdvertiserMapping implements Serializable {
	private static final long serialVersionUID = -7155866725089631035L;

	/**
	 * Assigned by the caller; nothing here stops two rows from pairing the same member and
	 * advertiser, so lookups may see duplicates.
	 */
	@Id
	private long mappingId;
	private long memberId;
	private long advertiserId;
	/**
	 * Only stored; this class neither filters nor removes rows by it.
	 */
	private boolean deleteStatus;
	private Date createdTime;
	private Date lastModifiedTime;

	public long getMappingId() {
		return mappingId;
	}

	public void setMappingId(long mappingId) {
		this.mappingId = mappingId;
	}

	public long getMemberId() {
		return memberId;
	}

	public void setMemberId(long memberId) {
		this.memberId = memberId;
	}

	public long getAdvertiserId() {
		return advertiserId;
	}

	public void setAdvertiserId(long advertiserId) {
		this.advertiserId = advertiserId;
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
