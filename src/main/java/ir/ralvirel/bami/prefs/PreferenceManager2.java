/*
 * Holds one Context and hands out three named PreferenceStore objects, each created and bound to
 * that context only when its getter is first called. Each getter reads a kotlin.Lazy whose
 * provider builds the store with a fixed SharedPreferences file name and calls initialize, so the
 * stores returned are ready for get and put. The Factory gives PreferenceManagerCreator to
 * SingletonHolder as the function that builds a manager from a Context.
 */
package ir.ralvirel.bami.prefs;

import android.content.Context;

import ir.ralvirel.bami.util.misc.SingletonHolder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class PreferenceManager2 {

    /**
     * Static entry point. How managers are cached or reused is decided by SingletonHolder.
     */
    public static final Factory factory = new Factory(null);
    private final Context context;
    /**
     * kotlin.lazy without a mode argument is synchronized. Each provider therefore completes at
     * most once, even when getters race across threads, and later reads return the same store.
     */
    private final kotlin.Lazy loginPreference$delegate;
    private final kotlin.Lazy timeLimitPreference$delegate;
    private final kotlin.Lazy storeOperatorPreference$delegate;

    /**
     * Returns the store backed by the file login_pref. The return type is the base
     * PreferenceStore, so callers do not see the LoginPreference subtype.
     */
    public final PreferenceStore getLoginPreference() {
        kotlin.Lazy delegate = this.loginPreference$delegate;
        return (PreferenceStore) delegate.getValue();
    }

    public final PreferenceStore getStoreOperatorPreference() {
        kotlin.Lazy delegate = this.storeOperatorPreference$delegate;
        return (PreferenceStore) delegate.getValue();
    }

    public final PreferenceStore getTimeLimitPreference() {
        kotlin.Lazy delegate = this.timeLimitPreference$delegate;
        return (PreferenceStore) delegate.getValue();
    }

    /**
     * Private, so it is reached only through the marker overload. Building the Lazy objects here
     * opens no files until a getter runs.
     */
    private PreferenceManager2(Context context) {
        super();
        this.context = context;
        // the user preference delegate is created but not kept
        kotlin.LazyKt.lazy(new PreferenceManager2.UserPreferenceProvider());
        this.loginPreference$delegate = kotlin.LazyKt.lazy(new PreferenceManager2.LoginPreferenceProvider());
        this.timeLimitPreference$delegate = kotlin.LazyKt.lazy(new PreferenceManager2.TimeLimitPreferenceProvider());
        this.storeOperatorPreference$delegate = kotlin.LazyKt.lazy(new PreferenceManager2.StoreOperatorPreferenceProvider());
    }

    /**
     * Static accessor that lets the inner provider classes read the private context field.
     */
    public static final Context access$getContext$p(PreferenceManager2 manager) {
        return manager.context;
    }

    /**
     * Public overload that ignores its marker argument and lets PreferenceManagerCreator reach the
     * private constructor.
     */
    public PreferenceManager2(Context context, DefaultConstructorMarker marker) {
        this(context);
    }

    /**
     * Supplies PreferenceManagerCreator.INSTANCE as the Context-to-manager function that
     * SingletonHolder calls.
     */
    public static final class Factory extends SingletonHolder<PreferenceManager2, Context> {
        private Factory() {
            super(PreferenceManagerCreator.INSTANCE);
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Each provider names its file, e.g. store_operator_pref, and initializes the store with the
     * manager's context before returning it. Leaving out initialize would make the first get or
     * put throw.
     */
    private final class StoreOperatorPreferenceProvider extends Lambda<StoreOperatorPreference> implements Function0<StoreOperatorPreference> {
        @Override
        public final StoreOperatorPreference invoke() {
            StoreOperatorPreference preference = new StoreOperatorPreference("store_operator_pref");
            preference.initialize(PreferenceManager2.access$getContext$p(PreferenceManager2.this));
            return preference;
        }

        StoreOperatorPreferenceProvider() {
            super(0);
        }
    }

    private final class TimeLimitPreferenceProvider extends Lambda<TimeLimitPreference> implements Function0<TimeLimitPreference> {
        @Override
        public final TimeLimitPreference invoke() {
            TimeLimitPreference preference = new TimeLimitPreference("time_limit_pref");
            preference.initialize(PreferenceManager2.access$getContext$p(PreferenceManager2.this));
            return preference;
        }

        TimeLimitPreferenceProvider() {
            super(0);
        }
    }

    private final class LoginPreferenceProvider extends Lambda<LoginPreference> implements Function0<LoginPreference> {
        @Override
        public final LoginPreference invoke() {
            LoginPreference preference = new LoginPreference("login_pref");
            preference.initialize(PreferenceManager2.access$getContext$p(PreferenceManager2.this));
            return preference;
        }

        LoginPreferenceProvider() {
            super(0);
        }
    }

    private final class UserPreferenceProvider extends Lambda<UserPreference> implements Function0<UserPreference> {
        @Override
        public final UserPreference invoke() {
            UserPreference preference = new UserPreference("user_pref");
            preference.initialize(PreferenceManager2.access$getContext$p(PreferenceManager2.this));
            return preference;
        }

        UserPreferenceProvider() {
            super(0);
        }
    }
}
