/*
 * Shows a swipe-refreshable, paginated list of items for one top-level category, with a horizontal
 * row of sub-category tabs above it. The integer read from the arguments picks which adapter and
 * layout back the list: NewsAdapter in a vertical list, GalleryAdapter in a three-column grid, or
 * ProductAdapter in an auto-fit grid. onCreate builds the adapter and installs the view model
 * factory before any view exists. onViewCreated then wires the binding, observers, tabs, recycler
 * and scroll listener. Tab taps, refresh and scrolling all clear or extend the list through the
 * view model, passing selectedCategoryId and the current item count as the offset.
 */
package ir.ralvirel.bami.category

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ir.ralvirel.bami.R
import ir.ralvirel.bami.app.AppContainer
import ir.ralvirel.bami.binding.ListRefreshBinding2
import ir.ralvirel.bami.data.model.File
import ir.ralvirel.bami.data.model.Product
import ir.ralvirel.bami.presentation.base.BaseFragment
import ir.ralvirel.bami.category.news.NewsAdapter
import ir.ralvirel.bami.presentation.main.MainNavigator
import ir.ralvirel.bami.util.GridAutoFitLayoutManager
import ir.ralvirel.bami.util.PaginationScrollListener
import ir.ralvirel.bami.util.Snackbars

class CategoryProductListFragment(
) :
    BaseFragment<CategoryViewModel, ListRefreshBinding2>(){


    /**
     * Set by the host; while it is null, taps that open a detail, gallery or attachment view do
     * nothing.
     */
    var mainListener: MainNavigator? = null

    private val layoutResId = R.layout.list_refresh_frame
    private val tag: String = CategoryProductListFragment::class.java.simpleName
    private val mainCategoryIdKey = "mainCategoryIdKey"
    /**
     * 175 and 845 each select a dedicated adapter, and every other value, including the default 0,
     * selects ProductAdapter.
     */
    private var displayType = 0

    /**
     * Starts equal to displayType and is replaced by the category id of whichever tab was last
     * tapped; every load request uses it.
     */
    private var selectedCategoryId: Int = 0


    /**
     * Typed Any because it holds one of three adapter classes; every use casts it by displayType,
     * so each cast must match the branch that setupAdapter took.
     */
    private lateinit var mainAdapter: Any
    private lateinit var categoryAdapter: CategoryAdapter
    /**
     * Position of the news item last tapped, read again when that item's loaded detail arrives.
     */
    private var selectedPosition: Int? = null


    //Views can be cached if necessary and cleared in onDestroyView()
    private var cache: HashMap<Any, Any>? = null

    override val layoutId: Int get() {
        return layoutResId
    }

    /**
     * setupAdapter runs first because it reads displayType from the arguments and installs the
     * view model factory before the next line uses viewModel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupAdapter()
        viewModel.setDefaultCategory(displayType)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only a nonzero type is saved; 0 is what a missing argument already gives.
        if (displayType != 0) {
            outState.putInt(mainCategoryIdKey, displayType)
        }
    }


    private fun clearAdapterItems() {
        when (displayType) {
            175 -> {
                (mainAdapter as NewsAdapter).clear()
            }
            845 -> {
                (mainAdapter as GalleryAdapter).clearItems()
            }
            else -> {
                (mainAdapter as ProductAdapter).clearProducts()
            }
        }
    }

    /**
     * The returned count doubles as the offset of the next page request.
     */
    private fun getAdapterItemCount():Int =
        when (displayType) {
            175 -> {
                (mainAdapter as NewsAdapter).itemCount
            }
            845 -> {
                (mainAdapter as GalleryAdapter).itemCount
            }
            else -> {
                (mainAdapter as ProductAdapter).itemCount
            }
        }



    private fun setupAdapter() {
        arguments?.apply {
            // Missing arguments or a missing key leave 0, which falls through to the
            // ProductAdapter branch.
            displayType = getInt("mainCategoryId", 0)
        }
        selectedCategoryId = displayType
        setViewModelFactory(
            CategoryViewModelFactory(
                AppContainer.categoryRepository,
                AppContainer.detailRepository,
                AppContainer.userRepository
            )
        )

        when (displayType) {
            175 -> {
                mainAdapter = NewsAdapter(object : ProductListener.ProductActionListener {
                    override fun onProductUpdated(
                        position: Int,
                        product: Product
                    ) {
                        selectedPosition = position
                        // A null id skips both the detail load and the action submission.
                        product.id?.toInt()?.let {
                            viewModel.loadProductDetail(it)
                            viewModel.submitProductAction(
                                "pr",
                                it.toLong(), 0L
                            )
                        }
                    }

                    override fun onFilesReceived(files: ArrayList<File>) {
                        mainListener?.showNewsAttachments(files)
                    }
                }
                )


            }
            845 -> {
                mainAdapter = GalleryAdapter(object : ProductListener {
                    override fun onProductClick(product: Product, Position: Int) {
                        mainListener?.openGallery(product)
                    }
                })
            }
            else -> {
                mainAdapter = ProductAdapter(object : ProductListener {
                    override fun onProductClick(product: Product, Position: Int) {
                        // activity!! throws if the fragment is no longer attached when the click
                        // arrives.
                        mainListener?.openDetail(activity!!, product)
                    }
                })
            }
        }
    }

    private fun setupRecycler() {
        when (displayType) {
            175 -> {
                binding.recyclerProductListFragmentCategory.apply {
                    adapter = (mainAdapter as NewsAdapter)
                    setHasFixedSize(true)
                    layoutManager = LinearLayoutManager(requireContext(),LinearLayoutManager.VERTICAL, false)
                }
            }

            845 -> {
                binding.recyclerProductListFragmentCategory.apply {
                    adapter = (mainAdapter as GalleryAdapter)
                    layoutManager = GridLayoutManager(requireContext(), 3)
                }
            }

            else -> {
                binding.recyclerProductListFragmentCategory.apply {
                    adapter = (mainAdapter as ProductAdapter)
                    layoutManager = GridAutoFitLayoutManager(requireContext(), 4)
                }
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // Applies only when the arguments gave no type, and because it runs after setup it affects
        // only later uses of displayType, such as clearing and counting items.
        if (savedInstanceState != null && displayType == 0) {
            displayType = savedInstanceState.getInt(mainCategoryIdKey)
        }
    }

    private fun setupViews() {
        val viewModel = viewModel
        binding.viewModel = viewModel
        // defaultCategoryId was set from displayType in onCreate.
        binding.index=viewModel.defaultCategoryId

        binding.recyclerProductListFragmentCategory.run {
            setHasFixedSize(true)
            // Turning off change animations stops a crossfade when a single item is replaced in
            // place, as updateProduct does.
            if (itemAnimator != null) {
                (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            }
        }
        viewModel.messenger.observe(viewLifecycleOwner, object : Observer<Int> {
            override fun onChanged(t: Int?) {
                // The emitted value is a string resource id; a null value would throw here.
                Snackbars.INSTANCE.showSnackbar(view, getString(t!!))
            }
        })

        // Detail requested by a news tap comes back here and replaces the item at the tapped
        // position.
        viewModel.selectedProduct.observe(viewLifecycleOwner, object : Observer<Product> {
            override fun onChanged(t: Product?) {
                if (t != null) {
                    (mainAdapter as NewsAdapter).updateProduct(selectedPosition!!, t)
                    Log.i(tag, "newsDetail Observer: product: $t")
                }

            }
        })
        setupCategoryTabs()
        setupPagination()

        // Refresh empties the list and reloads the selected category from the start; the spinner
        // is hidden at once rather than when the load finishes.
        binding.productListFragmentCategorySwiperefresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                clearAdapterItems()
                this@CategoryProductListFragment.viewModel.loadProducts(selectedCategoryId)
                binding.productListFragmentCategorySwiperefresh.isRefreshing = false
            }
        })
    }

    /**
     * setupRecycler must run first so the scroll listener is attached to a recycler that already
     * has its adapter.
     */
    private fun setupPagination(){
        setupRecycler()
        binding.recyclerProductListFragmentCategory
            .addOnScrollListener(object : PaginationScrollListener() {
                override fun loadMoreItems() {
                    setLoading(true)
                    // For example, with 24 items shown the request starts at offset 24; the
                    // loading flag set here is cleared by the adapter once the page arrives.
                    viewModel.loadProductsPage(selectedCategoryId,getAdapterItemCount())
                }

                override fun isLastPageReached(): Boolean {
                    return isLastPage()
                }

                override fun isLoadingData(): Boolean {
                    return isLoading()
                }
            })
    }

    private fun setupCategoryTabs(){
        // A one-element array lets the anonymous listener reassign the highlighted tab.
        var selectedTab = arrayOfNulls<TextView>(1)
        categoryAdapter = CategoryAdapter(object :CategoryClickListener{
            override fun onCategoryClick(categoryId: Int,
                                         selectedCategory: TextView,
                                         position: Int
            ) {
                // ignore taps while a page is still loading
                if (viewModel.loading2.value==true)
                    return
                // Restores the previous tab's colour before highlighting the new one, so only one
                // tab stays highlighted.
                if (selectedTab[0] != null) {
                    selectedTab[0]?.setTextColor(resources.getColor(R.color.unselectedTab))
                }
                selectedCategory.setTextColor(resources.getColor(R.color.textColorSecondary))
                selectedTab[0] = selectedCategory
                selectedCategoryId=categoryId
                // Clearing first makes getAdapterItemCount return 0, so the newly chosen category
                // loads from its first page.
                clearAdapterItems()
                viewModel.loadProductsPage(categoryId,getAdapterItemCount())

            }

            // Records the initially shown tab so the first tap can un-highlight it.
            override fun onFirstItemShown(selectedCategory: TextView) {
                selectedTab[0] = selectedCategory
            }

        },displayType)

        binding.categoryList.apply {
            layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL, false)
            adapter = categoryAdapter
        }
    }


    /**
     * Nothing in this class adds entries to cache, so this only empties it.
     */
    override fun clearViewCache() {
        if (cache != null) {
            cache!!.clear()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
