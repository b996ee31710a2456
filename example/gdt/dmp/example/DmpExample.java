/*
 * Drives each service once as a caller would. It registers a site data source for the given
 * domain, stores the user file on HDFS and registers it as a file data source, then lists the
 * member's data sources to pick out that site source and a file source. With a file source it
 * builds a one-tag segment rule, adds and lists segments and prints the age-group report for the
 * last report date. It then prints whether the member is white-listed and deletes the site source,
 * and each write catches its own refusal so that later steps still run on whatever the member
 * already has.
 */
package gdt.dmp.example;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gdt.dmp.domain.model.DMP.DataSourceView;
import gdt.dmp.domain.model.DMP.Segment;
import gdt.dmp.domain.model.DMP.SegmentView;
import gdt.dmp.domain.model.DMPReport.AgeGroup;
import gdt.dmp.domain.type.DataSourceType;
import gdt.dmp.domain.type.DataType;
import gdt.dmp.domain.type.StorageType;
import gdt.dmp.domain.vo.exception.ServiceException;
import gdt.dmp.proto.segment.DMPSegment;
import gdt.dmp.service.DataSourceCoverageService;
import gdt.dmp.service.DataSourceService;
import gdt.dmp.service.DataSourceStorageService;
import gdt.dmp.service.MemberService;
import gdt.dmp.service.SegmentService;
import gdt.dmp.service.ServiceModule;

import java.io.File;

/**
 * The README's example: a caller's run through every service.
 *
 * Arguments: MEMBER_ID SITE_DOMAIN USER_ID_FILE DATA_TYPE TAG_ID
 */
public class DmpExample {

    public static void main(String[] args) {
        // Arguments are positional: too few throw ArrayIndexOutOfBoundsException, and DATA_TYPE
        // must exactly match a DataType constant name or valueOf throws IllegalArgumentException.
        long memberId = Long.parseLong(args[0]);
        String domain = args[1];
        File userFile = new File(args[2]);
        DataType dataType = DataType.valueOf(args[3]);
        int tagId = Integer.parseInt(args[4]);

        // All services come from one injector, so they share the bindings of ServiceModule.
        Injector injector = Guice.createInjector(new ServiceModule());
        DataSourceService dataSources = injector.getInstance(DataSourceService.class);
        DataSourceStorageService storage = injector.getInstance(DataSourceStorageService.class);
        SegmentService segments = injector.getInstance(SegmentService.class);
        DataSourceCoverageService reports = injector.getInstance(DataSourceCoverageService.class);
        MemberService members = injector.getInstance(MemberService.class);

        try {
            // A refused add is only printed; a site source the member registered earlier still
            // appears in the list below, so the match and the final delete can still happen.
            dataSources.addSiteDataSource(memberId, "site " + domain, domain);
            System.out.println("site data source added: " + domain);
        } catch (ServiceException e) {
            System.out.println("site data source refused: " + e.getErrorCode().getMessage());
        }

        String path = null;
        try {
            // If storing throws, the jump to the catch also skips addFileDataSource, so no file
            // data source is registered without a stored path.
            path = storage.saveDataSourceFromFile(dataType, userFile);
            System.out.println("file stored on HDFS: " + path);
            dataSources.addFileDataSource(memberId, userFile.getName(), dataType, StorageType.HDFS, path);
            System.out.println("file data source added");
        } catch (ServiceException e) {
            System.out.println("file data source refused: " + e.getErrorCode().getMessage());
        }

        DataSourceView site = null;
        DataSourceView file = null;
        System.out.println("data sources of member " + memberId + ":");
        // site keeps the Site source whose domain equals the argument; file keeps the last File
        // source in list order, which need not be the file added above.
        for (DataSourceView view : dataSources.getDataSourceList(memberId)) {
            System.out.println("  " + view.getDataSourceId() + " " + view.getName() + " " + view.getDataSourceType()
                    + " " + (view.getDataSourceType() == DataSourceType.Site ? view.getSiteDataSource()
                            : view.getFileDataSource()) + " users=" + view.getDataSourceCoverage().getUserNumber());
            if (view.getDataSourceType() == DataSourceType.Site && domain.equals(view.getSiteDataSource().getDomain())) {
                site = view;
            } else if (view.getDataSourceType() == DataSourceType.File) {
                file = view;
            }
        }
        if (file == null) {
            System.out.println("no file data source: no segment and no report");
        } else {
            Segment segment = new Segment();
            segment.setMemberId(memberId);
            segment.setName("tag " + tagId + " of " + file.getName());
            segment.setDescription("users with tag " + tagId + " in data source " + file.getDataSourceId());
            // The rule picks users with tagId in the chosen file source over time window 3; the
            // proto's data source id is an int, so the long id is cast.
            DMPSegment.SegmentRule rule = DMPSegment.SegmentRule.newBuilder()
                    .setDataSourceId((int) file.getDataSourceId())
                    .setTagId(tagId)
                    .setTimeWindow(3)
                    .build();
            // addSegment's refusal is caught as a RuntimeException, not as the ServiceException
            // the calls above throw.
            try {
                System.out.println("segment added: " + segments.addSegment(segment, rule));
            } catch (RuntimeException e) {
                System.out.println("segment refused: " + e.getMessage());
            }
            System.out.println("segments of member " + memberId + ":");
            for (SegmentView view : segments.getSegmentViewList(memberId)) {
                System.out.println("  " + view.getSegmentId() + " " + view.getName()
                        + " users=" + view.getSegmentCoverage().getUserNumber());
            }

            // The service's test shows 0 here when no report day is ready, and in that case the
            // report below is asked for date 0.
            int lastDate = reports.getLastDate();
            System.out.println("last report date: " + lastDate);
            System.out.println("age groups of data source " + file.getDataSourceId() + ":");
            for (AgeGroup group : reports.getAgeGroupReport(memberId, file.getDataSourceId(), lastDate)) {
                System.out.println("  " + group.getAgeGroupId() + " users=" + group.getUserNumber());
            }
        }

        System.out.println("member " + memberId + " white-listed: " + members.isWhiteMember(memberId));

        if (site != null) {
            System.out.println("site data source deleted: " + dataSources.deleteDataSource(memberId, site.getDataSourceId()));
        }
    }
}
