/*
 * Supplies the shared base for data-bound fragments: onCreateView inflates layoutId into binding
 * and returns its root. The ViewModel type is read from the subclass's first type argument and
 * created through viewModelFactory, which must be set first. Once the activity is created, string
 * resource ids posted on the ViewModel's messenger appear as Snackbars on the fragment view. The
 * class also offers toasts, keyboard suppression for EditTexts and popping of two named
 * authentication screens.
 */
package ir.ralvirel.bami.presentation.base

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.snackbar.Snackbar
import ir.ralvirel.bami.util.IntSingleLiveEvent
import ir.ralvirel.bami.util.AppLogger.verbose
import java.lang.reflect.ParameterizedType

/**
 * Base class for all Fragment with android view data binding.
 *
 * @param <V> - Extend of [BaseViewModel].
 * @param <B> - Extend of [ViewDataBinding].
 */
abstract class BaseFragment<V : BaseViewModel, B : ViewDataBinding> : Fragment(),
    LayoutProvider<V, B> {
    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    lateinit var binding: B

    /**
     * Anchors to the fragment's own view, so nothing is shown before onCreateView or after the
     * view is destroyed.
     */
    private fun showSnackbar(message: String, duration: Int) {
        view?.let {
            val snackbar = Snackbar.make(it, message, duration)
            ViewCompat.setAccessibilityLiveRegion(snackbar.view, ViewCompat.ACCESSIBILITY_LIVE_REGION_POLITE)
            snackbar.show()
        }
    }

    lateinit var viewModelFactory: ViewModelProvider.Factory

    // Kotlin subclasses call this; Java ones reach the property setter of the same name.
    @JvmName("initViewModelFactory")
    fun setViewModelFactory(factory: ViewModelProvider.Factory) {
        viewModelFactory = factory
    }
    private var stateLiveData: MutableLiveData<ActivityBackHandler>? = null

    /**
     * Return the ViewModel which is passed as generic parameter.
     */
    private val viewModelLazy: Lazy<V> = lazy {
        // Type argument 0 is V, so the concrete subclass must extend BaseFragment directly with
        // concrete types, or the cast fails.
        val viewModelClass =
            (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        ViewModelProviders.of(this, viewModelFactory).get(viewModelClass as Class<V>)
    }
    val viewModel: V
        get() = viewModelLazy.value


    /**
     * Show a Snackbar message.
     *
     * @param message Message text.
     */
    fun showMessage(message: String) {
        showSnackbar(message, Snackbar.LENGTH_SHORT)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observing with viewLifecycleOwner removes the observer along with the view. Each emitted
        // Int is a string resource id resolved by getString. Reading viewModel here requires
        // viewModelFactory to be set by now.
        viewModel.messenger.observe(viewLifecycleOwner,
            IntSingleLiveEvent.IntObserver {
                //TODO change showMessage() parameter type to be int
                showMessage( getString(it) )
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        // The fragment itself, not viewLifecycleOwner, is the binding's lifecycle owner.
        binding.lifecycleOwner = this
        return binding.root
    }

    /**
     * Clears the back handler state when destroyed.
     */
    override fun onDestroy() {
        if (stateLiveData != null && stateLiveData!!.value != null)
            stateLiveData!!.value = null
        super.onDestroy()
    }

    /**
     * Finds the fragment whose tag equals the top back stack entry's name and pops once only if
     * that tag is "multiply" or "verifyPassword". It expects at least one back stack entry, and
     * does nothing without a fragment manager.
     */
    fun popAuthenticationFragment() {
        fragmentManager?.run {
            verbose("popAuthenticationFragment: back stack top fragment is : ${this.findFragmentByTag(
                this.getBackStackEntryAt(this.backStackEntryCount - 1).name)?.tag}")
            if (findFragmentByTag(getBackStackEntryAt(backStackEntryCount - 1).name)?.tag == "multiply" || findFragmentByTag(getBackStackEntryAt(backStackEntryCount - 1).name)?.tag == "verifyPassword")
                this.popBackStack()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun suppressKeyboard(editText: EditText) {
        editText.setOnTouchListener(NoKeyboardTouchListener(editText))
    }

    /**
     * Show a toast message.
     *
     * @param message String value.
     */
    fun showToast(message: String) {
        // requireContext throws when the fragment is detached, so the toast is skipped then.
        if (isAdded) {
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }

    // Delete views
    private var viewCache:HashMap<*,*>? = null
    /**
     * Open for subclasses; it runs from onDestroyView once the view is gone.
     */
    open fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }


}
