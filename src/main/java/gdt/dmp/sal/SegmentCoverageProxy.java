/*
 * The contract for querying a segment's coverage; the implementation returns null on any failure.
 */
package gdt.dmp.sal;

import gdt.dmp.proto.segment.DMPSegment;
import gdt.dmp.sal.bo.SegmentCoverageQueryResponse;

public interface SegmentCoverageProxy {

    public SegmentCoverageQueryResponse querySegmentCoverage(DMPSegment.Segment segment);
    
}
