/*
 * Fronts QuizRemoteRepository, repeating its null checks and forwarding each of the five quiz
 * calls with unchanged arguments. The remote Disposable is returned as is, so callbacks still fire
 * on the Android main thread, as the remote repository arranges. The shared instance comes from
 * Factory, which requires the remote repository the first time it is called.
 */
package ir.ralvirel.bami.quiz.remote;

import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

import ir.ralvirel.bami.network.ResultCallback;
import ir.ralvirel.bami.data.model.Participate;
import ir.ralvirel.bami.data.model.Question;
import ir.ralvirel.bami.data.model.Quiz;
import ir.ralvirel.bami.data.model.QuizResult;
import ir.ralvirel.bami.data.model.UserAnswers;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class QuizRepository{

    public static final Factory factory = new Factory(null);
    private static QuizRepository instance;
    private final QuizRemoteRepository quizRemoteRepository;


    /**
     * Returns null until Factory.getInstance or setInstance has stored an object.
     */
    public static final QuizRepository getInstance(){
        return instance;
    }




    public QuizRepository(QuizRemoteRepository quizRemoteRepository) {
        Intrinsics.checkNotNullParameter(quizRemoteRepository, "quizRemoteRepository");
        this.quizRemoteRepository = quizRemoteRepository;
    }

    public static final void setInstance(QuizRepository quizRepository) {
        instance =  quizRepository;
    }

    public static final  class Factory{
        private Factory() {
        }

        /**
         * The argument is only null-checked after the first call, so the first remote repository
         * passed stays in use.
         */
        public final QuizRepository getInstance(QuizRemoteRepository quizRemoteRepository) {
            Intrinsics.checkNotNullParameter(quizRemoteRepository, "quizRemoteRepository");
            if (QuizRepository.getInstance() == null) {
                QuizRepository.setInstance(new QuizRepository(quizRemoteRepository));
            }
            QuizRepository instance = QuizRepository.getInstance();
            Intrinsics.checkNotNull(instance);
            return instance;
        }
        // The marker argument is unused; it only selects this constructor.
        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Repeating the checks makes a null argument fail here, before delegation; token is not
     * checked at either level.
     */
    public Disposable answerQuestion(String url, UserAnswers answer, String token, ResultCallback<ResponseBody> callback) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(answer, "answer");
        Intrinsics.checkNotNullParameter(callback, "callback");
        return quizRemoteRepository.answerQuestion(url, answer, token, callback);
    }

    /**
     * quizId and token go through untouched; only the callback is required.
     */
    public Disposable finishQuiz(int quizId, String token, ResultCallback<QuizResult> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        return quizRemoteRepository.finishQuiz(quizId, token, callback);
    }

    /**
     * The url is forwarded as given, so it selects the question endpoint.
     */
    public Disposable getQuestion(String url, String token, ResultCallback<Question> callback) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(callback, "callback");
        return quizRemoteRepository.getQuestion(url, token, callback);
    }

    /**
     * Returns the remote handle so the caller can cancel the details request.
     */
    public Disposable getQuizDetails(int quizId, String token, ResultCallback<Quiz> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        return quizRemoteRepository.getQuizDetails(quizId, token, callback);
    }

    /**
     * Same delegation as getQuizDetails, with a Participate result.
     */
    public Disposable participateInQuiz(int quizId, String token, ResultCallback<Participate> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        return quizRemoteRepository.participateInQuiz(quizId, token, callback);
    }

}
