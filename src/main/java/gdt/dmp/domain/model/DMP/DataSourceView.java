/*
 * Read-side entity over the DataSource table that adds slots for the coverage, file and site
 * records sharing its dataSourceId. All three slots are @Transient, so the persistence provider
 * neither loads nor saves them; callers fill them through the setters, and each is null until
 * then.
 */
package gdt.dmp.domain.model.DMP;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

@Entity
@Table(name = "DataSource")
public class DataSourceView extends DataSource implements Serializable {
    private static final long serialVersionUID = 238004752027587127L;

    /**
     * Join columns name dataSourceId on both sides: a coverage row belongs to the source with the
     * same id.
     */
    @Transient
    @OneToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "dataSourceId", referencedColumnName = "dataSourceId")
    private DataSourceCoverage dataSourceCoverage;
    @Transient
    @OneToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "dataSourceId", referencedColumnName = "dataSourceId")
    private FileDataSource fileDataSource;
    @Transient
    @OneToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "dataSourceId", referencedColumnName = "dataSourceId")
    private SiteDataSource siteDataSource;

    public DataSourceCoverage getDataSourceCoverage() {
        return dataSourceCoverage;
    }

    public void setDataSourceCoverage(DataSourceCoverage dataSourceCoverage) {
        this.dataSourceCoverage = dataSourceCoverage;
    }

    public FileDataSource getFileDataSource() {
        return fileDataSource;
    }

    public void setFileDataSource(FileDataSource fileDataSource) {
        this.fileDataSource = fileDataSource;
    }

    public SiteDataSource getSiteDataSource() {
        return siteDataSource;
    }

    public void setSiteDataSource(SiteDataSource siteDataSource) {
        this.siteDataSource = siteDataSource;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }

}
