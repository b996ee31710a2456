/*
 * Builds one Ebean server per database name from that name's settings block and keeps it in a
 * static map. get is synchronized, so concurrent first calls for the same name still create just
 * one server.
 */
package gdt.dmp.util;

import com.avaje.ebean.EbeanServer;
import com.avaje.ebean.EbeanServerFactory;
import com.avaje.ebean.config.DataSourceConfig;
import com.avaje.ebean.config.MatchingNamingConvention;
import com.avaje.ebean.config.ServerConfig;
import com.avaje.ebean.config.dbplatform.MySqlPlatform;
import com.typesafe.config.Config;

import gdt.dmp.constants.ServiceConfigs;

import java.util.HashMap;
import java.util.Map;

/**
 * One EbeanServer per database name of DB, created on first use from the "db" block of
 * dmp-service.conf and shared afterwards.
 */
public class EBeanEnvUtils {
	private static final Map<String, EbeanServer> SERVERS = new HashMap<String, EbeanServer>();

	public static synchronized EbeanServer get(String name) {
		EbeanServer server = SERVERS.get(name);
		if (server == null) {
			server = create(name);
			SERVERS.put(name, server);
		}
		return server;
	}

	private static EbeanServer create(String name) {
		// Reads db.<name> from ServiceConfigs.CONFIG; a missing block or key makes Typesafe Config
		// throw before any server exists, and nothing is cached for that name.
		Config db = ServiceConfigs.CONFIG.getConfig("db").getConfig(name);
		DataSourceConfig dataSource = new DataSourceConfig();
		dataSource.setDriver(db.getString("driver"));
		dataSource.setUrl(db.getString("url"));
		dataSource.setUsername(db.getString("username"));
		dataSource.setPassword(db.getString("password"));

		ServerConfig config = new ServerConfig();
		config.setName(name);
		// Only the server named DB.DMP becomes Ebean's default, so calls that name no server go to
		// it.
		config.setDefaultServer(DB.DMP.equals(name));
		config.setDataSourceConfig(dataSource);
		// The MariaDB driver is not recognised by Ebean: without this, generated ids don't come
		// back.
		config.setDatabasePlatform(new MySqlPlatform());
		// Tables and columns are named exactly as the classes and fields.
		config.setNamingConvention(new MatchingNamingConvention());
		// Only entity classes in these packages are registered with this server.
		config.setPackages(db.getStringList("packages"));
		return EbeanServerFactory.create(config);
	}
}
