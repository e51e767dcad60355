/*
 * Runs a quiz session against QuizRepository and publishes each response for the UI to observe.
 * Every request calls showLoading first and sends the user repository's session token. On error,
 * each request hides the loading state and posts the ApiError message to errorMessage. Requests
 * chain: participate loads the first question when the response names one, submitAnswerAndLoadNext
 * answers and then loads the next question, and submitAnswer answers and then calls
 * loadQuizResult. In a chain the first success does not hide the loading state; the callbacks of
 * the follow-up request do.
 */
package ir.ralvirel.bami.presentation.quiz;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import okhttp3.ResponseBody;

import ir.ralvirel.bami.network.ApiError;
import ir.ralvirel.bami.network.ResultCallback;
import ir.ralvirel.bami.quiz.remote.QuizRepository;
import ir.ralvirel.bami.repository.UserRepository;
import ir.ralvirel.bami.data.model.Participate;
import ir.ralvirel.bami.data.model.Question;
import ir.ralvirel.bami.data.model.Quiz;
import ir.ralvirel.bami.data.model.QuizResult;
import ir.ralvirel.bami.data.model.UserAnswers;
import ir.ralvirel.bami.presentation.base.BaseViewModel;

public final class QuizViewModel extends BaseViewModel {
    private final QuizRepository quizRepository;
    /**
     * questionData, errorMessage and quizResultData are LiveData written with setValue, which must
     * be called on the main thread; quizData and participateData are ObservableFields written with
     * set.
     */
    private final ObservableField<Quiz> quizData;
    private final ObservableField<Participate> participateData;
    private final MutableLiveData<Question> questionData;
    private final MutableLiveData<String> errorMessage;
    private final MutableLiveData<QuizResult> quizResultData;

    public final MutableLiveData<Question> getQuestionData() {
        return this.questionData;
    }

    /**
     * Loads one question by its URL; participate and submitAnswerAndLoadNext call it to move
     * through the quiz.
     */
    public final void loadQuestion(String questionUrl) {
        this.showLoading();
        UserRepository repository = this.getRepository();
        // A missing user repository sends a null token instead of failing.
        this.quizRepository.getQuestion(questionUrl, repository != null ? repository.getSessionToken() : null, new ResultCallback<Question>()
        {
            @Override
            public void onError(ApiError apiError) {
                QuizViewModel.this.hideLoading();
                QuizViewModel.this.getErrorMessage().setValue(apiError.getMessage());
            }

            @Override
            public void onSuccess(Question data) {
                // The URL is stored on the question before it is published, so observers receive a
                // question that already carries the URL it came from.
                data.setQuestionUrl(questionUrl);
                QuizViewModel.this.getQuestionData().setValue(data);
                QuizViewModel.this.hideLoading();
            }
        });
    }

    public final ObservableField<Quiz> getQuizData() {
        return this.quizData;
    }

    /**
     * The quiz details go to quizData, which is set before the loading state is hidden.
     */
    public final void loadQuiz(int quizId) {
        this.showLoading();
        UserRepository repository = this.getRepository();
        this.quizRepository.getQuizDetails(quizId, repository != null ? repository.getSessionToken() : null, new ResultCallback<Quiz>() {
            @Override
            public void onError(ApiError apiError) {
                QuizViewModel.this.hideLoading();
                QuizViewModel.this.getErrorMessage().setValue(apiError.getMessage());
            }

            @Override
            public void onSuccess(Quiz data) {
                QuizViewModel.this.getQuizData().set(data);
                QuizViewModel.this.hideLoading();
            }
        });
    }

    public final MutableLiveData<QuizResult> getQuizResultData() {
        return this.quizResultData;
    }

    public final void participate(int quizId) {
        this.showLoading();
        UserRepository repository = this.getRepository();
        this.quizRepository.participateInQuiz(quizId, repository != null ? repository.getSessionToken() : null, new ResultCallback<Participate>() {
            @Override
            public void onError(ApiError apiError) {
                QuizViewModel.this.hideLoading();
                QuizViewModel.this.getErrorMessage().setValue(apiError.getMessage());
            }

            @Override
            public void onSuccess(Participate data) {
                QuizViewModel.this.hideLoading();
                QuizViewModel.this.getParticipateData().set(data);
                // When the response names no next question URL, only participateData changes and
                // no question request follows.
                String nextQuestion = data.getNextQuestionUrl();
                if (nextQuestion != null) {
                    QuizViewModel.this.loadQuestion(nextQuestion);
                }

            }
        });
    }

    // Sends the answer and then loads the quiz result.
    public final void submitAnswer(int quizId, String questionUrl, UserAnswers userAnswers) {
        this.showLoading();
        UserRepository repository = this.getRepository();
        this.quizRepository.answerQuestion(questionUrl, userAnswers, repository != null ? repository.getSessionToken() : null, new ResultCallback<ResponseBody>() {
            @Override
            public void onError(ApiError apiError) {
                QuizViewModel.this.hideLoading();
                QuizViewModel.this.getErrorMessage().setValue(apiError.getMessage());
            }

            @Override
            public void onSuccess(ResponseBody data) {
                // The loading state is not hidden here; loadQuizResult shows it again and hides it
                // when the result arrives or the request fails.
                QuizViewModel.this.loadQuizResult(quizId);
            }
        });
    }

    public final void submitAnswerAndLoadNext(String currentQuestionUrl, String nextQuestionUrl, UserAnswers userAnswer) {
        this.showLoading();
        UserRepository repository = this.getRepository();
        this.quizRepository.answerQuestion(currentQuestionUrl, userAnswer, repository != null ? repository.getSessionToken() : null, new ResultCallback<ResponseBody>() {
            @Override
            public void onError(ApiError apiError) {
                QuizViewModel.this.hideLoading();
                QuizViewModel.this.getErrorMessage().setValue(apiError.getMessage());
            }

            @Override
            public void onSuccess(ResponseBody data) {
                // The next question is requested only after the answer is accepted; on failure,
                // questionData keeps the current question.
                QuizViewModel.this.loadQuestion(nextQuestionUrl);
            }
        });
    }

    public final void loadQuizResult(int quizId) {
        this.showLoading();
        UserRepository repository = this.getRepository();
        // Calls finishQuiz for this quiz id and posts the returned QuizResult; errors reach only
        // errorMessage.
        this.quizRepository.finishQuiz(quizId, repository != null ? repository.getSessionToken() : null, new ResultCallback<QuizResult>() {
            @Override
            public void onError(ApiError apiError) {
                QuizViewModel.this.hideLoading();
                QuizViewModel.this.getErrorMessage().setValue(apiError.getMessage());
            }

            @Override
            public void onSuccess(QuizResult data) {
                QuizViewModel.this.hideLoading();
                QuizViewModel.this.getQuizResultData().setValue(data);
            }
        });
    }

    public final MutableLiveData<String> getErrorMessage() {
        return this.errorMessage;
    }

    public final ObservableField<Participate> getParticipateData() {
        return this.participateData;
    }

    /**
     * The LiveData start with no value and the fields hold null, so observers see nothing until a
     * request succeeds.
     */
    public QuizViewModel(UserRepository userRepository, QuizRepository quizRepository) {
        super(userRepository);
        this.quizRepository = quizRepository;
        this.quizData = new ObservableField<>();
        this.participateData = new ObservableField<>();
        this.questionData = new MutableLiveData<>();
        this.errorMessage = new MutableLiveData<>();
        this.quizResultData = new MutableLiveData<>();
    }
}
