/*
 * Shows a category's products in an auto-fitting grid under a toolbar with a back button. The
 * first batch loads through the view model, more pages load as the list scrolls, and
 * swipe-to-refresh loads a fresh first batch. onCreate reads the category from the "category"
 * argument and builds the adapter, and onViewCreated then uses that category's id and title.
 * Product clicks come back to this fragment through ProductListener and are passed to
 * playbackListener together with the host activity.
 */
package ir.ralvirel.bami.category2

import android.os.Bundle
import android.view.View
import ir.ralvirel.bami.R
import ir.ralvirel.bami.app.AppContainer
import ir.ralvirel.bami.binding.BaseToolbarListBinding
import ir.ralvirel.bami.data.model.Category
import ir.ralvirel.bami.data.model.Product
import ir.ralvirel.bami.presentation.base.BaseFragment
import ir.ralvirel.bami.presentation.base.FragmentNavigator
import ir.ralvirel.bami.category.CategoryViewModel
import ir.ralvirel.bami.category.CategoryViewModelFactory
import ir.ralvirel.bami.category.ProductAdapter
import ir.ralvirel.bami.category.ProductListener
import ir.ralvirel.bami.util.GridAutoFitLayoutManager
import ir.ralvirel.bami.util.PaginationScrollListener
import ir.ralvirel.bami.util.musicplayer.SmartMusicPlayerActivity

class TagProductsFragment :
    BaseFragment<CategoryViewModel, BaseToolbarListBinding>(),
    ProductListener {

    private var category: Category? = null
    private var adapter: ProductAdapter? = null
    var playbackListener: FragmentNavigator? = null

    override fun onProductClick(product: Product, position: Int) {
        // The host activity must be a SmartMusicPlayerActivity or the cast throws; when
        // playbackListener is unset the click does nothing.
        playbackListener?.onProductSelected(requireActivity() as SmartMusicPlayerActivity<*, *>, product)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws when the fragment has no arguments; a missing "category" leaves category null, so
        // the later !! uses throw.
        category = arguments!!.getParcelable("category")
        viewModelFactory = CategoryViewModelFactory(
            AppContainer.categoryRepository, AppContainer.detailRepository, AppContainer.userRepository
        )

        // The adapter is built once per fragment instance rather than per view, so its items
        // survive a view rebuild.
        adapter = ProductAdapter(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loads only when the adapter is empty, so a rebuilt view that still holds items does not
        // fetch the first batch again.
        if (adapter!!.itemCount == 0) viewModel.loadProducts(category!!.id!!)

        binding.title = category!!.title
        binding.viewModel = viewModel
        binding.toolbar.setNavigationIcon(R.drawable.ic_back)
        binding.toolbar.setNavigationOnClickListener { activity!!.onBackPressed() }
        binding.tagsProductListRecyclerView.layoutManager = GridAutoFitLayoutManager(context!!, 4)
        binding.tagsProductListRecyclerView.adapter = adapter

        binding.tagsProductListRecyclerView.addOnScrollListener(object : PaginationScrollListener() {

            override fun isLastPageReached() = isLastPage()

            override fun isLoadingData() = isLoading()

            override fun loadMoreItems() {
                setLoading(true)
                // The offset is the current item count: with 20 items shown, the request starts at
                // 20.
                viewModel.loadProductsPage(category!!.id!!, adapter!!.itemCount)
            }
        })

        binding.tagsProductListSwipeRefresh.setOnRefreshListener {
            // The list is cleared first so the new first batch replaces the old items instead of
            // being appended after them. The spinner is hidden at once, not when loading ends.
            adapter!!.clearProducts()
            viewModel.loadProducts(category!!.id!!)
            binding.tagsProductListSwipeRefresh.isRefreshing = false
        }
    }

    override val layoutId: Int get() {
        return R.layout.fragment_base_toolbar_list
    }
}
