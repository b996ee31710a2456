/*
 * Reads production from a system property.
 */
package gdt.infra.cfg;

/**
 * Stand-in for the maker's infrastructure library, which no registry serves: the environment is
 * production only when the system property gdt.env is set to "prod".
 */
public class ConfigEnv {

    public static boolean isProdEnv() {
        return "prod".equals(System.getProperty("gdt.env"));
    }
}
