/*
 * A Guice module binding SegmentCoverageProxy to SegmentCoverageProxyImpl as a singleton, so every
 * injection within one injector gets the same instance.
 */
package gdt.dmp.sal;

import com.google.inject.AbstractModule;
import com.google.inject.Singleton;

import gdt.dmp.sal.impl.SegmentCoverageProxyImpl;

public class ProxyModule extends AbstractModule {

    @Override
    protected void configure() {
        bind(SegmentCoverageProxy.class).to(SegmentCoverageProxyImpl.class).in(Singleton.class);
    }

}
