package ir.ralvirel.bami.quiz.remote;

import g.a.g_2;
import g.a.n.b;

import h.g0;

import ir.ralvirel.bami.network.ApiClient;
import ir.ralvirel.bami.network.ApiResponseObserver;
import ir.ralvirel.bami.network.ApiService;
import ir.ralvirel.bami.network.ResultCallback;
import ir.ralvirel.bami.data.model.Participate;
import ir.ralvirel.bami.data.model.Question;
import ir.ralvirel.bami.data.model.Quiz;
import ir.ralvirel.bami.data.model.QuizResult;
import ir.ralvirel.bami.data.model.UserAnswers;

import kotlin.t.d.k;

import retrofit2.s;

/**
 * Holds the quiz requests. Each method builds a chain from apiService, subscribes a new
 * ApiResponseObserver around the caller's callback and returns that observer as the handle.
 * getInstance returns null until the factory or setInstance stores an instance.
 */
public final class QuizRemoteRepository {

    public static final Factory factory = new Factory(null);
    private static QuizRemoteRepository instance;
    private final ApiService apiService = ApiClient.INSTANCE.createService(ApiService.class);


    public static final QuizRemoteRepository getInstance(){
        return instance;
    }



    /**
     * token is not passed to k.f in any method here, so it reaches apiService as given, null
     * included. url comes from the caller rather than from this class.
     */
    public b answerQuestion(String url, UserAnswers answer, String token, ResultCallback<g0> callback) {
        k.f(url, "url");
        k.f(answer, "answer");
        k.f(callback, "callback");
        g_2<s<g0>> observable = apiService.answerQuestion(url, answer, token)
                .n(g.a.s.a.b())
                .h(g.a.m.b.a.a());
        final ApiResponseObserver<g0> apiResponseObserver = new ApiResponseObserver<>(callback);
        observable.o(apiResponseObserver);

        return apiResponseObserver;
    }

    /**
     * quizId is an int and goes to apiService unchanged. Only callback goes through k.f.
     */
    public b finishQuiz(int quizId, String token, ResultCallback<QuizResult> callback) {
        k.f(callback, "callback");
        g_2<s<QuizResult>> observable = apiService.finishQuiz(quizId, token)
                .n(g.a.s.a.b())
                .h(g.a.m.b.a.a());
        final ApiResponseObserver<QuizResult> apiResponseObserver = new ApiResponseObserver<>(callback);
        observable.o(apiResponseObserver);


        return apiResponseObserver;
    }

    /**
     * Like answerQuestion, the question is identified by a caller-supplied url rather than a quiz
     * id.
     */
    public b getQuestion(String url, String token, ResultCallback<Question> callback) {
        k.f(url, "url");
        k.f(callback, "callback");
        g_2<s<Question>> observable = apiService.getQuestion(url, token)
                .n(g.a.s.a.b())
                .h(g.a.m.b.a.a());
        final ApiResponseObserver<Question> apiResponseObserver = new ApiResponseObserver<>(callback);
        observable.o(apiResponseObserver);


        return apiResponseObserver;
    }

    public b getQuizDetails(int quizId, String token, ResultCallback<Quiz> callback) {
        k.f(callback, "callback");
        g_2<s<Quiz>> observable = apiService.getQuizDetails(quizId, token)
                .n(g.a.s.a.b())
                .h(g.a.m.b.a.a());
        final ApiResponseObserver<Quiz> apiResponseObserver = new ApiResponseObserver<>(callback);
        observable.o(apiResponseObserver);

        return apiResponseObserver;
    }

    public b participateInQuiz(int quizId, String token, ResultCallback<Participate> callback) {
        k.f(callback, "callback");
        g_2<s<Participate>> observable = apiService.participateInQuiz(quizId, token)
                .n(g.a.s.a.b())
                .h(g.a.m.b.a.a());
        final ApiResponseObserver<Participate> apiResponseObserver = new ApiResponseObserver<>(callback);
        observable.o(apiResponseObserver);


        return apiResponseObserver;
    }

    public static final void setInstance(QuizRemoteRepository quizRemoteRepository) {
        instance =  quizRemoteRepository;
    }

    public static final  class Factory{
        private Factory() {
        }

        /**
         * Creates the instance on the first call only. Later calls return the stored one.
         */
        public final QuizRemoteRepository getInstance() {
            if (QuizRemoteRepository.getInstance() == null) {
                QuizRemoteRepository.setInstance(new QuizRemoteRepository());
            }
            QuizRemoteRepository instance = QuizRemoteRepository.getInstance();
            k.d(instance);
            return instance;
        }
        // The marker argument is unused; it only selects this constructor.
        public Factory(kotlin.t.d.g_2 marker) {
            this();
        }
    }

}
