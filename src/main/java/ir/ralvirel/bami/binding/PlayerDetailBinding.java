/*
 * Abstract data-binding base for the player detail screen. It is built from five included bindings
 * (toolbar, bottom bar, header, content and footer) inside a CoordinatorLayout, with Product,
 * PlayerViewModel and ProductDetailViewModel variables supplied through the abstract setters. The
 * rootScrollView argument is not stored.
 */
package ir.ralvirel.bami.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.data.model.Product;
import ir.ralvirel.bami.presentation.detail.ProductDetailViewModel;
import ir.ralvirel.bami.util.musicplayer.PlayerViewModel;

public abstract class PlayerDetailBinding extends ViewDataBinding {

    public final ProductDetailBaseBinding bottomBarBinding;
    public final BaseProductBinding headerBinding;
    public final MusicPlayerBinding toolbarBinding;
    public final CoordinatorLayout rootLayout;
    public final DetailScreenBinding contentBinding;
    public final DetailSectionBinding footerBinding;
    /**
     * These three variables stay null until a subclass setter assigns them.
     */
    protected Product product;
    protected PlayerViewModel player;
    protected ProductDetailViewModel detailViewModel;

    protected PlayerDetailBinding(Object bindingComponent, View root, int localFieldCount, MusicPlayerBinding ToolbarBinding, ProductDetailBaseBinding BottomBarBinding, BaseProductBinding HeaderBinding, CoordinatorLayout rootLayout, NestedScrollView rootScrollView, DetailScreenBinding ContentBinding, DetailSectionBinding FooterBinding) {
        super(bindingComponent, root, localFieldCount);
        this.toolbarBinding = ToolbarBinding;
        // Each include is registered with setContainedBinding right after it is stored, so rebind
        // requests raised inside an include are routed through this binding; rootLayout is a plain
        // view and is not registered.
        setContainedBinding(ToolbarBinding);
        this.bottomBarBinding = BottomBarBinding;
        setContainedBinding(BottomBarBinding);
        this.headerBinding = HeaderBinding;
        setContainedBinding(HeaderBinding);
        this.rootLayout = rootLayout;
        this.contentBinding = ContentBinding;
        setContainedBinding(ContentBinding);
        this.footerBinding = FooterBinding;
        setContainedBinding(FooterBinding);
    }

    public abstract void setPlayer(PlayerViewModel Player);

    public abstract void setProduct(Product Product);

    public abstract void setDetailViewModel(ProductDetailViewModel DetailViewModel);
}
