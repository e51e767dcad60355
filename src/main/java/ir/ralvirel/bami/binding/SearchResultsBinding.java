/*
 * Abstract data-binding base for the search screen. It holds an included header binding, history
 * and suggestion RecyclerViews, a no-result layout, a ProgressBar and a SearchView, with a
 * SearchViewModel variable set through setViewModel.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralvirel.bami.search.SearchViewModel;

public abstract class SearchResultsBinding extends ViewDataBinding {

    public final BaseProductBinding headerBinding;
    public final RecyclerView historyRecyclerView;
    public final LinearLayout noSearchResult;
    public final ProgressBar loadingBar;
    public final RecyclerView suggestionsList;
    public final SearchView searchView;
    protected SearchViewModel viewModel;

    protected SearchResultsBinding(Object bindingComponent, View root, int localFieldCount, BaseProductBinding HeaderBinding, RecyclerView list, LinearLayout noResult, ProgressBar progressBar, RecyclerView recommendedList, SearchView search) {
        super(bindingComponent, root, localFieldCount);
        this.headerBinding = HeaderBinding;
        // The header include is registered so that rebind requests raised inside it are routed
        // through this binding.
        setContainedBinding(HeaderBinding);
        // list is kept as historyRecyclerView and recommendedList as suggestionsList, while
        // noResult and progressBar become noSearchResult and loadingBar.
        this.historyRecyclerView = list;
        this.noSearchResult = noResult;
        this.loadingBar = progressBar;
        this.suggestionsList = recommendedList;
        this.searchView = search;
    }

    public SearchViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(SearchViewModel ViewModel);
}
