/*
 * Checks the report reads of DataSourceCoverageService against rows inserted once into the
 * dmpreport database. It covers raw rows for one source and day, group sums with names, the latest
 * ready report day, and the interest ranking with its top cut. setUp writes the same rows for a
 * second source and a second day scaled by 1000, so any query that fails to filter on source or
 * day gives sums far from the expected ones.
 */
package gdt.dmp.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.avaje.ebean.EbeanServer;
import com.google.inject.Guice;

import gdt.dmp.domain.model.DMPReport.AgeGroup;
import gdt.dmp.domain.model.DMPReport.DemographyAgeReport;
import gdt.dmp.domain.model.DMPReport.DemographyInterestsReport;
import gdt.dmp.domain.model.DMPReport.GenderGroup;
import gdt.dmp.domain.model.DMPReport.Geo;
import gdt.dmp.domain.model.DMPReport.GeoGroup;
import gdt.dmp.domain.model.DMPReport.InterestGroup;
import gdt.dmp.domain.model.DMPReport.Interests;
import gdt.dmp.domain.type.AgeGroupType;
import gdt.dmp.domain.type.Gender;
import gdt.dmp.util.DB;
import gdt.dmp.util.EBeanEnvUtils;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The demography reports of the dmpreport database, on rows written here for two data
 * sources and two dates.
 */
public class DataSourceCoverageServiceTest {
    private static final EbeanServer REPORT = EBeanEnvUtils.get(DB.DMPReport);
    private static final int DAY = 20991230;
    private static final int NEXT_DAY = 20991231;
    private static DataSourceCoverageService service;
    private static long dataSourceId;
    private static int geoCode;
    private static int interestId;

    /**
     * Runs a parameterised statement on the report server through MemberServiceTest's helper.
     */
    private static void insert(String sql, Object... values) {
        MemberServiceTest.execute(REPORT, sql, values);
    }

    /** Rows of DAY for dataSourceId; the same kinds of rows for another source and another day. */
    @BeforeClass
    public static void setUp() {
        service = Guice.createInjector(new ServiceModule()).getInstance(DataSourceCoverageService.class);
        dataSourceId = DataSourceServiceTest.newMemberId();
        // The % 1000000000 keeps the code below one billion, so it and its + 1 and + 2 neighbours
        // fit an int; e.g. 1234567890123 gives 567890123.
        geoCode = (int) (dataSourceId % 1000000000);
        interestId = geoCode;
        insert("insert into Geo (geoCode, name) values (?, 'Shenzhen'), (?, 'Beijing')", geoCode, geoCode + 1);
        insert("insert into Interests (interestId, name) values (?, 'games'), (?, 'travel'), (?, 'cars')",
                interestId, interestId + 1, interestId + 2);
        long[] sources = {dataSourceId, dataSourceId + 1};
        int[] days = {DAY, NEXT_DAY};
        for (long source : sources) {
            for (int day : days) {
                // factor is 1 only for dataSourceId on DAY; the other three source and day pairs
                // get 1000, so any leaked row adds at least 1000 to an expected sum.
                int factor = source == dataSourceId && day == DAY ? 1 : 1000;
                // Ages 10, 18, 20 and 60 get 1, 2, 4 and 8 users, one bit each, so each row's
                // share of a sum is unambiguous.
                insert("insert into DemographyAgeReport (dataSourceId, date, age, userNumber) values"
                        + " (?, ?, 10, ?), (?, ?, 18, ?), (?, ?, 20, ?), (?, ?, 60, ?)",
                        source, day, 1 * factor, source, day, 2 * factor, source, day, 4 * factor,
                        source, day, 8 * factor);
                insert("insert into DemographyGenderReport (dataSourceId, date, gender, userNumber) values"
                        + " (?, ?, 'Male', ?), (?, ?, 'Female', ?)", source, day, 3 * factor, source, day, 5 * factor);
                insert("insert into DemographyGeographyReport (dataSourceId, date, geoCode, userNumber) values"
                        + " (?, ?, ?, ?), (?, ?, ?, ?)", source, day, geoCode, 7 * factor, source, day, geoCode + 1, 9 * factor);
                insert("insert into DemographyInterestsReport (dataSourceId, date, interestId, userNumber) values"
                        + " (?, ?, ?, ?), (?, ?, ?, ?), (?, ?, ?, ?)", source, day, interestId, 20 * factor,
                        source, day, interestId + 1, 30 * factor, source, day, interestId + 2, 10 * factor);
            }
        }
    }

