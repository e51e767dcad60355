/*
 * Answers the paging checks from the shared static flags in PaginationScrollListener. When more
 * items are needed, it sets the loading flag and asks the fragment for the page that starts at the
 * adapter's fetched count.
 */
package ir.ralvirel.bami.ugc.view;

import android.content.Context;

import ir.ralvirel.bami.util.PaginationScrollListener;

public final class ProductScrollListener extends PaginationScrollListener {
    final ProductAdapter adapter;
    final UgcCategoryFragment fragment;

    @Override
    protected void loadMoreItems() {
        // Setting the flag first makes isLoadingData report true until addProducts or the error
        // path of loadProducts clears it.
        PaginationScrollListener.Companion.setLoading(true);
        // The number of products fetched so far, shown or not, becomes the offset of the next page.
        UgcCategoryFragment.loadNextPage(this.fragment, this.adapter.getFetchedCount());
    }

    @Override
    public boolean isLastPageReached() {
        return PaginationScrollListener.Companion.isLastPage();
    }

    @Override
    public boolean isLoadingData() {
        return PaginationScrollListener.Companion.isLoading();
    }

    ProductScrollListener(Context context, ProductAdapter productAdapter, UgcCategoryFragment ugcCategoryFragment) {
        this.adapter = productAdapter;
        this.fragment = ugcCategoryFragment;
    }
}
