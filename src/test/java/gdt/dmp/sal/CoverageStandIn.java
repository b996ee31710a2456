/*
 * Starts a local coverage backend from six text rows and builds the segment rules that the proxy
 * tests query it with.
 */
package gdt.dmp.sal;

import com.sun.net.httpserver.HttpServer;

import gdt.dmp.proto.segment.DMPSegment.SegmentRule;
import gdt.dmp.proto.segment.DMPSegment.SegmentRule.RuleOperator;
import gdt.stub.coverage.CoverageBackend;

import java.io.IOException;
import java.util.Arrays;

/**
 * The coverage backend stand-in on the port of the L5Router settings. Of its users, 3 have tag 1
 * of data source 1, 2 have tag 2, 1 has both and so 4 have either.
 */
public class CoverageStandIn {
    public static final int PORT = 18091;

    public static HttpServer start() throws IOException {
        return start(PORT);
    }

    /**
     * Port 0 lets the system pick a free port, which the production test reads back from the
     * server's address.
     */
    public static HttpServer start(int port) throws IOException {
        // Each row reads as user, data source and tag; user 10005's tag 1 is in data source 2, so
        // leaf(1, 1) leaves it out.
        return CoverageBackend.start(port, Arrays.asList(
                "10001 1 1", "10001 1 2", "10002 1 1", "10003 1 2", "10004 1 1", "10005 2 1"));
    }

    public static SegmentRule leaf(int dataSourceId, int tagId) {
        return SegmentRule.newBuilder().setDataSourceId(dataSourceId).setTagId(tagId).setTimeWindow(3).build();
    }

    /**
     * Combines tags 1 and 2 of data source 1; AND yields 1 user and OR yields 4.
     */
    public static SegmentRule both(RuleOperator operator) {
        return SegmentRule.newBuilder().setOperator(operator).addSubRule(leaf(1, 1)).addSubRule(leaf(1, 2)).build();
    }
}
