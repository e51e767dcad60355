package ir.ralvirel.bami.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.data.model.Choice;

/**
 * One choice row. Subclasses store choice, selected and index, each nullable, in the
 * protected fields and bind them to the two text views.
 */
public abstract class ItemChoiceTextBinding extends ViewDataBinding {

    protected ItemChoiceTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,@NonNull AppCompatTextView choiceText, @NonNull AppCompatTextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.choiceText = choiceText;
        this.text = text;
    }

    public abstract void setChoice(@Nullable Choice choice);

        public abstract void setSelected(@Nullable Boolean selected);

        public abstract void setIndex(@Nullable Integer index);

    @NonNull
    public final AppCompatTextView choiceText;
    @NonNull
    public final AppCompatTextView text;
    @Nullable
    protected Integer mIndex;
    @Nullable
    protected Boolean mSelected;
    @Nullable
    protected Choice mChoice;
}
