/*
 * Shows user-generated products one item per screen in a snapping list, loaded from a category or
 * from the user's own lists depending on the IS_FROM_PROFILE argument. onCreate reads the
 * arguments and starts the first load, and onViewCreated wires the views and the observers. A like
 * click stores likedIndex and sends a comment. When commentSentLiveData reports true, the like
 * animation plays and the product is reloaded, and productLiveData then writes the reloaded
 * product back at likedIndex. Binding an item requests its comment-score check, and a five-score
 * answer marks the matching item as liked.
 */
package ir.ralvirel.bami.ugc.detail

import android.animation.Animator
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.PagerSnapHelper
import ir.ralvirel.bami.R
import ir.ralvirel.bami.app.AppContainer
import ir.ralvirel.bami.binding.LoadingBinding
import ir.ralvirel.bami.data.model.Category
import ir.ralvirel.bami.data.model.Product
import ir.ralvirel.bami.presentation.base.BaseFragment
import ir.ralvirel.bami.presentation.main.MainNavigator
import ir.ralvirel.bami.product.UgcViewModel
import ir.ralvirel.bami.product.UgcViewModelFactory
import ir.ralvirel.bami.util.PaginationScrollListener

class UgcDetailFragment : BaseFragment<UgcViewModel, LoadingBinding>() {
    private var category: Category? = null
    /**
     * The index read from the arguments; the list scrolls to it once, when the first non-empty
     * product list arrives.
     */
    private var position: Int = 0
    private var fromProfile: Boolean = false

    /**
     * Must be assigned before either add control is clicked, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navigator: MainNavigator

    /**
     * likedIndex is the row whose like was sent, and the reloaded product is written back there.
     */
    private var likedIndex: Int = 0
    /**
     * Limits the jump to position to the first non-empty list, so later pages do not pull the user
     * back.
     */
    private var initialScrollDone: Boolean = false

    override val layoutId: Int get() = R.layout.fragment_ugc_detail

    /**
     * Created on first use, which is in setupViews when it is attached to the list.
     */
    private val adapter by lazy {
        ProductAdapter(object : ProductActionListener {
            override fun onProductClick(position: Int, product: Product) {
                // Items that are already liked ignore clicks, so they send nothing further.
                if (product.isLiked) return
                Log.d(
                    "UgcDetailFragment",
                    "onUgcDetailItemLikeButtonClick: index: $position productId: ${product.id}"
                )
                // Saved so the productLiveData observer knows which row to replace with the
                // reloaded product.
                likedIndex = position

                product.id?.let { productId ->
                    val intValue = productId.toInt()
                    viewModel.sendComment(intValue)
                }
            }

            // Every bind checks the comment score and fetches details for that item; a
            // five-score result names the product it was checked for.
            override fun onProductBound(position: Int, product: Product) {
                product.id?.let { productId ->
                    val intValue = productId.toInt()
                    viewModel.checkUserCommentScore(intValue)
                    viewModel.fetchDetail(
                        "pr",
                        intValue.toLong(),
                        0L
                    )
                }
            }
        })
    }

    /**
     * A nested class rather than inner, so it receives the fragment explicitly and reaches its
     * binding through it. Only a true value acts; false and null are ignored. It reloads
     * viewModel.productId rather than an id taken from the clicked row.
     */
    class UgcLikeObserver(
        private val viewModel: UgcViewModel,
        private val fragment: UgcDetailFragment
    ) : Observer<Boolean?> {

        override fun onChanged(isAddedToFavorite: Boolean?) {
            if (isAddedToFavorite == true) {
                fragment.binding.apply {
                    likeGifIv.isVisible = true
                }
                Log.d("UgcDetailFragment", "like productId: ${viewModel.productId}")
                viewModel.loadProduct(viewModel.productId)
            }
        }
    }

    private fun loadCategoryUgc(page: Int) {
        // Does nothing when category or its id is null.
        category?.id?.let {
            viewModel.loadProducts(it, page)
        }
    }

    private fun loadProfileUgc(page: Int) {
        viewModel.loadUserLists(page)
    }

    /**
     * Also sets the view-model factory, which must happen before onCreate's first load uses
     * viewModel. Without arguments the defaults stay: no category, position 0 and category mode.
     */
    private fun readArguments() {
        viewModelFactory = UgcViewModelFactory(
            AppContainer.categoryRepository,
            AppContainer.detailRepository,
            AppContainer.uploadUgcRepository,
            AppContainer.userRepository
        )

        arguments?.let {
            category = it.getParcelable("UGC_SELECTED_CATEGORY")
            position = it.getInt("POSITION")
            fromProfile = it.getBoolean("IS_FROM_PROFILE", false)
        }
    }

