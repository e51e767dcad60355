/*
 * Abstract holder for the views of an input form plus a bindable LiveData<Boolean> state;
 * subclasses implement setStateLiveData and the binding logic. Only the edit text, its frame, the
 * buttons row and the message text become fields. The four guidelines and textView3 are accepted
 * but not kept.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class InputBaseBinding extends ViewDataBinding {

    public final EditText invitationCodeEt;
    public final FrameLayout container;
    public final LinearLayout buttonsContainer;
    @Bindable
    protected androidx.lifecycle.MutableLiveData<Boolean> stateLiveData;
    public final TextView messageText;

    protected InputBaseBinding(Object bindingComponent, View root, int localFieldCount,
                               Guideline guideline1, Guideline guideline2, Guideline guideline3,
                               Guideline guideline4, EditText inputField,
                               FrameLayout inputContainer, LinearLayout buttonsContainer,
                               TextView textView3, TextView messageText) {
        super(bindingComponent, root, localFieldCount);
        // The inputField argument is exposed as invitationCodeEt, and inputContainer is exposed as
        // container.
        this.invitationCodeEt = inputField;
        this.container = inputContainer;
        this.buttonsContainer = buttonsContainer;
        this.messageText = messageText;
    }

    public abstract void setStateLiveData(@Nullable androidx.lifecycle.MutableLiveData<Boolean> liveData);

}
