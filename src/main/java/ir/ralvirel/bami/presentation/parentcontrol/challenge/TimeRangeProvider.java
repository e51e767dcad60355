/*
 * Supplies the random pair returned by ServerTimeViewModel.getTimeRange, using Kotlin's range and
 * random helpers.
 */
package ir.ralvirel.bami.presentation.parentcontrol.challenge;

import kotlin.Pair;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class TimeRangeProvider {

    // two independent random numbers, each between 4 and 9
    public static final Pair<Integer, Integer> createRange() {
        IntRange range = new IntRange(4, 9);

        Integer start = RangesKt.random(range, Random.Default);

        // The two draws are not ordered, so the pair can come out as (8, 5) or as two equal
        // values.
        Integer endInclusive = RangesKt.random(range, Random.Default);

        return new Pair<Integer, Integer>(start, endInclusive);
    }
}
