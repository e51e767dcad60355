package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralvirel.bami.search.SearchViewModel;

/**
 * Base for the search screen, bound to a SearchViewModel, with result and recommended lists, a
 * no-result panel and a progress bar.
 */
public abstract class SearchResultsBinding extends ViewDataBinding {

    public final BaseProductBinding headerBinding;
    public final RecyclerView list;
    public final LinearLayout noResult;
    public final ProgressBar progressBar;
    public final RecyclerView recommendedList;
    public final SearchView search;
    protected SearchViewModel mViewModel;

    protected SearchResultsBinding(Object bindingComponent, View root, int localFieldCount, BaseProductBinding HeaderBinding, RecyclerView list, LinearLayout noResult, ProgressBar progressBar, RecyclerView recommendedList, SearchView search) {
        super(bindingComponent, root, localFieldCount);
        this.headerBinding = HeaderBinding;
        // The included header is registered as contained so it rebinds together with this binding.
        setContainedBinding(HeaderBinding);
        this.list = list;
        this.noResult = noResult;
        this.progressBar = progressBar;
        this.recommendedList = recommendedList;
        this.search = search;
    }

    public abstract void setViewModel(SearchViewModel ViewModel);
}
