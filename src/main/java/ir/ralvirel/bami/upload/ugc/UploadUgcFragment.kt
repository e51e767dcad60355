/*
 * Takes the category id from the arguments and lets the user pick an image, which is copied to a
 * cache file and previewed. The upload button sends that file to the view model while a progress
 * bar shows. Any message from messageLiveData hides the bar and appears as a toast.
 */
package ir.ralvirel.bami.upload.ugc

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import ir.ralvirel.bami.R
import ir.ralvirel.bami.app.AppContainer
import ir.ralvirel.bami.binding.ActionBaseBinding
import ir.ralvirel.bami.presentation.base.BaseFragment
import ir.ralvirel.bami.presentation.main.MainNavigator
import ir.ralvirel.bami.product.UgcViewModel
import ir.ralvirel.bami.product.UgcViewModelFactory
import java.io.File

/**
 * Picks an image from the device and uploads it to the UGC category given in the arguments.
 */
class UploadUgcFragment : BaseFragment<UgcViewModel, ActionBaseBinding>() {
    lateinit var navigator: MainNavigator
    /**
     * 0 when the argument is missing.
     */
    private var categoryId = 0
    /**
     * Null until an image is picked, and while it is null the upload button does nothing.
     */
    private var file: File? = null

    override val layoutId: Int get() = R.layout.fragment_upload_ugc

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModelFactory = UgcViewModelFactory(
            AppContainer.categoryRepository,
            AppContainer.detailRepository,
            AppContainer.uploadUgcRepository,
            AppContainer.userRepository
        )
        categoryId = arguments?.getInt("UGC_CATEGORY_ID_KEY") ?: 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The play icon acts as the back button here.
        binding.playIcon.setOnClickListener { activity?.onBackPressed() }
        binding.secondaryButton.setOnClickListener {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE)
        }
        binding.primaryButton.setOnClickListener {
            file?.let {
                // Stays visible until the next message from messageLiveData arrives.
                binding.progressBar.isVisible = true
                // The file's name is sent as the upload name, so it is always ugc_upload.jpg.
                viewModel.uploadImage(categoryId, it.name, it)
            }
        }
        viewModel.messageLiveData.observe(viewLifecycleOwner, Observer {
            binding.progressBar.isVisible = false
            showToast(it)
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // Ignores other request codes, cancelled picks, and results without a URI.
        if (requestCode != PICK_IMAGE || resultCode != Activity.RESULT_OK || uri == null) return
        // The picked content is copied to a file, since the upload sends a file part.
        val target = File(requireContext().cacheDir, "ugc_upload.jpg")
        // A null stream does not stop the code here: target is still assigned, and if nothing is
        // decodable, decodeFile returns null and the preview is cleared.
        requireContext().contentResolver.openInputStream(uri)?.use { input ->
            target.outputStream().use { input.copyTo(it) }
        }
        // The same cache file is overwritten on every pick.
        file = target
        binding.coverImage.setImageBitmap(BitmapFactory.decodeFile(target.path))
    }

    companion object {
        /**
         * Request code that ties the picker result to this screen.
         */
        private const val PICK_IMAGE = 1
    }
}
