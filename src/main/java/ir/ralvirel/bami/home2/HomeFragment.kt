/*
 * Drives a home screen with a curved category list, a circular-reveal side menu and several header
 * and footer actions, handing navigation to a MainNavigator taken from the hosting activity. The
 * view model is built in onCreate, where the store operator and an earlier-connection flag are
 * observed and cached in fields that later click handlers read. onViewCreated wires the listeners
 * and starts the parent-control check, whose Boolean result is cached so the badge can act on it
 * without asking again. The menuOpen and animating flags are shared by the handlers, so most taps
 * first close an open menu before doing their own work.
 */
package ir.ralvirel.bami.home2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.Observer
import cdflynn.android.library.turn.TurnLayoutManager
import com.google.android.material.circularreveal.CircularRevealCompat
import ir.ralvirel.bami.R
import ir.ralvirel.bami.app.AppContainer
import ir.ralvirel.bami.binding.ScreenDetailBinding
import ir.ralvirel.bami.data.model.StoreOperator
import ir.ralvirel.bami.presentation.base.BaseFragment
import ir.ralvirel.bami.presentation.main.MainActivity
import ir.ralvirel.bami.presentation.main.MainNavigator
import ir.ralvirel.bami.presentation.main.MainListener
import ir.ralvirel.bami.presentation.parentcontrol.security.ResultCallback
import ir.ralvirel.bami.presentation.webview.AdvanceWebViewActivity
import ir.ralvirel.bami.util.AppLogger
import ir.ralvirel.bami.util.view.getAppPrefs

class HomeFragment : BaseFragment<HomeViewModel, ScreenDetailBinding>(), HomeItemClickListener {


    /**
     * Can be assigned from outside; initMainCallback only fills it from MainActivity when it is
     * still null, so a navigator set earlier is kept.
     */
    var callback: MainNavigator? = null

    private var menuOpen = false
    private var animating = false
    /**
     * Null until the first authentication result arrives; the badge handler uses it to choose
     * between acting on the cached value and starting a new check.
     */
    private var parentControlState: Boolean? = null
    private var mainListener: MainListener? = null
    override val layoutId: Int
        get() = R.layout.fragment_home_full_new

    private var storeOperator : StoreOperator ?= null

    /**
     * Fed by the view model's javaneEvent; when true, the actions container shows a toast instead
     * of opening the dialog.
     */
    private var connectedBefore = false


