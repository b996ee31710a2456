/*
 * Merges both sources, then resolves substitutions.
 */
package gdt.infra.cfg;

import com.typesafe.config.Config;
import com.typesafe.config.ConfigFactory;

/**
 * Stand-in for the maker's infrastructure library, which no registry serves: loads a named
 * typesafe config file from the classpath, with system properties over it.
 */
public class Configs {

    public static Config get(String name) {
        return ConfigFactory.systemProperties()
                .withFallback(ConfigFactory.parseResources(name))
                .resolve();
    }
}
