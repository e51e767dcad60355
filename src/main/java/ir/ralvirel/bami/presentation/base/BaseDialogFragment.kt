package ir.ralvirel.bami.presentation.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager.LayoutParams
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import ir.ralvirel.bami.util.AppLogger.verbose
import java.lang.reflect.ParameterizedType

/**
 * Base class for all DialogFragment with android data binding.
 *
 * @param <V> - Extend of [BaseViewModel].
 * @param <B> - Extend of [ViewDataBinding].
 */
abstract class BaseDialogFragment<V : BaseViewModel, B : ViewDataBinding> : DialogFragment(),
    LayoutProvider<V, B> {
    lateinit var binding: B

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs the fragment attached, since activity!! throws otherwise; the fullscreen flag is
        // set on the host activity's window.
        activity!!.window.setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // The only reason you might override this method when using onCreateView() is
        // to modify any dialog characteristics. For example, the dialog includes a
        // title by default, but your custom layout might not need it. So here you can
        // remove the dialog title, but you must call the superclass to get the Dialog.
        val dialog = super.onCreateDialog(savedInstanceState)
        // requestFeature has to run before the dialog gets its content, which is why it sits here.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        return dialog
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
        // Same rule as the other bases: the subclass must extend this class directly with a
        // concrete ViewModel type.
        val viewModelClass =
            (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        ViewModelProviders.of(this, viewModelFactory).get(viewModelClass as Class<V>)
    }
    val viewModel: V
        get() = viewModelLazy.value

    /**
     * Inflate and return the ViewDataBinding of this Fragment Binding.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the dialog attaches the returned root.
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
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

    abstract fun clearViews()

    /**
     * Shows the dialog by adding it in a new transaction.
     *
     * @param manager
     * @param tag
     */
    override fun show(manager: FragmentManager, tag: String?) {
        // commit() throws IllegalStateException once the manager's state is saved; the dialog is
        // then not shown and the error is only logged.
        try {
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commit()
        } catch (e: IllegalStateException) {
            verbose("ShowDialogException ${e.toString()}")
        }
    }

    /**
     * Show a toast message.
     *
     * @param message String value.
     */
    fun showToast(message: String) {
        Toast.makeText(requireContext(),message,Toast.LENGTH_SHORT).show()
    }

    fun dismissDialog(){
        dialog?.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super.onDestroyView so subclasses can drop their view references.
        clearViews()
    }
}
