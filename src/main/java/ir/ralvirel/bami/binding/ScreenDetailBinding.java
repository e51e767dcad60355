/*
 * Abstract data binding base whose constructor receives a long list of layout views and stores
 * views as public final fields, under names that sometimes differ from the arguments. It carries
 * one bound variable, a HomeViewModel, which subclasses assign in setScreen and getScreen returns.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.circularreveal.CircularRevealLinearLayout;

import ir.ralvirel.bami.home2.HomeViewModel;

/**
 * Exposes the views of a detail screen bound to a HomeViewModel; the header is an included
 * BaseProductBinding.
 */
public abstract class ScreenDetailBinding extends ViewDataBinding {
    public final TextView title;
    /**
     * The header is itself a binding rather than a View, so it has its own variables and rebind
     * cycle.
     */
    public final BaseProductBinding headerLayout;
    public final ImageView image;
    public final ConstraintLayout homeContainer;
    public final RecyclerView recycler;
    public final Group homeGroup;
    public final ImageView icon;
    public final TextView subtitle;
    public final LinearLayout priceContainer;
    public final LinearLayout actionsContainer;
    public final LinearLayout footerContainer;
    public final LinearLayout badgeContainer;
    public final ImageView thumbnail;
    public final TextView price;
    public final ProgressBar spinner;
    public final CircularRevealLinearLayout sideMenuContainer;
    public final ImageView closeButton;
    public final FrameLayout overlay;
    public final TextView footer;

    protected HomeViewModel screen;

    protected ScreenDetailBinding(Object bindingComponent, View root, int localFieldCount, ImageView navigationBack, ImageView green, TextView title, ImageView headerImage, BaseProductBinding headerLayout, ImageView image, Guideline guideline, Guideline guideline1, ConstraintLayout contentLayout, RecyclerView recycler, Group group, ImageView icon, ImageView imageView10, TextView subtitle, LinearLayout priceContainer, LinearLayout actionsContainer, LinearLayout footerContainer, LinearLayout badgeContainer, ImageView thumbnail, TextView price, ImageView imageView15, ProgressBar spinner, ImageView imageView17, CircularRevealLinearLayout revealLayout, ImageView closeButton, FrameLayout overlay, TextView footer) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.headerLayout = headerLayout;
        // Registering the header as a contained binding lets the library run its pending bindings
        // along with this binding's. The call must follow the assignment above so it receives the
        // header rather than null.
        setContainedBinding(this.headerLayout);
        this.image = image;
        // The contentLayout argument is exposed as homeContainer, group as homeGroup and
        // revealLayout as sideMenuContainer.
        this.homeContainer = contentLayout;
        this.recycler = recycler;
        this.homeGroup = group;
        this.icon = icon;
        this.subtitle = subtitle;
        this.priceContainer = priceContainer;
        this.actionsContainer = actionsContainer;
        this.footerContainer = footerContainer;
        this.badgeContainer = badgeContainer;
        this.thumbnail = thumbnail;
        this.price = price;
        this.spinner = spinner;
        this.sideMenuContainer = revealLayout;
        this.closeButton = closeButton;
        this.overlay = overlay;
        this.footer = footer;
    }

    /**
     * Returns the last HomeViewModel a subclass stored, or null before setScreen is called.
     */
    public HomeViewModel getScreen() {
        return screen;
    }

    public abstract void setScreen(HomeViewModel screen);
}
