/*
 * Callback for a tapped product, given the adapter's shown list and the tapped index.
 */
package ir.ralvirel.bami.ugc.view;

import ir.ralvirel.bami.data.model.Product;

import java.util.List;

public interface ProductSelectionListener {
    void onProductClick(List<Product> products, int position);
}
