package ir.ralvirel.bami.quiz.remote;

import g.a.n.b;

import h.g0;

import ir.ralvirel.bami.network.ResultCallback;
import ir.ralvirel.bami.data.model.Participate;
import ir.ralvirel.bami.data.model.Question;
import ir.ralvirel.bami.data.model.Quiz;
import ir.ralvirel.bami.data.model.QuizResult;
import ir.ralvirel.bami.data.model.UserAnswers;

import kotlin.t.d.g_2;
import kotlin.t.d.k;

/**
 * Wraps a QuizRemoteRepository. Every method delegates with the same arguments and returns the
 * remote layer's handle unchanged.
 */
public final class QuizRepository{

    public static final Factory factory = new Factory(null);
    private static QuizRepository instance;
    private final QuizRemoteRepository quizRemoteRepository;


    public static final QuizRepository getInstance(){
        return instance;
    }




    public QuizRepository(QuizRemoteRepository quizRemoteRepository) {
        k.f(quizRemoteRepository, "quizRemoteRepository");
        this.quizRemoteRepository = quizRemoteRepository;
    }

    public static final void setInstance(QuizRepository quizRepository) {
        instance =  quizRepository;
    }

    public static final  class Factory{
        private Factory() {
        }

        /**
         * The argument is used only when no instance is stored. Later calls return the first
         * instance with its original QuizRemoteRepository, whatever is passed.
         */
        public final QuizRepository getInstance(QuizRemoteRepository quizRemoteRepository) {
            k.f(quizRemoteRepository, "quizRemoteRepository");
            if (QuizRepository.getInstance() == null) {
                QuizRepository.setInstance(new QuizRepository(quizRemoteRepository));
            }
            QuizRepository instance = QuizRepository.getInstance();
            k.d(instance);
            return instance;
        }
        // The marker argument is unused; it only selects this constructor.
        public Factory(g_2 marker) {
            this();
        }
    }

    /**
     * The k.f calls here repeat those in QuizRemoteRepository. token is checked in neither layer,
     * so it passes through as given.
     */
    public b answerQuestion(String url, UserAnswers answer, String token, ResultCallback<g0> callback) {
        k.f(url, "url");
        k.f(answer, "answer");
        k.f(callback, "callback");
        return quizRemoteRepository.answerQuestion(url, answer, token, callback);
    }

    public b finishQuiz(int quizId, String token, ResultCallback<QuizResult> callback) {
        k.f(callback, "callback");
        return quizRemoteRepository.finishQuiz(quizId, token, callback);
    }

    public b getQuestion(String url, String token, ResultCallback<Question> callback) {
        k.f(url, "url");
        k.f(callback, "callback");
        return quizRemoteRepository.getQuestion(url, token, callback);
    }

    public b getQuizDetails(int quizId, String token, ResultCallback<Quiz> callback) {
        k.f(callback, "callback");
        return quizRemoteRepository.getQuizDetails(quizId, token, callback);
    }

    public b participateInQuiz(int quizId, String token, ResultCallback<Participate> callback) {
        k.f(callback, "callback");
        return quizRemoteRepository.participateInQuiz(quizId, token, callback);
    }

}
