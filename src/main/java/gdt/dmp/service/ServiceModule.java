/*
 * A Guice module binding each service interface to its implementation, all as singletons, so each
 * injector builds one shared instance per service. It also binds SegmentCoverageProxy to
 * SegmentCoverageProxyImpl, the same binding that ProxyModule makes. A new service becomes
 * injectable only once its interface is bound here.
 */
package gdt.dmp.service;

import com.google.inject.AbstractModule;
import com.google.inject.Singleton;

import gdt.dmp.sal.SegmentCoverageProxy;
import gdt.dmp.sal.impl.SegmentCoverageProxyImpl;
import gdt.dmp.service.impl.DataSourceCoverageServiceImpl;
import gdt.dmp.service.impl.DataSourceServiceImpl;
import gdt.dmp.service.impl.HdfsDataSourceStorageServiceImpl;
import gdt.dmp.service.impl.MemberServiceImpl;
import gdt.dmp.service.impl.SegmentServiceImpl;

public class ServiceModule extends AbstractModule {

    @Override
    protected void configure() {
        bind(DataSourceService.class).to(DataSourceServiceImpl.class).in(
                Singleton.class);

        bind(DataSourceCoverageService.class).to(DataSourceCoverageServiceImpl.class)
                .in(Singleton.class);

        bind(MemberService.class).to(MemberServiceImpl.class).in(
                Singleton.class);

        bind(SegmentService.class).to(SegmentServiceImpl.class).in(
                Singleton.class);

        bind(SegmentCoverageProxy.class).to(SegmentCoverageProxyImpl.class).in(
                Singleton.class);
        
        // File storage is served by the HDFS-backed implementation.
        bind(DataSourceStorageService.class)
                .to(HdfsDataSourceStorageServiceImpl.class).in(Singleton.class);
    }

}
