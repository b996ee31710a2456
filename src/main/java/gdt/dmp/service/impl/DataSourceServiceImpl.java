/*
 * Creates, lists and soft-deletes a member's data sources in the DMP database through Ebean.
 * Adding a site or file source first checks the per-type quota with quotasDoEnough. It then saves
 * three rows in one transaction: the base DataSource row, the type-specific row keyed by its
 * generated id, and a coverage row. Reads go through DataSourceView with the file, site and
 * coverage relations fetched, and every query filters on the member id and a false delete flag.
 * Deletion only flips that flag, so deleted rows stay stored but drop out of every list.
 */
package gdt.dmp.service.impl;

import com.avaje.ebean.EbeanServer;

import gdt.dmp.constants.ServiceConfigs;
import gdt.dmp.domain.model.DMP.DataSource;
import gdt.dmp.domain.model.DMP.DataSourceCoverage;
import gdt.dmp.domain.model.DMP.DataSourceView;
import gdt.dmp.domain.model.DMP.FileDataSource;
import gdt.dmp.domain.model.DMP.SiteDataSource;
import gdt.dmp.domain.type.DataSourceType;
import gdt.dmp.domain.type.DataType;
import gdt.dmp.domain.type.StorageType;
import gdt.dmp.domain.vo.ErrorCode;
import gdt.dmp.service.DataSourceService;
import gdt.dmp.util.DB;
import gdt.dmp.util.EBeanEnvUtils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DataSourceServiceImpl implements DataSourceService {
    private static final Logger LOGGER = LoggerFactory.getLogger(DataSourceServiceImpl.class);
    /**
     * Shared by every method; beginTransaction, commit and rollback act on the calling thread's
     * current transaction on this server.
     */
    private final EbeanServer dmpServer = EBeanEnvUtils.get(DB.DMP);
    private static final int SITE_DATASOURCE_QUOTAS = ServiceConfigs.Quotas.SITEDATASOURCE;
    private static final int FILE_DATASOURCE_QUOTAS = ServiceConfigs.Quotas.FILEDATASOURCE;
    /*
     * 添加站点数据源
     */
    @Override
    public void addSiteDataSource(long memberId, String name, String domain) {
        // The count runs before any transaction starts, and a refused quota throws before a row is
        // written, so there is nothing to roll back.
        if (!quotasDoEnough(memberId, DataSourceType.Site)) {
            LOGGER.error(
                    String.format(
                            "DataSourceServiceImpl.addSiteDataSource quatas not enough. memberId=%d, name=%s, domain=%s",
                            memberId,
                            name,
                            domain
                    )
            );
            throw ErrorCode.SITE_QUATAS_NOT_ENOUGH.toException();
        }
        try {
            DataSource ds = new DataSource();
            ds.setDataSourceType(DataSourceType.Site);
            ds.setDeleteStatus(false);
            ds.setMemberId(memberId);
            ds.setName(name);
            ds.setCreatedTime(Calendar.getInstance().getTime());
            dmpServer.beginTransaction();
            dmpServer.save(ds);
            SiteDataSource sds = new SiteDataSource();
            // Relies on the save above having filled in the generated data source id; the site row
            // and the coverage row both key on it.
            sds.setDataSourceId(ds.getDataSourceId());
            sds.setDomain(domain);
            dmpServer.save(sds);
            // Runs inside the open transaction, so a failed coverage insert also undoes the data
            // source and site rows.
            addDataSourceCoverageInitData(ds.getDataSourceId());
            dmpServer.commitTransaction();
        } catch (Exception e) {
            // Any failure in the three saves rolls back all of them and is rethrown as an API
            // server error with the cause attached.
            dmpServer.rollbackTransaction();
            LOGGER.error(
                    String.format(
                            "DataSourceServiceImpl.addSiteDataSource error. memberId=%d, name=%s, domain=%s",
                            memberId,
                            name,
                            domain
                    ),
                    e
            );
            throw ErrorCode.API_SERVER_ERROR.toException(e);
        } finally {
            // Runs on success and failure alike, so the transaction is closed either way.
            dmpServer.endTransaction();
        }
    }
    /*
     * 添加文件数据源
     */
    @Override
    public void addFileDataSource(
            long memberId,
            String name,
            DataType dataType,
            StorageType storageType,
            String filePath
    ) {
        if (!quotasDoEnough(memberId, DataSourceType.File)) {
            LOGGER.error(
                    String.format(
                            "DataSourceServiceImpl.addFileDataSource quatas not enough. memberId=%d, name=%s, dataType=%s, storageType=%s, filePath=%s",
                            memberId,
                            name,
                            dataType,
                            storageType,
                            filePath
                    )
            );
            throw ErrorCode.FILE_QUATAS_NOT_ENOUGH.toException();
        }
        try {
            DataSource ds = new DataSource();
            // Same steps as the site case, except the type-specific row stores the data type, the
            // storage type and the file path as its uri.
            ds.setDataSourceType(DataSourceType.File);
            ds.setDeleteStatus(false);
            ds.setMemberId(memberId);
            ds.setName(name);
            ds.setCreatedTime(Calendar.getInstance().getTime());
            dmpServer.beginTransaction();
            dmpServer.save(ds);
            FileDataSource fds = new FileDataSource();
            fds.setDataSourceId(ds.getDataSourceId());
            fds.setDataType(dataType);
            fds.setStorageType(storageType);
            fds.setUri(filePath);
            dmpServer.save(fds);
            addDataSourceCoverageInitData(ds.getDataSourceId());
            dmpServer.commitTransaction();
        } catch (Exception e) {
            dmpServer.rollbackTransaction();
            LOGGER.error(
                    String.format(
                            "DataSourceServiceImpl.addFileDataSource error. memberId=%d, name=%s, dataType=%s, storageType=%s, filePath=%s",
                            memberId,
                            name,
                            dataType,
                            storageType,
                            filePath
                    ),
                    e
            );
            throw ErrorCode.API_SERVER_ERROR.toException(e);
        } finally {
            dmpServer.endTransaction();
        }
    }
    /*
     * 根据资源方查询归属所有的全部数据源
     */
    @Override
    public List<DataSourceView> getDataSourceList(long memberId) {
        // Fetch asks Ebean to load the three relations along with the views instead of lazily on
        // first access.
        return dmpServer.find(DataSourceView.class)
                .fetch("fileDataSource")
                .fetch("siteDataSource")
                .fetch("dataSourceCoverage")
                .where()
                .eq("memberId", memberId)
                .eq("deleteStatus", false)
                .findList();
    }
    /*
     * 根据资源方和数据源ID获取该数据源的信息
     */
    @Override
    public DataSourceView getDataSourceViewById(long memberId, long dataSourceId) {
        // The member id filter means a source owned by another member is not found; with no match
        // findUnique gives null.
        return dmpServer.find(DataSourceView.class)
                .fetch("fileDataSource")
                .fetch("siteDataSource")
                .fetch("dataSourceCoverage")
                .where()
                .eq("memberId", memberId)
                .eq("dataSourceId", dataSourceId)
                .eq("deleteStatus", false)
                .setMaxRows(1)
                .findUnique();
    }
    @Override
    public boolean deleteDataSource(long memberId, long dataSourceId) {
        try {
            //通过Transaction进行Update操作
            dmpServer.beginTransaction();
            // Matching on both ids keeps a member from deleting another member's source, and the
            // delete-flag filter skips sources already deleted.
            DataSource ds = dmpServer.find(DataSource.class)
                    .where()
                    .eq("dataSourceId", dataSourceId)
                    .eq("memberId", memberId)
                    .eq("deleteStatus", "0")
                    .findUnique();
            // When nothing matches, ds is null and this call throws; the catch rolls back and
            // turns that into a false result.
            ds.setDeleteStatus(true);
            // Only the deleteStatus column is written; the other columns stay untouched.
            dmpServer.update(ds, new HashSet<String>(Arrays.asList("deleteStatus")));
            dmpServer.commitTransaction();
            return true;
        } catch (Exception e) {
            dmpServer.rollbackTransaction();
            return false;
        } finally {
            dmpServer.endTransaction();
        }
    }
    /**
     * Gives every new source a coverage row right away, inside the caller's transaction, so the
     * coverage relation fetched by the list queries exists.
     */
    private void addDataSourceCoverageInitData(long dataSourceId) {
        DataSourceCoverage dsc = new DataSourceCoverage();
        dsc.setDataSourceId(dataSourceId);
        dsc.setCreatedTime(new Date());
        dmpServer.save(dsc);
    }
    @Override
    public boolean quotasDoEnough(long memberId, DataSourceType dataSourceType) {
        try {
            // Counts only non-deleted sources of the requested type, so deleting a source frees a
            // slot.
            int dataSourceNumber = dmpServer.find(DataSource.class)
                    .where()
                    .eq("memberId", memberId)
                    .eq("deleteStatus", 0)
                    .eq("dataSourceType", dataSourceType.toString())
                    .findRowCount();
            // The check is strict: with a quota of 5, four existing sources pass and allow a
            // fifth, while five existing sources fail. Any type other than Site is measured
            // against the file quota.
            if (dataSourceType.equals(DataSourceType.Site)) {
                return dataSourceNumber < SITE_DATASOURCE_QUOTAS;
            } else {
                return dataSourceNumber < FILE_DATASOURCE_QUOTAS;
            }
        } catch (Exception e) {
            // A failed count is a server error, not a used-up quota.
            throw ErrorCode.API_SERVER_ERROR.toException(e);
        }

    }
    @Override
    public List<DataSourceView> getFinishedDataSourceList(long memberId) {
        // Same query as getDataSourceList, but keeps only sources whose coverage row reports more
        // than zero users; a null or zero user count fails the filter.
        return dmpServer.find(DataSourceView.class)
                .fetch("fileDataSource")
                .fetch("siteDataSource")
                .fetch("dataSourceCoverage")
                .where()
                .eq("memberId", memberId)
                .eq("deleteStatus", false)
                .gt("dataSourceCoverage.userNumber", 0)
                .findList();
    }
}
