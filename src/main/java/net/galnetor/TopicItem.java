/*
 * Holds one topic's id, slug and sync state, and converts that state to and from the integer codes
 * DeviceApi reads and writes, so callers may set it either as a SyncState or as a code.
 */
package net.galnetor;

class TopicItem {

    private int topicId; //ID
    private String slug; // name
    private SyncState status; // status (1 == to be Added, 2 == added, 3 == to be removed , 4 == removed)

    /**
     * Starts from 1, so any SyncState constant without a case here also encodes as 1.
     */
    private int statusToCode(SyncState status) {

        int code = 1;
        switch (status) {
            case to_be_added: {

                code = 1;
                break;
            }
            case added: {
                code = 2;
                break;
            }
            case to_be_removed: {
                code = 3;
                break;
            }

            case removed: {
                code = 4;
                break;
            }

        }

        return code;

    }


    /**
     * Unknown codes fall into default, which shares the case 1 branch: 0, 5 or -1 all decode as
     * to_be_added, so a reply missing "status" becomes a pending addition.
     */
    private SyncState statusFromCode(int statusCode) {
        switch (statusCode) {
            case 1:
            default:
                return SyncState.to_be_added;

            case 2: {
                return SyncState.added;
            }

            case 3: {
                return SyncState.to_be_removed;
            }

            case 4: {
                return SyncState.removed;
            }
        }
    }

    public int getTopicId() {
        return topicId;
    }

    String getSlug() {
        return slug;
    }

    SyncState getStatus() {
        return status;
    }

    int getStatusCode() {
        return statusToCode(this.status);
    }

    public void setTopicId(int id) {
        this.topicId = id;
    }


    void setSlug(String slug) {
        this.slug = slug;
    }

    void setStatusCode(int status) {
        this.status = statusFromCode(status);
    }

    /*package*/ void setStatusDetail(String statusDetail) {

    }

    void setStatus(SyncState status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // sDetail prints the enum name, e.g. {id:5, status:2, slug:"news", sDetail:"added"}.
        return "{id:" + this.topicId + ", status:" + statusToCode(status) + ", slug:\"" + slug + "\", sDetail:\"" + status + "\"}";
    }
}
