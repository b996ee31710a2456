/*
 * Entity over the Segment table that extends Segment with a non-persistent SegmentCoverage slot
 * joined by segmentId.
 */
package gdt.dmp.domain.model.DMP;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "Segment")
public class SegmentView extends Segment implements Serializable {
    private static final long serialVersionUID = 824222819708180674L;

    @Transient
    @OneToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "segmentId", referencedColumnName = "segmentId")
    private SegmentCoverage segmentCoverage = new SegmentCoverage();

    public SegmentCoverage getSegmentCoverage() {
        return segmentCoverage;
    }

    public void setSegmentCoverage(SegmentCoverage segmentCoverage) {
        this.segmentCoverage = segmentCoverage;
    }

}
