/*
 * Supplies the shared base for data-bound activities: onCreate reads binding, which inflates
 * layoutId as the content view. viewModel is built on first read from the subclass's first type
 * argument through viewModelFactory, which must be assigned before then. Back presses go through
 * an optional handler, and messages appear as Snackbars announced politely to screen readers. A
 * close-app overlay is shown when a permission result with this activity's own request code is
 * granted, and hidden on destroy.
 */
package ir.ralvirel.bami.presentation.base

import android.annotation.TargetApi
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.snackbar.Snackbar
import ir.ralvirel.bami.login.LoginCallback
import ir.ralvirel.bami.login.LoginNavigator
import ir.ralvirel.bami.util.closeapp.CloseAppOverlay
import java.lang.reflect.ParameterizedType

abstract class BaseActivity<V : BaseViewModel, B : ViewDataBinding> : AppCompatActivity(),
    LayoutProvider<V, B> {

    private val closeAppHelper: CloseAppOverlay = CloseAppOverlay()
    /**
     * Read by the viewModel initializer; if it is unset then, the lazy throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    // Kotlin subclasses call this; Java ones reach the property setter of the same name.
    @JvmName("initViewModelFactory")
    fun setViewModelFactory(factory: ViewModelProvider.Factory) {
        viewModelFactory = factory
    }

    /**
     * Only permission results carrying this code reach the overlay branch in
     * onRequestPermissionsResult.
     */
    private val permissionRequestCode = 9000

    /**
     * Does nothing when the content view is absent.
     */
    private fun showSnackbar(message: String, duration: Int) {
        findViewById<View>(android.R.id.content)?.let {
            val snackbar = Snackbar.make(it, message, duration)
            ViewCompat.setAccessibilityLiveRegion(snackbar.view, ViewCompat.ACCESSIBILITY_LIVE_REGION_POLITE)
            snackbar.show()
        }
    }

    /**
     * Sticky immersive mode: an edge swipe shows the bars briefly, and they hide again without
     * these flags being reset.
     */
    fun hideSystemUi() {
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    // Set the content to appear under the system bars so that the
                    // content doesn't resize when the system bars hide and show.
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    // Hide the nav bar and status bar
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }

    /**
     * Lists this package's preferred activities for the home intent. Any entry means the app is
     * the chosen default home; with no preference set the list stays empty and the result is
     * false.
     */
    fun isHomeDefault():Boolean {
        val intent = IntentFilter(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        val filters = ArrayList<IntentFilter>()
        filters.add(intent)
        val activity = packageName
        val componentNames = ArrayList<ComponentName>()
        packageManager.getPreferredActivities(filters, componentNames, packageName)
        for (name in componentNames) {
            if (activity == name.packageName) {
                return true
            }
        }
        return false
    }

    /**
     * Inflate and return the ViewDataBinding of this Activity.
     */
    private val bindingLazy: Lazy<B> = lazy { DataBindingUtil.setContentView<B>(this, layoutId) }
    val binding: B
        get() = bindingLazy.value

    /**
     * Return the ViewModel which is passed as generic parameter.
     */
    private val viewModelLazy: Lazy<V> = lazy {
        // Type argument 0 is V, so the concrete subclass must extend BaseActivity directly with
        // concrete types, e.g. FooActivity : BaseActivity<FooViewModel, FooBinding>, or this cast
        // fails.
        val viewModelClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        ViewModelProviders.of(this, viewModelFactory).get(viewModelClass as Class<V>)
    }
    val viewModel: V
        get() = viewModelLazy.value


    /**
     * Show a Snackbar message.
     *
     * @param message message text.
     */
    fun showMessage(message: String) {
        showSnackbar(message, Snackbar.LENGTH_SHORT)
    }

    private val backPressHandler = MutableLiveData<ActivityBackHandler>()

    fun requestPermission(activity: FragmentActivity,requestTag: Int,callback: LoginCallback){
        val startNavigator =
            LoginNavigator(
                activity,
                callback,
                requestTag
            )
        startNavigator.start()
    }

    override fun onBackPressed() {
        // A handleBack that returns true consumes the press; false, or no handler at all, falls
        // back to the default behavior.
        backPressHandler.value?.run {
            if (!this.handleBack(this@BaseActivity))
                super.onBackPressed()
        } ?: super.onBackPressed()
    }

    @TargetApi(23)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Making the activity the lifecycle owner lets LiveData bound in the layout update the
        // views.
        binding.lifecycleOwner = this
    }

    /**
     * Clears the back press handler and hides the close-app overlay when destroyed.
     */
    override fun onDestroy() {
        if (backPressHandler.value != null)
            backPressHandler.value = null
        closeAppHelper.hide()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when(requestCode){
            permissionRequestCode -> {
                // An empty grantResults, as delivered when the request is interrupted, shows
                // nothing.
                if (grantResults.isNotEmpty() && grantResults[0] == PERMISSION_GRANTED) {
                    closeAppHelper.show2(this)
                }
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Cancel events are consumed and never reach the superclass; every other action, including
        // a null event, does.
        return if(event?.action == MotionEvent.ACTION_CANCEL) {
            // Ignore this event.
            return true
        } else super.onTouchEvent(event)
    }
}
