/*
 * Enforces an app usage time limit kept in preferences as a duration and a remaining time, with
 * Long.MAX_VALUE meaning no limit. checkTimer opens LockActivity at zero, or else starts an RxJava
 * countdown whose ticks update the in-memory remainingTime. Reading the remaining time first
 * persists any positive in-memory value. When the countdown completes, stopTimer saves the state
 * and the app locks. initialize removes the limit, while resumeTimer and updateTimer restart the
 * countdown.
 */
package ir.ralvirel.bami.presentation.base

import android.content.Context
import android.content.Intent
import android.util.Log
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import ir.ralvirel.bami.presentation.parentcontrol.lock.LockActivity
import ir.ralvirel.bami.util.view.AppPrefsKt.getAppPrefs
import java.util.concurrent.TimeUnit

object TimeLimitUtil {

private const val TAG = "TimeLimitUtil"

/**
 * Disposing this stops further ticks, and onComplete then never runs.
 */
private var timerDisposable: Disposable? = null

/**
 * Zero when no countdown runs; only a positive value is written to preferences on a read.
 */
private var remainingTime: Long = 0L

/**
 * JVM monitors are reentrant, so getRemainingTimeFromPref can call setRemainingTimePref while
 * holding this lock.
 */
private val lock = Any()

private fun lockApp(context: Context) {
    startLockActivity(context)
}

private fun startLockActivity(context: Context) {
    val lockActivityIntent = Intent(context, LockActivity::class.java)
    // CLEAR_TASK with NEW_TASK starts LockActivity in a fresh task with the existing activities
    // removed.
    lockActivityIntent.addFlags(
        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_CLEAR_TASK or
                Intent.FLAG_ACTIVITY_NEW_TASK
    )
    context.startActivity(lockActivityIntent)
}

private fun clearTimer() {
    remainingTime = 0L
    disposeTimer()
}

private fun disposeTimer() {
    timerDisposable?.dispose()
}

fun getDurationFromPref(context: Context): Long {
    synchronized(lock) {
        return getAppPrefs(context).timeLimitPreference.get("TIME_LIMIT_DURATION", Long.MAX_VALUE) as Long
    }
}

// Stores the running countdown's time left before reading it back.
fun getRemainingTimeFromPref(context: Context): Long {
    synchronized(lock) {
        if (remainingTime > 0) {
            setRemainingTimePref(context, remainingTime)
        }
        return getAppPrefs(context).timeLimitPreference.get("TIME_LIMIT_REMAINING", Long.MAX_VALUE) as Long
    }
}

fun setDurationPref(context: Context, duration: Long) {
    synchronized(lock) { getAppPrefs(context).timeLimitPreference.put("TIME_LIMIT_DURATION", duration) }
}

private fun setRemainingTimePref(context: Context, time: Long) {
    synchronized(lock) { getAppPrefs(context).timeLimitPreference.put("TIME_LIMIT_REMAINING", time) }
}

private fun startCountdown(context: Context) {
    val timeLimit = getRemainingTimeFromPref(context)
    remainingTime = timeLimit//set time left equals count down timer
    val count = timeLimit.toInt()

    // zip pairs each range index r with a one-millisecond tick and emits timeLimit - r; for
    // timeLimit 3 it emits 3, 2, 1 and completes when the range ends.
    Observable.zip(Observable.range(0, count),
        Observable.interval(1, TimeUnit.MILLISECONDS),
        BiFunction<Int, Long, Long> { r, l -> timeLimit - r })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : Observer<Long> {
            override fun onSubscribe(d: Disposable) {
                timerDisposable = d
            }

            override fun onError(e: Throwable) {
                Log.d(TAG, "timelimit on tick: " + e.message)
            }

            override fun onNext(timeMillis: Long) {
                updateRemainingTime(timeMillis)
            }

            fun updateRemainingTime(timeMillis: Long) {
                remainingTime = timeMillis
            }

            // Saves the state through stopTimer, then opens the lock screen.
            override fun onComplete() {
                Log.d(TAG, "timelimit on finish called")
                stopTimer(context)
                lockApp(context)
            }
        })

}

fun initialize(context: Context){
    clearTimer()
    // Long.MAX_VALUE in both keys makes checkTimer return at once.
    setRemainingTimePref(context, Long.MAX_VALUE)
    setDurationPref(context, Long.MAX_VALUE)
}

fun resumeTimer(context: Context) {
    clearTimer()
    // clearTimer zeroes remainingTime first, so the read inside checkTimer returns the full
    // duration rather than the old countdown value.
    setRemainingTimePref(context, getDurationFromPref(context))
    checkTimer(context)
}

/* does nothing when no limit is set; launches the lock activity if no time
remains, otherwise starts the countdown */
fun checkTimer(context: Context) {
    Log.d(TAG, "getTimeLimitFromPref: " + getRemainingTimeFromPref(context))
    if (getRemainingTimeFromPref(context) == Long.MAX_VALUE) return
    if (getRemainingTimeFromPref(context) == 0L) {
        startLockActivity(context)
    } else {
        startCountdown(context)
    }
}

fun stopTimer(context: Context) {
    if (getRemainingTimeFromPref(context) == Long.MAX_VALUE) return
    Log.d(TAG, "timelimit stops with time left: $remainingTime")
    setRemainingTimePref(context, remainingTime)
    clearTimer()
}

fun updateTimer(context: Context, updatedTime: Long){
    Log.d(TAG, "updateTimeLimitTimer with time left: $remainingTime updatedTime: $updatedTime")
    // Clearing first means the following reads return updatedTime, not the previous countdown
    // value.
    clearTimer()
    setRemainingTimePref(context, updatedTime)
    checkTimer(context)
}
}
