/*
 * Hosts the product detail screen, with a music player, inside a frame layout, choosing the
 * product to show from the launching intent. onCreate installs the view model factory, takes the
 * player view model from the base class, then resolves the product and passes it to the
 * DetailNavigator. Activity results with RESULT_OK are forwarded to every attached fragment.
 * Pressing back finishes the activity instead of popping the last fragment.
 */
package ir.ralvirel.bami.presentation.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.widget.Toast
import ir.ralvirel.bami.R
import ir.ralvirel.bami.app.AppContainer
import ir.ralvirel.bami.binding.FrameLayoutBinding
import ir.ralvirel.bami.data.model.Product
import ir.ralvirel.bami.util.musicplayer.PlayerViewModel
import ir.ralvirel.bami.util.musicplayer.SmartMusicPlayerActivity

class DetailActivity : SmartMusicPlayerActivity<ProductDetailViewModel, FrameLayoutBinding>() {

    override val layoutId = R.layout.frame_layout

    /**
     * Built on the first getDetailFragment call, so binding is read only then and not when the
     * activity object is constructed.
     */
    private val fragmentLazy = lazy { DetailNavigator(supportFragmentManager, binding.root.id) }
    private lateinit var musicPlayerViewModel: PlayerViewModel

    private fun handleIntent() {
        // The sources are tried in order. First comes a nonzero notifProductId extra, then a data
        // URI whose last path segment is an integer (one ending in /42 gives Product(42)), then a
        // "product" parcelable; if none is present, a toast is shown.
        when {
            intent.getIntExtra("notifProductId", 0) != 0 -> {
                with(
                    Product(
                        intent.getIntExtra(
                            "notifProductId",
                            0
                        )
                    )
                ) {
                    getDetailFragment().showProductDetailWithPlayer(this, musicPlayerViewModel)
                }
            }

            intent.data?.lastPathSegment?.toIntOrNull() != null -> {
                with(Product(intent.data?.lastPathSegment!!.toInt())) {
                    getDetailFragment().showProductDetailWithPlayer(this, musicPlayerViewModel)
                }
            }

            intent.getParcelableExtra<Parcelable>("product") != null -> {
                getDetailFragment().showProductDetailWithPlayer(
                    intent.getParcelableExtra<Product>(
                        "product"
                    )!!, musicPlayerViewModel
                )
            }

            else -> {
                Toast.makeText(
                    applicationContext,
                    getString(R.string.error_message_container_with_uri),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results stop here and reach no fragment.
        if (resultCode != Activity.RESULT_OK) return
        for (fragment in supportFragmentManager.fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }


    override fun onBackPressed() {
        Log.d("entrycount", "detail entrycount-> ${supportFragmentManager.backStackEntryCount} ")

        // Popping the one remaining entry would leave an empty frame, so the activity is finished
        // instead.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The factory is assigned before super.onCreate, so any view model the base class builds
        // during that call can use it.
        viewModelFactory = DetailViewModelFactory(AppContainer.detailRepository, AppContainer.authenticationRepository, AppContainer.userRepository)
        super.onCreate(savedInstanceState)

        // This must be set before handleIntent, which passes it to the navigator.
        musicPlayerViewModel = playerViewModel

        handleIntent()

    }

    fun getDetailFragment(): DetailNavigator {
        return fragmentLazy.value
    }


}
