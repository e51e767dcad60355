/*
 * Queued or run at once by SessionManager.runWhenRegistered. Its only job is to move the work to
 * the main thread, where DeferredCheck does it.
 */
package net.galnetor;

class DeferredRun implements Runnable {
    final SessionManager manager;
    final Galnetor.TopicListener listener;


    DeferredRun(SessionManager manager, Galnetor.TopicListener listener) {
        this.manager = manager;
        this.listener = listener;
    }


    @Override
    public void run() {
        AppUtils.runOnMainThread(new DeferredCheck(this));
    }
}
