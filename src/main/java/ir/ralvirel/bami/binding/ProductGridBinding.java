/*
 * Abstract data binding base for a product grid item. It holds a nested RecyclerView, root layout,
 * image, title text, badge and price, plus a Product variable bound through setProduct.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralvirel.bami.data.model.Product;

public abstract class ProductGridBinding extends ViewDataBinding {
    public final RecyclerView ugcDetailFileRv;
    public final ConstraintLayout root;
    public final ImageView image;
    public final TextView ugcLikeTv;
    public final ImageView badge;
    public final TextView price;

    protected Product product;

    /**
     * Arguments are renamed on the way in: recycler becomes ugcDetailFileRv, root1 becomes root,
     * and title becomes ugcLikeTv, so callers must use the field names.
     */
    protected ProductGridBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recycler, ConstraintLayout root1, ImageView image, TextView title, ImageView badge, TextView price) {
        super(bindingComponent, root, localFieldCount);
        this.ugcDetailFileRv = recycler;
        this.root = root1;
        this.image = image;
        this.ugcLikeTv = title;
        this.badge = badge;
        this.price = price;
    }

    public abstract void setProduct(Product product);
}
