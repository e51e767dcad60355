/*
 * Binds a QuizViewModel to a quiz screen made of a progress bar and two included bindings: footer,
 * which receives the Quiz, and header, which receives the current Question. Three view model
 * sources are observed: the question LiveData in slot 0, the loading LiveData in slot 2 and the
 * quiz field in slot 4. Their changes and setViewModel set dirty bits. executeBindings turns the
 * snapshot into visibility for the bar and both includes, then pushes data into the includes.
 * Invalidation, pending checks, the lifecycle owner and execution are all forwarded to the
 * included bindings.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import ir.ralvirel.bami.data.model.Question;
import ir.ralvirel.bami.data.model.Quiz;
import ir.ralvirel.bami.presentation.quiz.QuizViewModel;

public class QuizFragmentBinding extends QuizBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Nine slots in all. Slot 1, the FrameLayout, hosts the two includes, which take slots 3
        // and 4.
        INCLUDES = new ViewDataBinding.IncludedLayouts(9);
        INCLUDES.setIncludes(
                1,
                new String[] {"layout_quiz_start", "layout_quiz_questions"},
                new int[] {3, 4},
                new int[] {2131493042, 2131493041});
        // Views with ids take slots 5 to 8. Slots 0 and 2, the root LinearLayout and the
        // ProgressBar, are not in this table.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(2131297345, 5);
        VIEWS_WITH_IDS.put(2131296872, 6);
        VIEWS_WITH_IDS.put(2131297394, 7);
        VIEWS_WITH_IDS.put(2131297393, 8);
    }
    // views
    private final LinearLayout container;
    private final ProgressBar progressBar;

    private long mDirtyFlags = -1L;

    public QuizFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, INCLUDES, VIEWS_WITH_IDS));
    }

    private QuizFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local field slots, matching the five cases in onFieldChange. The includes are
        // passed in as already-inflated bindings from slots 3 and 4.
        super(bindingComponent, root, 5
                , (FrameLayout) bindings[1]
                , (ImageView) bindings[6]
                , (QuizQuestionsBinding) bindings[4]
                , (QuizBinding) bindings[3]
                , (RelativeLayout) bindings[5]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
        );
        this.frameLayout.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.progressBar = (ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-invalidation bit and is part of every mask in executeBindings,
                // so the next pass recomputes everything.
                mDirtyFlags = 0x40L;
        }
        // Included bindings keep their own dirty flags, so they must be invalidated separately.
        footer.invalidateAll();
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts, because executeBindings also flushes both
        // includes.
        if (footer.hasPendingBindings()) {
            return true;
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(QuizViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is part of every mask as well, so a new view model re-reads all three sources
            // and re-registers their observers.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The includes also need the owner; without it, their LiveData-backed expressions would
        // not be observed.
        super.setLifecycleOwner(lifecycleOwner);
        footer.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the registration calls in executeBindings: 0 is the question
        // LiveData, 2 is the view model's loading LiveData and 4 is the quiz field. Slots 1 and 3
        // receive the included bindings.
        switch (localFieldId) {
            case 0 :
                return onChangeQuestionLiveData((androidx.lifecycle.MutableLiveData<Question>) object, fieldId);
            case 1 :
                return onChangeQuizQuestions((QuizQuestionsBinding) object, fieldId);
            case 2 :
                return onChangeBackAbilityLiveData((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeQuizStart((QuizBinding) object, fieldId);
            case 4 :
                return onChangeQuizLiveData((ObservableField<Quiz>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below sets one bit for its slot when fieldId is 0, then returns true so
     * ViewDataBinding schedules a rebind; other field ids are ignored. The bits are 0x1 for the
     * question, 0x2 and 0x8 for the includes, 0x4 for loading and 0x10 for the quiz.
     */
    private boolean onChangeQuestionLiveData(androidx.lifecycle.MutableLiveData<Question> QuestionLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeQuizQuestions(QuizQuestionsBinding QuizQuestions, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBackAbilityLiveData(LiveData<Boolean> BackAbilityLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeQuizStart(QuizBinding QuizStart, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeQuizLiveData(ObservableField<Quiz> QuizLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Takes a snapshot and clears the flags under the lock, so a change raised mid-pass is
            // kept for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        QuizViewModel viewModel = mViewModel;
        int goneVisibility = 8;
        LiveData questionData = null;
        int questionsVisibility = 0;
        Question question;
        boolean loading;
        int progressVisibility;
        Quiz quiz;
        Boolean backAbility;
        Integer questionsCount;

        // 0x75 is the union of the question (0x61), loading (0x65) and quiz (0x70) masks. Each of
        // these includes 0x40 and 0x20, so a full invalidation or a new view model refreshes all
        // three.
        if ((dirtyFlags & 0x75L) != 0L) {
            if ((dirtyFlags & 0x61L) != 0L) {
                if (viewModel != null) {
                    questionData = viewModel.getQuestionData();
                } else {
                    questionData = null;
                }
                // Registering slot 0 with a null LiveData drops the old observer, so a missing
                // view model leaves nothing observed.
                updateLiveDataRegistration(0, questionData);
                if (questionData != null) {
                    question = (Question) questionData.getValue();
                } else {
                    question = null;
                }
            } else {
                questionData = null;
                question = null;
            }
            if ((dirtyFlags & 0x65L) != 0L) {
                LiveData<Boolean> loadingField;
                if (viewModel != null) {
                    loadingField = viewModel.getLoading();
                } else {
                    loadingField = null;
                }
                updateLiveDataRegistration(2, loadingField);
                // safeUnbox turns a null or unset value into false, so an empty loading LiveData
                // counts as not loading.
                loading = ViewDataBinding.safeUnbox(loadingField != null ? loadingField.getValue() : null);
                if ((dirtyFlags & 0x64L) != 0L) {
                    dirtyFlags |= loading ? 0x100L : 0x80L;
                }
                if ((dirtyFlags & 0x65L) != 0L) {
                    // The not-loading branch sets 0x2000 and 0x8000, which later trigger the
                    // question lookup guarded by 0xa000. While loading, only 0x4000 and 0x10000
                    // are set, so that lookup is skipped.
                    if (loading) {
                        dirtyFlags = dirtyFlags | 0x4000L | 0x10000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x2000L | 0x8000L;
                    }
                }
                // Example: when loading is false and the loading value or view model changed, the
                // bar gets 8 (GONE); when loading is true it gets 0 (VISIBLE). If only the
                // question changed, 0x64 is clear and the bar's visibility is not applied.
                if ((dirtyFlags & 0x64L) != 0L && !loading) {
                    progressVisibility = 8;
                } else {
                    progressVisibility = 0;
                }
            } else {
                loading = false;
                progressVisibility = 0;
            }
            if ((dirtyFlags & 0x70L) != 0L) {
                ObservableField<Quiz> viewModelQuizData;
                if (viewModel != null) {
                    viewModelQuizData = viewModel.getQuizData();
                } else {
                    viewModelQuizData = null;
                }
                updateRegistration(4, viewModelQuizData);
                if (viewModelQuizData != null) {
                    quiz = viewModelQuizData.get();
                } else {
                    quiz = null;
                }
                if (quiz != null) {
                    // A null quiz leaves both values null, and they are passed on to the header as
                    // null.
                    questionsCount = quiz.getQuestionsCount();
                    backAbility = quiz.getBackAbility();
                } else {
                    backAbility = null;
                    questionsCount = null;
                }
            } else {
                quiz = null;
                backAbility = null;
                questionsCount = null;
            }
        } else {
            // No relevant bit is set. Defaults are filled in, but every view update below is
            // guarded by one of the same masks, so none of them is applied.
            questionsCount = null;
            question = null;
            quiz = null;
            backAbility = null;
            loading = false;
            progressVisibility = 0;
        }
        // the start screen is hidden while loading or once a question is shown
        boolean startHidden = true;
        boolean hasQuestion;
        boolean noQuestion;
        // Runs only when not loading. It re-reads the question LiveData even if it was read above,
        // taking it from the view model when one is present and otherwise reusing the earlier
        // reference.
        if ((dirtyFlags & 0xa000L) != 0L) {
            LiveData questionData1 = viewModel != null ? viewModel.getQuestionData() : questionData;
            updateLiveDataRegistration(0, questionData1);
            if (questionData1 != null) {
                question = (Question) questionData1.getValue();
            }
            // When not loading, exactly one of these becomes true: hasQuestion for a non-null
            // question, noQuestion for null.
            hasQuestion = (dirtyFlags & 0x8000L) != 0L && question != null;
            noQuestion = (dirtyFlags & 0x2000L) != 0L && question == null;
        } else {
            hasQuestion = false;
            noQuestion = false;
        }
        long visibilityFlags = dirtyFlags & 0x65L;
        int startVisibility;
        if (visibilityFlags != 0L) {
            // Loading forces the questions include hidden, and startHidden keeps its initial true,
            // so both includes disappear while the progress bar shows.
            if (loading) {
                noQuestion = true;
            }
            if (!loading) {
                startHidden = hasQuestion;
            }
            if (visibilityFlags != 0L) {
                dirtyFlags |= noQuestion ? 0x400L : 0x200L;
            }
            if ((dirtyFlags & 0x65L) != 0L) {
                dirtyFlags |= startHidden ? 0x1000L : 0x800L;
            }
            // Worked cases: loading gives 8 for the header and 8 for the footer; not loading with
            // no question gives header 8 and footer 0; not loading with a question gives header 0
            // and footer 8. With a null view model, loading is false and the question is null, so
            // only the footer shows.
            questionsVisibility = noQuestion ? 8 : 0;
            startVisibility = !startHidden ? 0 : goneVisibility;
        } else {
            startVisibility = 0;
        }
        // Both includes are updated together under the loading mask, because a loading change or a
        // question change can flip either one.
        if ((dirtyFlags & 0x65L) != 0L) {
            this.header.getRoot().setVisibility(questionsVisibility);
            footer.getRoot().setVisibility(startVisibility);
        }
        if ((dirtyFlags & 0x70L) != 0L) {
            // The header receives the quiz's back-ability as its answered flag and the questions
            // count as its question index; all three values are null when the quiz is null.
            this.header.setAnswered(backAbility);
            this.header.setQuestionIndex(questionsCount);
            footer.setQuiz(quiz);
        }
        if ((dirtyFlags & 0x61L) != 0L) {
            // Passes null when there is no view model or the question LiveData holds no value.
            this.header.setQuestion(question);
        }
        if ((dirtyFlags & 0x64L) != 0L) {
            progressBar.setVisibility(progressVisibility);
        }
        // Flushes both includes in this same pass, so the values just set on them are applied now
        // rather than on their own later pass.
        ViewDataBinding.executeBindingsOn(footer);
        ViewDataBinding.executeBindingsOn(this.header);
    }
}