    private fun navigateToCategory() {
        category?.id?.let {
            navigator.openUploadUgc(it)
        }
    }

    private fun setupViews() = binding.run {
        backButton.setOnClickListener {
            activity?.onBackPressed()
        }

        // From the profile the add controls are hidden, but their click listeners are still set
        // below.
        if (fromProfile) {
            addUgcIv.isVisible = false
            addUgcTv.isVisible = false
        }

        addUgcIv.setOnClickListener {
            navigateToCategory()
        }

        addUgcTv.setOnClickListener {
            navigateToCategory()
        }

        ugcDetailRv.adapter = this@UgcDetailFragment.adapter
        // The snap helper makes each fling settle on a single item.
        PagerSnapHelper().attachToRecyclerView(ugcDetailRv)
        (ugcDetailRv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // The add controls are kept free of change animations so that in-place updates such as
        // markItemLiked redraw the row without a fade. The cast throws if the animator is not a
        // SimpleItemAnimator.
        ugcDetailRv.addOnScrollListener(object : PaginationScrollListener() {

            override fun isLastPageReached(): Boolean {
                // Hiding scrollDown is a side effect of the pagination check, so it happens
                // whenever the listener asks and the last page has been reached.
                if (Companion.isLastPage) {
                    binding.scrollDown.isVisible = false
                }
                return Companion.isLastPage
            }

            override fun isLoadingData() = Companion.isLoading

            override fun loadMoreItems() {
                // Set before the request. The offset is the number of products fetched so far,
                // shown or not, and the source follows the same fromProfile choice as the first
                // load.
                Companion.isLoading = true
                if (fromProfile) loadProfileUgc(this@UgcDetailFragment.adapter.fetchedCount)
                else loadCategoryUgc(this@UgcDetailFragment.adapter.fetchedCount)
            }
        })
    }

    private fun setupScrollHints() {
        binding.apply {
            // scrollDownOnce plays through once, then fades out and is hidden.
            scrollDownOnce.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) = Unit

                override fun onAnimationEnd(animation: Animator) {
                    scrollDownOnce.startAnimation(
                        AnimationUtils.loadAnimation(
                            context,
                            R.anim.fade_out
                        )
                    )

                    scrollDownOnce.isVisible = false
                }

                override fun onAnimationCancel(animation: Animator) = Unit

                override fun onAnimationStart(animation: Animator) = Unit
            })

            likeGifIv.addAnimatorListener(object : Animator.AnimatorListener {
                // likeGifIv is made visible by UgcLikeObserver and is faded and hidden on its
                // first repeat, that is, after one full play.
                override fun onAnimationRepeat(animation: Animator) {
                    likeGifIv.startAnimation(
                        AnimationUtils.loadAnimation(
                            context,
                            R.anim.fade_out
                        )
                    )

                    likeGifIv.isVisible = false
                }

                override fun onAnimationEnd(animation: Animator) {}

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {}
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments()

        // The first load runs at offset 0 in onCreate, so it happens once per fragment instance
        // rather than once per view.
        if (fromProfile) loadProfileUgc(0)
        else loadCategoryUgc(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel

        setupViews()

        setupScrollHints()

        // The value is a product id, per the comment above onProductBound, and markItemLiked is
        // given that id; null is ignored.
        viewModel.fiveScoreLiveData.observe(viewLifecycleOwner, object : Observer<Int?> {
            override fun onChanged(t: Int?) {
                t?.let {
                    adapter.markItemLiked(it)
                }
            }
        })
        viewModel.commentSentLiveData.observe(
            viewLifecycleOwner,
            UgcLikeObserver(viewModel, this)
        )
        viewModel.productLiveData.observe(viewLifecycleOwner, object : Observer<Product?> {
            override fun onChanged(productModel: Product?) {
                // A null product is ignored; otherwise it replaces the row at the most recent
                // likedIndex.
                productModel?.let {
                    adapter.updateProductAfterLike(
                        likedIndex,
                        productModel
                    )
                }

            }
        })
        viewModel.productsLiveData.observe(viewLifecycleOwner, object : Observer<List<Product>?> {
            override fun onChanged(productList: List<Product>?) {
                if (!initialScrollDone && !productList.isNullOrEmpty()) {
                    binding.ugcDetailRv.scrollToPosition(position)
                    initialScrollDone = true
                }
            }
        })
    }
}