    /**
     * Tries two hard-coded package ids in order and launches the first that has a launch intent,
     * clearing its task and passing a boolean extra. If neither resolves, it falls back to a view
     * intent for the download link in the cached store operator, and does nothing when that link
     * or operator is null.
     */
    private fun openExternalApp() {
        var intent : Intent? = activity?.packageManager?.getLaunchIntentForPackage("ir.nasim")
        if (intent == null) {
            intent = activity?.packageManager?.getLaunchIntentForPackage("ir.nasim.beta")
        }
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("#kids_mode",true)
            startActivity(intent)
        } else {
            // App not installed: open its download link instead
             storeOperator?.jsonContent?.baleDlLink?.let { link ->
                val balUrl = Uri.parse(link)
                startActivity(Intent(Intent.ACTION_VIEW,balUrl))
            }
        }
    }

    /**
     * Asks the view model to authenticate and caches each result. Removing earlier observers first
     * keeps repeated badge taps from stacking observers that would each react to one result. With
     * skipApply true, the state is only recorded and no screen is opened.
     */
    private fun observeParentControl(skipApply: Boolean = false) {
        viewModel.authenticate()
        viewModel.authResult.removeObservers(viewLifecycleOwner)
        viewModel.authResult.observe(viewLifecycleOwner, Observer {
            parentControlState = it
            // The loading indicator is on only for a true result; false turns it off.
            mainListener?.setLoading(it==true);
            if (!skipApply) {
                applyParentControlState(it)
            }
        })
    }

    private fun checkVersion(storeOperator: StoreOperator) {
        // The version must be numeric before the update dialog is shown
        storeOperator.version?.toInt()?.let { version ->
            callback?.showUpdateDialog(storeOperator)
        }
    }

    /**
     * For true the password must be verified, for false parent authentication is opened. Each
     * success callback first pops its own screen off the back stack, then opens parent control
     * with the same flag.
     */
    private fun applyParentControlState(state: Boolean) {
        if (state) {
            callback?.openVerifyPassword(object : ResultCallback {
                override fun onResult(success: Boolean) {
                    if (success) {
                        popVerifyPasswordFragment()
                        callback?.openParentControl(true)
                    }
                }
            })
        } else {
            callback?.openParentAuthentication(object : ResultCallback {
                override fun onResult(success: Boolean) {
                    if (success) {
                        popMultiplyFragment()
                        callback?.openParentControl(false)
                    }
                }
            })
        }
    }

    /**
     * Must run before viewModel is used, as it installs the factory that supplies the four
     * repositories from AppContainer.
     */
    private fun initMainCallback() {
        setViewModelFactory(
            HomeViewModelFactory(
                AppContainer.homeRepository,
                AppContainer.kanoonRepository,
                AppContainer.authenticationRepository,
                AppContainer.userRepository
            )
        )
        if (callback == null) {
            callback = (activity as? MainActivity)?.mainNavigator
        }
    }

    /**
     * Reads the name of the top back stack entry, looks up the fragment registered under that tag,
     * and pops only when its tag is "multiply", so any other fragment on top is left alone.
     */
    private fun popMultiplyFragment() {
        fragmentManager?.apply {
            val topFragment = findFragmentByTag(
                getBackStackEntryAt(backStackEntryCount - 1).name
            )
            AppLogger.verbose("popAuthenticationFragment: back stack top fragment is : ${topFragment?.tag}")

            if (findFragmentByTag(
                    getBackStackEntryAt(backStackEntryCount - 1).name
                )?.tag == "multiply"
            ) {
                popBackStackImmediate()
            }
        }
    }

    /**
     * Same check as popMultiplyFragment, but for the "verifyPassword" tag.
     */
    private fun popVerifyPasswordFragment() {
        fragmentManager?.apply {
            val topFragment = findFragmentByTag(
                getBackStackEntryAt(backStackEntryCount - 1).name
            )
            AppLogger.verbose("popAuthenticationFragment: back stack top fragment is : ${topFragment?.tag}")

            if (findFragmentByTag(
                    getBackStackEntryAt(backStackEntryCount - 1).name
                )?.tag == "verifyPassword"
            ) {
                popBackStackImmediate()
            }
        }
    }

    private fun setupCurveList() {
        // Falls back to 0 when the fragment has no context.
        val xd = context?.resources?.getDimension(R.dimen.overlay_radius)?.toInt() ?: 0
        val layoutManager =
            TurnLayoutManager(context, Gravity.END, 0, 2500, xd, true)
        binding.recycler.layoutManager = layoutManager
        binding.recycler.adapter = HomeAdapter(this)
    }

    private fun setupClickListeners() {
        // Reuses the cached parent-control state when present; otherwise starts observation with
        // skipApply false, so the first result opens the matching screen.
        binding.badgeContainer.setOnClickListener {
            parentControlState?.let {
                applyParentControlState(it)
            } ?: run {
                observeParentControl()
            }
        }

        binding.footerContainer.setOnClickListener {
            if (menuOpen) {
                toggleSideMenu()
            }
            callback?.openPanel()
        }

        binding.subtitle.setOnClickListener {
            if (menuOpen) {
                toggleSideMenu()
            }
            // The about text comes from preferences written in onCreate; until then it defaults to
            // the empty string, which is still passed on.
            context?.getAppPrefs()?.storeOperatorPreference?.get("ABOUT_US", "")
                ?.let { about ->
                    callback?.openAboutUs(about.toString())
                }
        }

        binding.actionsContainer.setOnClickListener {
            if(connectedBefore)
                showToast(getString(R.string.you_connected_before))
            else
                callback?.showKanoonDialog()
        }

        binding.priceContainer.setOnClickListener {
            callback?.openAccountList()
        }
    }

    /**
     * Returns at once while an animation runs. menuOpen flips only in onAnimationEnd, so a tap
     * during the 500 ms animation is dropped rather than reversing it.
     */
    private fun toggleSideMenu() {
        if (animating) {
            return
        }

        if(!menuOpen) {

            val x = resources.getDimension(R.dimen.menu_cx)
            val y = binding.closeButton.top.toFloat()

            // The diagonal of the home container covers it from any point on its edge; for 1080 by
            // 1920 pixels, hypot gives about 2203.
            val radius = Math.hypot(binding.homeContainer.width.toDouble(),binding.homeContainer.height.toDouble()).toInt()

            Log.i("Home Fragment", "viewMenu: x=$x , y=$y")
            val anim = CircularRevealCompat.createCircularReveal(binding.sideMenuContainer,x,y,0f,radius.toFloat())

            anim.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    animating = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    menuOpen = true
                    animating = false
                }
            })

            // The container is made visible before the reveal starts, so the growing circle is
            // drawn.
            binding.sideMenuContainer.visibility = View.VISIBLE
            anim.duration = 500
            anim.interpolator = AccelerateInterpolator()
            anim.start()

        } else {

            val inRadius = 0f
            val x = binding.sideMenuContainer.left.toFloat()
            val y = binding.sideMenuContainer.bottom.toFloat()
            // Shrinks from the larger container side down to zero around the menu's bottom-left
            // corner; the view is hidden only when the animation ends.
            val outRadius = Math.max(binding.homeContainer.width,binding.homeContainer.height)

            val anim = CircularRevealCompat.createCircularReveal(binding.sideMenuContainer,x,y,outRadius.toFloat(), inRadius)
            anim.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    animating = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    binding.sideMenuContainer.visibility = View.GONE
                    animating = false
                    menuOpen = false

                }
            })

            anim.duration = 500
            anim.interpolator = DecelerateInterpolator()
            anim.start()

        }

    }

    /**
     * Closes an open menu, then routes by the fixed category codes. Any code not listed goes to
     * the category home, where a null parent-control state counts as false.
     */
    override fun onItemClick(categoryCode: Int, categoryName: String?) {
        if (menuOpen) {
            toggleSideMenu()
        }
        when {
            categoryCode == 843 -> openExternalApp()
            arrayOf(845, 175, 839).contains(categoryCode) -> callback?.openCategory(categoryCode)
            categoryCode == 847 -> callback?.openCategoryTab(categoryCode)
            categoryCode == 891 -> callback?.openUgcHome(categoryCode)
            else -> callback?.openCategoryHome(parentControlState == true, categoryCode, categoryName)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The check is on MainActivity while the cast is to MainListener, so this only works if
        // MainActivity implements that interface.
        if (activity is MainActivity) mainListener = activity as MainListener
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initMainCallback()
        // These observers use the fragment itself as lifecycle owner, so they live across view
        // recreation, unlike the view-scoped observers in onViewCreated.
        viewModel.submitOperator("BAZAR")
        viewModel.checkJavaneExists()
        viewModel.storeOperator.observe(this, Observer {
            it?.let { storeOperator ->
                this@HomeFragment.storeOperator = storeOperator
                // Saves the about text to preferences, where the subtitle and the about button
                // read it back.
                storeOperator.about?.let { about ->
                    context?.getAppPrefs()?.storeOperatorPreference?.put("ABOUT_US", about)
                }
            }
        })
        viewModel.javaneEvent.observe(this, Observer{
            connectedBefore  = it
        })
    }

    override fun onResume() {
        super.onResume()
        // The flag is reset here and the menu container is hidden to match it.
        menuOpen = false
        binding.sideMenuContainer.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.screen = viewModel

        // Records the state without opening any screen; only a later badge tap acts on it.
        observeParentControl(true)
        viewModel.loadProfile()

        setupCurveList()


        viewModel.ready.observe(viewLifecycleOwner, Observer {
            it?.let {
                // INVISIBLE keeps the group's space in the layout, so the rest of the screen does
                // not shift while loading.
                if(it) binding.homeGroup.visibility = View.VISIBLE
                else binding.homeGroup.visibility = View.INVISIBLE
                binding.homeGroup.requestLayout()
            }
        })

        viewModel.productEvent.observe(viewLifecycleOwner, Observer {
            it?.let { aboutUs ->
                aboutUs.description?.let { content ->
                    if (content.isEmpty().not()) {
                        val intent = Intent(activity, AdvanceWebViewActivity::class.java)
                        intent.putExtra("content", aboutUs.description)
                        startActivity(intent)
                    }
                }
            }

        })
        setupClickListeners()


        binding.icon.setOnClickListener {
            // Does nothing until the observer in onCreate has cached a store operator.
            storeOperator?.let {
                checkVersion(it)
            }
        }

        binding.recycler.setOnTouchListener { _, _ ->
            AppLogger.forceVerbose("home recyclerview touch event detect")
            if (menuOpen) {
                toggleSideMenu()
            }
            // Returning false leaves the touch unconsumed, so the list still scrolls after the
            // menu starts closing.
            false
        }
        binding.overlay.setOnClickListener {
            toggleSideMenu()
        }

        binding.homeContainer.setOnClickListener {
            if (menuOpen) {
                toggleSideMenu()
            }
        }

        binding.thumbnail.setOnClickListener {
            if (menuOpen) {
                toggleSideMenu()
            }
        }

        binding.headerLayout.retryButton.setOnClickListener {
            viewModel.refresh()
        }

        binding.headerLayout.offlineButton.setOnClickListener {
            callback?.openDownload()
        }
        binding.headerLayout.aboutButton.setOnClickListener {
            context?.getAppPrefs()?.storeOperatorPreference?.get("ABOUT_US", "")
                ?.let { about ->
                    callback?.openAboutUs(about.toString())
                }
        }

        binding.price.setOnClickListener { callback?.openPanel() }
        binding.image.setOnClickListener { callback?.openPanel() }
        // The two fixed strings never match, so the footer is always gone.
        binding.footer.visibility = if ("bazar" == "develop") View.VISIBLE else View.GONE
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }
}
