/*
 * Asks the server for its current time, turns the returned ISO date into a Persian calendar year
 * and publishes that year on timeLiveData. fetchServerTime reads the session token from the base
 * class's user repository and passes it, with an anonymous callback, to the server-time
 * repository. It then registers the returned subscription with the base class's disposables. The
 * view model also holds the question text in an observable field for data binding, and hands out a
 * random pair from TimeRangeProvider.
 */
package ir.ralvirel.bami.presentation.parentcontrol.challenge;

import androidx.databinding.ObservableField;

import ir.ralvirel.bami.network.ApiError;
import ir.ralvirel.bami.network.ResultCallback;
import ir.ralvirel.bami.repository.servertime.ServerTimeRemoteRepository;
import ir.ralvirel.bami.repository.UserRepository;
import ir.ralvirel.bami.data.model.ServerTime;
import ir.ralvirel.bami.presentation.base.BaseViewModel;
import ir.ralvirel.bami.util.DateUtils;
import ir.ralvirel.bami.util.SingleLiveEvent;

import kotlin.Pair;

public final class ServerTimeViewModel extends BaseViewModel {

    private final ServerTimeRemoteRepository serverTimeRepository;
    /**
     * Carries the Persian year, or null when the server's time could not be turned into a Persian
     * date or the request failed.
     */
    private final SingleLiveEvent<Integer> timeLiveData;
    private final ObservableField<String> questionField;

    public ServerTimeViewModel(UserRepository userRepository,
                               ServerTimeRemoteRepository serverTimeRepository) {
        super(userRepository);

        this.serverTimeRepository = serverTimeRepository;
        this.timeLiveData = new SingleLiveEvent<>();
        this.questionField = new ObservableField<>();
    }

    /**
     * Nothing is cached: each call draws a new pair, so two calls may give (5, 8) and then (9, 4).
     */
    public final Pair<Integer, Integer> getTimeRange() {
        return TimeRangeProvider.createRange();
    }

    public final ObservableField<String> getQuestionField() {
        return this.questionField;
    }

    public final SingleLiveEvent<Integer> getTimeLiveData() {
        return this.timeLiveData;
    }

    public final void fetchServerTime() {
        // Clears any earlier error before the request, so a stale message does not stay shown
        // while waiting.
        super.hideError();

        ServerTimeRemoteRepository serverTimeRepository = this.serverTimeRepository;
        UserRepository userRepository = super.getRepository();
        String sessionToken;
        if (userRepository != null)
            sessionToken = userRepository.getSessionToken();
        else
            sessionToken = null;
        // A missing repository or token becomes the empty string, so the request is still sent
        // rather than stopping on null.
        if (sessionToken == null)
            sessionToken = "";
        io.reactivex.disposables.Disposable disposable = serverTimeRepository.getServerTime(sessionToken,
                new ResultCallback<ServerTime>() {

                    @Override
                    public void onSuccess(ServerTime data) {
                        // A response without a time publishes nothing at all, so observers keep
                        // waiting in that case.
                        if(data.getTime()==null) return;

                        Integer n = null;
                        SingleLiveEvent<Integer> liveData = getTimeLiveData();
                        String time = data.getTime();
                        ir.hamsaa.persiandatepicker.util.PersianCalendar persianDate =
                                DateUtils.toPersianDate(DateUtils.parseIsoDate(time));
                        // If the conversion yields no calendar, n stays null and null is what gets
                        // published.
                        if (persianDate != null)
                            n = persianDate.getPersianYear();
                        liveData.setValue(n);
                    }

                    @Override
                    public void onError(ApiError apiError) {
                        // A failed request publishes null, as an unconvertible time does, so the
                        // screen stops waiting.
                        getTimeLiveData().setValue(null);
                    }
                });
        // The subscription is kept in the base class's disposable collection alongside the view
        // model's other requests.
        super.getDisposables().add(disposable);
    }

    public final void setQuestion(String question) {
        this.questionField.set(question);
    }
}
