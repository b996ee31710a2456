/*
 * JPA entity keyed by the same dataSourceId as DataSource, recording a user count and processing
 * status for that source. A new instance starts as zero users, PENDING and not deleted; when
 * loaded from the table, the provider overwrites these defaults with the stored column values.
 */
package gdt.dmp.domain.model.DMP;

import gdt.dmp.domain.type.ProcessStatus;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "DataSourceCoverage")
public class DataSourceCoverage implements Serializable {
	private static final long serialVersionUID = -3547854551198593965L;
	/**
	 * Not generated; set it to the owning DataSource's id so DataSourceView can pair the two
	 * records.
	 */
	@Id
	private long dataSourceId;
	private long userNumber = 0;
	/**
	 * Persisted by name, e.g. the text PENDING rather than an ordinal, so reordering ProcessStatus
	 * constants does not change what stored rows mean.
	 */
	@Enumerated(EnumType.STRING)
	private ProcessStatus processStatus = ProcessStatus.PENDING;
	private boolean deleteStatus = false;
	/**
	 * Both dates stay null until a caller sets them.
	 */
	private Date createdTime;
	private Date lastModifiedTime;

	public long getDataSourceId() {
		return dataSourceId;
	}

	public void setDataSourceId(long dataSourceId) {
		this.dataSourceId = dataSourceId;
	}

	public long getUserNumber() {
		return userNumber;
	}

	public void setUserNumber(long userNumber) {
		this.userNumber = userNumber;
	}

	public ProcessStatus getProcessStatus() {
		return processStatus;
	}

	public void setProcessStatus(ProcessStatus processStatus) {
		this.processStatus = processStatus;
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

	@Override
	public String toString() {
		return "DataSourceCoverage [dataSourceId=" + dataSourceId + ", userNumber=" + userNumber + ", processStatus="
				+ processStatus + ", deleteStatus=" + deleteStatus + ", createdTime=" + createdTime
				+ ", lastModifiedTime=" + lastModifiedTime + "]";
	}

}
