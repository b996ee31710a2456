/*
 * Hands out one shared HttpClient per key, built on first request and kept in a Guava cache with
 * no size limit or expiry.
 */
package gdt.dmp.util;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import org.apache.commons.lang.Validate;
import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * httpclient简单工厂，产生httpclient
 */
public class HttpClientFactory{
	/** segment服务的client缓存key */
	public static final String CLIENT_SEGMENT = "segment";

	private static final Logger LOGGER = LoggerFactory.getLogger(HttpClientFactory.class);

	private static final Cache<String, HttpClient> CLIENTS = CacheBuilder.newBuilder().build(); 

	public static HttpClient getClient(final String key, final int connectTimeout, final int soTimeout){
		Validate.notNull(key);
		// Timeouts are in milliseconds and must be positive; zero, which HttpClient treats as no
		// timeout, is rejected.
		Validate.isTrue(connectTimeout > 0 &&  soTimeout > 0); 
		try {
			// Only the first call for a key runs this loader; later calls return the cached client
			// and ignore the timeouts they pass, e.g. asking for "segment" with 1000 after 5000
			// still gets the 5000 ms client.
			return CLIENTS.get(key, new Callable<HttpClient>(){
				@Override
				public HttpClient call() throws Exception {
					HttpParams params = new BasicHttpParams();
					HttpConnectionParams.setConnectionTimeout(params, connectTimeout);
					HttpConnectionParams.setSoTimeout(params, soTimeout);
					// Pooled, so that threads sharing the client each get a connection.
					return new DefaultHttpClient(new PoolingClientConnectionManager(), params);
				}
			});
		} catch (ExecutionException e) {
			// The method returns null only when the loader itself throws, so callers must check
			// for it.
			LOGGER.error("failed to get http client", e);
		}
		return null;
	}
}
