package ir.ralvirel.bami.prefs;

import android.content.Context;

import kotlin.t.c.l;
import kotlin.t.d.j;
import kotlin.t.d.k;

/**
 * Each call builds a new PreferenceManager2 from the given Context. This class holds no state of
 * its own.
 */
final class PreferenceManagerCreator extends j implements l<Context, PreferenceManager2> {
    public static final PreferenceManagerCreator INSTANCE = new PreferenceManagerCreator();

    @Override
    public final PreferenceManager2 c(Context p1) {
        k.f(p1, "p1");
        return new PreferenceManager2(p1, null);
    }

    PreferenceManagerCreator() {
        super(1, PreferenceManager2.class, "<init>", "<init>(Landroid/content/Context;)V", 0);
    }
}
