/*
 * Runs a paged product search as the user types and keeps a horizontal row of past queries. A
 * single Search request object is shared: each new query resets its offset to 0 and clears the
 * results, and scrolling asks for the next page, with the offset set to the number of items
 * already shown. The lifecycle order is relied on. onAttach creates the results adapter,
 * onViewCreated sets the category and view model factory, and onActivityCreated wires the views
 * and the history list. In category 175 a product click loads the product and opens its
 * description in a web view. Any other category opens the product's detail screen.
 */
package ir.ralvirel.bami.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import ir.ralvirel.bami.R
import ir.ralvirel.bami.app.AppContainer
import ir.ralvirel.bami.binding.SearchResultsBinding
import ir.ralvirel.bami.category.ProductAdapter
import ir.ralvirel.bami.category.ProductListener
import ir.ralvirel.bami.data.local.database.search.SearchEntity
import ir.ralvirel.bami.data.model.Product
import ir.ralvirel.bami.data.model.Search
import ir.ralvirel.bami.presentation.base.BaseFragment
import ir.ralvirel.bami.presentation.detail.DetailActivity
import ir.ralvirel.bami.presentation.main.MainNavigator
import ir.ralvirel.bami.presentation.webview.AdvanceWebViewActivity
import ir.ralvirel.bami.util.GridAutoFitLayoutManager
import ir.ralvirel.bami.util.KeyboardUtils
import ir.ralvirel.bami.util.PaginationScrollListener
import ir.ralvirel.bami.util.Snackbars
import ir.ralvirel.bami.util.view.getAppPrefs

class SearchFragment : BaseFragment<SearchViewModel, SearchResultsBinding>(), ProductListener {

    /**
     * Built in onAttach; its item count doubles as the paging offset.
     */
    private var resultsAdapter: ProductAdapter? = null
    private var historyAdapter: SearchHistoryAdapter? = null
    /**
     * The same list backs the history adapter and is used to skip queries already stored.
     */
    private var historyItems: List<SearchEntity>? = null
    private var searchEditText: EditText? = null
    override val layoutId: Int = R.layout.fragment_search
    /**
     * Must be assigned before the about button is tapped, or the lateinit access throws.
     */
    lateinit var navigator: MainNavigator

    /**
     * Missing arguments or key give 0; 175 switches product clicks to the web view path.
     */
    private var mainCategoryId: Int = 0
    /**
     * Last query searched; the paging listener reuses it for the next page.
     */
    private var query = ""
    /**
     * Reused for every request, so tag and offset are reset before each search.
     */
    private val searchRequest: Search = Search()

    private fun setupCategory() {
        mainCategoryId = arguments?.getInt("mainCategoryId", 0) ?: 0
        searchRequest.category = mainCategoryId

        // Page size; together with offset it selects which results come back.
        searchRequest.limit = 24
        setViewModelFactory(SearchViewModelFactory(AppContainer.searchRepository,
                AppContainer.userRepository))
        binding.viewModel = viewModel
    }

