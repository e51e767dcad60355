/*
 * Shows seven-day usage bar charts for a parent-control screen, one chart per tab, and builds each
 * chart only the first time its tab is chosen. onViewCreated adds the tabs and a listener. The
 * listener hides the previous chart, shows the chosen one, and either configures it or replays its
 * animation. configureChart styles the axes and builds weekday labels starting six days ago. It
 * then picks a view-model list by which chart view it received and turns that list into seven bars
 * in minutes through normalizeDailyValues. That function places each value in a day slot using the
 * dates of the cached records, so the chosen list must line up index by index with those records.
 * The initialized flags and currentChart belong to one view and are reset whenever a new view is
 * created.
 */
package ir.ralvirel.bami.presentation.parentcontrol

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.material.tabs.TabLayout
import ir.ralvirel.bami.R
import ir.ralvirel.bami.app.AppContainer
import ir.ralvirel.bami.binding.ChartsBinding
import ir.ralvirel.bami.presentation.base.BaseFragment
import ir.ralvirel.bami.util.AppLogger
import ir.ralvirel.bami.util.TimeUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Also serves as the chart selection listener, which configureChart registers on every chart; its
 * callbacks only log.
 */
class ParentControlAnalyticsFragment :
        BaseFragment<ParentControlViewModel, ChartsBinding>(),
        OnChartValueSelectedListener {

    override val layoutId = R.layout.fragment_analytics_new
    private var typeface: Typeface? = null
    /**
     * Assigned in onViewCreated and removed in onDestroyView, so it must be set before the view is
     * destroyed.
     */
    private lateinit var tabSelectedListener: TabLayout.BaseOnTabSelectedListener<TabLayout.Tab>
    /**
     * The chart shown for the selected tab, hidden when another tab is picked; null until the
     * first selection.
     */
    private var currentChart: BarChart? = null

    /**
     * One flag per chart, false until configureChart has run on that chart in the current view;
     * after that, selecting the tab only replays the animation.
     */
    private var totalInitialized = false
    private var musicInitialized = false
    private var videoInitialized = false
    private var taleInitialized = false
    /**
     * Weekday labels for x positions 0 to 6. populateDayLabels appends to this list on each
     * configureChart call without clearing it, so the formatter's modulo 7 keeps reading the first
     * seven entries.
     */
    private val dayLabels = arrayListOf<String>()

    /**
     * Read once on first use, so later calls keep that first list even if the view model later
     * holds a different one.
     */
    private val usageRecords by lazy {
        viewModel.cachedProducts
    }

    /**
     * Bar width in x units; bars are one unit apart, and half a width pads each end of the x axis.
     */
    private val barWidth = 0.4f

    /**
     * Appends seven labels starting at the weekday given by firstDay, a three-letter English
     * abbreviation produced in configureChart. The last two labels are fixed words for the two
     * most recent days, so slot 6 matches today as in normalizeDailyValues. A null or unmatched
     * value adds nothing.
     */
    private fun populateDayLabels(firstDay: String?) {
        with(dayLabels) {
            when (firstDay) {
                "Sat" -> {
                    add("شنبه")
                    add("یکشنبه")
                    add("دوشنبه")
                    add("سه شنبه")
                    add("چهارشنبه")
                    add("دیروز")
                    add("امروز")
                }
                "Sun" -> {
                    add("یکشنبه")
                    add("دوشنبه")
                    add("سه شنبه")
                    add("چهارشنبه")
                    add("پنج شنبه")
                    add("دیروز")
                    add("امروز")
                }
                "Mon" -> {
                    add("دوشنبه")
                    add("سه شنبه")
                    add("چهارشنبه")
                    add("پنج شنبه")
                    add("جمعه")
                    add("دیروز")
                    add("امروز")
                }
                "Tue" -> {
                    add("سه شنبه")
                    add("چهارشنبه")
                    add("پنج شنبه")
                    add("جمعه")
                    add("شنبه")
                    add("دیروز")
                    add("امروز")
                }
                "Wed" -> {
                    add("چهارشنبه")
                    add("پنج شنبه")
                    add("جمعه")
                    add("شنبه")
                    add("یکشنبه")
                    add("دیروز")
                    add("امروز")
                }
                "Thu" -> {
                    add("پنج شنبه")
                    add("جمعه")
                    add("شنبه")
                    add("یکشنبه")
                    add("دوشنبه")
                    add("دیروز")
                    add("امروز")
                }
                "Fri" -> {
                    add("جمعه")
                    add("شنبه")
                    add("یکشنبه")
                    add("دوشنبه")
                    add("سه شنبه")
                    add("دیروز")
                    add("امروز")
                }

                else -> {
                }
            }
        }
    }

    /**
     * Configures one chart and fills it with seven daily bars; the tab listener calls it once per
     * chart per view. The data source and the bar color are both chosen by comparing lineChart
     * with the four chart views.
     */
    private fun configureChart(lineChart: BarChart) {
        lineChart.apply {
            animateY(400)

            setOnChartValueSelectedListener(this@ParentControlAnalyticsFragment)
            setDrawBarShadow(false)
            setDrawValueAboveBar(true)
            description.isEnabled = false
            setMaxVisibleValueCount(7)
            setPinchZoom(false)
            setDrawGridBackground(false)
            setScaleEnabled(false)

            rendererXAxis.paintAxisLabels.textAlign = Paint.Align.LEFT
            // The marker holds a reference to this chart and is shown when a bar is highlighted.
            MyMarkerView(requireContext(), R.layout.tv_content).also {
                it.chartView = this
                marker = it
            }

            // EE with the English locale gives a day such as Sat, matching the keys in
            // populateDayLabels. The date is six days ago, so the first label is that weekday and
            // the last is today.
            val sdf = SimpleDateFormat("EE", Locale.ENGLISH)
            val date = sdf.format(weekStartMillis)
            populateDayLabels(date)

            xAxis.apply {
                reset()
                // Half a bar on each side, 0.4 / 2 = 0.2, the same margin later applied to the
                // axis bounds.
                spaceMin = barWidth / 2
                spaceMax = barWidth / 2
                position = XAxis.XAxisPosition.BOTTOM
                this.typeface = this@ParentControlAnalyticsFragment.typeface
                setDrawGridLines(false)
                // Granularity 1 keeps one label per whole x value, which is one label per bar.
                granularity = 1f
                labelCount = 7

                axisMinimum = 0f
                valueFormatter = object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        AppLogger.verbose("xAxis getFormattedValue $value")
                        // Expects dayLabels to hold at least seven labels. Truncation and then
                        // modulo map -0.2 to 0 and 6.0 to 6.
                        return dayLabels[value.toInt() % 7]
                    }
                }
            }

            axisLeft.apply {
                typeface = this@ParentControlAnalyticsFragment.typeface
                setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
                setDrawGridLines(false)
                spaceTop = 5f
                axisMinimum = 0f
            }

            axisRight.isEnabled = false
            legend.isEnabled = false

            //seven day bar chart
            val values = arrayListOf<BarEntry>()


            // Chooses the list for this chart by view equality; any other view falls back to the
            // total list.
            val inputValues: List<Long> = when (lineChart) {
                requireView().findViewById<BarChart>(R.id.total_chart) -> {
                    normalizeDailyValues(viewModel.unlockedIds)
                }
                requireView().findViewById<BarChart>(R.id.video_chart) -> {
                    normalizeDailyValues(viewModel.syncedIds)
                }
                requireView().findViewById<BarChart>(R.id.music_chart) -> {
                    normalizeDailyValues(viewModel.pendingIds)
                }
                requireView().findViewById<BarChart>(R.id.tale_chart) -> {
                    normalizeDailyValues(viewModel.lockedIds)
                }
                else -> normalizeDailyValues(viewModel.unlockedIds)
            }

            // normalizeDailyValues always returns seven items, so this is 6 here and the bars sit
            // at x 0 to 6.
            val max = if (inputValues.size < 7) inputValues.size - 1 else 6

            if (max >= 0) {
                for (i in 0..max) {
                    val valDuration = inputValues[i].toFloat()
                    val x = i.toFloat()
                    // Divides by 60 and rounds half up: 150 becomes 2.5 and then 3.
                    val y = Math.round(valDuration / 60).toFloat() //minutes formatter
                    values.add(BarEntry(x, y))
                }
            }

            val ds: BarDataSet

            // On a chart that already holds data, the first set is reused with only its entries
            // swapped, and the chart then recomputes and redraws.
            if (data != null && data.dataSetCount > 0) {

                ds = data.getDataSetByIndex(0) as BarDataSet
                ds.values = values

                data.notifyDataChanged()
                notifyDataSetChanged()
                invalidate()
            } else {

                // Value text is off for this set, so no labels are drawn on the bars even though a
                // formatter is attached below.
                ds = BarDataSet(values, "no_label")
                ds.setDrawValues(false)

                // Sets a color per chart view; a chart that matches none keeps the data set's
                // default color.
                when (lineChart) {
                    requireView().findViewById<BarChart>(R.id.total_chart) -> {
                        ds.color = Color.rgb(189, 149, 255)
                    }
                    requireView().findViewById<BarChart>(R.id.video_chart) -> {
                        ds.color = Color.rgb(96, 222, 213)
                    }
                    requireView().findViewById<BarChart>(R.id.music_chart) -> {
                        ds.color = Color.rgb(197, 222, 96)
                    }
                    requireView().findViewById<BarChart>(R.id.tale_chart) -> {
                        ds.color = Color.rgb(222, 96, 96)
                    }
                }

                val dataSets = arrayListOf<IBarDataSet>()
                dataSets.add(ds)

                val data = BarData(dataSets)
                data.setBarWidth(barWidth)
                data.setValueFormatter(MinutesValueFormatter())
                data.setValueTypeface(typeface)

                setData(data)
                setFitBars(true)

                // Sets the x range to half a bar past the outer bars, for example -0.2 to 6.2 for
                // bars at 0 to 6, replacing the axisMinimum of 0 set earlier.
                xAxis.axisMaximum = data.xMax + 0.2f
                xAxis.axisMinimum = data.xMin - 0.2f
                invalidate()
            }
        }
    }

    /**
     * Returns seven values for the days from six days ago through today, with slot 6 as today.
     * Dates come from usageRecords, not from inputValues, so inputValues[i] must belong to
     * usageRecords[i], and inputValues must be at least as long as the records walked (at most
     * seven). With no input or no records, every slot is 0.
     */
    private fun normalizeDailyValues(inputValues: List<Long>?): List<Long> {
        val normalizedValues = arrayListOf(0L, 0L, 0L, 0L, 0L, 0L, 0L)

        if (inputValues.isNullOrEmpty()) {
            return normalizedValues
        }

        // Records come newest first and slot 6 is today: each value is placed in its day slot, and
        // the slot moves back by the whole-day gap to the next (older) record. For example, a record
        // of today and gaps of 1 and 2 days put three values in slots 6, 5 and 3, and slot 4 stays 0.
        if (!usageRecords.isNullOrEmpty()) {
            // each value goes to its day slot; the slot advances by the day gap to the next record
            var sevenDayIndex = TimeUtils.splitDuration(usageRecords[0].date!! * 1000, System.currentTimeMillis())[0].toInt()
            // Walks at most seven records, taking each record's gap to the next one.
            val limit = if (usageRecords.size >= 7) 7 else usageRecords.size
            for (i in 0 until limit) {
                // Stops once the slot index has moved past the seven-day window.
                if (sevenDayIndex >= 7) break
                val entity = usageRecords[i]
                // The last record walked has no next record, so it uses a gap of 1; the loop ends
                // right after it anyway.
                val passedDaysCount: Int = if (i == limit - 1)
                    1
                else {
                    TimeUtils.splitDuration(
                        usageRecords[i + 1].date!! * 1000,
                        entity.date!! * 1000
                    )[0].toInt()
                }

                if (sevenDayIndex < 7) {
                    // Counts back from today: index 0 becomes slot 6 and index 6 becomes slot 0. A
                    // gap of 0, meaning two records on the same day, makes the later record
                    // overwrite the earlier value in that slot.
                    normalizedValues[6 - sevenDayIndex] = inputValues[i]
                }

                sevenDayIndex += passedDaysCount
            }
            return normalizedValues.toList()
        }
        return normalizedValues
    }

    /**
     * Rounds the bar value to a whole number and appends a fixed unit word; the values have
     * already been converted to minutes in configureChart.
     */
    private class MinutesValueFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return "${Math.round(value)} دقیقه"
        }
    }

    //util functions
    private val weekStartMillis: Long
        get() {
            // Moves the current time back six days, keeping the time of day, so the seven days run
            // from then through today.
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DAY_OF_YEAR, -6)
            return calendar.timeInMillis
        }

    /**
     * Logs the selected entry and its data set index; nothing else reacts to selection.
     */
    override fun onValueSelected(e: Entry?, h: Highlight?) {
        AppLogger.verbose("analyticFragment Selected: $e, dataSet: ${h?.dataSetIndex}")
    }

    override fun onNothingSelected() {
        AppLogger.verbose("analyticFragment Nothing selected.")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Builds the view model factory from the app-wide repositories and this fragment, and
        // passes it to the base class through viewModelFactory.
        val factory = ParentControlViewModelFactory(
            AppContainer.parentControlRepository,
            AppContainer.authenticationRepository,
            AppContainer.serverTimeRepository,
            AppContainer.userRepository,
            this
        )
        viewModelFactory = factory
    }

    override fun onDestroyView() {
        // Detaches the listener while the view still exists, since requireView throws once the
        // view is gone and the listener's branches call it.
        val tabLayout = requireView().findViewById<TabLayout>(R.id.tab_layout)
        tabLayout.removeOnTabSelectedListener(tabSelectedListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment can receive a new view while the same instance lives on, so the flags and
        // the current chart are reset and every chart on the new view is configured again.
        totalInitialized = false
        musicInitialized = false
        videoInitialized = false
        taleInitialized = false
        currentChart = null
        //charts events
        tabSelectedListener = object : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Hides the previous chart first; on reselection it is the same chart, which is
                // then shown again.
                currentChart?.visibility = View.GONE
                // Each branch is keyed by an exact tab text added below and tied to one chart
                // view.
                when (tab?.text) {
                    "پیمایش" -> {
                        requireView().findViewById<BarChart>(R.id.total_chart).visibility = View.VISIBLE
                        // After the first configuration only the animation replays, so the data is
                        // not reloaded on later visits.
                        if (totalInitialized) {
                            requireView().findViewById<BarChart>(R.id.total_chart).animateY(500)
                        } else {
                            requireView().findViewById<BarChart>(R.id.total_chart)
                                .apply { configureChart(this);totalInitialized = true }
                        }
                        currentChart = requireView().findViewById(R.id.total_chart)
                    }
                    "ویدیو" -> {
                        requireView().findViewById<BarChart>(R.id.video_chart).visibility = View.VISIBLE
                        if (videoInitialized) {
                            requireView().findViewById<BarChart>(R.id.video_chart).animateY(400)
                        } else {
                            requireView().findViewById<BarChart>(R.id.video_chart)
                                .apply { configureChart(this);videoInitialized = true }
                        }
                        currentChart = requireView().findViewById(R.id.video_chart)
                    }
                    "آهنگ" -> {
                        requireView().findViewById<BarChart>(R.id.music_chart).visibility = View.VISIBLE
                        if (musicInitialized) {
                            requireView().findViewById<BarChart>(R.id.music_chart).animateY(400)
                        } else {
                            requireView().findViewById<BarChart>(R.id.music_chart)
                                .apply { configureChart(this);musicInitialized = true }
                        }
                        currentChart = requireView().findViewById(R.id.music_chart)
                    }
                    "قصه" -> {
                        requireView().findViewById<BarChart>(R.id.tale_chart).visibility = View.VISIBLE
                        if (taleInitialized) {
                            requireView().findViewById<BarChart>(R.id.tale_chart).animateY(400)
                        } else {
                            requireView().findViewById<BarChart>(R.id.tale_chart)
                                .apply { configureChart(this);taleInitialized = true }
                        }
                        currentChart = requireView().findViewById(R.id.tale_chart)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            // Reselecting goes through the same path, so a chart that is already configured
            // animates again.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                onTabSelected(tab)
            }

        }

        val tabLayout = requireView().findViewById<TabLayout>(R.id.tab_layout)
        tabLayout.addTab(tabLayout.newTab().apply { text = "آهنگ" })
        tabLayout.addTab(tabLayout.newTab().apply { text = "ویدیو" })
        tabLayout.addTab(tabLayout.newTab().apply { text = "پیمایش" })

        tabLayout.addOnTabSelectedListener(tabSelectedListener)
        // The listener is attached before this call, so selecting the third tab, whose text
        // matches the total chart branch, configures and shows that chart first.
        tabLayout.getTabAt(2)?.select()
    }
}
