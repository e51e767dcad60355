/*
 * Holds a growing list of products for a RecyclerView and binds each row through
 * BaseProductItemBinding. updateProducts appends a page, diffs it against a copy of the previous
 * list and updates the shared PaginationScrollListener flags. clearProducts empties the list. Each
 * holder keeps the bound product, writes its position into the product's item index and passes
 * taps to the ProductListener.
 */
package ir.ralvirel.bami.category;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralvirel.bami.binding.BaseProductItemBinding;
import ir.ralvirel.bami.data.model.Product;
import ir.ralvirel.bami.util.PaginationScrollListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {
   private final ProductListener listener;
   private ArrayList<Product> products;

   public ProductAdapter(ProductListener listener) {
      Intrinsics.checkNotNullParameter(listener, "listener");
      this.listener = listener;
      this.products = new ArrayList();
   }

   public static final ProductListener getListener(ProductAdapter adapter) {
      return adapter.listener;
   }

   public static final ArrayList getProducts(ProductAdapter adapter) {
      return adapter.products;
   }

   public final void clearProducts() {
      // The size is read before clearing, since notifyItemRangeRemoved needs the count of removed
      // rows.
      int size = this.products.size();
      this.products.clear();
      this.notifyItemRangeRemoved(0, size);
   }

   @Override
   public void onBindViewHolder(ProductViewHolder productListViewHolder, int position) {
      Intrinsics.checkNotNullParameter(productListViewHolder, "productListViewHolder");
      productListViewHolder.bind(position);
   }

   @Override
   public ProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
      Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
      ViewDataBinding inflated = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), 2131493021, viewGroup, false);
      Intrinsics.checkNotNullExpressionValue(inflated, "DataBindingUtil.inflate(\u2026l_item, viewGroup, false)");
      BaseProductItemBinding binding = (BaseProductItemBinding)inflated;
      return new ProductViewHolder(binding);
   }

   /**
    * A null page is ignored and leaves the pagination flags unchanged. The old contents are copied
    * before appending because ProductDiffCallback reads the new list straight from this adapter.
    * With 24 items held and 24 added, the diff compares 24 old rows with 48 new ones.
    */
   public final void updateProducts(List<Product> products) {
      if (products != null) {
         ArrayList oldProducts = new ArrayList();
         oldProducts.addAll(this.products);
         this.products.addAll(products);
         DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ProductDiffCallback(oldProducts, this, products));
         Intrinsics.checkNotNullExpressionValue(diffResult, "DiffUtil.calculateDiff(o\u2026         }\n            })");
         diffResult.dispatchUpdatesTo(this);
         // A page shorter than the page size means there is nothing more to load
         PaginationScrollListener.Companion.setLastPage(products.size() < 24);
         PaginationScrollListener.Companion.setLoading(false);
      }
   }

   @Override
   public int getItemCount() {
      return this.products.size();
   }

   public final class ProductViewHolder extends RecyclerView.ViewHolder {
      private final BaseProductItemBinding binding;
      private Product product;
      public ProductViewHolder(BaseProductItemBinding binding) {
         super(binding.getRoot());
         Intrinsics.checkNotNullParameter(binding, "binding");
         this.binding = binding;
      }

      public static final Product getProduct(ProductViewHolder holder) {
         return holder.product;
      }

      public final void bind(final int position) {

         this.product = (Product)ProductAdapter.getProducts(ProductAdapter.this).get(position);
         // Writes the row position into the product itself, so the model carries its list index.
         this.applyItemIndex(position);
         this.binding.setProduct(this.product);
         this.binding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
               Product clicked = ProductViewHolder.getProduct(ProductViewHolder.this);
               if (clicked != null) {
                  // Uses getAdapterPosition at click time, not the position captured at bind time.
                  ProductAdapter.getListener(ProductAdapter.this).onProductClick(clicked, ProductViewHolder.this.getAdapterPosition());
               }

            }
         });
      }

      private final void applyItemIndex(int position) {
         Product current = this.product;
         if (current != null) {
            current.setItemIndex(position);
         }

      }
   }
}
