package ir.ralvirel.bami.util.pinentry;

import android.content.Context;
import android.content.res.Resources;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PinEntryDimensions {

    public static final PinEntryDimensionsCompanion Companion = new PinEntryDimensionsCompanion(null);

    public static final class PinEntryDimensionsCompanion {
        private PinEntryDimensionsCompanion() {
        }

        // Scales by the logical density bucket of the screen
        public final int dpToPx(Context context, int dp) {
            Intrinsics.checkNotNullParameter(context, "ctx");
            Resources resources = context.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "ctx.resources");
            // 160 is the baseline density at which 1 dp equals 1 px. With densityDpi 320 the factor is
            // 2.0, so 24 dp gives round(24 × 2.0) = 48 px.
            return Math.round(((float) dp) * (resources.getDisplayMetrics().densityDpi / 160.0f));
        }

        public PinEntryDimensionsCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
