/*
 * Abstract holder for a category block: an icon, a title, an arrow, a loading bar, a nested
 * RecyclerView and a status text. It also holds a bindable UgcViewModel that subclasses set
 * through setViewModel. The RelativeLayout container argument is accepted but not stored. The
 * nameText argument is exposed as ugcCategoryTitleTv.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralvirel.bami.product.UgcViewModel;

public abstract class ListItemBaseBinding extends ViewDataBinding {

    public final ImageView iconImage;
    public final TextView ugcCategoryTitleTv;
    public final ImageView arrowImage;
    public final ProgressBar loadingBar;
    public final RecyclerView listRecycler;
    public final TextView statusText;

    @Bindable
    protected UgcViewModel viewModel;

    protected ListItemBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                  ImageView iconImage, TextView nameText, ImageView arrowImage,
                                  ProgressBar loadingBar, RelativeLayout container,
                                  RecyclerView listRecycler, TextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        // Arguments are matched by position, so nameText must be passed as the second view.
        this.ugcCategoryTitleTv = nameText;
        this.arrowImage = arrowImage;
        this.loadingBar = loadingBar;
        this.listRecycler = listRecycler;
        this.statusText = statusText;
    }

    public abstract void setViewModel(@Nullable UgcViewModel ugcViewModel);

}
