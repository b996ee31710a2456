/*
 * Starts the coverage backend before the service and stops it after the class. The tests add
 * segments with rules and check the stored protobuf data, member scoping, soft deletion and the
 * counted coverage. The refusal test shows that a segment over quota, or one whose count cannot be
 * had, is rejected with one fixed message and leaves no Segment row. newSegment is shared with
 * SegmentMockModeTest.
 */
package gdt.dmp.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.avaje.ebean.EbeanServer;
import com.google.inject.Guice;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import gdt.dmp.domain.model.DMP.Segment;
import gdt.dmp.domain.model.DMP.SegmentView;
import gdt.dmp.proto.segment.DMPSegment;
import gdt.dmp.proto.segment.DMPSegment.SegmentRule.RuleOperator;
import gdt.dmp.sal.CoverageStandIn;
import gdt.dmp.util.DB;
import gdt.dmp.util.EBeanEnvUtils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Segments of the dmp database, counted by the coverage backend stand-in.
 */
public class SegmentServiceTest {
    private static final EbeanServer DMP = EBeanEnvUtils.get(DB.DMP);
    /**
     * Counts a member's Segment rows of any deleteStatus, using the column and parameter names
     * DataSourceServiceTest.count requires.
     */
    private static final String SEGMENTS = "select count(*) n from Segment where memberId = :m";
    private static SegmentService service;
    /**
     * Replaced when the refusal test restarts the backend, so tearDown stops the server that is
     * actually running.
     */
    private static HttpServer backend;

    @BeforeClass
    public static void setUp() throws IOException {
        // Started before the service is built, so the backend is up before any segment is counted.
        backend = CoverageStandIn.start();
        service = Guice.createInjector(new ServiceModule()).getInstance(SegmentService.class);
    }

    @AfterClass
    public static void tearDown() {
        backend.stop(0);
    }

    static Segment newSegment(long memberId, String name) {
        Segment segment = new Segment();
        segment.setMemberId(memberId);
        segment.setName(name);
        segment.setDescription("users of " + name);
        return segment;
    }

    @Test
    public void addsASegmentWithItsRuleAndCoverage() throws Exception {
        long memberId = DataSourceServiceTest.newMemberId();
        DMPSegment.SegmentRule rule = CoverageStandIn.both(RuleOperator.OR);
        int id = service.addSegment(newSegment(memberId, "either tag"), rule);
        service.addSegment(newSegment(memberId, "both tags"), CoverageStandIn.both(RuleOperator.AND));

        Segment saved = service.getSegment(memberId, id);
        assertEquals("either tag", saved.getName());
        // The stored segment data is a serialized DMPSegment.Segment carrying the new id and the
        // rule exactly as passed in.
        DMPSegment.Segment data = DMPSegment.Segment.parseFrom(saved.getSegmentData());
        assertEquals(id, data.getSegmentId());
        assertEquals(rule, data.getSegmentRule());
        assertNull(service.getSegment(memberId + 1, id));

        List<SegmentView> views = service.getSegmentViewList(memberId);
        assertEquals(2, views.size());
        for (SegmentView view : views) {
            assertEquals(view.getSegmentId(), view.getSegmentCoverage().getSegmentId());
            // The two rules count differently on the same backend data: the OR rule covers 4 users
            // and the AND rule covers 1.
            assertEquals(view.getSegmentId() == id ? 4 : 1, view.getSegmentCoverage().getUserNumber());
        }

        // Overwrites the stored count, so 99 replaces the 4 that came from the backend.
        service.writeSegmentCoverage(memberId, id, 99);
        assertEquals(99, DMP.createSqlQuery("select userNumber from SegmentCoverage where segmentId = :id")
                .setParameter("id", id).findUnique().getLong("userNumber").longValue());
    }

    @Test
    public void deleteHidesTheSegmentOnlyForItsMember() {
        long memberId = DataSourceServiceTest.newMemberId();
        int id = service.addSegment(newSegment(memberId, "tag 1"), CoverageStandIn.leaf(1, 1));
        assertFalse(service.deleteSegment(memberId + 1, id));
        assertTrue(service.deleteSegment(memberId, id));
        // A second delete finds nothing live, so it returns false, like the wrong-member case.
        assertFalse(service.deleteSegment(memberId, id));
        assertNull(service.getSegment(memberId, id));
        assertTrue(service.getSegmentViewList(memberId).isEmpty());
    }

    /**
     * Every refusal surfaces as a RuntimeException with the service's fixed message, whatever the
     * cause, and the member's Segment row count must not change; the AssertionError from fail is
     * not a RuntimeException and passes through.
     */
    private static void assertRefused(long memberId) {
        int before = DataSourceServiceTest.count(SEGMENTS, memberId);
        try {
            service.addSegment(newSegment(memberId, "refused"), CoverageStandIn.leaf(1, 1));
            fail("the segment should be refused");
        } catch (RuntimeException e) {
            assertEquals("人群定义保存失败", e.getMessage());
        }
        assertEquals(before, DataSourceServiceTest.count(SEGMENTS, memberId));
    }

    @Test
    public void refusesASegmentOverQuotaOrUncounted() throws IOException {
        long memberId = DataSourceServiceTest.newMemberId();
        // Twenty live segments written directly fill the member's quota, so the next add is
        // refused.
        for (int i = 0; i < 20; i++) {
            MemberServiceTest.execute(DMP, "insert into Segment (memberId, name, deleteStatus) values (?, 'old', 0)",
                    memberId);
        }
        assertRefused(memberId);

        // With the backend down the count cannot be had, so even a fresh member's first segment is
        // refused.
        backend.stop(0);
        assertRefused(DataSourceServiceTest.newMemberId());
        // A server on the backend's port that answers status 1: its user_num of 5 is ignored and
        // the segment is refused.
        HttpServer failing = HttpServer.create(new InetSocketAddress("localhost", CoverageStandIn.PORT), 0);
        try {
            failing.createContext("/coverage.cgi", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    byte[] answer = "{\"status\":1,\"user_num\":5}".getBytes(StandardCharsets.UTF_8);
                    exchange.sendResponseHeaders(200, answer.length);
                    exchange.getResponseBody().write(answer);
                    exchange.close();
                }
            });
            failing.start();
            assertRefused(DataSourceServiceTest.newMemberId());
        } finally {
            failing.stop(0);
            // Restarted in finally and stored back in the field, so later tests and tearDown use
            // the live server.
            backend = CoverageStandIn.start();
        }
    }
}