    @Test
    public void reportsOneSourceOnOneDay() {
        List<DemographyAgeReport> ages = service.getDemographyAgeReport(1, dataSourceId, DAY);
        assertEquals(4, ages.size());
        long sum = 0;
        for (DemographyAgeReport age : ages) {
            assertEquals(dataSourceId, age.getDataSourceId());
            assertEquals(DAY, age.getDate());
            sum += age.getUserNumber();
        }
        // 1 + 2 + 4 + 8 = 15; any row from the other source or day would add at least 1000.
        assertEquals(15, sum);
        assertEquals(2, service.getDemographyGenderReport(1, dataSourceId, DAY).size());
        assertEquals(2, service.getDemographyGeographyReport(1, dataSourceId, DAY).size());
        // A top of 0 returns all three interest rows.
        assertEquals(3, service.getDemographyInterestsReport(1, dataSourceId, DAY, 0).size());

        Map<Integer, String> geos = new HashMap<Integer, String>();
        for (Geo geo : service.getGeoList()) {
            geos.put(geo.getGeoCode(), geo.getName());
        }
        assertEquals("Shenzhen", geos.get(geoCode));
        Map<Integer, String> interests = new HashMap<Integer, String>();
        for (Interests interest : service.getInterestsList()) {
            interests.put(interest.getInterestId(), interest.getName());
        }
        assertEquals("cars", interests.get(interestId + 2));
    }

    @Test
    public void lastDateIsTheLatestReadyTask() {
        // Clears every task row so that getLastDate starts from none and must answer 0.
        REPORT.createSqlUpdate("delete from DemographyTask").execute();
        assertEquals(0, service.getLastDate());
        // DAY is ready and the later NEXT_DAY is not, so the last date must be DAY.
        insert("insert into DemographyTask (date, ready) values (?, 1), (?, 0)", DAY, NEXT_DAY);
        assertEquals(DAY, service.getLastDate());
    }

    @Test
    public void groupReportsSumAndName() {
        Map<AgeGroupType, Long> ages = new EnumMap<AgeGroupType, Long>(AgeGroupType.class);
        for (AgeGroup group : service.getAgeGroupReport(1, dataSourceId, DAY)) {
            ages.put(group.getAgeGroupId(), group.getUserNumber());
        }
        // Ages 10 and 18 sum into GROUP_1 as 3, age 20 gives GROUP_2 4 and age 60 gives GROUP_6 8;
        // groups with no rows are left out, so there are three entries.
        assertEquals(3, ages.size());
        assertEquals(Long.valueOf(3), ages.get(AgeGroupType.GROUP_1));
        assertEquals(Long.valueOf(4), ages.get(AgeGroupType.GROUP_2));
        assertEquals(Long.valueOf(8), ages.get(AgeGroupType.GROUP_6));

        Map<Gender, Long> genders = new EnumMap<Gender, Long>(Gender.class);
        for (GenderGroup group : service.getGenderGroupReport(1, dataSourceId, DAY)) {
            genders.put(group.getGender(), group.getUserNumber());
        }
        assertEquals(Long.valueOf(3), genders.get(Gender.Male));
        assertEquals(Long.valueOf(5), genders.get(Gender.Female));
        assertEquals(2, genders.size());

        Map<String, Long> geos = new HashMap<String, Long>();
        for (GeoGroup group : service.getGeoGroupReport(1, dataSourceId, DAY)) {
            geos.put(group.getName(), group.getUserNumber());
            // Names come from the Geo rows joined on geoCode: the 7 users at geoCode are Shenzhen
            // and the 9 at geoCode + 1 are Beijing.
            assertTrue(group.getGeoCode() == geoCode || group.getGeoCode() == geoCode + 1);
        }
        assertEquals(Long.valueOf(7), geos.get("Shenzhen"));
        assertEquals(Long.valueOf(9), geos.get("Beijing"));
    }

    @Test
    public void interestRankingIsOrderedAndCutAtTop() {
        // Ranked by userNumber, highest first: travel 30, games 20, cars 10, with a top of 0
        // keeping all three.
        List<InterestGroup> all = service.getInterestGroupReport(1, dataSourceId, DAY, 0);
        assertEquals(3, all.size());
        assertEquals("travel", all.get(0).getName());
        assertEquals(30, all.get(0).getUserNumber());
        assertEquals(interestId + 1, all.get(0).getInterestId());
        assertEquals("games", all.get(1).getName());
        assertEquals("cars", all.get(2).getName());

        // A top of 2 cuts after the first two in the same order.
        List<InterestGroup> top2 = service.getInterestGroupReport(1, dataSourceId, DAY, 2);
        assertEquals(2, top2.size());
        assertEquals("travel", top2.get(0).getName());
        assertEquals("games", top2.get(1).getName());

        // The raw interest rows follow the same order and cut: interestId + 1 with 30 comes before
        // interestId with 20.
        List<DemographyInterestsReport> topRows = service.getDemographyInterestsReport(1, dataSourceId, DAY, 2);
        assertEquals(2, topRows.size());
        assertEquals(interestId + 1, topRows.get(0).getInterestId());
        assertEquals(interestId, topRows.get(1).getInterestId());
    }
}
