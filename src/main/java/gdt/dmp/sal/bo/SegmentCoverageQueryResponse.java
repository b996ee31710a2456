/*
 * Holds the coverage backend's parsed answer; it has only getters, so Gson sets the fields
 * directly.
 */
package gdt.dmp.sal.bo;

/**
 * The coverage backend's JSON answer, read by Gson: status 0 is success, user_num the users the
 * segment covers.
 */
public class SegmentCoverageQueryResponse {
    private int status;
    /**
     * Gson matches fields to JSON keys by name, so user_num keeps the key's spelling.
     */
    private long user_num;

    public int getStatus() {
        return status;
    }

    public long getUser_num() {
        return user_num;
    }

    @Override
    public String toString() {
        return "SegmentCoverageQueryResponse [status=" + status + ", user_num=" + user_num + "]";
    }
}
