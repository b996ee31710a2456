/*
 * Checks the coverage proxy against local HTTP servers. It covers counts read back for the posted
 * segment, routing through L5 when gdt.env is prod, a null answer on a non-200 reply, and
 * concurrent queries through one shared proxy. Tests that change system properties clear them in
 * finally, so the other tests keep the default routing.
 */
package gdt.dmp.sal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.inject.Guice;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import gdt.dmp.proto.segment.DMPSegment;
import gdt.dmp.proto.segment.DMPSegment.SegmentRule.RuleOperator;
import gdt.dmp.sal.bo.SegmentCoverageQueryResponse;
import gdt.dmp.util.L5Utils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;

/**
 * The coverage query posted to the backend, routed by the settings outside production and
 * by the L5 route service in production.
 */
public class SegmentCoverageProxyTest {
    /**
     * One proxy built from ProxyModule serves every test and every thread of the parallel test.
     */
    private static final SegmentCoverageProxy PROXY =
            Guice.createInjector(new ProxyModule()).getInstance(SegmentCoverageProxy.class);

    private static DMPSegment.Segment segment(DMPSegment.SegmentRule rule) {
        return DMPSegment.Segment.newBuilder().setSegmentId(7).setSegmentRule(rule).build();
    }

    @Test
    public void postsTheSegmentAndReadsTheCount() throws IOException {
        // The fixed port matters here: outside production the route comes from the settings, which
        // point at this port.
        HttpServer backend = CoverageStandIn.start();
        try {
            // AND keeps only user 10001, who has both tags, giving 1. OR counts users 10001 to
            // 10004, giving 4. Tag 1 alone counts 10001, 10002 and 10004, giving 3.
            SegmentCoverageQueryResponse and = PROXY.querySegmentCoverage(segment(CoverageStandIn.both(RuleOperator.AND)));
            assertEquals(0, and.getStatus());
            assertEquals(1, and.getUser_num());
            assertEquals(4, PROXY.querySegmentCoverage(segment(CoverageStandIn.both(RuleOperator.OR))).getUser_num());
            assertEquals(3, PROXY.querySegmentCoverage(segment(CoverageStandIn.leaf(1, 1))).getUser_num());
        } finally {
            backend.stop(0);
        }
    }

    @Test
    public void productionRoutesThroughL5AndANon200AnswerGivesNull() throws IOException {
        HttpServer failing = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        failing.createContext("/coverage.cgi", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // Status 500 with length -1 sends no body, and the proxy must turn this into null
                // rather than an exception.
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
            }
        });
        failing.start();
        HttpServer backend = CoverageStandIn.start(0);
        // Set before the queries so that the route comes from the l5.route property instead of the
        // settings.
        System.setProperty("gdt.env", "prod");
        try {
            System.setProperty("l5.route.64001.65536", "localhost:" + backend.getAddress().getPort());
            assertEquals(3, PROXY.querySegmentCoverage(segment(CoverageStandIn.leaf(1, 1))).getUser_num());
            // The route property is read per query, so repointing it sends the next query to the
            // failing server.
            System.setProperty("l5.route.64001.65536", "localhost:" + failing.getAddress().getPort());
            assertNull(PROXY.querySegmentCoverage(segment(CoverageStandIn.leaf(1, 1))));
        } finally {
            System.clearProperty("gdt.env");
            System.clearProperty("l5.route.64001.65536");
            failing.stop(0);
            backend.stop(0);
        }
    }

    @Test
    public void parallelQueriesShareTheClient() throws Exception {
        HttpServer backend = CoverageStandIn.start();
        ExecutorService threads = Executors.newFixedThreadPool(4);
        try {
            List<Callable<SegmentCoverageQueryResponse>> queries = new ArrayList<Callable<SegmentCoverageQueryResponse>>();
            for (int i = 0; i < 20; i++) {
                queries.add(new Callable<SegmentCoverageQueryResponse>() {
                    @Override
                    public SegmentCoverageQueryResponse call() {
                        return PROXY.querySegmentCoverage(segment(CoverageStandIn.leaf(1, 1)));
                    }
                });
            }
            // invokeAll waits for all 20 queries, and every answer must be 3, so the shared client
            // must not mix up concurrent replies.
            for (Future<SegmentCoverageQueryResponse> answer : threads.invokeAll(queries)) {
                assertEquals(3, answer.get().getUser_num());
            }
        } finally {
            threads.shutdown();
            backend.stop(0);
        }
    }

    @Test
    public void aRouteMissingFromTheSettingsComesFromTheRouteService() {
        System.setProperty("l5.route.2.1", "localhost:18092");
        try {
            assertEquals("http://localhost:18092/coverage.cgi", L5Utils.getRequestPath(1, 2, 3, "coverage.cgi"));
        } finally {
            System.clearProperty("l5.route.2.1");
        }
    }
}
