/*
 * Answers the coverage report queries with Ebean against the report database. Plain per-row
 * reports use the query builder, filtered on dataSourceId and date. Grouped and labelled reports
 * are written as raw SQL, with the numeric id and date concatenated in, and their columns are
 * mapped onto entity properties through RawSql column mappings. Both Ebean servers are looked up
 * once when the class loads and are shared by all instances.
 */
package gdt.dmp.service.impl;

import com.avaje.ebean.EbeanServer;
import com.avaje.ebean.RawSql;
import com.avaje.ebean.RawSqlBuilder;

import gdt.dmp.domain.model.DMPReport.AgeGroup;
import gdt.dmp.domain.model.DMPReport.DemographyAgeReport;
import gdt.dmp.domain.model.DMPReport.DemographyGenderReport;
import gdt.dmp.domain.model.DMPReport.DemographyGeographyReport;
import gdt.dmp.domain.model.DMPReport.DemographyInterestsReport;
import gdt.dmp.domain.model.DMPReport.DemographyTask;
import gdt.dmp.domain.model.DMPReport.GenderGroup;
import gdt.dmp.domain.model.DMPReport.Geo;
import gdt.dmp.domain.model.DMPReport.GeoGroup;
import gdt.dmp.domain.model.DMPReport.InterestGroup;
import gdt.dmp.domain.model.DMPReport.Interests;
import gdt.dmp.service.DataSourceCoverageService;
import gdt.dmp.util.DB;
import gdt.dmp.util.EBeanEnvUtils;

import java.util.List;

import org.apache.log4j.Logger;

public class DataSourceCoverageServiceImpl implements DataSourceCoverageService {

    private final Logger logger = Logger.getLogger(getClass());

    private static final EbeanServer dmpServer = EBeanEnvUtils.get(DB.DMP);
    /**
     * Every query in this class runs against this server.
     */
    private static final EbeanServer dmpReportServer = EBeanEnvUtils
            .get(DB.DMPReport);

    /**
     * @return the latest date whose demography task is ready, or 0 if none
     */
    @Override
    public int getLastDate() {
        StringBuffer sql = new StringBuffer();
        sql.append("SELECT date,ready FROM DemographyTask");
        sql.append(" WHERE ready=1 ORDER BY date DESC");
        sql.append(" LIMIT 1");
        // The mappings bind the two selected columns to DemographyTask's date and ready
        // properties; the descending sort with LIMIT 1 means findUnique sees at most one row, and
        // when it sees none it returns null.
        RawSql rawSql = RawSqlBuilder.parse(sql.toString())
                .columnMapping("date", "date")
                .columnMapping("ready", "ready").create();

        DemographyTask dt = dmpReportServer.find(
                DemographyTask.class).setRawSql(rawSql).findUnique();
        if (dt != null) {
            return dt.getDate();
        }
        return 0;
    }

    @Override
    public List<DemographyAgeReport> getDemographyAgeReport(long memberId,
            long dataSourceId, int date) {

        // Rows match on dataSourceId and date only; when nothing matches, Ebean returns an empty
        // list rather than null.
        return dmpReportServer.find(DemographyAgeReport.class)
                .where().eq("dataSourceId", dataSourceId).eq("date", date)
                .findList();
    }

    @Override
    public List<DemographyGenderReport> getDemographyGenderReport(long memberId,
            long dataSourceId, int date) {

        return dmpReportServer.find(
                DemographyGenderReport.class).where()
                .eq("dataSourceId", dataSourceId).eq("date", date).findList();
    }

    /**
     * 性别——性别分布报表 dataSourceId,date
     */
    @Override
    public List<GenderGroup> getGenderGroupReport(long memberId,
            long dataSourceId, int date) {

        // The inner CASE keeps only the three known gender strings; any other value becomes NULL
        // and is totalled into a NULL gender group. The outer query sums userNumber per gender, so
        // rows Male 10, Male 5 and Female 3 give Male 15 and Female 3.
        StringBuffer sql = new StringBuffer();
        sql.append("SELECT  gender ,  SUM(userNumber) AS userNumber ");
        sql.append("FROM (");
        sql.append("SELECT  CASE ");
        sql.append("WHEN  gender = 'Male' THEN 'Male' ");
        sql.append("WHEN  gender = 'Female' THEN 'Female' ");
        sql.append("WHEN  gender = 'Unknown' THEN 'Unknown' ");
        sql.append("END AS gender,");
        sql.append("userNumber AS userNumber ");
        sql.append("FROM DemographyGenderReport ");
        // dataSourceId and date are numeric parameters, so concatenating them puts plain number
        // literals into the SQL.
        sql.append("WHERE dataSourceId = " + dataSourceId);
        sql.append(" AND ");
        sql.append("date = " + date);
        sql.append(") as GenderGroupTable ");
        sql.append("GROUP BY gender");
        // Maps the gender column and the summed column onto GenderGroup's gender and userNumber
        // properties.
        RawSql rawSql = RawSqlBuilder.parse(sql.toString())
                .columnMapping("gender", "gender")
                .columnMapping("SUM(userNumber)", "userNumber").create();

        return dmpReportServer.find(GenderGroup.class).setRawSql(
                rawSql).findList();
    }

    @Override
    public List<DemographyGeographyReport> getDemographyGeographyReport(
            long memberId, long dataSourceId, int date) {

        return dmpReportServer.find(
                DemographyGeographyReport.class).where()
                .eq("dataSourceId", dataSourceId).eq("date", date).findList();
    }

