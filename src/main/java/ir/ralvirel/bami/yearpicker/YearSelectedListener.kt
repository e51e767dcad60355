package ir.ralvirel.bami.yearpicker

/**
 * Receives the birth year the parent typed in [YearDialogFragment].
 */
interface YearSelectedListener {
    fun onYearSelected(year: Int)
}
