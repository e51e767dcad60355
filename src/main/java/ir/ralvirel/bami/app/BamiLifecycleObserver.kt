/*
 * Measures how long the app stays in the foreground each day and stores the totals as one
 * AnalyticEntity row per local day, keyed by that day's midnight in epoch seconds. On ON_START it
 * stamps currentDate, chooses between resuming and checking the usage timer depending on whether
 * the latest row is from today, and then makes sure today's row exists. On ON_STOP it stops the
 * timer and adds the elapsed seconds to the latest row, splitting the time at midnight when the
 * session crosses into a new day. checkDayChange must run before recordDayStart, because once
 * today's row has been inserted the day would always look unchanged.
 */
package ir.ralvirel.bami.app

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import ir.ralvirel.bami.data.local.database.analytic.AnalyticDao
import ir.ralvirel.bami.data.local.database.analytic.AnalyticEntity
import ir.ralvirel.bami.presentation.base.TimeLimitUtil
import ir.ralvirel.bami.util.AppLogger
import java.util.Calendar
import java.util.Date

class BamiLifecycleObserver(private val context: Context) : LifecycleObserver {

    companion object {
        private var instance: BamiLifecycleObserver? = null
        private val lock = Any()

        /**
         * Only the first caller's context is kept, and later calls return the same observer
         * whatever context they pass.
         */
        fun getOrCreate(context: Context): BamiLifecycleObserver {
            return synchronized(lock) {
                instance ?: BamiLifecycleObserver(context).also { instance = it }
            }
        }
    }

    /**
     * Epoch seconds of the current foreground start, or 0 until the first ON_START.
     */
    private var startTimeSeconds: Long = 0
    private var endTimeSeconds: Long = 0
    /**
     * Set to the current instant on each foreground start, so every comparison below uses that
     * session's start instant.
     */
    private val currentDate by lazy { Date() }
    private val usageDao: AnalyticDao =
        AppContainer.database.analyticDao()  // Get DAO instance

    /**
     * Returns local-time-zone midnight of date in epoch seconds, so for a date at 14:30 local time
     * it gives that same day's 00:00 divided by 1000.
     */
    private fun getMidnightSeconds(date: Date): Long = Calendar.getInstance().apply {
        AppLogger.verbose("BamiLifecycleObserver midnightTime ${date.time} ${time.time}")
        // The date has to be set before the fields are cleared, otherwise the clearing would apply
        // to the calendar's own current time.
        time = date
        AppLogger.verbose("BamiLifecycleObserver midnightTime2 ${time.time}")
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.run {
        AppLogger.verbose("BamiLifecycleObserver midnightTime2 ${time.time}")
        time.time / 1000
    }

    private fun checkDayChange() {
        val currentMidnight = getMidnightSeconds(currentDate)
        val lastDay = usageDao. getLatest()
        // A missing row or a different day means a new day has begun, so the timer is resumed;
        // otherwise the existing timer state is checked.
        if (lastDay?.date == null || currentMidnight != lastDay.date) {
            TimeLimitUtil.resumeTimer(context)
        }
        else {
            TimeLimitUtil.checkTimer(context)
        }
    }

    private fun recordDayStart() {
        AppLogger.verbose("BamiLifecycleObserver start")


        startTimeSeconds = currentDate.time / 1000

        val lastDay = usageDao. getLatest()

        // On the very first run there is no row yet, so today's row is created with every counter
        // at zero.
        if (lastDay == null) {

            AppLogger.verbose("BamiLifecycleObserver lastDay is null, adding first row")

            usageDao.insert(
                AnalyticEntity(
                    getMidnightSeconds(currentDate), 0, 0, 0, 0
                )
            )

        } else {

            val lastDate = usageDao. getLatest()?.date

            // Inserts only when the latest row belongs to an earlier day, so repeated starts on
            // the same day never create duplicate rows.
            if (lastDate != null && getMidnightSeconds(currentDate) != lastDate) {

                AppLogger.verbose("BamiLifecycleObserver first launch in day")

                usageDao.insert(
                    AnalyticEntity(
                        getMidnightSeconds(currentDate), 0, 0, 0, 0
                    )
                )

            }
        }
    }

    /**
     * Requires the latest row and its totalTime to be non-null; the !! operators throw if they are
     * not.
     */
    private fun recordDayEnd() {

        AppLogger.verbose("BamiLifecycleObserver stop")


        // The stop instant is read fresh, while currentDate still holds the start of this session.
        val date = Date()

        endTimeSeconds = date.time / 1000

        if (getMidnightSeconds(currentDate) == getMidnightSeconds(date)) {

            AppLogger.verbose("BamiLifecycleObserver midstart == midend")


            // For a session on a single day, the stop time minus the start time is added to the
            // latest row.
            usageDao.updateTotalTime(usageDao. getLatest()!!.totalTime!! + (endTimeSeconds - startTimeSeconds))


        } else {

            AppLogger.verbose("BamiLifecycleObserver midstart != midend")

            // Example: with a start at 23:50 and a stop at 00:10, the 600 seconds up to the stop
            // day's midnight go to the earlier row, and a new row is then created with the
            // remaining 600 seconds as its second field.
            usageDao.updateTotalTime(usageDao. getLatest()!!.totalTime!! + (getMidnightSeconds(date) - startTimeSeconds))

            AppLogger.verbose("BamiLifecycleObserver day2 first usage in day ${(endTimeSeconds - getMidnightSeconds(date))}")

            usageDao.insert(
                AnalyticEntity(
                    getMidnightSeconds(date), endTimeSeconds - getMidnightSeconds(date), 0, 0, 0
                )
            )

        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        TimeLimitUtil.stopTimer(context)
        recordDayEnd()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        // Moving the lazily created Date forward updates every later use of currentDate in this
        // session.
        currentDate.time = System.currentTimeMillis()
        checkDayChange()
        recordDayStart()
    }
}
