/*
 * Configures Sentry for Android when SentryHelperKt.initSentry starts it. It turns on ANR
 * reporting outside debug builds, enables all automatic breadcrumbs and drops debug events through
 * DebugEventFilter.
 */
package ir.ralvirel.bami.util.misc;

import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.core.Sentry;
import io.sentry.core.SentryOptions;

/**
 Sentry configuration callback for Android.
*/
final class SentryConfigurator<T extends SentryOptions> implements Sentry.OptionsConfiguration<SentryAndroidOptions> {
    public static final SentryConfigurator instance = new SentryConfigurator<>();

    public final void configure(SentryAndroidOptions option) {
        option.setAnrEnabled(true);
        option.setAnrReportInDebug(false);
        option.enableAllAutoBreadcrumbs(true);
        // Installs the shared filter, so events at DEBUG level are never sent.
        option.setBeforeSend(DebugEventFilter.instance);
    }
}
