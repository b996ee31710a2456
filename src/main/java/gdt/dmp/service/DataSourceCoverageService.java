/*
 * Read-only report queries over demography data for one data source on one date: per-row age,
 * gender, geography and interest reports, plus grouped views that total or label those rows.
 * getLastDate gives the newest date whose data is ready, which callers can pass as date.
 * getGeoList and getInterestsList return the lookup tables that name geo codes and interest ids.
 */
package gdt.dmp.service;

import gdt.dmp.domain.model.DMPReport.AgeGroup;
import gdt.dmp.domain.model.DMPReport.DemographyAgeReport;
import gdt.dmp.domain.model.DMPReport.DemographyGenderReport;
import gdt.dmp.domain.model.DMPReport.DemographyGeographyReport;
import gdt.dmp.domain.model.DMPReport.DemographyInterestsReport;
import gdt.dmp.domain.model.DMPReport.GenderGroup;
import gdt.dmp.domain.model.DMPReport.Geo;
import gdt.dmp.domain.model.DMPReport.GeoGroup;
import gdt.dmp.domain.model.DMPReport.InterestGroup;
import gdt.dmp.domain.model.DMPReport.Interests;

import java.util.List;

public interface DataSourceCoverageService {
    public int getLastDate();

    public List<DemographyAgeReport> getDemographyAgeReport(long memberId,
            long dataSourceId, int date);

    public List<AgeGroup> getAgeGroupReport(long memberId, long dataSourceId,
            int date);

    public List<DemographyGenderReport> getDemographyGenderReport(
            long memberId, long dataSourceId, int date);

    public List<GenderGroup> getGenderGroupReport(long memberId,
            long dataSourceId, int date);

    public List<DemographyGeographyReport> getDemographyGeographyReport(
            long memberId, long dataSourceId, int date);

    public List<GeoGroup> getGeoGroupReport(long memberId, long dataSourceId,
            int date);

    /**
     * top caps the result to the rows with the highest user numbers; in the implementation a top
     * of 0 means no cap.
     */
    public List<DemographyInterestsReport> getDemographyInterestsReport(
            long memberId, long dataSourceId, int date, int top);

    public List<InterestGroup> getInterestGroupReport(long memberId,
            long dataSourceId, int date, int top);
    
    public List<Geo> getGeoList();
    
    public List<Interests> getInterestsList();
}
