/*
 * Loads settings from dmp-service.conf once, when the class is first initialized, and exposes them
 * as constants; the nested Quotas interface reads its limits from the quotas block of the same
 * Config. Any missing key or value of the wrong type makes the Config getters throw, which
 * surfaces as an ExceptionInInitializerError on first use of either type.
 */
package gdt.dmp.constants;

import com.typesafe.config.Config;

import gdt.infra.cfg.Configs;

public class ServiceConfigs {
    public static final Config CONFIG = Configs.get("dmp-service.conf");
    
    public static final String DATA_SOURCE_TEMP_ZIP_FOLDER = CONFIG.getString("DATA_SOURCE_TEMP_ZIP_FOLDER");
    
    public static final int SEGMENT_QUERY_L5_CMDID = CONFIG.getInt("segment.query.l5.cmdId");
    public static final int SEGMENT_QUERY_L5_MODID = CONFIG.getInt("segment.query.l5.modId");
    public static final int SEGMENT_QUERY_L5_KEY = CONFIG.getInt("segment.query.l5.key");
    public static final int SEGMENT_QUERY_CONNECTION_TIMEOUT = CONFIG.getInt("segment.query.connectTimeout");
    public static final int SEGMENT_QUERY_SO_TIMEOUT = CONFIG.getInt("segment.query.soTimeout");
    /**
     * A compile-time constant, so callers get it inlined without initializing the class or reading
     * the config.
     */
    public static final String UTF_8 = "UTF-8";
    public static final boolean IS_SEGMENT_API_MOCK_MODE = CONFIG.getBoolean("segment.api.mock");
    
    public interface Quotas{
    	public static final Config QUOTA_CONFIG = CONFIG.getConfig("quotas");
    	public static final int SITEDATASOURCE = QUOTA_CONFIG.getInt("sitedatasource");
    	public static final int FILEDATASOURCE = QUOTA_CONFIG.getInt("filedatasource");
    	public static final int SEGMENT = QUOTA_CONFIG.getInt("segment");
    }
}
