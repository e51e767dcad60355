/*
 * Sends JSON HTTP requests off the caller's thread and reports each outcome through a
 * ResponseHandler. Each async entry point starts a thread that calls request. request runs
 * performRequest on its own thread and waits for it with a bounded join. performRequest opens the
 * connection, writes any body, reads the reply and starts one more thread for the callback, which
 * request then joins. The timeout given to performRequest bounds both connect and read; request
 * waits five seconds longer before interrupting.
 */
package net.galnetor;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Scanner;

import net.galnetor.GalnetorLog.LogLevel;

import org.json.JSONObject;

class GalnetorRestClient {

    /**
     * Both callbacks have empty default bodies, so a subclass overrides only the outcome it needs.
     * Both are always called on a freshly started thread.
     */
    static class ResponseHandler {

        void onFailure(int statusCode, String response, Throwable throwable) {}

        void onSuccess(String response) {}
    }


    /**
     * Starts a thread that delivers the failure and returns it so request can wait for delivery.
     * With no handler it starts nothing and returns null.
     */
    private static Thread notifyFailure(
            final ResponseHandler handler, final int statusCode, final String response, final Throwable throwable
    ) {
        if (handler == null) return null;

        Thread thread = new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        handler.onFailure(statusCode, response, throwable);
                    }
                }
        );
        thread.start();
        return thread;
    }


    /* Runs the callback on a new thread. */
    private static Thread notifySuccess(final ResponseHandler handler, final String response) {
        // A null result tells request there is no callback thread to join.
        if (handler == null) return null;

        Thread thread = new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        handler.onSuccess(response);
                    }
                }
        );
        thread.start();
        return thread;
    }


    static void getAsync(final String publisher, final String meta, final ResponseHandler consumer) {
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        // GET uses 60,000 ms for connect and for read, so request waits up to
                        // 65,000 ms for the request thread.
                        int timeoutMillis = 60 * 1000;
                        request(publisher, "GET", meta, null, consumer, timeoutMillis);
                    }
                }
        ).start();
    }


    /* Holds the callback thread started by the request thread so it can be joined. */
    private static void request(
            final String publisher, final String method, final String meta, final Object sponsore, final ResponseHandler onScheduler,
            final int estimator
    ) {
        // A one-element array lets the anonymous Runnable, which can capture only effectively
        // final locals, hand the callback thread back to this method.
        final Thread[] handlerThreadHolder = new Thread[1];

        Thread mainThread = new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        handlerThreadHolder[0] = performRequest(publisher, method, meta, sponsore, onScheduler, estimator);
                    }
                }, "OS_HTTPConnection"
        );
        mainThread.start();

        try {
            // Example: estimator 60,000 gives a 65,000 ms join. A request still running after that
            // is interrupted, and its holder slot may still be null, so nothing is joined.
            mainThread.join(timeoutMillis(estimator));

            if (mainThread.getState() != Thread.State.TERMINATED) mainThread.interrupt();

            Thread handlerThread = handlerThreadHolder[0];
            // Waits without limit for the callback, so the thread started by getAsync, postAsync
            // or putAsync ends only after the handler has returned.
            if (handlerThread != null) handlerThread.join();
        } catch (InterruptedException e) {
            // An interrupt during either join is only printed; a callback thread that was started
            // keeps running on its own.
            e.printStackTrace();
        }
    }


    /* Helper methods to call methods with different networking modes and http methods. */
    static void postAsync(final String publisher, final String meta, final Object sponsore, final ResponseHandler consumer) {
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        // POST and PUT allow twice the GET timeout: 120,000 ms per connect and
                        // read, and 125,000 ms for the outer wait.
                        int timeoutMillis = 60 * 2000;
                        request(publisher, "POST", meta, sponsore, consumer, timeoutMillis);
                    }
                }
        ).start();
    }


    static void putAsync(final String publisher, final String meta, final JSONObject sponsore, final ResponseHandler consumer) {
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        int timeoutMillis = 60 * 2000;
                        request(publisher, "PUT", meta, sponsore, consumer, timeoutMillis);
                    }
                }
        ).start();
    }


    private static Thread performRequest(
            String publisher, final String method, final String meta, final Object sponsore, final ResponseHandler onScheduler,
            final int estimator
    ) {

        HttpURLConnection connection = null;

        /* The output of this method. */
        int statusCode = -1;
        String response = null;
        Throwable throwable = null;
        Thread returnScheduler = null;

        try {
            // A bare path gets the fixed API base prepended. Anything already starting with "http"
            // is kept as is. Both forms then pass through AppUtils.serverUrl.
            if (!publisher.startsWith("http")) publisher = "https://cdn.analytics.example/api/" + publisher;

            GalnetorLog.log(LogLevel.DEBUG, "GalnetorRestClient: Making request to: " + publisher);


            // Wrapped by Firebase Performance monitoring so the request is traced. The cast
            // assumes the URL opens an HTTP or HTTPS connection.
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(AppUtils.serverUrl(publisher)).openConnection());
            connection.setUseCaches(false);
            // The same value bounds both the connect and the read phase, so each phase can use the
            // full estimator.
            connection.setConnectTimeout(estimator);
            connection.setReadTimeout(estimator);


            if (sponsore != null) {
                connection.setDoInput(true);
            }

            // The JSON content type, the optional "JWT" Authorization header and output mode apply
            // only when a method is given. Every caller in this class passes one.
            if (method != null) {
                connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");

                if (meta != null) connection.setRequestProperty("Authorization", "JWT " + meta);

                connection.setRequestMethod(method);

                connection.setDoOutput(true);
            }

            // The body is sponsore.toString() after AppUtils.prepareJson. Fixed-length streaming
            // needs the exact UTF-8 byte count up front; for example, {"k":1} is 7 bytes, and
            // writing a different amount fails.
            if (sponsore != null) {
                String jsonToSend = sponsore.toString();
                jsonToSend = AppUtils.prepareJson(jsonToSend);

                GalnetorLog.log(LogLevel.DEBUG, "GalnetorRestClient: " + method + " SEND JSON: " + jsonToSend);

                byte[] sendBytes = jsonToSend.getBytes("UTF-8");

                connection.setFixedLengthStreamingMode(sendBytes.length);

                connection.getOutputStream().write(sendBytes);
            }


            // From here on statusCode holds the real code. A later exception reaches onFailure
            // with this code instead of -1.
            statusCode = connection.getResponseCode();
            GalnetorLog.log(
                LogLevel.VERBOSE, "GalnetorRestClient: After " + connection.getResponseCode() + " to: " + publisher
            );

            InputStream inputStream;
            // Only 2xx counts as success. Any other code reaching this point, including 3xx, takes
            // the failure branch.
            if (statusCode >= 200 && statusCode < 300) {
                GalnetorLog.log(
                    LogLevel.DEBUG, "GalnetorRestClient: Successfully finished request to: " + publisher
                );

                inputStream = connection.getInputStream();

                Scanner scanner = new Scanner(inputStream, "UTF-8");
                // The "\A" delimiter matches only at the start of input, so the whole stream
                // becomes one token. An empty body yields "".
                response = scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
                scanner.close();

                GalnetorLog.log(LogLevel.DEBUG, method + " RECEIVED JSON: " + response);

                // The callback thread starts while the connection is still open; the finally block
                // disconnects afterwards.
                returnScheduler = notifySuccess(onScheduler, response);
            } else {
                GalnetorLog.log(LogLevel.DEBUG, "GalnetorRestClient: Failed request to: " + publisher);

                inputStream = connection.getErrorStream();
                // If there is no error stream, the normal stream is tried. If that throws, the
                // catch below reports failure with the status code already set.
                if (inputStream == null) inputStream = connection.getInputStream();


                if (inputStream != null) {
                    Scanner scanner = new Scanner(inputStream, "UTF-8");
                    response = scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
                    scanner.close();

                    GalnetorLog.log(LogLevel.WARN, "GalnetorRestClient: " + method + " RECEIVED JSON: " + response);
                } else {
                    GalnetorLog.log(
                        LogLevel.WARN, "GalnetorRestClient: " + method + " HTTP Code: " + statusCode + " No response body!"
                    );
                }

                // throwable is still null on this path, so the handler gets a status code and a
                // possibly null body but no exception.
                returnScheduler = notifyFailure(onScheduler, statusCode, response, throwable);
            }
        } catch (Throwable t) {
            // If this a local connection exception then log a softer warning.
            if (t instanceof ConnectException || t instanceof UnknownHostException) {
                GalnetorLog.log(
                    LogLevel.INFO,
                    "GalnetorRestClient: Could not send last request, device is offline. Throwable: " + t.getClass().getName()
                );
            } else {
                GalnetorLog.log(LogLevel.WARN, "GalnetorRestClient: " + method + " Error thrown from network stack. ");
            }

            // Any Throwable, including Errors, ends in onFailure with a null response and
            // statusCode as far as it got, -1 if no code was read.
            throwable = t;
            returnScheduler = notifyFailure(onScheduler, statusCode, null, throwable);
        } finally {
            // Runs on every path, after any callback thread has already been started.
            if (connection != null) connection.disconnect();
        }

        return returnScheduler;
    }


    private static int timeoutMillis(int estimator) {
        // Adds a five-second margin to the socket timeout, e.g. 60,000 becomes 65,000 ms.
        return estimator + 5_000;
    }
}
