/*
 * Seeds four members into the dmp database and their advertisers into the white list view of the
 * ap database, and only then builds the service, which loads both when built. The tests look
 * members up by member, qq and advertiser id and check that only white-listed, undeleted members
 * are found. The last test reaches into the service's scheduler to run one reload by hand while
 * its table is missing.
 */
package gdt.dmp.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.avaje.ebean.EbeanServer;
import com.avaje.ebean.SqlUpdate;
import com.google.inject.Guice;

import gdt.dmp.domain.model.DMP.MemberMapping;
import gdt.dmp.service.impl.MemberServiceImpl;
import gdt.dmp.util.DB;
import gdt.dmp.util.EBeanEnvUtils;

import java.lang.reflect.Field;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The white list of apadmin and the member mappings of dmp, as loaded when the service is
 * built.
 */
public class MemberServiceTest {
    private static final EbeanServer DMP = EBeanEnvUtils.get(DB.DMP);
    private static MemberService service;
    /**
     * Base ids of the four seeded cases, three apart, so one member's qq (+1) and advertiser (+2)
     * ids never meet the next member's id.
     */
    private static long white;
    private static long notWhite;
    private static long deleted;
    private static long twoAdvertisers;

    /** Runs a statement with its values bound in order. */
    static void execute(EbeanServer server, String sql, Object... values) {
        SqlUpdate update = server.createSqlUpdate(sql);
        // Positional parameters are numbered from 1, hence i + 1.
        for (int i = 0; i < values.length; i++) {
            update.setParameter(i + 1, values[i]);
        }
        update.execute();
    }

    /** Member id, with the qq id + 1 and the advertiser id + 2. */
    private static void addMember(long id, boolean deleteStatus) {
        // loginId and the first mappingId reuse the member id, so one member's rows never share a
        // key with another's.
        execute(DMP, "insert into Member (memberId, name, deleteStatus) values (?, ?, ?)", id, "member " + id, deleteStatus);
        execute(DMP, "insert into Login (loginId, memberId, qq) values (?, ?, ?)", id, id, id + 1);
        execute(DMP, "insert into MemberAdvertiserMapping (mappingId, memberId, advertiserId) values (?, ?, ?)",
                id, id, id + 2);
    }

    @BeforeClass
    public static void setUp() {
        // Multiplying by 100 gives the run a block of its own from base to base + 12; base
        // 123456700, for example, gives notWhite 123456703 with qq 123456704 and advertiser
        // 123456705.
        white = DataSourceServiceTest.newMemberId() * 100;
        notWhite = white + 3;
        deleted = white + 6;
        twoAdvertisers = white + 9;
        addMember(white, false);
        addMember(notWhite, false);
        addMember(deleted, true);
        addMember(twoAdvertisers, false);
        // A second mapping for the same member, keyed twoAdvertisers + 1, an id no other row uses,
        // pointing at advertiser twoAdvertisers + 3.
        execute(DMP, "insert into MemberAdvertiserMapping (mappingId, memberId, advertiserId) values (?, ?, ?)",
                twoAdvertisers + 1, twoAdvertisers, twoAdvertisers + 3);
        EbeanServer ap = EBeanEnvUtils.get(DB.AP);
        // notWhite's advertiser is left out, while deleted's advertiser is in, so that case shows
        // the member's deleteStatus outweighs the white list.
        execute(ap, "insert into DMPWhiteListView (advertiserId) values (?), (?), (?), (?)",
                white + 2, deleted + 2, twoAdvertisers + 2, twoAdvertisers + 3);
        // Built last, after every seed row exists, because the service loads its data when it is
        // built.
        service = Guice.createInjector(new ServiceModule()).getInstance(MemberService.class);
    }

    @Test
    public void findsAWhiteMemberByQqIdAndAdvertiser() {
        assertTrue(service.isWhiteAdvertiser(white + 2));
        assertTrue(service.isWhiteUser(white + 1));
        assertTrue(service.isWhiteMember(white));
        MemberMapping member = service.getMemberByQq(white + 1);
        assertEquals(white, member.getMemberId());
        assertEquals("member " + white, member.getName());
        assertEquals(white + 2, member.getAdvertiserId());
        assertEquals(white + 1, service.getMemberById(white).getQq());
        assertEquals(white, service.getMemberByAdvertiserId(white + 2).getMemberId());
    }

    @Test
    public void leavesOutMembersNotWhiteListedOrDeleted() {
        assertFalse(service.isWhiteAdvertiser(notWhite + 2));
        assertFalse(service.isWhiteUser(notWhite + 1));
        assertFalse(service.isWhiteMember(notWhite));
        assertNull(service.getMemberByQq(notWhite + 1));
        assertNull(service.getMemberById(notWhite));
        assertNull(service.getMemberByAdvertiserId(notWhite + 2));

        // The advertiser stays on the white list, but every member lookup treats the deleted
        // member as absent.
        assertTrue(service.isWhiteAdvertiser(deleted + 2));
        assertFalse(service.isWhiteUser(deleted + 1));
        assertFalse(service.isWhiteMember(deleted));
        assertNull(service.getMemberByAdvertiserId(deleted + 2));
    }

    @Test
    public void loadsAWhiteMemberWithTwoAdvertisersOnce() {
        assertTrue(service.isWhiteUser(twoAdvertisers + 1));
        assertEquals(twoAdvertisers, service.getMemberByQq(twoAdvertisers + 1).getMemberId());
        assertEquals(twoAdvertisers + 1, service.getMemberById(twoAdvertisers).getQq());
        assertEquals(twoAdvertisers, service.getMemberByAdvertiserId(twoAdvertisers + 2).getMemberId());
        assertEquals(twoAdvertisers, service.getMemberByAdvertiserId(twoAdvertisers + 3).getMemberId());
    }

    @Test
    public void aFailedReloadLeavesTheNextOneScheduled() throws Exception {
        // Reads the private scheduler by reflection, so this test breaks if the field is renamed
        // or its type changes.
        Field field = MemberServiceImpl.class.getDeclaredField("whiteAdvertiserScheduler");
        field.setAccessible(true);
        ScheduledThreadPoolExecutor scheduler = (ScheduledThreadPoolExecutor) field.get(service);
        // Takes the head of the queue as the periodic reload task; removing it keeps the pool from
        // running it alongside the manual run below.
        RunnableScheduledFuture<?> reload = (RunnableScheduledFuture<?>) scheduler.getQueue().peek();
        scheduler.getQueue().remove(reload);
        EbeanServer ap = EBeanEnvUtils.get(DB.AP);
        // Hides the white list table so the reload's query fails.
        execute(ap, "rename table DMPWhiteListView to DMPWhiteListViewAway");
        try {
            // A periodic task of ScheduledThreadPoolExecutor goes back in the queue after run only
            // if its body completes without throwing, so finding it queued afterwards shows the
            // reload handled its own failure.
            reload.run();
        } finally {
            // Restored in finally, so a failing run does not leave the table renamed for the other
            // tests.
            execute(ap, "rename table DMPWhiteListViewAway to DMPWhiteListView");
        }
        assertTrue(scheduler.getQueue().contains(reload));
    }
}
