/*
 * The contract for managing a member's data sources: registering a site by domain or a file by
 * data type, storage type and path, then listing, fetching and deleting them, and checking quota
 * for a data source type before one is added. The add methods report failure with unchecked
 * exceptions.
 */
package gdt.dmp.service;

import gdt.dmp.domain.model.DMP.DataSourceView;
import gdt.dmp.domain.type.DataSourceType;
import gdt.dmp.domain.type.DataType;
import gdt.dmp.domain.type.StorageType;

import java.util.List;

public interface DataSourceService {
    public void addSiteDataSource(long memberId, String name, String domain)
            throws RuntimeException;

    public void addFileDataSource(long memberId, String name,
            DataType dataType, StorageType storageType, String path) throws RuntimeException;

    public List<DataSourceView> getDataSourceList(long memberId);

    public DataSourceView getDataSourceViewById(long memberId,
            long dataSourceId);

    public boolean deleteDataSource(long memberId, long dataSourceId);

    boolean quotasDoEnough(long memberId, DataSourceType dataSourceType);

    public List<DataSourceView> getFinishedDataSourceList(long memberId);
}
