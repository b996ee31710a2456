/*
 * Keeps in-memory snapshots of which advertisers are white-listed and of the members tied to them,
 * and answers lookups from those snapshots without querying the database. The white-list comes
 * from the AP database. Member rows come from a raw-SQL join in the DMP database; they are kept
 * only when their advertiser is in that list, then indexed by qq, member id and advertiser id. The
 * constructor loads both once, and a single daemon thread reloads them every six hours, advertiser
 * list first because the member filter reads it. Each snapshot is immutable and swapped in through
 * a volatile field.
 */
package gdt.dmp.service.impl;

import com.avaje.ebean.EbeanServer;
import com.avaje.ebean.RawSql;
import com.avaje.ebean.RawSqlBuilder;
import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import gdt.dmp.domain.model.DMP.MemberMapping;
import gdt.dmp.domain.model.ap.DMPWhiteListView;
import gdt.dmp.service.MemberService;
import gdt.dmp.util.DB;
import gdt.dmp.util.EBeanEnvUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MemberServiceImpl implements MemberService {

    private static final Logger LOGGER = LoggerFactory.getLogger(MemberServiceImpl.class);
    /**
     * Used as both the initial delay and the period, in hours, so the first scheduled reload comes
     * six hours after construction.
     */
    private static final long WHITE_ADVERTISER_UPDATE_PERIOD = 6;
    private static final EbeanServer dmpServer = EBeanEnvUtils.get(DB.DMP);
    private final EbeanServer apServer = EBeanEnvUtils.get(DB.AP);
    private volatile ImmutableSet<Long> whiteAdvertiserSet = ImmutableSet.of();
    /**
     * A daemon thread does not keep the JVM running at shutdown.
     */
    private final ScheduledExecutorService whiteAdvertiserScheduler = Executors.newScheduledThreadPool(1,
            new ThreadFactoryBuilder().setDaemon(true).build());
    private volatile ImmutableMap<Long, MemberMapping> memberCacheByQq = ImmutableMap.of();
    private volatile ImmutableMap<Long, MemberMapping> memberCacheByMemberId = ImmutableMap.of();
    private volatile ImmutableMap<Long, MemberMapping> memberCacheByAdvertiserId = ImmutableMap.of();

    /**
     * Maps the aliased join columns to MemberMapping properties; the join yields one row per login
     * and advertiser pairing of a non-deleted member.
     */
    private final RawSql LOAD_MEMBER_SQL;
    
    public MemberServiceImpl() {
        String sql = "select q.qq, m.memberId, m.name, a.advertiserId"
                + " from Login q, Member m, MemberAdvertiserMapping a"
                + " where q.memberId = m.memberId and m.memberId = a.memberId"
                + " and m.deleteStatus = 0";
        LOAD_MEMBER_SQL = RawSqlBuilder.parse(sql)
                .columnMapping("q.qq", "qq")
                .columnMapping("m.memberId", "memberId")
                .columnMapping("m.name", "name")
                .columnMapping("a.advertiserId", "advertiserId")
                .create();
        whiteAdvertiserScheduler.scheduleAtFixedRate(
               new Runnable() {
                   @Override
                   public void run() {
                       try {
                           loadWhiteAdvertiser();
                           loadMemberMapping();
                       } catch (Exception e) {
                           // An exception escaping run() would cancel all later reloads.
                           LOGGER.error("MemberServiceImpl reload failed", e);
                       }
                   }
               },
               WHITE_ADVERTISER_UPDATE_PERIOD,
               WHITE_ADVERTISER_UPDATE_PERIOD,
               TimeUnit.HOURS);

        // Loads synchronously so lookups work once the constructor returns; unlike the scheduled
        // reload, an exception here propagates to the caller.
        loadWhiteAdvertiser();
        loadMemberMapping();
    }

    private void loadWhiteAdvertiser() {
        List<DMPWhiteListView> list = apServer.find(DMPWhiteListView.class).findList();
        List<Long > result = new ArrayList<>();
        for (DMPWhiteListView view : list) {
            result.add(view.getAdvertiserId());
        }
        // The set is built fully before assignment, so readers see either the old set or the new
        // one, never a partial set.
        whiteAdvertiserSet = ImmutableSet.copyOf(result);
    }

    private void loadMemberMapping() {
        List<MemberMapping> list = dmpServer.find(MemberMapping.class).setRawSql(LOAD_MEMBER_SQL).findList();
        // Reads whiteAdvertiserSet, so a reload must refresh that set first.
        ImmutableList<MemberMapping> whiteMembers = FluentIterable.from(list).filter(
                new Predicate<MemberMapping>() {
                    @Override
                    public boolean apply(MemberMapping input) {
                        return isWhiteAdvertiser(input.getAdvertiserId());
                    }
                }).toList();
        // A member with several advertisers or logins repeats its qq, member id or advertiser id
        // among white rows; each map keeps the first row of a key.
        memberCacheByQq = firstIndex(
                whiteMembers,
                new Function<MemberMapping, Long>() {
                    @Override
                    public Long apply(MemberMapping input) {
                        return input.getQq();
                    }
                });
        // The maps are assigned one after another, so a lookup running between assignments can see
        // maps from different loads.
        memberCacheByMemberId = firstIndex(
                whiteMembers,
                new Function<MemberMapping, Long>() {
                    @Override
                    public Long apply(MemberMapping input) {
                        return input.getMemberId();
                    }
                });
        memberCacheByAdvertiserId = firstIndex(
                whiteMembers,
                new Function<MemberMapping, Long>() {
                    @Override
                    public Long apply(MemberMapping input) {
                        return input.getAdvertiserId();
                    }
                });
    }

    /**
     * Example: rows (qq 1, advertiser A) then (qq 1, advertiser B) give a qq map with 1 pointing
     * to the first row, while the advertiser map holds both A and B. LinkedHashMap keeps insertion
     * order into the immutable copy.
     */
    private static ImmutableMap<Long, MemberMapping> firstIndex(List<MemberMapping> rows,
            Function<MemberMapping, Long> key) {
        Map<Long, MemberMapping> index = new LinkedHashMap<>();
        for (MemberMapping row : rows) {
            index.putIfAbsent(key.apply(row), row);
        }
        return ImmutableMap.copyOf(index);
    }
    
    @Override
    public boolean isWhiteAdvertiser(long advertiserId) {
        return whiteAdvertiserSet.contains(advertiserId);
    }

    @Override
    public boolean isWhiteUser(long qq) {
        // True only for qq values of members with at least one white-listed advertiser, as of the
        // last load.
        return memberCacheByQq.containsKey(qq);
    }

    @Override
    public boolean isWhiteMember(long memberId) {
        return memberCacheByMemberId.containsKey(memberId);
    }

    @Override
    public MemberMapping getMemberByQq(long qq) {
        // Returns null when the qq is absent from the snapshot, including members whose
        // advertisers are not white-listed.
        return memberCacheByQq.get(qq);
    }

    @Override
    public MemberMapping getMemberById(long memberId) {
        return memberCacheByMemberId.get(memberId);
    }

    @Override
    public MemberMapping getMemberByAdvertiserId(long advertiserId) {
        return memberCacheByAdvertiserId.get(advertiserId);
    }
}
