/*
 * Holds one row of the JOIN_FRIENDS_WITH_APPS table, pairing a friendId with an appId;
 * JoinFriendsWithAppsDao reads and writes it.
 */
package ir.ralvirel.bami.data.model.iab;

public class JoinFriendsWithApps {

    /**
     * Boxed Long, so a row not yet inserted can have a null id; the DAO sets it from the new row
     * id after insert.
     */
    private Long id;

    private Long friendId;

    private Long appId;

    /**
     * Argument order matches column order, since readEntity passes id, friendId and appId in that
     * sequence.
     */
    public JoinFriendsWithApps(Long id, Long friendId, Long appId) {
        this.id = id;
        this.friendId = friendId;
        this.appId = appId;
    }

    public JoinFriendsWithApps() {
    }

    public Long getAppId() {
        return appId;
    }

    public Long getFriendId() {
        return friendId;
    }

    public Long getId() {
        return id;
    }

    public void setAppId(Long appId) {
        this.appId = appId;
    }

    public void setFriendId(Long friendId) {
        this.friendId = friendId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "JoinFriendsWithApps{" +
                "id=" + id +
                ", friendId=" + friendId +
                ", appId=" + appId +
                '}';
    }
}