    private fun setupViews() {
        binding.headerBinding.retryButton.setOnClickListener { v -> viewModel.onRetry() }

        binding.headerBinding.aboutButton.setOnClickListener {
            context?.let {
                // Reads the ABOUT_US store preference, default empty; navigation happens only when
                // a value comes back.
                val aboutUs = getAppPrefs(it)?.storeOperatorPreference?.get("ABOUT_US", "")
                if (aboutUs != null) {
                    navigator.openAboutUs(aboutUs.toString())
                }
            }
        }

        binding.headerBinding.offlineButton.visibility = View.GONE

        viewModel.messenger.observe(viewLifecycleOwner, Observer { integer ->
            Snackbars.INSTANCE.showSnackbar(view, getString(integer!!))
        })

        binding.suggestionsList.layoutManager = GridAutoFitLayoutManager(context!!, 4)
        binding.suggestionsList.adapter = resultsAdapter
        // Loading and last-page flags live on PaginationScrollListener itself, not on this
        // instance.
        binding.suggestionsList.addOnScrollListener(object: PaginationScrollListener(){
            override fun isLastPageReached(): Boolean {
                return PaginationScrollListener.isLastPage()
            }

            override fun isLoadingData(): Boolean {
                return PaginationScrollListener.isLoading()
            }

            override fun loadMoreItems() {
                PaginationScrollListener.setLoading(true)
                searchRequest.tag = query
                // After a first page of 24 items the offset is 24, so the next request asks for
                // items from 24 on; the true flag marks it as a further page.
                searchRequest.offset = resultsAdapter?.itemCount ?: 0
                viewModel.search(searchRequest, true)
            }
        })

        // SearchView's inner text field, looked up by the appcompat id so the close button can
        // clear it.
        searchEditText = binding.searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        binding.searchView.setOnQueryTextFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .toggleSoftInput(InputMethodManager.SHOW_FORCED, 1)
            }
        }

        binding.searchView.isActivated = true
        val pic = binding.searchView.findViewById<AppCompatImageView>(androidx.appcompat.R.id.search_close_btn)
        binding.searchView.queryHint = getString(R.string.search_hint)
        binding.searchView.requestFocus()
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // An empty submit stops the search and clears results and products; returning false
            // leaves the submit to SearchView's default handling.
            override fun onQueryTextSubmit(newText: String): Boolean {
                if ("" == newText) {
                    viewModel.stopSearch()
                    binding.noSearchResult.visibility = View.GONE
                    resultsAdapter?.clearProducts()
                    viewModel.products.value = null
                }
                return false
            }

            // Every text change clears the results and starts a first-page search from offset 0.
            override fun onQueryTextChange(newText: String): Boolean {
                var entity: SearchEntity? = null
                binding.noSearchResult.visibility = View.GONE
                resultsAdapter?.clearProducts()
                searchRequest.tag = newText
                searchRequest.offset = 0
                query = newText
                viewModel.search(searchRequest, false)

                // Store a non-empty query in the history only if it is not there yet.
                val filteredList = historyItems?.filter { query == it.searchText }
                // When historyItems is null the filter result is null and counts as empty, so any
                // non-empty query is stored. Each change is checked, so typing "tea" stores "t",
                // "te" and "tea".
                if (filteredList.isNullOrEmpty() && query.isNotEmpty()){
                    entity = SearchEntity(query)
                    // The row id returned by the insert becomes the entity id, narrowed to Int.
                    entity.id =
                        viewModel.insertSearchEntity(entity).toInt()
                    historyAdapter?.addEntity(entity)
                }

                return false
            }
        })

        pic.setOnClickListener(View.OnClickListener {
            searchEditText?.setText("")
        })

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupViews()

        // Opens the web view only when the loaded product has a non-empty description.
        viewModel.selectedProduct.observe(viewLifecycleOwner, Observer<Product> { product ->
            if (!product?.description.isNullOrEmpty()) {
                val detailsIntent = Intent(activity, AdvanceWebViewActivity::class.java)
                detailsIntent.putExtra("content", product!!.description)
                startActivity(detailsIntent)
            }
        })

        // With no history the method returns early, so no history adapter is set; the product
        // observer above is already registered.
        historyItems = viewModel.searchHistory
        if (historyItems == null) {
            return
        }
        // The adapter holds historyItems itself, so the entries it adds and removes are the ones a
        // typed query is checked against.
        historyAdapter = SearchHistoryAdapter(object: SearchHistoryListener{
            // Removes the entry from storage and from the adapter's list.
            override fun onEntityRemove(searchEntity: SearchEntity) {
                viewModel.deleteSearchEntity(searchEntity)
                historyAdapter?.removeEntity(searchEntity)
            }

            // Runs the chosen entry as a fresh first-page search and makes it the query used for
            // paging.
            override fun onEntitySelect(searchEntity: SearchEntity) {
                resultsAdapter?.clearProducts()

                searchRequest.tag = searchEntity.searchText
                query = searchEntity.searchText
                searchRequest.offset = 0
                viewModel.search(searchRequest, false)
                binding.noSearchResult.visibility = View.GONE
            }
        }, historyItems as ArrayList<SearchEntity>)

        binding.historyRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.historyRecyclerView.adapter = historyAdapter
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created here so it exists before setupViews attaches it to the grid.
        resultsAdapter = ProductAdapter(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        KeyboardUtils.hideKeyboard(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When the view is hidden after a search with no results, the query is cleared and the
        // no-results message hidden.
        if (viewModel.noResults.value != null && hidden && viewModel.noResults.value!!) {
            binding.searchView.setQuery("", false)
            binding.noSearchResult.visibility = View.GONE
        }
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideKeyboard(this)
        // Same reset as on hiding, done on every pause.
        if (viewModel.noResults.value != null && viewModel.noResults.value!!) {
            binding.searchView.setQuery("", false)
            binding.noSearchResult.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        if (viewModel.noResults.value != null && viewModel.noResults.value!!) {
            binding.noSearchResult.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before onActivityCreated, so the factory and request are ready before setupViews
        // uses them.
        setupCategory()
    }

    override fun onProductClick(product: Product, position: Int) {
        // Category 175 loads the product and shows its description in a web view.
        if (mainCategoryId == 175) {
            // A product without an id does nothing; the loaded product arrives through the
            // selectedProduct observer.
            product.id?.let {
                viewModel.loadProduct(it.toInt())
            }
        } else {
            // Other categories pass the whole product under the "product" extra.
            val detailsIntent = Intent(context!!, DetailActivity::class.java)
            detailsIntent.putExtra("product", product)
            startActivity(detailsIntent)
        }
    }
}
