/*
 * Reads the advertising ID and the limit-ad-tracking flag by binding to the com.google.android.gms
 * identifier service and calling it with raw binder transactions. fetchAdvertisingId runs
 * queryAdvertisingInfo on a new thread and passes the ID to the callback. queryAdvertisingInfo
 * rejects the main thread and checks that com.android.vending is installed. It then binds and
 * blocks on the connection's one-slot queue until onServiceConnected hands over the binder. The
 * proxy sends transactions 1 and 2, and the service is unbound in a finally block after a
 * successful bind.
 */
package net.galnetor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;

public class AdvertisingIdFetcher {
    public static void fetchAdvertisingId(
            final Context context,
            final AdvertisingIdCallback callback
    ) {
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            NamedFlag info = queryAdvertisingInfo(context);
                            // A null ID is mapped to an empty string, so the callback never
                            // receives null.
                            if (info.getName() != null)
                                callback.onIdReceived(info.getName());
                            else
                                callback.onIdReceived("");
                            GalnetorLog.logMessage(GalnetorLog.LogLevel.DEBUG, "<<<<<< google Advertising ID -> " + info.getName());
                            GalnetorLog.logMessage(GalnetorLog.LogLevel.DEBUG, "<<<<<< Limit Ad Tracking Enable -> " + info.getEnabled());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        ).start();
    }

    // Called from background thread only
    public static NamedFlag queryAdvertisingInfo(Context context) throws Exception {
        // The blocking take below waits for onServiceConnected, which Android delivers on the main
        // thread, so waiting on that thread would never finish.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot be called from the main thread");
        }

        try {
            PackageManager pm = context.getPackageManager();
            // getPackageInfo throws NameNotFoundException when the package is absent, and the
            // catch rethrows it unchanged.
            pm.getPackageInfo("com.android.vending", 0);
        } catch (Exception e) {
            throw e;
        }

        AdvertisingServiceConnection connection = new AdvertisingServiceConnection();
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            // A failed bind still leaves the connection registered, so it is unbound before the
            // IOException is thrown.
            context.unbindService(connection);
            throw new IOException("Google Play connection failed");
        }
        try {
            // takeBinder blocks here until the service connects and onServiceConnected puts its
            // binder in the queue.
            AdvertisingIdProxy binder = new AdvertisingIdProxy(connection.takeBinder());
            // The flag comes from transaction 2, called with argument true; its reply int is
            // nonzero when tracking is limited.
            return new NamedFlag(binder.getId(), binder.requestLimitAdTracking(true));
        } finally {
            context.unbindService(connection);
        }
    }

    private static final class AdvertisingIdProxy implements IInterface {
        private IBinder binder;

        AdvertisingIdProxy(IBinder pBinder) {
            binder = pBinder;
        }

        public IBinder asBinder() {
            return binder;
        }

        /**
         * Sends transaction code 2 with the interface token and one int (1 for true, 0 for false),
         * and returns whether the reply int is nonzero.
         */
        boolean requestLimitAdTracking(boolean requestCode) throws RemoteException {
            Parcel requestData = Parcel.obtain();
            Parcel replyData = Parcel.obtain();
            boolean rcv;
            try {
                requestData.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                requestData.writeInt(requestCode ? 1 : 0);
                binder.transact(2, requestData, replyData, 0);
                // readException rethrows any exception the remote side wrote before the result is
                // read.
                replyData.readException();

                rcv = replyData.readInt() != 0;
            } finally {
                // Both parcels are recycled in finally so they return to the pool even when
                // transact or readException throws.
                replyData.recycle();
                requestData.recycle();
            }

            return rcv;
        }

        /**
         * Sends transaction code 1 with only the interface token and reads a single string reply,
         * which may be null.
         */
        public String getId() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String id;
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                binder.transact(1, data, reply, 0);
                reply.readException();
                id = reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }
            return id;
        }
    }


    /**
     * Hands the binder from the main-thread connect callback to the worker thread that is waiting
     * in takeBinder.
     */
    private static final class AdvertisingServiceConnection implements ServiceConnection {
        private final LinkedBlockingQueue<IBinder> binderQueue;
        boolean taken = false;

        AdvertisingServiceConnection() {
            // Capacity 1: the queue holds at most the one binder from a single connection.
            binderQueue = new LinkedBlockingQueue<>(1);
        }

        /**
         * One-shot: a second call throws IllegalStateException instead of blocking forever on an
         * empty queue.
         */
        IBinder takeBinder() throws InterruptedException {
            if (taken)
                throw new IllegalStateException();
            taken = true;
            return binderQueue.take();
        }

        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                // If the worker is interrupted, the binder is dropped silently.
                binderQueue.put(service);
            } catch (InterruptedException e) {
            }
        }

        /**
         * Disconnects are ignored; the caller unbinds in its finally block either way.
         */
        public void onServiceDisconnected(ComponentName name) {
        }
    }
}
