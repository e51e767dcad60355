/*
 * Receives product taps from ProductAdapter. goToProductDetail forwards to onProductClick and
 * replaces itemIndex with 0 when bit 2 of mask is set: mask 2 gives index 0, and mask 0 keeps the
 * caller's index. A non-null marker throws. ProductActionListener declares callbacks for received
 * files and an updated product.
 */
package ir.ralvirel.bami.category;

import ir.ralvirel.bami.data.model.File;
import ir.ralvirel.bami.data.model.Product;

import java.util.ArrayList;

public interface ProductListener {
   void onProductClick(Product product, int position);

   public static final class ProductListenerDefaults {
      public static void goToProductDetail(ProductListener listener, Product product, int itemIndex, int mask, Object marker) {
         if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: goToProductDetailActivity");
         } else {
            if ((mask & 2) != 0) {
               itemIndex = 0;
            }

            listener.onProductClick(product, itemIndex);
         }
      }
   }

   public interface ProductActionListener {
      void onFilesReceived(ArrayList<File> files);
      void onProductUpdated(int position, Product product);
   }
}
