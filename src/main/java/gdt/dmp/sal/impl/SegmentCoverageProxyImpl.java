/*
 * Sends a segment, serialized to JSON, as the form field "query" to the coverage endpoint and
 * parses the JSON reply into SegmentCoverageQueryResponse. The target host is resolved on every
 * call through L5Utils from the configured command id, module id and key, and QUERY_URI is then
 * appended to it. One HttpClient, built once with the segment client settings and the configured
 * timeouts, serves all calls. Every failure, whether a non-200 status or an exception, is logged
 * and yields null, so callers must check for null.
 */
package gdt.dmp.sal.impl;

import com.google.gson.Gson;

import gdt.dmp.constants.ServiceConfigs;
import gdt.dmp.proto.segment.DMPSegment;
import gdt.dmp.sal.SegmentCoverageProxy;
import gdt.dmp.sal.bo.SegmentCoverageQueryResponse;
import gdt.dmp.util.HttpClientFactory;
import gdt.dmp.util.JsonFormatUtil;
import gdt.dmp.util.L5Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.Validate;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SegmentCoverageProxyImpl implements SegmentCoverageProxy {

    private static final Logger LOGGER = LoggerFactory
            .getLogger(SegmentCoverageProxyImpl.class);
    private static final String QUERY_URI = "/coverage.cgi";
    private static final Gson GSON = new Gson();
    /**
     * Created at class load and shared by all instances and threads; its connection and socket
     * timeouts bound how long execute can block.
     */
    private static final HttpClient CLIENT = HttpClientFactory.getClient(
            HttpClientFactory.CLIENT_SEGMENT, ServiceConfigs.SEGMENT_QUERY_CONNECTION_TIMEOUT,
            ServiceConfigs.SEGMENT_QUERY_SO_TIMEOUT);

    @Override
    public SegmentCoverageQueryResponse querySegmentCoverage(DMPSegment.Segment segment) {
        Validate.notNull(segment);
        // Resolved on each call rather than cached, so each request goes to whatever address
        // L5Utils returns at that moment.
        String requestUri = L5Utils.getRequestPath(
                ServiceConfigs.SEGMENT_QUERY_L5_CMDID,
                ServiceConfigs.SEGMENT_QUERY_L5_MODID,
                ServiceConfigs.SEGMENT_QUERY_L5_KEY, QUERY_URI);
        HttpPost post = new HttpPost(requestUri);
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("query", JsonFormatUtil.toJson(segment)));
        ResponseHandler<SegmentCoverageQueryResponse> handler = new ResponseHandler<SegmentCoverageQueryResponse>() {
            @Override
            public SegmentCoverageQueryResponse handleResponse(
                    HttpResponse response) throws ClientProtocolException,
                    IOException {
                int status = response.getStatusLine().getStatusCode();
                // Any status other than 200, for example 500, is logged with its reason phrase and
                // gives null without reading the body.
                if (status != HttpStatus.SC_OK) {
                    LOGGER.error(String.format(
                            "segment coverage query failed. %d, %s", status,
                            response.getStatusLine().getReasonPhrase()));
                    return null;
                }
                String body = EntityUtils.toString(response.getEntity(),
                        ServiceConfigs.UTF_8);
                return GSON.fromJson(body,
                        SegmentCoverageQueryResponse.class);
            }
        };
        try {
            // Building the form entity can throw, so it sits inside the try; that failure also
            // ends in a logged error and a null result.
            post.setEntity(new UrlEncodedFormEntity(nvps, ServiceConfigs.UTF_8));
            return CLIENT.execute(post, handler);
        } catch (Exception e) {
            LOGGER.error("failed to query segment coverage", e);
        }
        return null;
    }

}
