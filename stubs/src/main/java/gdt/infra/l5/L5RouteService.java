/*
 * Resolves the route from a system property per modid and cmdid; key, timeout and stateful are
 * ignored.
 */
package gdt.infra.l5;

/**
 * Stand-in for the maker's L5 route service, which can't be had here: the route of a modid and
 * cmdid is looked up in the system property "l5.route.MODID.CMDID", given as "host:port".
 */
public class L5RouteService {
    private final int modid;
    private final int cmdid;

    private L5RouteService(int modid, int cmdid) {
        this.modid = modid;
        this.cmdid = cmdid;
    }

    public static L5RouteService createStatefulViaMachine(int modid, int cmdid, int key,
            float timeout, boolean stateful) {
        return new L5RouteService(modid, cmdid);
    }

    public L5RouteInfo getRouteInfo() {
        String name = "l5.route." + modid + "." + cmdid;
        String route = System.getProperty(name);
        if (route == null) {
            throw new IllegalStateException("no L5 route set in " + name);
        }
        int colon = route.lastIndexOf(':');
        return new L5RouteInfo(route.substring(0, colon),
                Integer.parseInt(route.substring(colon + 1)));
    }
}
