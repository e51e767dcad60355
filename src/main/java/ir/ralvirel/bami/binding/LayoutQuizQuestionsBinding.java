/*
 * Binds one quiz question to a layout holding five included answer layouts, an image, the question
 * texts and navigation links. Three setters store the question, its index and the answered flag,
 * and each marks its own dirty bit. invalidateAll marks a bit that every section of
 * executeBindings treats as a change. executeBindings derives visibilities from the answer type,
 * asset and next and previous links, shows the answer layout matching the type and hides the rest,
 * passes the question to all five included bindings, and finally runs their pending bindings.
 * Lifecycle owner, invalidation and pending checks are forwarded to the five included bindings.
 */
package ir.ralvirel.bami.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ir.ralvirel.bami.R;
import ir.ralvirel.bami.presentation.quiz.QuestionType;
import ir.ralvirel.bami.util.binding.ImageBindings;

public class LayoutQuizQuestionsBinding extends QuizQuestionsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are twenty-two slots in all. The included layouts occupy slots 8 to 12 inside the
        // view at slot 1, the ids listed below take 13 to 21, and the remaining slots are found by
        // their binding tags.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
        // The names, slot numbers and layout resources are parallel arrays: the nth entry of each
        // describes the same include, so all three must change together.
        sIncludes.setIncludes(1, 
            new String[] {"layout_quiz_question_choice", "layout_quiz_question_short_answer", "layout_quiz_question_long_answer", "layout_quiz_question_date", "layout_quiz_question_phone"},
            new int[] {8, 9, 10, 11, 12},
            new int[] {R.layout.layout_quiz_question_choice, R.layout.layout_quiz_question_short_answer, R.layout.layout_quiz_question_long_answer, R.layout.layout_quiz_question_date, R.layout.layout_quiz_question_phone});
        // Views that carry an id but no binding expression get fixed slots, so the constructor can
        // cast them by index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.questionNumberTextLayout, 13);
        sViewsWithIds.put(R.id.imageCard, 14);
        sViewsWithIds.put(R.id.questionText, 15);
        sViewsWithIds.put(R.id.nextLinkLayout, 16);
        sViewsWithIds.put(R.id.nextLinkImage, 17);
        sViewsWithIds.put(R.id.nextLinkText, 18);
        sViewsWithIds.put(R.id.backFinishLayout, 19);
        sViewsWithIds.put(R.id.backFinishImage, 20);
        sViewsWithIds.put(R.id.backFinishText, 21);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.RelativeLayout container;
    @NonNull
    private final androidx.constraintlayout.widget.Group dateGroup;
    @NonNull
    private final androidx.constraintlayout.widget.Group prevLinkGroup;

    public LayoutQuizQuestionsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 22-slot array from the view tree, and the private constructor
        // casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private LayoutQuizQuestionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed local fields, one per included binding, matching ids 0 to 4
        // in onFieldChange. Each cast relies on the slot order above; for example, slot 8 is the
        // choice include and slot 12 the phone include.
        super(bindingComponent, root, 5
            , (android.view.View) bindings[14]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[20]
            , (ir.ralvirel.bami.binding.QuestionListBinding) bindings[8]
            , (ir.ralvirel.bami.binding.QuestionEditBinding) bindings[11]
            , (ir.ralvirel.bami.binding.BaseQuestionBinding) bindings[10]
            , (ir.ralvirel.bami.binding.QuestionBinding2) bindings[12]
            , (ir.ralvirel.bami.binding.QuestionBaseBinding) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[19]
            );
        // Clearing each tag removes the marker mapBindings used to find that view.
        this.image.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.container = (android.widget.RelativeLayout) bindings[1];
        this.container.setTag(null);
        this.dateGroup = (androidx.constraintlayout.widget.Group) bindings[4];
        this.dateGroup.setTag(null);
        this.prevLinkGroup = (androidx.constraintlayout.widget.Group) bindings[7];
        this.prevLinkGroup.setTag(null);
        this.questionNumberText.setTag(null);
        this.questionText.setTag(null);
        this.nextLinkText.setTag(null);
        // setRootTag links the root view back to this binding; invalidateAll then schedules the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x100 lies in every mask executeBindings tests (0x160, 0x140, 0x1c0), so it
                // forces every section to run. The included bindings are invalidated next so they
                // rebind too.
                mDirtyFlags = 0x100L;
        }
        choice.invalidateAll();
        shortAnswer.invalidateAll();
        longAnswer.invalidateAll();
        date.invalidateAll();
        phone.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included binding counts as pending here, since executeBindings ends
        // by running theirs.
        if (choice.hasPendingBindings()) {
            return true;
        }
        if (shortAnswer.hasPendingBindings()) {
            return true;
        }
        if (longAnswer.hasPendingBindings()) {
            return true;
        }
        if (date.hasPendingBindings()) {
            return true;
        }
        if (phone.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setAnswered(@Nullable java.lang.Boolean Answered) {
        this.mAnswered = Answered;
        synchronized(this) {
            // Bit 0x80 falls only in mask 0x1c0, so a change of answered alone updates only the
            // previous-link group.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setQuestion(@Nullable ir.ralvirel.bami.data.model.Question Question) {
        this.mQuestion = Question;
        synchronized(this) {
            // Bit 0x40 lies in all three masks, so a new question recomputes every derived value.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setQuestionIndex(@Nullable java.lang.Integer QuestionIndex) {
        this.mQuestionIndex = QuestionIndex;
        synchronized(this) {
            // Bit 0x20 lies only in mask 0x160, so changing just the index rewrites only the
            // question number text. For example, question number 3 with index 10 gives the
            // resource string, two spaces, then 3/10.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 to 4 stand for phone, choice, longAnswer, date and shortAnswer in turn,
        // as the casts show; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onPhoneChanged((ir.ralvirel.bami.binding.QuestionBinding2) object, fieldId);
            case 1 :
                return onChoiceChanged((ir.ralvirel.bami.binding.QuestionListBinding) object, fieldId);
            case 2 :
                return onLongAnswerChanged((ir.ralvirel.bami.binding.BaseQuestionBinding) object, fieldId);
            case 3 :
                return onDateChanged((ir.ralvirel.bami.binding.QuestionEditBinding) object, fieldId);
            case 4 :
                return onShortAnswerChanged((ir.ralvirel.bami.binding.QuestionBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onPhoneChanged(ir.ralvirel.bami.binding.QuestionBinding2 Phone, int fieldId) {
        // Only fieldId 0 is handled. It sets bit 0x1, which no mask in executeBindings tests, so
        // its only effect is a pending bind that reaches the executeBindingsOn calls at the end.
        // Other field ids report the change as not handled. The four handlers below do the same
        // with bits 0x2, 0x4, 0x8 and 0x10.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChoiceChanged(ir.ralvirel.bami.binding.QuestionListBinding Choice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onLongAnswerChanged(ir.ralvirel.bami.binding.BaseQuestionBinding LongAnswer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onDateChanged(ir.ralvirel.bami.binding.QuestionEditBinding Date, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onShortAnswerChanged(ir.ralvirel.bami.binding.QuestionBaseBinding ShortAnswer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each included binding gets the same owner, so any lifecycle-aware observation in them
        // follows this binding's owner.
        super.setLifecycleOwner(lifecycleOwner);
        choice.setLifecycleOwner(lifecycleOwner);
        shortAnswer.setLifecycleOwner(lifecycleOwner);
        longAnswer.setLifecycleOwner(lifecycleOwner);
        date.setLifecycleOwner(lifecycleOwner);
        phone.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setter running during the bind
            // marks fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer questionIndex = mQuestionIndex;
        ir.ralvirel.bami.data.model.Question question = mQuestion;
        java.lang.Boolean answered = mAnswered;
        java.lang.String questionGetPrevQuestionLink = null;
        java.lang.String questionGetNextQuestionLink = null;
        java.lang.String questionGetAsset = null;
        java.lang.String questionNumberTextValue = null;
        java.lang.String questionTextValue = null;
        int questionAnswerType = 0;
        boolean questionGetAssetIsNull = false;
        boolean questionGetNextQuestionLinkIsNull = false;

        // The outer block runs for the question, index or invalidate bits. Its inner block, gated
        // by 0x140, reads the rest of the question only when the question itself or invalidate
        // changed.
        if ((dirtyFlags & 0x160L) != 0) {
            java.lang.Integer questionQuestionNumber = null;
            if (question != null) {
                questionQuestionNumber = question.getQuestionNumber();
            }
            // The number text is the string resource, two spaces, the question number, a slash and
            // the index. With a null question or index, the word null appears in its place.
            questionNumberTextValue = this.questionNumberText.getResources().getString(2131755381) + "  " + questionQuestionNumber + "/" + questionIndex;
            if ((dirtyFlags & 0x140L) != 0) {
                java.lang.String questionGetText = null;
                java.lang.Integer questionGetAnswerType = null;
                if (question != null) {
                    questionGetText = question.getText();
                    questionGetAnswerType = question.getAnswerType();
                    questionGetAsset = question.getAsset();
                    questionGetNextQuestionLink = question.getNextQuestionLink();
                }
                questionTextValue = questionQuestionNumber + ". " + questionGetText;
                // safeUnbox turns a null answer type into 0, which is then compared against each
                // QuestionType value.
                questionAnswerType = androidx.databinding.ViewDataBinding.safeUnbox(questionGetAnswerType);
                questionGetAssetIsNull = questionGetAsset == null;
                questionGetNextQuestionLinkIsNull = questionGetNextQuestionLink == null;
                if(questionGetAssetIsNull) {
                    // Bits above 0x100 are set only on the local copy. They record which branch a
                    // value took, so later steps can test, for example, whether the asset was
                    // non-null before reading it.
                    dirtyFlags |= 0x1000000000L;
                }
                else {
                    dirtyFlags |= 0x800000000L;
                }
                if(questionGetNextQuestionLinkIsNull) {
                    dirtyFlags |= 0x100000L;
                }
                else {
                    dirtyFlags |= 0x80000L;
                }
            }
        }

        boolean answerTypeIsChoice = false;
        int longAnswerVisibility = 0;
        int phoneVisibility = 0;
        int shortAnswerVisibility = 0;
        int dateVisibility = 0;
        if ((dirtyFlags & 0x140L) != 0) {
            // Each of the long-answer, phone, short-answer and date layouts is VISIBLE only when
            // the answer type equals its own value, and GONE otherwise; the choice layout is
            // decided later.
            int longAnswerValue = QuestionType.LONG_ANSWER.getValue();
            int choiceValue = QuestionType.CHOICE.getValue();
            int phoneNumberValue = QuestionType.PHONE_NUMBER.getValue();
            int shortAnswerValue = QuestionType.SHORT_ANSWER.getValue();
            int dateValue = QuestionType.DATE.getValue();
            boolean answerTypeIsLongAnswer = questionAnswerType == longAnswerValue;
            answerTypeIsChoice = questionAnswerType == choiceValue;
            boolean answerTypeIsPhoneNumber = questionAnswerType == phoneNumberValue;
            boolean answerTypeIsShortAnswer = questionAnswerType == shortAnswerValue;
            boolean answerTypeIsDate = questionAnswerType == dateValue;
            dirtyFlags |= answerTypeIsLongAnswer ? 0x400000L : 0x200000L;
            dirtyFlags |= answerTypeIsChoice ? 0x400000000L : 0x200000000L;
            dirtyFlags |= answerTypeIsPhoneNumber ? 0x1000000L : 0x800000L;
            dirtyFlags |= answerTypeIsShortAnswer ? 0x40000L : 0x20000L;
            dirtyFlags |= answerTypeIsDate ? 0x400L : 0x200L;
            longAnswerVisibility = answerTypeIsLongAnswer ? View.VISIBLE : View.GONE;
            phoneVisibility = answerTypeIsPhoneNumber ? View.VISIBLE : View.GONE;
            shortAnswerVisibility = answerTypeIsShortAnswer ? View.VISIBLE : View.GONE;
            dateVisibility = answerTypeIsDate ? View.VISIBLE : View.GONE;
        }

        boolean answeredBoolean = false;
        if ((dirtyFlags & 0x1c0L) != 0) {
            // A null answered value unboxes to false, which hides the previous link.
            answeredBoolean = androidx.databinding.ViewDataBinding.safeUnbox(answered);
            dirtyFlags |= answeredBoolean ? 0x40000000L : 0x20000000L;
        }

        boolean questionGetAssetIsEmpty = false;
        // isEmpty is checked only when the asset was found non-null; a null asset is folded into
        // the empty case below.
        if ((dirtyFlags & 0x800000000L) != 0 && questionGetAsset != null) {
            questionGetAssetIsEmpty = questionGetAsset.isEmpty();
        }

        boolean questionGetPrevQuestionLinkIsNotNull = false;
        // The previous link is read only when answered is true (bit 0x40000000), so for an
        // unanswered question it is not fetched here.
        if ((dirtyFlags & 0x40000000L) != 0) {
            if (question != null) {
                questionGetPrevQuestionLink = question.getPrevQuestionLink();
            }
            questionGetPrevQuestionLinkIsNotNull = questionGetPrevQuestionLink != null;
        }

        // the choice layout is used for both choice and checkbox questions
        boolean showChoice = (dirtyFlags & 0x200000000L) != 0 && questionAnswerType == QuestionType.CHECKBOX.getValue();

        boolean questionGetNextQuestionLinkIsEmpty = false;
        // As with the asset, emptiness is tested only for a non-null next link.
        if ((dirtyFlags & 0x80000L) != 0 && questionGetNextQuestionLink != null) {
            questionGetNextQuestionLinkIsEmpty = questionGetNextQuestionLink.isEmpty();
        }

        int nextLinkTextVisibility = 0;
        int dateGroupVisibility = 0;
        int choiceVisibility = 0;
        int imageVisibility = 0;
        if ((dirtyFlags & 0x140L) != 0) {
            // Null and empty are merged: a null next link or asset counts as empty. Example: a
            // null asset gives imageVisibility GONE. A null next link shows nextLinkText and makes
            // dateGroup INVISIBLE, keeping its space, whereas a non-empty link hides nextLinkText
            // and shows dateGroup.
            if (questionGetNextQuestionLinkIsNull) {
                questionGetNextQuestionLinkIsEmpty = true;
            }
            if (answerTypeIsChoice) {
                showChoice = true;
            }
            if (questionGetAssetIsNull) {
                questionGetAssetIsEmpty = true;
            }
            if(questionGetNextQuestionLinkIsEmpty) {
                dirtyFlags |= 0x4000L;
                dirtyFlags |= 0x10000L;
            }
            else {
                dirtyFlags |= 0x2000L;
                dirtyFlags |= 0x8000L;
            }
            dirtyFlags |= showChoice ? 0x10000000L : 0x8000000L;
            dirtyFlags |= questionGetAssetIsEmpty ? 0x100000000L : 0x80000000L;
            nextLinkTextVisibility = questionGetNextQuestionLinkIsEmpty ? View.VISIBLE : View.GONE;
            dateGroupVisibility = questionGetNextQuestionLinkIsEmpty ? View.INVISIBLE : View.VISIBLE;
            choiceVisibility = showChoice ? View.VISIBLE : View.GONE;
            imageVisibility = questionGetAssetIsEmpty ? View.GONE : View.VISIBLE;
        }

        // the previous link is only offered once the question is answered
        if ((dirtyFlags & 0x1c0L) != 0) {
            if (!answeredBoolean) {
                questionGetPrevQuestionLinkIsNotNull = false;
            }
            dirtyFlags |= questionGetPrevQuestionLinkIsNotNull ? 0x1000L : 0x800L;
        }
        else {
            // When none of the answered, question or invalidate bits is set, the value stays false
            // and the previous-link group is left untouched below.
            questionGetPrevQuestionLinkIsNotNull = false;
        }

        boolean questionGetPrevQuestionLinkIsNotEmpty = false;
        // Bit 0x1000 means answered with a non-null previous link; only then is emptiness tested,
        // with the link read again from the question.
        if ((dirtyFlags & 0x1000L) != 0) {
            if (question != null) {
                questionGetPrevQuestionLink = question.getPrevQuestionLink();
            }
            questionGetPrevQuestionLinkIsNotEmpty = !(questionGetPrevQuestionLink != null ? questionGetPrevQuestionLink.isEmpty() : false);
        }

        int prevLinkGroupVisibility = 0;
        if ((dirtyFlags & 0x1c0L) != 0) {
            // The group is VISIBLE only when the question is answered and the previous link is
            // non-null and non-empty; every other combination gives GONE.
            if (!questionGetPrevQuestionLinkIsNotNull) {
                questionGetPrevQuestionLinkIsNotEmpty = false;
            }
            dirtyFlags |= questionGetPrevQuestionLinkIsNotEmpty ? 0x4000000L : 0x2000000L;
            prevLinkGroupVisibility = questionGetPrevQuestionLinkIsNotEmpty ? View.VISIBLE : View.GONE;
        }

        // Every included binding receives the question, even the hidden ones. The image loader
        // gets the asset even when the image is hidden, including a null asset.
        if ((dirtyFlags & 0x140L) != 0) {
            this.image.setVisibility(imageVisibility);
            ImageBindings.loadImageWithoutAnimation(this.image, questionGetAsset);
            this.choice.getRoot().setVisibility(choiceVisibility);
            this.choice.setQuestion(question);
            this.date.getRoot().setVisibility(dateVisibility);
            this.date.setQuestion(question);
            this.longAnswer.getRoot().setVisibility(longAnswerVisibility);
            this.longAnswer.setQuestion(question);
            this.phone.getRoot().setVisibility(phoneVisibility);
            this.phone.setQuestion(question);
            this.shortAnswer.getRoot().setVisibility(shortAnswerVisibility);
            this.shortAnswer.setQuestion(question);
            this.dateGroup.setVisibility(dateGroupVisibility);
            TextViewBindingAdapter.setText(this.questionText, questionTextValue);
            this.nextLinkText.setVisibility(nextLinkTextVisibility);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            this.prevLinkGroup.setVisibility(prevLinkGroupVisibility);
        }
        if ((dirtyFlags & 0x160L) != 0) {
            TextViewBindingAdapter.setText(this.questionNumberText, questionNumberTextValue);
        }
        // The included bindings run their own pending bindings last, after receiving the question,
        // so their views reflect it in the same pass.
        executeBindingsOn(choice);
        executeBindingsOn(shortAnswer);
        executeBindingsOn(longAnswer);
        executeBindingsOn(date);
        executeBindingsOn(phone);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): phone
        flag 1 (0x2L): choice
        flag 2 (0x4L): longAnswer
        flag 3 (0x8L): date
        flag 4 (0x10L): shortAnswer
        flag 5 (0x20L): questionIndex
        flag 6 (0x40L): question
        flag 7 (0x80L): answered
        flag 8 (0x100L): null
    flag mapping end*/
}
