/*
 * Builds the segment service without starting the coverage backend, adds one segment for a fresh
 * member and reads it back, expecting a user count of 0.
 */
package gdt.dmp.service;

import static org.junit.Assert.assertEquals;

import com.google.inject.Guice;

import gdt.dmp.domain.model.DMP.SegmentView;
import gdt.dmp.sal.CoverageStandIn;

import java.util.List;

import org.junit.Test;

/**
 * Segments with segment.api.mock on (set by its own surefire run in the pom): outside production a
 * new segment covers 0 users and no backend runs to be asked.
 */
public class SegmentMockModeTest {

    @Test
    public void mockModeCountsZeroWithoutTheBackend() {
        SegmentService service = Guice.createInjector(new ServiceModule()).getInstance(SegmentService.class);
        long memberId = DataSourceServiceTest.newMemberId();
        // This passes only if addSegment needs no answer from the backend, since none is started
        // here.
        int id = service.addSegment(SegmentServiceTest.newSegment(memberId, "mock"), CoverageStandIn.leaf(1, 1));

        List<SegmentView> views = service.getSegmentViewList(memberId);
        assertEquals(1, views.size());
        assertEquals(id, views.get(0).getSegmentId());
        assertEquals(0, views.get(0).getSegmentCoverage().getUserNumber());
    }
}
