/*
 * Carries one joined row of qq, member id and name, and advertiser id, filled from the columns of
 * a raw SQL query rather than from a table.
 */
package gdt.dmp.domain.model.DMP;

import com.avaje.ebean.annotation.Sql;

import java.io.Serializable;

import javax.persistence.Entity;

/**
 * A row of MemberServiceImpl's raw SQL over Login, Member and MemberAdvertiserMapping; it has no
 * table of its own.
 */
@Entity
@Sql
public class MemberMapping implements Serializable {
	private static final long serialVersionUID = 3306478935137522101L;

	/**
	 * Ebean fills each field from the SQL column of the same name, since EBeanEnvUtils sets
	 * MatchingNamingConvention; a renamed field needs a matching column alias in the query.
	 */
	private long qq;
	private long memberId;
	private String name;
	private long advertiserId;

	public long getQq() {
		return qq;
	}

	public void setQq(long qq) {
		this.qq = qq;
	}

	public long getMemberId() {
		return memberId;
	}

	public void setMemberId(long memberId) {
		this.memberId = memberId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getAdvertiserId() {
		return advertiserId;
	}

	public void setAdvertiserId(long advertiserId) {
		this.advertiserId = advertiserId;
	}

	@Override
	public String toString() {
		return "MemberMapping [qq=" + qq + ", memberId=" + memberId + ", name=" + name
				+ ", advertiserId=" + advertiserId + "]";
	}

}
