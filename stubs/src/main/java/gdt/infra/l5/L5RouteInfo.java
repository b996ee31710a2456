/*
 * Holds one immutable host and port.
 */
package gdt.infra.l5;

/**
 * Stand-in for the maker's infrastructure library, which no registry serves: one route, a host
 * and a port.
 */
public class L5RouteInfo {
    private final String host;
    private final int port;

    public L5RouteInfo(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }
}
