/*
 * The contract for a member's segments: fetch one, add one together with its protobuf rule and get
 * back its int id, delete one, and list views. writeSegmentCoverage is marked deprecated.
 */
package gdt.dmp.service;

import gdt.dmp.domain.model.DMP.Segment;
import gdt.dmp.domain.model.DMP.SegmentView;
import gdt.dmp.proto.segment.DMPSegment;

import java.util.List;

public interface SegmentService {
    @Deprecated
    public void writeSegmentCoverage(long memberId, int segmentId, long userNumber);
    
    public Segment getSegment(long memberId, int segmentId);
    
    public int addSegment(Segment segment, DMPSegment.SegmentRule segmentRule) throws RuntimeException;
    
    public boolean deleteSegment(long memberId, int segmentId) throws RuntimeException;
    
    public List<SegmentView> getSegmentViewList(long memberId);
}
