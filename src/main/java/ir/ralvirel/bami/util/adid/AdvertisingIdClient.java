/*
 * Reads the device advertising id by binding to the Google Play services identifier service and
 * making its binder calls by hand. getAdvertisingIdInfo checks for the Play Store package, binds
 * with a ServiceConnectionWaiter and blocks until the binder arrives. It then queries the binder
 * through AdvertisingIdBinder and unbinds. fetchAdvertisingIdAsync runs that blocking path on a
 * new thread and hands the id to a callback.
 */
package ir.ralvirel.bami.util.adid;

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

import net.galnetor.AdvertisingIdCallback;

/**
 Helper class for retrieving the advertising ID.
*/
public class AdvertisingIdClient {
    /** Fetches the advertising id asynchronously from GMS service */
    public static void fetchAdvertisingIdAsync(Context context, AdvertisingIdCallback callback) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    AdvertisingIdInfo adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    // The callback runs on this worker thread, not on the caller's thread, and a
                    // null id is reported as an empty string.
                    if (adInfo.getAdvertisingId() != null) {
                        callback.onIdReceived(adInfo.getAdvertisingId());
                    } else {
                        callback.onIdReceived("");
                    }
                } catch (Exception e) {
                    // A failure here, such as a missing package or a refused bind, is only
                    // printed, so the callback is not invoked in that case.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     Obtains the advertising ID and limit ad tracking status from the device.
    */
    public static AdvertisingIdInfo getAdvertisingIdInfo(Context context) throws Exception {
        // Service connection callbacks are delivered on the main looper, so blocking in takeBinder
        // on that thread would never return; the method refuses to run there instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot be called from the main thread");
        }
        try {
            PackageManager pm = context.getPackageManager();
            // Throws PackageManager.NameNotFoundException when the Play Store package is absent,
            // which ends the call before any bind is attempted.
            pm.getPackageInfo("com.android.vending", 0);
            try {
                ServiceConnectionWaiter sconnWaiter = new ServiceConnectionWaiter();
                Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
                intent.setPackage("com.google.android.gms");
                boolean connected = context.bindService(intent, sconnWaiter, 1);
                if (connected) {
                    try {
                        // Blocks until onServiceConnected puts the binder in the queue; the id is
                        // read first and the limit flag second, each as its own transaction.
                        AdvertisingIdBinder adBinder = new AdvertisingIdBinder(sconnWaiter.takeBinder());
                        return new AdvertisingIdInfo(adBinder.getId(), adBinder.isLimitAdTrackingEnabled(true));
                    } finally {
                        // Unbinding in finally releases the connection even when a transaction
                        // throws or the wait is interrupted.
                        context.unbindService(sconnWaiter);
                    }
                } else {
                    throw new IOException("Google Play connection failed");
                }
            } catch (Exception e2) {
                throw e2;
            }
        } catch (Exception e3) {
            throw e3;
        }
    }

    /**
     Helper class to interact with the advertising ID interface
    */
    private static final class AdvertisingIdBinder implements IInterface {
        private IBinder binder2;

        AdvertisingIdBinder(IBinder pBinder) {
            binder2 = pBinder;
        }

        public IBinder asBinder() {
            return binder2;
        }

        boolean isLimitAdTrackingEnabled(boolean paramBoolean) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                // The interface token is written before any argument, and the int argument follows
                // it.
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                data.writeInt(paramBoolean ? 1 : 0);
                binder2.transact(2, data, reply, 0);
                // readException rethrows any exception the service wrote into the reply before the
                // result is read; a nonzero int reads as true.
                reply.readException();
                return reply.readInt() != 0;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        public String getId() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                binder2.transact(1, data, reply, 0);
                reply.readException();
                return reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }

    /**
     connection to find AdvertisingIdBinder interface
    */
    private static final class ServiceConnectionWaiter implements ServiceConnection {
        private final LinkedBlockingQueue<IBinder> queue;
        boolean retrieved;

        private ServiceConnectionWaiter() {
            retrieved = false;
            queue = new LinkedBlockingQueue<>(1);
        }

        /**
         * The waiter is single use: a second call throws IllegalStateException, because the queue
         * receives at most one binder per connection and a second take could wait forever.
         */
        IBinder takeBinder() throws InterruptedException {
            if (retrieved) {
                throw new IllegalStateException();
            }
            retrieved = true;
            return queue.take();
        }

        /**
         * The one-slot queue hands the binder from the main thread to the worker blocked in
         * takeBinder.
         */
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                queue.put(service);
            } catch (InterruptedException e) {
            }
        }

        public void onServiceDisconnected(ComponentName componentName) {
        }
    }
}
