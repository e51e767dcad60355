/*
 * Before-send hook that drops each Sentry event at DEBUG level by returning null and passes every
 * other event on unchanged; SentryConfigurator installs its shared instance.
 */
package ir.ralvirel.bami.util.misc;

import io.sentry.core.SentryEvent;
import io.sentry.core.SentryLevel;
import io.sentry.core.SentryOptions;

/**
 Sentry event filter that ignores debug-level events.
*/
final class DebugEventFilter implements SentryOptions.BeforeSendCallback {
    public static final DebugEventFilter instance = new DebugEventFilter();

    public final SentryEvent execute(SentryEvent event, Object obj) {
        return SentryLevel.DEBUG == event.getLevel() ? null : event;
    }
}
