/*
 * Turns a non-null Context into a new PreferenceManager2. Its single INSTANCE is the builder
 * function that PreferenceManager2.Factory passes to SingletonHolder.
 */
package ir.ralvirel.bami.prefs;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

final class PreferenceManagerCreator extends Lambda<PreferenceManager2> implements Function1<Context, PreferenceManager2> {
    public static final PreferenceManagerCreator INSTANCE = new PreferenceManagerCreator();

    @Override
    public final PreferenceManager2 invoke(Context p1) {
        Intrinsics.checkNotNullParameter(p1, "p1");
        return new PreferenceManager2(p1, null);
    }

    PreferenceManagerCreator() {
        super(1);
    }
}
