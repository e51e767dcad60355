/*
 * Abstract binding that exposes a single question RecyclerView. Subclasses implement setQuestion
 * to accept a Question, and this class declares no field to hold it.
 */
package ir.ralvirel.bami.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralvirel.bami.data.model.Question;

public abstract class QuestionListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView questionList;

    protected QuestionListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView questionList
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.questionList = questionList;
    }
    public abstract void setQuestion(@Nullable Question Question);
}
