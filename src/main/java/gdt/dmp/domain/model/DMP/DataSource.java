/*
 * JPA entity for one data source row owned by a member, holding its name, type, delete flag and
 * timestamps through plain getters and setters. Nothing here generates ids or fills the dates, so
 * whoever creates an instance sets them.
 */
package gdt.dmp.domain.model.DMP;

import gdt.dmp.domain.type.DataSourceType;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;

@Entity
public class DataSource implements Serializable {
	private static final long serialVersionUID = -5753068477993852465L;

	@Id
	private long dataSourceId;
	private long memberId;
	private String name;
	/**
	 * Stored as the enum constant's name, so renaming a DataSourceType constant leaves existing
	 * rows holding the old name unable to map.
	 */
	@Enumerated(EnumType.STRING)
	private DataSourceType dataSourceType;
	private boolean deleteStatus;
	private Date createdTime;
	private Date lastModifiedTime;

	public long getDataSourceId() {
		return dataSourceId;
	}

	public void setDataSourceId(long dataSourceId) {
		this.dataSourceId = dataSourceId;
	}

	public long getMemberId() {
		return memberId;
	}

	public void setMemberId(long memberId) {
		this.memberId = memberId;
	}

	public DataSourceType getDataSourceType() {
		return dataSourceType;
	}

	public void setDataSourceType(DataSourceType dataSourceType) {
		this.dataSourceType = dataSourceType;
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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Plain concatenation; null fields such as an unset name or date print as the word null.
	 */
	@Override
	public String toString() {
		return "DataSource [dataSourceId=" + dataSourceId + ", memberId=" + memberId + ", name=" + name
				+ ", dataSourceType=" + dataSourceType + ", deleteStatus=" + deleteStatus + ", createdTime="
				+ createdTime + ", lastModifiedTime=" + lastModifiedTime + "]";
	}

}
