/*
 * Each test draws a fresh member id, adds site sources through the Guice-built service, and checks
 * the service's answers against direct SQL counts on the same database through the shared count
 * helper. Together the tests show a quota of two live sites per member. They show that listing and
 * lookups are scoped to the member, that coverage rows start at zero users and PENDING, and that
 * deletion only flags the row.
 */
package gdt.dmp.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.avaje.ebean.EbeanServer;
import com.google.inject.Guice;

import gdt.dmp.domain.model.DMP.DataSourceView;
import gdt.dmp.domain.type.DataSourceType;
import gdt.dmp.domain.type.ProcessStatus;
import gdt.dmp.domain.vo.ErrorCode;
import gdt.dmp.domain.vo.exception.ServiceException;
import gdt.dmp.util.DB;
import gdt.dmp.util.EBeanEnvUtils;

import java.util.List;
import java.util.Random;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Site data sources, their listing and their deletion against the dmp database; each test works
 * on a member of its own.
 */
public class DataSourceServiceTest {
    /**
     * Built once for the class from ServiceModule, so every test shares one service instance.
     */
    private static DataSourceService service;
    /**
     * The same database the service writes to; the count helper and the direct update in the
     * listing test both go through it.
     */
    private static final EbeanServer DMP = EBeanEnvUtils.get(DB.DMP);
    private static final Random RANDOM = new Random();

    @BeforeClass
    public static void setUp() {
        service = Guice.createInjector(new ServiceModule()).getInstance(DataSourceService.class);
    }

    /**
     * A random id, so each test most likely works on a member with no rows left by earlier runs;
     * the storage, member and segment tests reuse it for the same purpose.
     */
    static long newMemberId() {
        return 1000000 + RANDOM.nextInt(Integer.MAX_VALUE);
    }

    /**
     * Expects a single row with a column named n and binds the member to the named parameter m, so
     * every query passed in must use both names.
     */
    static int count(String sql, long memberId) {
        return DMP.createSqlQuery(sql).setParameter("m", memberId).findUnique().getInteger("n");
    }

    @Test
    public void addSiteDataSourceWritesThreeRowsAndRefusesThirdSite() {
        long memberId = newMemberId();
        service.addSiteDataSource(memberId, "shop", "shop.example");
        service.addSiteDataSource(memberId, "blog", "blog.example");

        // Each site writes three rows: the live DataSource, its SiteDataSource detail and its
        // coverage row.
        assertEquals(2, count("select count(*) n from DataSource where memberId = :m"
                + " and dataSourceType = 'Site' and deleteStatus = 0", memberId));
        assertEquals(2, count("select count(*) n from SiteDataSource s join DataSource d"
                + " on d.dataSourceId = s.dataSourceId where d.memberId = :m", memberId));
        // A new source's coverage row starts at zero users and PENDING.
        assertEquals(2, count("select count(*) n from DataSourceCoverage c join DataSource d"
                + " on d.dataSourceId = c.dataSourceId where d.memberId = :m"
                + " and c.userNumber = 0 and c.processStatus = 'PENDING'", memberId));
        // The quota is per type: two sites use up the site quota while the file quota is
        // untouched.
        assertFalse(service.quotasDoEnough(memberId, DataSourceType.Site));
        assertTrue(service.quotasDoEnough(memberId, DataSourceType.File));
        // fail throws an AssertionError, which the ServiceException catch does not take, so an
        // accepted third site fails the test.
        try {
            service.addSiteDataSource(memberId, "third", "third.example");
            fail("a third site is over the quota");
        } catch (ServiceException e) {
            assertEquals(ErrorCode.SITE_QUATAS_NOT_ENOUGH, e.getErrorCode());
        }
        // This count has no deleteStatus filter, so it shows the refused add wrote no row at all,
        // not even a deleted one.
        assertEquals(2, count("select count(*) n from DataSource where memberId = :m", memberId));
    }

    @Test
    public void listsLiveSourcesOfTheMemberWithDetails() {
        long memberId = newMemberId();
        service.addSiteDataSource(memberId, "shop", "shop.example");
        service.addSiteDataSource(memberId, "blog", "blog.example");
        // A source of another member, which this member's listing must leave out.
        service.addSiteDataSource(newMemberId(), "other", "other.example");

        List<DataSourceView> list = service.getDataSourceList(memberId);
        assertEquals(2, list.size());
        // The list order is not relied on; the shop view is picked by its name.
        DataSourceView shop = list.get(0).getName().equals("shop") ? list.get(0) : list.get(1);
        assertEquals("shop.example", shop.getSiteDataSource().getDomain());
        assertEquals(ProcessStatus.PENDING, shop.getDataSourceCoverage().getProcessStatus());
        // A site source carries no file detail.
        assertNull(shop.getFileDataSource());

        DataSourceView byId = service.getDataSourceViewById(memberId, shop.getDataSourceId());
        assertEquals("shop", byId.getName());
        assertEquals("shop.example", byId.getSiteDataSource().getDomain());
        // Asking for the same source with another member's id gives null.
        assertNull(service.getDataSourceViewById(memberId + 1, shop.getDataSourceId()));

        assertTrue(service.getFinishedDataSourceList(memberId).isEmpty());
        // Only userNumber changes and processStatus stays PENDING, so here a nonzero user count
        // alone is enough to list the source as finished.
        DMP.createSqlUpdate("update DataSourceCoverage set userNumber = 42 where dataSourceId = :id")
                .setParameter("id", shop.getDataSourceId()).execute();
        List<DataSourceView> finished = service.getFinishedDataSourceList(memberId);
        assertEquals(1, finished.size());
        assertEquals(42, finished.get(0).getDataSourceCoverage().getUserNumber());
    }

    @Test
    public void deleteHidesTheSourceOnlyForItsMember() {
        long memberId = newMemberId();
        service.addSiteDataSource(memberId, "shop", "shop.example");
        service.addSiteDataSource(memberId, "blog", "blog.example");
        // Whichever source comes first; the test does not depend on which one it is.
        long id = service.getDataSourceList(memberId).get(0).getDataSourceId();

        // Each of these returns false: a wrong member, an unknown id of -1, and a second delete of
        // a source that is already deleted.
        assertFalse(service.deleteDataSource(memberId + 1, id));
        assertFalse(service.deleteDataSource(memberId, -1));
        assertTrue(service.deleteDataSource(memberId, id));
        assertFalse(service.deleteDataSource(memberId, id));

        assertEquals(1, service.getDataSourceList(memberId).size());
        assertNull(service.getDataSourceViewById(memberId, id));
        // Deletion only sets deleteStatus to 1, and the row stays in DataSource.
        assertEquals(1, count("select count(*) n from DataSource where memberId = :m"
                + " and deleteStatus = 1", memberId));
        // a deleted site no longer counts against the quota
        service.addSiteDataSource(memberId, "third", "third.example");
        // Blog plus third make two; the deleted shop stays out of the list.
        assertEquals(2, service.getDataSourceList(memberId).size());
    }
}
