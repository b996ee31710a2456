/*
 * Builds an http URL for a service identified by three integer ids, taking the host from a local
 * config section outside production, and from L5RouteService in production or when no entry
 * exists.
 */
package gdt.dmp.util;

import com.typesafe.config.Config;

import gdt.dmp.constants.ServiceConfigs;
import gdt.infra.cfg.ConfigEnv;
import gdt.infra.l5.L5RouteInfo;
import gdt.infra.l5.L5RouteService;

import org.apache.commons.lang.Validate;

/**
 * L5工具类
 */
public class L5Utils {
	/**
	 * Stays null in production, which makes getRequestPath skip the config lookup.
	 */
	private static Config L5_CONFIG = null;

	static{
		//非生产环境从配置的L5Router段读取路由
		if (!ConfigEnv.isProdEnv()){
			L5_CONFIG = ServiceConfigs.CONFIG.getConfig("L5Router");
		}
	}

	/**
	 * 获取L5请求地址
	 * @param cmdid L5服务的cmdid
	 * @param modid L5服务的modid
	 * @param key modid对应的key
	 * @param subpath 请求subpath(不含域名地址),例如/new/request
	 * @return 完整请求路径，端口从L5路由服务进行分配
	 */
	public static String getRequestPath(int cmdid, int modid, int key, String subpath){
		Validate.notNull(subpath);
		if (!subpath.startsWith("/")){
			subpath = "/" + subpath;
		}

		//从内部配置文件进行获取
		if (!ConfigEnv.isProdEnv() && 
				L5_CONFIG != null){
			String path = String.format("%d_%d_%d", cmdid, modid, key);
			String domain = L5_CONFIG.hasPath(path) ? L5_CONFIG.getString(path) : null;
			if (domain != null){
				return String.format("http://%s%s", domain, subpath);
			}
		}

		//从L5路由服务获取
		L5RouteService routeService = L5RouteService.createStatefulViaMachine(modid, cmdid, key, 1000f, true);
		L5RouteInfo routeInfo = routeService.getRouteInfo();
		return String.format("http://%s:%d%s", routeInfo.getHost(), routeInfo.getPort(), subpath);
	}
}
