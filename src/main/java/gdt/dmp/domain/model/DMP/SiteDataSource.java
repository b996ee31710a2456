/*
 * JPA entity storing the domain for a site data source, keyed by the DataSource's dataSourceId,
 * which the caller assigns since no generator is declared.
 */
package gdt.dmp.domain.model.DMP;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class SiteDataSource implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private long dataSourceId;
	private String domain;

	public long getDataSourceId() {
		return dataSourceId;
	}

	public void setDataSourceId(long dataSourceId) {
		this.dataSourceId = dataSourceId;
	}

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	/**
	 * A null domain prints as null.
	 */
	@Override
	public String toString() {
		return "SiteDataSource [dataSourceId=" + dataSourceId + ", domain=" + domain + "]";
	}

}
