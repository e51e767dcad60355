/*
 * Shows a parent-control screen with a grid of locked products, an age-limit list, a time-limit
 * seek bar and switch, a parent-control checkbox, and set, change and remove password entries. In
 * onCreate, arguments set hasPassword and install the view model factory. onViewCreated then
 * builds every view, starts the server time request and observes LiveData. Setting a password
 * first runs a year-picker age check against serverYear, then opens the set-password screen.
 * Removing one sends the typed password to verifyPassword and waits for passwordVerified. Time
 * limits are kept in preferences as milliseconds and shown in minutes, from 10 to 90.
 */
package ir.ralvirel.bami.presentation.parentcontrol

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import ir.ralvirel.bami.R
import ir.ralvirel.bami.app.AppContainer
import ir.ralvirel.bami.binding.ParentControlBinding
import ir.ralvirel.bami.data.model.AgeLimit
import ir.ralvirel.bami.data.model.Product
import ir.ralvirel.bami.presentation.base.BaseFragment
import ir.ralvirel.bami.presentation.base.TimeLimitUtil
import ir.ralvirel.bami.presentation.main.MainNavigator
import ir.ralvirel.bami.presentation.parentcontrol.changepassword.StatusCallback
import ir.ralvirel.bami.password.dialog.PasswordDialogFragment
import ir.ralvirel.bami.yearpicker.YearDialogFragment
import ir.ralvirel.bami.yearpicker.YearSelectedListener
import ir.ralvirel.bami.util.AppLogger
import ir.ralvirel.bami.util.misc.PersianDateUtils
import ir.ralvirel.bami.util.view.getAppPrefs
import androidx.core.os.bundleOf

