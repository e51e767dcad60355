/*
 * Bound service that exposes the login AIDL interface to other apps. Each bind creates a fresh
 * LoginInteractor from the application context, and the binder's two calls hand back that
 * interactor's login-intent bundle and profile bundle.
 */
package ir.ralvirel.bami.presentation.sdk.login;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import ir.ralvirel.bami.sdk.login.IHopeKidsLoginService;

public class HopeKidsLoginService extends Service {

    private final IHopeKidsLoginService.Stub binder = new IHopeKidsLoginService.Stub() {
        @Override
        public Bundle getLoginInfo() throws RemoteException {
            return interactor.buildLoginIntentBundle();
        }

        @Override
        public Bundle getUser() throws RemoteException {
            return interactor.getProfileBundle();
        }
    };

    private LoginInteractor interactor;

    @Override
    public IBinder onBind(Intent intent) {
        // Assigned before the binder is returned so that incoming calls find it set; a later bind
        // replaces it.
        interactor = new LoginInteractor(getApplicationContext());
        return binder;
    }
}