    @Override
    public List<DemographyInterestsReport> getDemographyInterestsReport(
            long memberId, long dataSourceId, int date, int top) {

        // the rows with the most users first; a top of 0 means no row limit
        return dmpReportServer.find(
                DemographyInterestsReport.class).where()
                .eq("dataSourceId", dataSourceId).eq("date", date)
                .orderBy("userNumber desc").setMaxRows(top > 0 ? top : 0).findList();
    }

    /**
     * 年龄——年龄分布报表 dataSourceId,date
     */
    @Override
    public List<AgeGroup> getAgeGroupReport(long memberId, long dataSourceId,
            int date) {
        // Each age falls into bucket 1 (0 to 18), 2 (19 to 23), 3 (24 to 30), 4 (31 to 40), 5 (41
        // to 50) or 6 (over 50); a NULL or negative age matches no branch and lands in a NULL
        // bucket. For example, ages 20 and 22 with 4 and 6 users give one row with ageGroupId 2
        // and userNumber 10.
        StringBuffer sql = new StringBuffer();
        sql.append("SELECT  AgeGroup ,  SUM(userNumber) AS userNumber ");
        sql.append("FROM (");
        sql.append("SELECT  CASE ");
        sql.append("WHEN  age BETWEEN  0 AND 18 THEN 1 ");
        sql.append("WHEN  age BETWEEN 19 AND 23 THEN 2 ");
        sql.append("WHEN  age BETWEEN 24 AND 30 THEN 3 ");
        sql.append("WHEN  age BETWEEN 31 AND 40 THEN 4 ");
        sql.append("WHEN  age BETWEEN 41 AND 50 THEN 5 ");
        sql.append("WHEN  age > 50 THEN 6 ");
        sql.append("END AS AgeGroup,");
        sql.append("userNumber AS userNumber ");
        sql.append("FROM DemographyAgeReport ");
        sql.append("WHERE dataSourceId = " + dataSourceId);
        sql.append(" AND ");
        sql.append("date = " + date);
        sql.append(") as AgeGroupTable ");
        sql.append("GROUP BY AgeGroup");
        // The AgeGroup bucket number is stored in AgeGroup's ageGroupId property.
        RawSql rawSql = RawSqlBuilder.parse(sql.toString())
                .columnMapping("AgeGroup", "ageGroupId")
                .columnMapping("SUM(userNumber)", "userNumber").create();

        return dmpReportServer.find(AgeGroup.class).setRawSql(
                rawSql).findList();
    }

    @Override
    public List<Geo> getGeoList() {
        // Loads the whole Geo table with no filter and no ordering.
        return dmpReportServer.find(Geo.class).findList();
    }
    
    @Override
    public List<Interests> getInterestsList() {
        // Loads the whole Interests table with no filter and no ordering.
        return dmpReportServer.find(Interests.class).findList();
    }
    /**
     * 地域 ——地域分布
     */
    @Override
    public List<GeoGroup> getGeoGroupReport(long memberId, long dataSourceId,
            int date) {

        // The LEFT JOIN keeps every report row even when its geoCode has no Geo entry, and such
        // rows get a null name. With no ORDER BY, the row order is whatever the database returns.
        StringBuffer sql = new StringBuffer();
        sql.append("SELECT geo.name,dgr.geoCode,dgr.userNumber FROM DemographyGeographyReport dgr ");
        sql.append("LEFT JOIN Geo geo ON (geo.geoCode= dgr.geoCode) ");
        sql.append("WHERE dgr.dataSourceId = "+dataSourceId);
        sql.append(" AND ");
        sql.append("dgr.date = "+date);

        RawSql rawSql = RawSqlBuilder.parse(sql.toString())
                .columnMapping("dgr.userNumber", "userNumber")
                .columnMapping("geo.name", "name")
                .columnMapping("dgr.geoCode", "geoCode").create();

        return dmpReportServer.find(GeoGroup.class).setRawSql(rawSql)
                .findList();
    }

    /**
     * 兴趣——兴趣排名
     */
    @Override
    public List<InterestGroup> getInterestGroupReport(long memberId,
            long dataSourceId, int date, int top) {

        // Uses the same LEFT JOIN pattern as the geography query, here against Interests, and
        // sorts by user count descending so that a row limit keeps the largest groups.
        StringBuffer sql = new StringBuffer();
        sql.append("SELECT interest.name,dir.interestId,dir.userNumber FROM DemographyInterestsReport dir ");
        sql.append("LEFT JOIN Interests interest ON (interest.interestId= dir.interestId) ");
        sql.append("WHERE dir.dataSourceId = "+dataSourceId);
        sql.append(" AND ");
        sql.append("dir.date = "+date);
        sql.append(" ORDER BY dir.userNumber DESC");

        RawSql rawSql = RawSqlBuilder.parse(sql.toString())
                .columnMapping("dir.userNumber", "userNumber")
                .columnMapping("interest.name", "name")
                .columnMapping("dir.interestId", "interestId").create();
        // a top of 0 means no row limit
        if (top == 0) {
            return dmpReportServer.find(InterestGroup.class).setRawSql(rawSql)
                    .findList();
        }
        // Any other top caps the list; for example, top 5 returns at most the five interest rows
        // with the highest userNumber.
        return dmpReportServer.find(InterestGroup.class).setRawSql(rawSql)
                .setMaxRows(top).findList();
    }

}
