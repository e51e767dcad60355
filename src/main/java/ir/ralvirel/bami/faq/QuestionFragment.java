/*
 * Dialog that lets the user type a question and submit it. Its view model is built through
 * QuestionViewModelFactory from the app container's repositories, and the layout's form state is
 * bound to that view model. The submit button sends non-empty text through sendComment. The
 * fragment then observes isCommentSent and, once a result arrives, shows a success or failure
 * toast and closes the dialog.
 */
package ir.ralvirel.bami.faq;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.Observer;

import ir.ralvirel.bami.R;
import ir.ralvirel.bami.app.AppContainer;
import ir.ralvirel.bami.binding.FormCardBinding;
import ir.ralvirel.bami.presentation.base.BaseDialogFragment;

import java.util.HashMap;

public final class QuestionFragment extends BaseDialogFragment<QuestionViewModel, FormCardBinding> {
    private final int layoutId = R.layout.form_card;
    private HashMap cache;

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The factory is set here in onCreate, ahead of onViewCreated, where this class first
        // reads the view model.
        this.setViewModelFactory(new QuestionViewModelFactory(AppContainer.getCategoryRepository(), AppContainer.getDetailRepository(), AppContainer.getUserRepository()));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.getBinding().setFormState((QuestionViewModel) this.getViewModel());
        ((FormCardBinding) this.getBinding()).submitButton.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                EditText questionEt = ((FormCardBinding) QuestionFragment.this.getBinding()).questionEt;
                Editable qu = questionEt.getText();
                // A null Editable does nothing, and an empty string shows a prompt toast instead
                // of sending. Whitespace-only text is not equal to the empty string and is sent.
                if (qu != null) {
                    if ("".equals(qu.toString())) {
                        QuestionFragment.this.showToast("لطفا متن سوال را وارد کنید");
                    } else {
                        QuestionFragment.this.getViewModel().sendComment(qu.toString());
                    }
                }
            }
        }));
        ((QuestionViewModel) this.getViewModel()).isCommentSent().observe(this.getViewLifecycleOwner(), (new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean isSent) {
                // Observing with the view lifecycle owner stops delivery once the view is
                // destroyed. A null value is ignored, while true or false each show their toast
                // and then dismiss the dialog.
                if (isSent != null) {
                    if (isSent) {
                        QuestionFragment.this.showToast("سوال شما با موفقیت ارسال شد");
                    } else {
                        QuestionFragment.this.showToast("ثبت سوال با خطا مواجه شد، لطفا دوباره تلاش کنید");
                    }

                    QuestionFragment.this.dismissDialog();
                }
            }
        }));
    }

    @Override
    public void clearViews() {
        HashMap cache = this.cache;
        if (cache != null) {
            cache.clear();
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clearViews runs after the base onDestroyView and empties the cache map only when one
        // exists.
        this.clearViews();
    }
}
