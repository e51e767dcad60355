/*
 * Hosts the FAQ list for one main category and drives paging and answer loading through
 * QuestionViewModel. onCreate builds the view model factory and the adapter. A row click records
 * the tapped position and asks the view model for that product; the product LiveData then writes
 * the description back into that position. Scrolling requests further pages, using the current
 * item count as the offset. The shared PaginationScrollListener flags block repeated requests
 * until the adapter receives data.
 */
package ir.ralvirel.bami.faq

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.SimpleItemAnimator
import ir.ralvirel.bami.R
import ir.ralvirel.bami.app.AppContainer
import ir.ralvirel.bami.binding.ToolbarListBinding
import ir.ralvirel.bami.presentation.base.BaseFragment
import ir.ralvirel.bami.util.PaginationScrollListener

class FaqFragment : BaseFragment<QuestionViewModel, ToolbarListBinding>() {

    /**
     * Category id read from the arguments, 0 when absent. It is used for the first page and for
     * every later page request.
     */
    private var mainCategoryId = 0

    private val layoutRes: Int
        get() = R.layout.fragment_faq

    private var adapter: FaqAdapter? = null
    /**
     * Position of the last tapped row. The next product emission is applied there, so it is set
     * before loadProduct is called.
     */
    private var selectedIndex: Int = 0

    private fun showAskQuestionDialog() {
        val dialog = QuestionFragment()
        dialog.show(childFragmentManager, "askQuestionDialog")
    }

    private fun initArguments() {
        mainCategoryId = arguments?.getInt("mainCategoryId", 0) ?: 0

        setViewModelFactory(
            QuestionViewModelFactory(
                AppContainer.categoryRepository,
                AppContainer.detailRepository,
                AppContainer.userRepository
            )
        )

        adapter = FaqAdapter(
            object : ItemSelectionListener {
                override fun onSelectionChanged(selectedItemId: Int, index: Int) {
                    selectedIndex = index
                    viewModel.loadProduct(selectedItemId)
                }
            })
    }

    private fun setupViews() {
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        (activity as AppCompatActivity).supportActionBar?.setTitle("سوالات متداول")

        binding.viewModel = viewModel

        viewModel.product.observe(viewLifecycleOwner, Observer {
            it?.let {
                // Emissions without a description are ignored, and the row's spinner keeps
                // showing.
                it.description?.let {
                    adapter?.updateAnswer(selectedIndex, it)
                }
            }
        })

        (binding.faqRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Change animations are turned off above, so notifyItemChanged rebinds a row in place
        // without a cross-fade.
        binding.faqRecyclerView.setHasFixedSize(true)
        binding.faqRecyclerView.adapter = adapter
        binding.faqRecyclerView.addOnScrollListener(object : PaginationScrollListener() {
            override fun isLastPageReached(): Boolean = PaginationScrollListener.isLastPage()

            override fun isLoadingData(): Boolean = PaginationScrollListener.isLoading()

            override fun loadMoreItems() {
                // Loading is marked before the request, and FaqAdapter.updateProducts clears it.
                // The offset is the current item count, so with 24 rows loaded the next request
                // starts at 24.
                PaginationScrollListener.setLoading(true)
                adapter?.let {
                    viewModel.loadProducts(
                        mainCategoryId,
                        24,
                        it.itemCount
                    )
                }
            }
        })

    }

    override val layoutId: Int get() = layoutRes

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The options menu is enabled and the adapter is created here, before onViewCreated relies
        // on the adapter being non-null.
        setHasOptionsMenu(true)
        initArguments()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.search_menu_list, menu)
        // hide the search and filter menu items in this fragment
        menu.removeItem(R.id.search_item)
        menu.removeItem(R.id.filter_item)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the add item is handled here: it opens the ask-question dialog and consumes the
        // click.
        if (item.itemId == R.id.add_item) {
            showAskQuestionDialog()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is created in onCreate and outlives the view, so the first page loads only
        // when the adapter is still empty. Recreating the view does not reload the list.
        if (adapter!!.itemCount == 0) {
            viewModel.loadFirstPage(mainCategoryId)
        }
        setupViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
