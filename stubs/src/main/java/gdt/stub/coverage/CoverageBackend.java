/*
 * Indexes each user's dataSourceId:tagId pairs from the users file once; lines without exactly
 * three fields are skipped and a user's lines merge. Each request's form body is parsed and users
 * whose pairs satisfy the rule tree are counted. A missing query or unreadable JSON falls into the
 * status 1 answer.
 */
package gdt.stub.coverage;

import com.googlecode.protobuf.format.JsonFormat;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import gdt.dmp.proto.segment.DMPSegment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.IOUtils;

/**
 * Stand-in for the segment coverage backend, which can't be had here. It answers
 * POST /coverage.cgi, whose form field "query" is a DMPSegment.Segment as JSON, with
 * {"status":0,"user_num":N}: N is the number of users of its users file that match the segment's
 * rule. Each line of that file is "userId dataSourceId tagId". A rule without sub rules matches a
 * user with its data_source_id and tag_id; sub rules combine with the rule's operator, AND or OR.
 * A query it cannot read gets status 1.
 *
 * Run: CoverageBackend PORT USERS_FILE
 */
public class CoverageBackend implements HttpHandler {
    /** user id to the "dataSourceId:tagId" pairs that user has */
    private final Map<String, Set<String>> users = new HashMap<String, Set<String>>();

    public CoverageBackend(List<String> lines) {
        for (String line : lines) {
            String[] fields = line.trim().split("\\s+");
            if (fields.length == 3) {
                if (!users.containsKey(fields[0])) {
                    users.put(fields[0], new HashSet<String>());
                }
                users.get(fields[0]).add(fields[1] + ":" + fields[2]);
            }
        }
    }

    public static HttpServer start(int port, List<String> lines) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/coverage.cgi", new CoverageBackend(lines));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Files.readAllLines(Paths.get(args[1]), StandardCharsets.UTF_8));
        System.out.println("coverage backend on port " + args[0]);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String answer;
        try {
            String body = IOUtils.toString(exchange.getRequestBody(), StandardCharsets.UTF_8);
            String query = null;
            for (String pair : body.split("&")) {
                if (pair.startsWith("query=")) {
                    query = URLDecoder.decode(pair.substring("query=".length()), "UTF-8");
                }
            }
            DMPSegment.Segment.Builder segment = DMPSegment.Segment.newBuilder();
            JsonFormat.merge(query, segment);
            answer = "{\"status\":0,\"user_num\":" + count(segment.getSegmentRule()) + "}";
        } catch (Exception e) {
            answer = "{\"status\":1,\"user_num\":0}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private int count(DMPSegment.SegmentRule rule) {
        int n = 0;
        for (Set<String> pairs : users.values()) {
            if (matches(rule, pairs)) {
                n++;
            }
        }
        return n;
    }

    private static boolean matches(DMPSegment.SegmentRule rule, Set<String> pairs) {
        if (rule.getSubRuleCount() == 0) {
            return pairs.contains(rule.getDataSourceId() + ":" + rule.getTagId());
        }
        boolean and = rule.getOperator() == DMPSegment.SegmentRule.RuleOperator.AND;
        for (DMPSegment.SegmentRule sub : rule.getSubRuleList()) {
            if (matches(sub, pairs) != and) {
                return !and;
            }
        }
        return and;
    }
}
