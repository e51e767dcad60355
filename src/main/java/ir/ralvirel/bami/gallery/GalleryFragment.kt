/*
 * Shows the images of one product in a two-column grid and lets the user open an image or save it
 * to storage. The product passed in the arguments is shown first, then refreshed by loading it by
 * id through DetailViewModel, and every emission rebuilds the grid. Saving first checks storage
 * permission and, if needed, requests it; the result re-enters saveImage. selectedPosition, set on
 * the secondary click, tells saveImage which container to fetch. ImageDownloadTask downloads the
 * image off the main thread and stores it under a name built from the product.
 */
package ir.ralvirel.bami.gallery

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ir.ralvirel.bami.R
import ir.ralvirel.bami.app.AppContainer
import ir.ralvirel.bami.binding.ToolbarBinding
import ir.ralvirel.bami.data.model.Product
import ir.ralvirel.bami.data.model.PromotionalContainer
import ir.ralvirel.bami.presentation.base.BaseFragment
import ir.ralvirel.bami.presentation.main.MainNavigator
import ir.ralvirel.bami.util.ImageUtils
import java.net.URL

class GalleryFragment : BaseFragment<DetailViewModel, ToolbarBinding>() {

    /**
     * Set by the host. When it is null, a primary click does nothing.
     */
    var navigator: MainNavigator? = null
    private var product = Product()
    /**
     * Index of the image chosen for saving. It must be set before saveImage runs, because
     * saveImage dereferences it.
     */
    private var selectedPosition: Int? = null

    override val layoutId: Int get() = R.layout.fragment_gallery

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The product argument is required; if it is missing, this line throws.
        product = arguments?.getParcelable<Product>("product")!!
        setViewModelFactory(
            DetailViewModelFactory(
                AppContainer.detailRepository,
                AppContainer.userRepository
            )
        )
        product.id?.let { productId ->
            viewModel.loadProduct(productId.toInt())
        }
    }

    private fun checkStoragePermission(): Boolean {
        // Returns false when the fragment has no context.
        return this.context?.let {
            ContextCompat.checkSelfPermission(it, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED
        } ?: false
    }

    private fun saveImage() {
        product.promotionalContainers?.let { promotionList ->

            if (promotionList.isNotEmpty()) {
                val img = (promotionList as ArrayList<PromotionalContainer>)[selectedPosition!!].img
                // The file name joins the product name and the position, so "Chair" at position 2
                // gives "Chair2.jpeg". The same name is used to check for an earlier save and to
                // write the new one.
                val imgName = product.name + selectedPosition.toString() + ".jpeg"

                // If a bitmap is already stored under that name, no download starts.
                val bitmap = ImageUtils.Companion.loadBitmap(requireContext(), imgName)
                if (bitmap == null) {
                    showToast("در حال دانلود...")
                    ImageDownloadTask(imgName).execute(img)
                } else {
                    showToast("قبلا دانلود شده")
                }
            }
        }
    }

    inner class ImageDownloadTask(private val imgName: String) : AsyncTask<String, Void, Bitmap>() {

        /**
         * The application context is taken when the task is created on the main thread. This lets
         * onPostExecute save even if the fragment has detached by then.
         */
        private val appContext = requireContext().applicationContext

        override fun doInBackground(vararg params: String): Bitmap? {
            var image: Bitmap? = null
            try {
                // params[0] is the image URL. The stream is closed by use, and any failure is
                // printed and yields null.
                image = URL(params[0]).openStream().use { `in` -> BitmapFactory.decodeStream(`in`) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return image
        }

        override fun onPostExecute(result: Bitmap?) {
            // A failed download is dropped without a message.
            result?.let {
                ImageUtils.Companion.saveBitmap(it, appContext, imgName)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // 7500 is the request code passed in onSecondaryClick; other codes are ignored.
        when (requestCode) {
            7500 -> {
                // If request is cancelled, the result arrays are empty.
                // check if permission is granted
                if (grantResults.isNotEmpty() &&
                    // A denial with non-empty results also shows the message.
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveImage()
                } else
                    showToast("متاسفانه شما اجازه ذخیره تصویر را لغو کردید")
                return
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setTitle(product.name ?: "گالری")
        binding.viewModel = viewModel
        viewModel.product.observe(viewLifecycleOwner, Observer {
            // A null emission keeps the previous product but still rebuilds the grid with an empty
            // list.
            if (it != null) {
                product = it
            }

            val promotionList = it?.promotionalContainers as ArrayList<PromotionalContainer>? ?: ArrayList()
            val promotionClickListener = object : PromotionClickListener {
                override fun onPrimaryClick(index: Int) {
                    // Opens the promotion viewer with this emission's containers and the tapped
                    // index. The default title is used when the name is null.
                    navigator?.openPromotion(
                        it?.promotionalContainers as ArrayList<PromotionalContainer>,
                        index,
                        it?.name ?: "گالری"
                    )
                }

                override fun onSecondaryClick(index: Int) {
                    selectedPosition = index
                    // Without permission, the request is made and saveImage runs later from
                    // onRequestPermissionsResult; otherwise saveImage runs at once.
                    if (!checkStoragePermission()) {
                        requestPermissions(
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            7500
                        )
                    } else {
                        saveImage()
                    }
                }
            }
            val promotionAdapter = PromotionalContainerAdapter(
                promotionList,
                promotionClickListener
            )
            // A fresh adapter and grid layout manager replace the old ones on every emission.
            requireView().findViewById<RecyclerView>(R.id.gallery_recycler_view).layoutManager =
                GridLayoutManager(requireContext(), 2)
            requireView().findViewById<RecyclerView>(R.id.gallery_recycler_view).adapter =
                promotionAdapter
        })

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
