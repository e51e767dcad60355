package ir.ralvirel.bami.util.musicplayer;

import java.util.Iterator;

public class TrackUtils {
    static {
        MusicPlayerLog.getTag(TrackUtils.class);
    }

    // Finds a track by id; returns -1 when it is not in the queue.
    public static int indexOfTrack(Iterable<Song> queue, Song trackToFind) {
        Iterator<Song> iterator = queue.iterator();
        Song track = null;
        int index = 0;
        while (iterator.hasNext()) {
            track = iterator.next();
            // Matches by id, not by equals(), and returns the first hit; a null id on trackToFind
            // throws.
            if (trackToFind.getId().equals(track.getId())) {
                return index;
            }
            index++;
        }
        return -1;
    }
}
