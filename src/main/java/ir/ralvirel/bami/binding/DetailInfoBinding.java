/*
 * Abstract data binding base for a product detail info section. It holds the root and info
 * containers, name text, cover image, button container and price text, and declares a
 * ProductDetailViewModel variable that subclasses bind through setDetail.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.presentation.detail.ProductDetailViewModel;

public abstract class DetailInfoBinding extends ViewDataBinding {
    public final RelativeLayout root;
    public final LinearLayout infoContainer;
    public final TextView name;
    public final ImageView cover;
    public final LinearLayout buttonContainer;
    public final TextView priceText;

    protected ProductDetailViewModel detail;

    /**
     * Arguments are renamed on the way in: root1 becomes the root field and label becomes
     * priceText. The View root goes only to the superclass.
     */
    protected DetailInfoBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout root1, LinearLayout infoContainer, TextView name, ImageView cover, LinearLayout buttonContainer, TextView label, ImageView imageView5) {
        super(bindingComponent, root, localFieldCount);
        this.root = root1;
        this.infoContainer = infoContainer;
        this.name = name;
        this.cover = cover;
        this.buttonContainer = buttonContainer;
        this.priceText = label;
    }

    public abstract void setDetail(ProductDetailViewModel detail);
}
