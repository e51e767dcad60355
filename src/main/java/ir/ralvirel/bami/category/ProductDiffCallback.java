/*
 * Compares the adapter's list before and after an append. The old list is a snapshot, but the new
 * list and its size are read live from the adapter, so the diff must run after the append. Rows
 * match when their product ids are equal, compared null-safely, and their contents match by
 * equals.
 */
package ir.ralvirel.bami.category;

import androidx.recyclerview.widget.DiffUtil;

import ir.ralvirel.bami.data.model.Product;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ProductDiffCallback extends DiffUtil.Callback {
   final ArrayList oldList;
   final ProductAdapter adapter;

   ProductDiffCallback(ArrayList oldList, ProductAdapter adapter, List newProducts) {
      super();
      this.oldList = oldList;
      this.adapter = adapter;
   }

   @Override
   public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
      return Intrinsics.areEqual((Product) this.oldList.get(oldItemPosition), (Product) ProductAdapter.getProducts(adapter).get(newItemPosition));
   }

   @Override
   public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
      return Intrinsics.areEqual(((Product)this.oldList.get(oldItemPosition)).getId(), ((Product) ProductAdapter.getProducts(adapter).get(newItemPosition)).getId());
   }

   @Override
   public int getNewListSize() {
      return ProductAdapter.getProducts(adapter).size();
   }

   @Override
   public int getOldListSize() {
      return oldList.size();
   }
}
