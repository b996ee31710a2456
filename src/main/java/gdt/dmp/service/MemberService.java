/*
 * Looks up member mappings by QQ number, member id or advertiser id, and checks whitelist
 * membership for advertisers, users and members.
 */
package gdt.dmp.service;

import gdt.dmp.domain.model.DMP.MemberMapping;

public interface MemberService {
    boolean isWhiteAdvertiser(long advertiserId);

    boolean isWhiteUser(long userId);

    boolean isWhiteMember(long memberId);

    MemberMapping getMemberByQq(long qq);

    MemberMapping getMemberById(long memberId);

    MemberMapping getMemberByAdvertiserId(long advertiserId);
}
