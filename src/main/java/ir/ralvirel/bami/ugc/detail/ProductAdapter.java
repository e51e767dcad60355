/*
 * Shows a paged grid of products, each row carrying a horizontal, snapping carousel of promotional
 * items, and reports binds and image taps to a listener. appendProducts receives each fetched
 * page, keeps only products with promotional containers, appends them and updates the shared
 * PaginationScrollListener loading and last-page flags. getFetchedCount gives the total fetched,
 * shown or not, as the offset for the next page. markItemLiked and updateProductAfterLike mark a
 * product as liked and redraw its row, which stops further onProductBound calls for it.
 */
package ir.ralvirel.bami.ugc.detail;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import ir.ralvirel.bami.data.model.CommentsSummery;
import ir.ralvirel.bami.data.model.Product;
import ir.ralvirel.bami.binding.ProductGridBinding;
import ir.ralvirel.bami.util.IndicatorItemDecoration;
import ir.ralvirel.bami.util.PaginationScrollListener;
import ir.ralvirel.bami.util.misc.PersianDateUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {
    private final ProductActionListener productListener;
    private ArrayList<Product> products;
    // Products fetched so far, including those not shown; the offset of the next page.
    private int fetchedCount;


    public ProductAdapter(ProductActionListener listener) {
        this.products = new ArrayList<>();
        this.productListener = listener;
    }

    @Override
    public void onBindViewHolder(ProductViewHolder viewHolder, int index) {
        viewHolder.bind(index);
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), 2131493129, viewGroup, false);
        return new ProductViewHolder((ProductGridBinding) binding);
    }

    /**
     * Marks the products with the given id as liked and redraws their rows. An id that no row holds
     * changes nothing.
     */
    public final void markItemLiked(int productId) {
        for (int index = 0; index < this.products.size(); index++) {
            Product product = this.products.get(index);
            if (Integer.valueOf(productId).equals(product.getId())) {
                product.setLiked(true);
                notifyItemChanged(index);
            }
        }

    }

    public final void appendProducts(List<Product> list) {
        // Clearing the loading flag first lets the scroll listener ask for another page, even when
        // this page turns out empty.
        PaginationScrollListener.Companion.setLoading(false);
        if (list.isEmpty()) {
            // An empty page ends paging and leaves fetchedCount and the rows untouched.
            PaginationScrollListener.Companion.setLastPage(true);
            return;
        }
        // Counts every fetched product, not just the shown ones: a page of 24 in which 10 carry
        // containers adds 24 here but only 10 rows below.
        this.fetchedCount += list.size();
        // Row count before the append; the new rows are inserted from this position, so only they
        // are redrawn.
        int itemCount = getItemCount();
        ArrayList<Product> current = this.products;
        Collection withContainers = new ArrayList();
        // only products that carry promotional containers are shown
        for (Product product : list) {
            boolean hasContainers = true;
            // A null or empty container list drops the product.
            if (product.getPromotionalContainers() == null || !(!product.getPromotionalContainers().isEmpty())) {
                hasContainers = false;
            }
            if (hasContainers) {
                withContainers.add(product);
            }
        }
        current.addAll(withContainers);
        notifyItemRangeInserted(itemCount, withContainers.size());
        // a page shorter than 24 items is the last one
        PaginationScrollListener.Companion.setLastPage(list.size() < 24);
    }

    public final void updateProductAfterLike(int i, Product product) {
        Log.d("UgcDetailFragment", "updateProductAfterLike index= " + i + " productId= " + product.getId());
        product.setLiked(true);
        // Stores the passed product at row i; i must be a current row index, or ArrayList.set
        // throws.
        this.products.set(i, product);
        notifyItemChanged(i);
    }

    @Override
    public int getItemCount() {
        return this.products.size();
    }

    public final int getFetchedCount() {
        return this.fetchedCount;
    }

    public final class ProductViewHolder extends RecyclerView.ViewHolder {
        private final ProductGridBinding binding;

        public ProductViewHolder(ProductGridBinding productGridBinding) {
            super(productGridBinding.getRoot());
            this.binding = productGridBinding;
        }

        private final void bindLikeCount(Product product) {
            List<CommentsSummery> commentsSummery = product.getCommentsSummery();
            boolean noSummary = false;
            // With no summary the count shows as zero; otherwise only the first summary entry's
            // count is shown, in Persian digits.
            if (commentsSummery == null || commentsSummery.isEmpty()) {
                noSummary = true;
            }
            if (noSummary) {
                TextView textView = this.binding.ugcLikeTv;
                textView.setText(PersianDateUtils.Companion.toPersianDigits("0"));
                return;
            }
            TextView textView2 = this.binding.ugcLikeTv;
            textView2.setText(PersianDateUtils.Companion.toPersianDigits(String.valueOf(commentsSummery.get(0).getCount())));
        }

        private final void setupFileList(Product product) {
            RecyclerView recyclerView = this.binding.ugcDetailFileRv;
            // A recycled holder keeps its carousel adapter, snap helper and indicator, so they are
            // set up only once per holder.
            if (recyclerView.getAdapter() == null) {
                RecyclerView recyclerView2 = this.binding.ugcDetailFileRv;
                recyclerView2.setAdapter(new PromotionalAdapter());
                RecyclerView recyclerView3 = this.binding.ugcDetailFileRv;
                // PagerSnapHelper will not attach to a RecyclerView that already has a fling
                // listener, so any existing one is cleared first.
                recyclerView3.setOnFlingListener(null);
                new PagerSnapHelper().attachToRecyclerView(this.binding.ugcDetailFileRv);
                this.binding.ugcDetailFileRv.addItemDecoration(new IndicatorItemDecoration());
            }
            // Recycled rows keep their old scroll offset, so each bind starts the carousel at its
            // first item.
            this.binding.ugcDetailFileRv.scrollToPosition(0);
        }

        public final void bind(int index) {
            Object item = products.get(index);
            Product product = (Product) item;
            ProductGridBinding productGridBinding = this.binding;
            productGridBinding.setProduct(product);


            // Reported on every bind while the product is unliked, so rebinding the same row can
            // report it again.
            if (!product.isLiked()) {
                productListener.onProductBound(index, product);
            }

            setupFileList(product);
            bindLikeCount(product);

            productGridBinding.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Index and product are the ones captured when this row was bound.
                    productListener.onProductClick(index, product);
                }
            });
        }
    }


}
