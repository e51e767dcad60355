/*
 * Callbacks for a product row: it was bound while not liked, or its image was tapped.
 */
package ir.ralvirel.bami.ugc.detail;

import ir.ralvirel.bami.data.model.Product;

public interface ProductActionListener {
    void onProductBound(int i, Product product);

    void onProductClick(int i, Product product);
}
