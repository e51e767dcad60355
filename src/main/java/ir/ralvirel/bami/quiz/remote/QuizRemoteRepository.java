/*
 * Issues five quiz requests through ApiService: submitting answers, finishing, fetching a question
 * by URL, fetching quiz details and participating. Each runs on the IO scheduler and delivers its
 * result on the Android main thread through an ApiResponseObserver wrapping the caller's callback.
 * The methods share only the ApiService field and hold no quiz state, so any order between them,
 * such as participating before answering, is left to the caller and the server. Each returns its
 * observer as a Disposable for cancellation, and one instance is kept statically, created lazily
 * by Factory.
 */
package ir.ralvirel.bami.quiz.remote;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

import ir.ralvirel.bami.network.ApiClient;
import ir.ralvirel.bami.network.ApiResponseObserver;
import ir.ralvirel.bami.network.ApiService;
import ir.ralvirel.bami.network.ResultCallback;
import ir.ralvirel.bami.data.model.Participate;
import ir.ralvirel.bami.data.model.Question;
import ir.ralvirel.bami.data.model.Quiz;
import ir.ralvirel.bami.data.model.QuizResult;
import ir.ralvirel.bami.data.model.UserAnswers;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

public final class QuizRemoteRepository {

    public static final Factory factory = new Factory(null);
    private static QuizRemoteRepository instance;
    private final ApiService apiService = ApiClient.INSTANCE.createService(ApiService.class);


    /**
     * Returns null until Factory.getInstance or setInstance has stored an object.
     */
    public static final QuizRemoteRepository getInstance(){
        return instance;
    }



    /**
     * url and answer are checked but token is forwarded as given, null included; the url is passed
     * straight to submitUserAnswers, so the caller picks the endpoint.
     */
    public Disposable answerQuestion(String url, UserAnswers answer, String token, ResultCallback<ResponseBody> callback) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(answer, "answer");
        Intrinsics.checkNotNullParameter(callback, "callback");
        Observable<Response<ResponseBody>> observable = apiService.submitUserAnswers(url, answer, token)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        // Subscribing before returning means the answers are already being sent when the caller
        // gets the handle.
        final ApiResponseObserver<ResponseBody> apiResponseObserver = new ApiResponseObserver<>(callback);
        observable.subscribe(apiResponseObserver);

        return apiResponseObserver;
    }

    /**
     * Only the callback is checked; quizId is a primitive and token is forwarded unchecked.
     */
    public Disposable finishQuiz(int quizId, String token, ResultCallback<QuizResult> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        Observable<Response<QuizResult>> observable = apiService.finishQuiz(quizId, token)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        final ApiResponseObserver<QuizResult> apiResponseObserver = new ApiResponseObserver<>(callback);
        observable.subscribe(apiResponseObserver);


        return apiResponseObserver;
    }

    /**
     * The question is fetched from the caller-supplied url rather than built from an id; token is
     * forwarded unchecked.
     */
    public Disposable getQuestion(String url, String token, ResultCallback<Question> callback) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(callback, "callback");
        Observable<Response<Question>> observable = apiService.fetchQuestion(url, token)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        final ApiResponseObserver<Question> apiResponseObserver = new ApiResponseObserver<>(callback);
        observable.subscribe(apiResponseObserver);


        return apiResponseObserver;
    }

    /**
     * Same pattern as finishQuiz, with a Quiz as the result type.
     */
    public Disposable getQuizDetails(int quizId, String token, ResultCallback<Quiz> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        Observable<Response<Quiz>> observable = apiService.getQuiz(quizId, token)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        final ApiResponseObserver<Quiz> apiResponseObserver = new ApiResponseObserver<>(callback);
        observable.subscribe(apiResponseObserver);

        return apiResponseObserver;
    }

    /**
     * The participation result arrives on the main thread as a Participate object; quizId and
     * token are forwarded as given.
     */
    public Disposable participateInQuiz(int quizId, String token, ResultCallback<Participate> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        Observable<Response<Participate>> observable = apiService.participateQuiz(quizId, token)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        final ApiResponseObserver<Participate> apiResponseObserver = new ApiResponseObserver<>(callback);
        observable.subscribe(apiResponseObserver);


        return apiResponseObserver;
    }

    public static final void setInstance(QuizRemoteRepository quizRemoteRepository) {
        instance =  quizRemoteRepository;
    }

    public static final  class Factory{
        private Factory() {
        }

        public final QuizRemoteRepository getInstance() {
            if (QuizRemoteRepository.getInstance() == null) {
                // Created only when no instance is stored yet; every later call gets the same
                // object.
                QuizRemoteRepository.setInstance(new QuizRemoteRepository());
            }
            QuizRemoteRepository instance = QuizRemoteRepository.getInstance();
            Intrinsics.checkNotNull(instance);
            return instance;
        }
        // The marker argument is unused; it only selects this constructor.
        public Factory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

}
