/*
 * Callback that receives a Queue after it changes.
 */
package ir.ralvirel.bami.util.musicplayer;

public interface QueueObserver {
  void onQueueChanged(Queue queue);
}
