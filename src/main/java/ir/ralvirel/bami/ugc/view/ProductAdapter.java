/*
 * Shows paged products in a RecyclerView and tracks the paging offset. Each fetched page goes
 * through addProducts, which updates the shared PaginationScrollListener flags, keeps only
 * promoted products and tells the RecyclerView which range was inserted. View holders bind a
 * product by position and report taps to the ProductSelectionListener. The offset is counted apart
 * from the shown list because filtering drops products.
 */
package ir.ralvirel.bami.ugc.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralvirel.bami.binding.ProductCardBinding;
import ir.ralvirel.bami.data.model.Product;
import ir.ralvirel.bami.util.PaginationScrollListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {
    private final ProductSelectionListener listener;
    private final ArrayList<Product> products;
    // Products fetched so far, including those not shown; the offset of the next page.
    private int fetchedCount;

    public final class ProductViewHolder extends RecyclerView.ViewHolder {
        private final ProductCardBinding binding;

        public ProductViewHolder(ProductCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The click handler captures the position from bind time and the whole shown list, so the
         * listener receives a list and an index rather than a single product.
         */
        public final void bind(int position) {
            this.binding.setProduct((Product) products.get(position));
            this.binding.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onProductClick(products, position);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(ProductViewHolder viewHolder, int position) {
        viewHolder.bind(position);
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // product list item layout
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(from, 2131493128, viewGroup, false);
        return new ProductViewHolder((ProductCardBinding) viewDataBinding);
    }

    public ProductAdapter(ProductSelectionListener listener) {
        this.listener = listener;
        this.products = new ArrayList<>();

    }

    /**
     * An empty page marks the last page and returns before counting, so fetchedCount stays put;
     * any non-empty page resets the last-page flag, even when none of its products are shown.
     */
    public final void addProducts(List<Product> list) {
        PaginationScrollListener.Companion.setLoading(false);
        if (list.isEmpty()) {
            PaginationScrollListener.Companion.setLastPage(true);
            return;
        }
        // Counted before filtering: a page of 24 with 10 promoted products adds 24 here but only
        // 10 rows, so the next request skips all 24 already fetched instead of fetching 14 of them
        // again.
        this.fetchedCount += list.size();
        int size = this.products.size();
        // Only products that belong to a promotional container are shown.
        List<Product> promoted = new ArrayList<>();
        for (Product product : list) {
            Collection<?> promotionalContainers = product.getPromotionalContainers();
            if (promotionalContainers != null && !promotionalContainers.isEmpty()) {
                promoted.add(product);
            }
        }
        this.products.addAll(promoted);
        // size is the count before appending; a page with no promoted products notifies a
        // zero-length range.
        notifyItemRangeInserted(size, this.products.size() - size);
        PaginationScrollListener.Companion.setLastPage(false);
    }

    @Override
    public int getItemCount() {
        return this.products.size();
    }

    public final int getFetchedCount() {
        return this.fetchedCount;
    }
}
