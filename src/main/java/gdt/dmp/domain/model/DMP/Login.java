/*
 * JPA entity for a login record that ties a qq number to a memberId, with a delete flag and
 * creation and modification dates. The loginId key is not generated, so it must be set before
 * persisting; unlike the other entities shown it does not implement Serializable.
 */
package gdt.dmp.domain.model.DMP;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class Login {
    @Id
    private long loginId;
    /**
     * Points at the member by id only; there is no relationship mapping, so the member is looked
     * up separately.
     */
    private long memberId;
    private long qq;
    private boolean deleteStatus;
    private Date createdTime;
    private Date lastModifiedTime;

    public long getLoginId() {
        return loginId;
    }

    public void setLoginId(long loginId) {
        this.loginId = loginId;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public long getQq() {
        return qq;
    }

    public void setQq(long qq) {
        this.qq = qq;
    }

    public boolean isDeleteStatus() {
        return deleteStatus;
    }

    public void setDeleteStatus(boolean deleteStatus) {
        this.deleteStatus = deleteStatus;
    }

    public Date getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(Date createdTime) {
        this.createdTime = createdTime;
    }

    public Date getLastModifiedTime() {
        return lastModifiedTime;
    }

    public void setLastModifiedTime(Date lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

}
