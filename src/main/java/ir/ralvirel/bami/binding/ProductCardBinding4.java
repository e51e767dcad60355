/*
 * Declares ten view fields for a card layout with a header, a search input, an icon, a footer, a
 * content area with an arrow, a progress bar and an action button. The constructor receives
 * seventeen views but stores only ten. The search title and text, the clear icon, the loader, the
 * second card view, the second header and the content title are accepted and dropped. No variables
 * or binding logic live here.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

abstract public class ProductCardBinding4 extends ViewDataBinding {

    public final ImageView thumbnail;
    public final LinearLayout header;
    public final CardView card;
    public final EditText searchInput;
    public final ImageView icon;
    public final LinearLayout footer;
    public final ImageView arrow;
    public final LinearLayout content;
    public final ProgressBar progressBar;
    public final Button actionButton;

    /**
     * Parameters are positional, so a subclass must pass each view in exactly this order; several
     * share a type, and swapping them would still compile.
     */
    protected ProductCardBinding4(Object bindingComponent, View root, int localFieldCount, ImageView thumbnail, LinearLayout header, TextView searchTitle, CardView card, EditText searchInput, ImageView clear, RelativeLayout loader, ImageView icon, LinearLayout footer, TextView searchText, CardView cardView, LinearLayout header1, ImageView arrow, LinearLayout content, TextView contentTitle, ProgressBar progressBar, Button actionButton) {
        super(bindingComponent, root, localFieldCount);
        this.thumbnail = thumbnail;
        this.header = header;
        this.card = card;
        this.searchInput = searchInput;
        this.icon = icon;
        this.footer = footer;
        this.arrow = arrow;
        this.content = content;
        this.progressBar = progressBar;
        this.actionButton = actionButton;
    }
}
