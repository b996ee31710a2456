/*
 * Holds how a file data source is stored: its data type, storage kind and location, in a row that
 * shares the owning data source's id.
 */
package gdt.dmp.domain.model.DMP;

import gdt.dmp.domain.type.DataType;
import gdt.dmp.domain.type.StorageType;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;

@Entity
public class FileDataSource implements Serializable {
	private static final long serialVersionUID = 6418502365327906410L;

	/**
	 * Not generated. It takes the owning DataSource's id, which is how DataSourceView joins the
	 * file details.
	 */
	@Id
	private long dataSourceId;
	/**
	 * Both enums are stored by constant name, so reordering constants leaves existing rows
	 * readable but renaming one does not.
	 */
	@Enumerated(EnumType.STRING)
	private DataType dataType;
	@Enumerated(EnumType.STRING)
	private StorageType storageType;
	/**
	 * Where the stored file is, e.g. its path on HDFS.
	 */
	private String uri;

	public long getDataSourceId() {
		return dataSourceId;
	}

	public void setDataSourceId(long dataSourceId) {
		this.dataSourceId = dataSourceId;
	}

	public DataType getDataType() {
		return dataType;
	}

	public void setDataType(DataType dataType) {
		this.dataType = dataType;
	}

	public StorageType getStorageType() {
		return storageType;
	}

	public void setStorageType(StorageType storageType) {
		this.storageType = storageType;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	@Override
	public String toString() {
		// toString includes the uri, so logged instances show the stored location.
		return "FileDataSource [dataSourceId=" + dataSourceId + ", dataType=" + dataType
				+ ", storageType=" + storageType + ", uri=" + uri + "]";
	}

}
