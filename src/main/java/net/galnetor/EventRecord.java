/*
 * Holds one stored event, a row id, a uuid, a timestamp and the event's JSON text, filled field by
 * field through the no-argument constructor and setters; a nested enum maps queue states to
 * integer ids.
 */
package net.galnetor;

class EventRecord {
    private int rowId;
    private String uuid;
    private long time;
    private String data;

    public EventRecord() {

    }


    public long getTime() {
        return time;
    }

    public int getRowId() {
        return rowId;
    }

    public String getUuid() {
        return uuid;
    }

    public String getData() {
        return data;
    }


    public void setTime(long time) {
        this.time = time;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setData(String data) {
        this.data = data;
    }


    public static enum EventStatus {
        QUEUE(0),
        SENDING(1);

        private int _id;

        private EventStatus(int id) {
            this._id = id;
        }

        /**
         * Inverse of getId: 0 gives QUEUE, 1 gives SENDING, and any other id, such as 2 or -1,
         * throws IllegalArgumentException instead of returning null.
         */
        public static EventStatus getStatusById(int statusId) {
            switch (statusId) {
                case 0: {
                    return QUEUE;
                }
                case 1: {
                    return SENDING;
                }
                default:
                    throw new IllegalArgumentException("statusId is not correct");
            }
        }

        public int getId() {
            return this._id;
        }
    }
}