class ParentControlFragment :
    BaseFragment<ParentControlViewModel, ParentControlBinding>() {

    override val layoutId: Int get() = R.layout.fragment_parent_control
    lateinit var navigator: MainNavigator
    /**
     * True when a password exists. It starts from the "hasPassword" argument, becomes true after a
     * successful set-password callback and false after passwordVerified emits, and decides which
     * password containers are visible.
     */
    private var hasPassword = false
    /**
     * Stays 0 until the serverYear LiveData emits, and ageVerifyListener treats 0 as not yet
     * known.
     */
    private var serverYear = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initFromArguments()
    }


    /**
     * setupViews runs first so the binding, adapters and listeners exist before any observer below
     * can touch them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        // The server time request starts here so that serverYear is filled before the year picker
        // result arrives.
        viewModel.fetchServerTime()
        viewModel.serverYear.observe(viewLifecycleOwner, object : Observer<Int> {
            override fun onChanged(year: Int) {
                serverYear = year
            }
        })
        viewModel.errorMessageEvent.observe(viewLifecycleOwner, object : Observer<String> {
            override fun onChanged(s: String) {
                showMessage(s)
            }
        })
        // Each emission brings back the no-password layout: only the set container stays visible,
        // and hasPassword is cleared so later logic sees no password.
        viewModel.passwordVerified.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(verified: Boolean) {
                hasPassword = false
                showMessage(getString(R.string.password_removed_successfully))
                binding.containerSetPassword.visibility = View.VISIBLE
                binding.containerChangePassword.visibility = View.GONE
                binding.containerRemovePassword.visibility = View.GONE
            }
        })
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Sets up the age limit list and handles the backend response to a selected limit.
     */
    private fun setupAgeLimitList() {
        viewModel.loadAgeLimits()
        // Local state shared by the selection listener and the resultMessage observer through
        // their closures, so it holds the id between the update request and the backend reply.
        var pendingAgeLimitId: Int? = null
        val adapter = AgeLimitAdapter(
            ageLimits = ArrayList(0),
            selectionListener = object : AgeLimitListener {
                override fun onAgeLimitSelected(ageLimit: AgeLimit) {
                    showToast(getString(R.string.apply_age_limit))
                    // The preference is written only on success. The adapter keeps the choice
                    // pending until resultMessage reports the result.
                    pendingAgeLimitId = ageLimit.id
                    viewModel.updateAgeLimit(ageLimit.id)
                }
            }
        )
        binding.ageLimitList.adapter = adapter
        // Listen for backend response
        viewModel.resultMessage.observe(viewLifecycleOwner, object : Observer<String?> {
            override fun onChanged(status: String?) {
                // A null or empty status, or any text other than "success", takes the retry
                // branch, which drops the pending id and tells the adapter to revert its choice.
                if (!status.isNullOrEmpty() && status == "success") {
                    showToast(getString(R.string.age_limit_applied))
                    pendingAgeLimitId?.let {
                        getAppPrefs(requireContext()).timeLimitPreference
                            .put("KEY_AGE_LIMIT", it)
                    }
                    pendingAgeLimitId = null
                    adapter.confirmPending()
                } else {
                    showToast(getString(R.string.please_retry))
                    pendingAgeLimitId = null
                    adapter.revertPending()
                }
            }
        })
    }

    /**
     * hasPassword starts from the fragment arguments and decides which password containers start
     * visible.
     */
    private fun setupPasswordViews() {
        // Only the containers that do not apply are hidden; the ones that do apply keep the
        // visibility set in the layout.
        if (hasPassword) {
            binding.containerSetPassword.visibility = View.GONE
        } else {
            binding.containerChangePassword.visibility = View.GONE
            binding.containerRemovePassword.visibility = View.GONE
        }

        binding.containerSetPassword.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                showPasswordVerifyDialog()
            }
        })

        binding.containerChangePassword.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The loading flag is cleared before leaving for the change-password screen.
                viewModel.getLoadingLiveData().setValue(false)
                navigator.openChangePassword()
            }
        })

        binding.containerRemovePassword.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                showSetPasswordDialog()
            }
        })
    }

    /**
     * Receives the year picked in the dialog opened by showPasswordVerifyDialog, and only a
     * difference of 18 or more from serverYear leads on to the set-password screen.
     */
    private val ageVerifyListener = object : YearSelectedListener {
        override fun onYearSelected(year: Int) {
            viewModel.getLoadingLiveData().setValue(false)
            // Zero means no value from serverYear has arrived yet, so the age check cannot run.
            if (serverYear == 0) {
                showMessage(getString(R.string.failure))
                return
            }
            // serverYear must be in the same unit as the picked year:
            // 1403 - 1385 = 18 passes, while 1386 gives 17 and is rejected.
            val diff = serverYear - year
            if (diff >= 18) {
                //navigate to set password screen
                navigator.openSetPassword(object : StatusCallback {
                    override fun onStatus(isSuccess: Boolean) {
                        if (isSuccess) {
                            // Once the set-password screen reports success, it is popped if it is
                            // on top of the back stack, then the password containers switch to the
                            // has-password layout.
                            popAuthenticationFragment2()
                            hasPassword = true
                            binding.containerSetPassword.visibility = View.GONE
                            binding.containerChangePassword.visibility = View.VISIBLE
                            binding.containerRemovePassword.visibility = View.VISIBLE
                        }
                    }
                })
            } else {
                showMessage(getString(R.string.not_a_validated_year))
            }
        }
    }

    /**
     * Converts the digits and appends the minutes unit word with no space, so 30 shows as Persian
     * digits followed directly by the unit.
     */
    private fun formatMinutes(value: Long): String {
        return "${
            PersianDateUtils.toPersianDigits(value.toString())
        }دقیقه"
    }

    /**
     * The label and the number go through the digit conversion together, and the unit word is
     * added afterward with a leading space.
     */
    private fun formatRemainingTime(value: Long): String {
        return PersianDateUtils.toPersianDigits("زمان باقیمانده $value") + " دقیقه"
    }

    /**
     * Writes the preference before sending the update request, so the stored value does not wait
     * for the backend result the way the list path does.
     */
    private fun saveAgeLimit(ageLimitz: Int) {
        getAppPrefs(requireContext()).timeLimitPreference
            .put("KEY_AGE_LIMIT", ageLimitz)
        viewModel.updateAgeLimit(ageLimitz)
    }

    /**
     * Stores milliseconds under KEY_SEEK_BAR_TIME_LIMIT, and nothing is written while the fragment
     * has no context.
     */
    private fun saveTimeLimit(limitTime: Long) {
        context?.let {
            getAppPrefs(it)?.timeLimitPreference
                ?.put("KEY_SEEK_BAR_TIME_LIMIT", limitTime)
        }
    }

    /**
     * The default 600000 ms is 10 minutes, which maps to seek bar progress 0.
     */
    private fun loadTimeLimit(): Long =
        context?.let {
            getAppPrefs(it)?.timeLimitPreference
                ?.get(
                    "KEY_SEEK_BAR_TIME_LIMIT",
                    600000L
                )
        } as Long

    /**
     * Reads the top entry of the fragment's back stack and finds the fragment whose tag equals the
     * entry name. It pops immediately only when that tag is "setPassword", and returns without
     * change when there is no fragment manager.
     */
    private fun popAuthenticationFragment2() {
        val fragmentManager = fragmentManager ?: return
        val entry =
            fragmentManager.getBackStackEntryAt(
                fragmentManager.backStackEntryCount - 1
            )
        val fragment =
            fragmentManager.findFragmentByTag(entry.name)
        AppLogger.verbose(
            "popAuthenticationFragment: back stack top fragment is : ${fragment?.tag}"
        )
        val backStackEntry2 =
            fragmentManager.getBackStackEntryAt(
                fragmentManager.backStackEntryCount - 1
            )
        val fragment2 =
            fragmentManager.findFragmentByTag(backStackEntry2.name)
        if (fragment2?.tag == "setPassword")
            fragmentManager.popBackStackImmediate()
    }

    private fun setupTimeLimit() {
        // Minutes are 10 + progress, and with max 80 the range is 10 to 90 minutes.
        var seekBarTimeLimit = 10 + binding.seekBar.progress
        binding.seekBar.max = 80
        // MAX_VALUE, which is also the fallback when there is no context, leaves the bar, switch
        // and labels in their defaults; any other value is taken as an active limit to restore.
        var remainingTimeLimit = context?.let {
            TimeLimitUtil.getRemainingTimeFromPref(it)
        } ?: Long.MAX_VALUE
        when (remainingTimeLimit) {
            Long.MAX_VALUE -> {
                //do nothing
            }

            else -> {
                // Stored milliseconds become whole minutes, then progress: 1800000 ms gives 30
                // minutes and progress 20, and integer division drops any partial minute.
                binding.seekBar.progress = (loadTimeLimit() / 60000 - 10).toInt()
                // Until the user moves the bar, this holds the configured limit, so releasing
                // the bar without dragging keeps that value.
                seekBarTimeLimit = 10 + binding.seekBar.progress
                // The switch listener is attached later in setupTimeLimitSwitch, so this restore
                // does not restart the timer or show the activation toast.
                binding.timeLimitSwitch.isChecked = true
                binding.limitTime.text = formatMinutes(loadTimeLimit() / 60000)
                binding.remainingTime.text = context?.let {
                    // Remaining milliseconds are shown as whole minutes, so 125000 ms shows as 2.
                    formatRemainingTime(remainingTimeLimit / 60000)
                }
            }
        }

        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                // Runs for drags and also for the plus and minus buttons, so the labels and
                // seekBarTimeLimit always follow the current progress.
                binding.limitTime.text =
                    "${PersianDateUtils.toPersianDigits((10 + progress).toString())} دقیقه"
                // زمان باقی مانده میشه زمان تنظیم شده
                if (binding.timeLimitSwitch.isChecked)
                    binding.remainingTime.text = formatRemainingTime((10 + progress).toLong())
                seekBarTimeLimit = 10 + progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                Log.d("seekbar", "onStartTrackingTouch")
            }

            // Only the end of a touch drag reaches here. The value is always saved, and the
            // running timer and duration preference change only while the switch is on; the plus
            // and minus buttons update labels without reaching this save.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                //set time limit
                saveTimeLimit(seekBarTimeLimit * 60000L)
                Log.d(
                    "seekbar", "getSeekBarTimeLimit() / 60000 : " +
                            loadTimeLimit() / 60000
                )
                if (binding.timeLimitSwitch.isChecked) {
                    context?.let {
                        TimeLimitUtil.updateTimer(
                            it, seekBarTimeLimit * 60000L
                        )
                        TimeLimitUtil.setDurationPref(it, seekBarTimeLimit * 60000L)
                    }
                    showToast("محدودیت زمانی تغییر کرد")
                }
            }
        })

        binding.minusButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // SeekBar clamps progress to 0..max, so pressing minus at 0 or plus at 80 leaves
                // the value unchanged.
                binding.seekBar.progress = binding.seekBar.progress - 1
            }
        })

        binding.plusButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                binding.seekBar.progress = binding.seekBar.progress + 1
            }
        })

        // Reads SET_PARENT_CONTROL from the login preferences with a default of false, and the
        // listener below is attached after this, so restoring the state writes nothing back.
        binding.parentControlPasswordCb.isChecked = context?.let {
            getAppPrefs(it)?.loginPreference
                ?.get("SET_PARENT_CONTROL", false)
        } as Boolean
        binding.parentControlPasswordCb.setOnCheckedChangeListener(object :
            CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(p0: CompoundButton?, isChecked: Boolean) {
                context?.let {
                    getAppPrefs(it)?.loginPreference?.put(
                        "SET_PARENT_CONTROL",
                        isChecked
                    )

                }
            }
        })

        // The analytics container and the button inside it both open analytics, so a tap on either
        // one works.
        requireView().findViewById<LinearLayout>(R.id.analytic_button_container)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    navigator.openAnalytics()
                }
            })

        requireView().findViewById<Button>(R.id.analytic_button)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    navigator.openAnalytics()
                }
            })

        setupTimeLimitSwitch()
    }

    private fun setupTimeLimitSwitch() {
        binding.timeLimitSwitch.setOnCheckedChangeListener(object :
            CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(p0: CompoundButton?, isChecked: Boolean) {
                // Minutes come from the current bar: progress 20 gives 30, and 1800000 ms goes to
                // both updateTimer and setDurationPref.
                val timeLimit = (binding.seekBar.progress + 10).toLong()
                if (isChecked) {
                    // enable mode
                    context?.let {
                        TimeLimitUtil.updateTimer(
                            it,
                            timeLimit * 60000L
                        )
                        TimeLimitUtil.setDurationPref(
                            it,
                            timeLimit * 60000L
                        )
                    }

                    binding.remainingTime.text = formatRemainingTime(timeLimit)
                    showToast(getString(R.string.time_limit_activate))
                    AppLogger.verbose(
                        "timeLimit set in parentControl: ${timeLimit * 60000L}"
                    )
                } else {
                    // disable mode
                    context?.let { TimeLimitUtil.initialize(it) }
                    // Turning the switch off clears the remaining-time label, and the stored seek
                    // bar value is kept for the next time the switch is turned on.
                    binding.remainingTime.text = ""
                    showToast(getString(R.string.time_limit_deactivate))
                    AppLogger.verbose(
                        "timeLimit set in parentControl: disabled"
                    )
                }
            }
        })
    }

    /**
     * Any year dialog already under the TAG is removed in the same transaction, so only one is
     * showing. Adding it to the back stack lets Back close it, and show commits the transaction.
     */
    private fun showPasswordVerifyDialog() {
        val ft = childFragmentManager.beginTransaction()
        val prev = childFragmentManager.findFragmentByTag(YearDialogFragment.TAG)
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)
        val dialog = YearDialogFragment().apply {
            arguments = bundleOf()
            setListener(ageVerifyListener)

        }
        dialog.show(ft, YearDialogFragment.TAG)
    }

    /**
     * Used by the remove-password container: the entered password reaches passwordListener, and
     * the outcome comes back through passwordVerified.
     */
    private fun showSetPasswordDialog() {
        val ft = childFragmentManager.beginTransaction()
        val prev =
            childFragmentManager.findFragmentByTag(PasswordDialogFragment.TAG)
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)
        val dialog = PasswordDialogFragment().apply {
            arguments = bundleOf()
            setCallback(passwordListener)
        }
        dialog.show(ft, PasswordDialogFragment.TAG)
    }

    /**
     * Binds the view model, then builds the three-column locked product grid. Removing an item
     * forwards its index to removeProduct, and time limit, age limit and password setup follow in
     * order.
     */
    private fun setupViews() {
        binding.viewModel = viewModel
        with(binding.productList) {
            layoutManager = GridLayoutManager(this@ParentControlFragment.context, 3)
            adapter = LockedVideoAdapter(object : ProductListener {
                override fun onProductSelected(product: Product) {
                    navigator.openDetail(activity!!, product)
                }

                override fun onProductIndexChanged(index: Int) {
                    viewModel.removeProduct(index)
                }
            })
        }
        setupTimeLimit()
        setupAgeLimitList()
        setupPasswordViews()
    }

    /**
     * Only forwards the password for verification, and the screen reacts later in the
     * passwordVerified observer.
     */
    private val passwordListener = object : PasswordDialogFragment.Callback {
        override fun onPasswordEntered(password: String) {
            viewModel.verifyPassword(password)
        }
    }

    private fun initFromArguments() {
        // hasPassword is false when there are no arguments or the key is missing, because
        // getBoolean defaults to false.
        hasPassword = arguments?.getBoolean("hasPassword") ?: false
        // The factory is set before loadProducts, which is the first use of viewModel in this
        // file, and the fragment itself is passed in as the last argument.
        setViewModelFactory(
            ParentControlViewModelFactory(
                AppContainer.parentControlRepository,
                AppContainer.authenticationRepository,
                AppContainer.serverTimeRepository,
                AppContainer.userRepository,
                this
            )
        )
        viewModel.loadProducts()
    }
}
