/*
 * Callbacks for picking a product and for a change of the selected index.
 */
package ir.ralvirel.bami.presentation.parentcontrol;

import ir.ralvirel.bami.data.model.Product;

public interface ProductListener {
    public void onProductSelected(Product product);

    public void onProductIndexChanged(int selectedIndex);
}
