/*
 * Holds typed references to the views of a data-binding layout that has no bound variables. A
 * subclass looks the views up and passes them to the constructor, which stores them once in final
 * fields.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ContentBinding extends ViewDataBinding {

    public final TextView itemQuestion;

    public final ImageView arrowBottom;

    public final TextView itemAnswer;

    public final ProgressBar itemProgressbar;

    public final TextView answerTv;

    public final ImageView arrowRight;

    public final LinearLayout actionsLayout;

    /**
     * Several parameters are stored under other names: titleText becomes itemQuestion, image
     * becomes arrowBottom, icon becomes arrowRight, subtitleText becomes itemAnswer, progressBar
     * becomes itemProgressbar and footerText becomes answerTv.
     */
    protected ContentBinding(Object _bindingComponent, View _root,
                             int _localFieldCount,TextView titleText,ImageView image, FrameLayout communicationItemsLayout, ImageView icon, ImageView imageView,
                             LinearLayout actionsLayout, TextView subtitleText, ProgressBar progressBar, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemQuestion = titleText;
        this.arrowBottom = image;
        this.arrowRight = icon;
        this.actionsLayout = actionsLayout;
        this.itemAnswer = subtitleText;
        this.itemProgressbar = progressBar;
        this.answerTv = footerText;
    }
}
