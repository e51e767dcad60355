package ir.ralvirel.bami.log.remote;

import g.a.g_2;
import g.a.n.b;

import h.g0;

import ir.ralvirel.bami.network.ApiClient;
import ir.ralvirel.bami.network.ApiResponseObserver;
import ir.ralvirel.bami.network.ApiService;
import ir.ralvirel.bami.network.ResultCallback;
import ir.ralvirel.bami.network.service.DownloadApi;

import kotlin.t.d.k;

import retrofit2.s;

/**
 * Implements DownloadApi by sending the request through apiService.logProduct.
 */
public final class LogRemoteRepository implements DownloadApi {

    public static final Factory factory = new Factory(null);
    private static LogRemoteRepository instance;
    private final ApiService apiService = ApiClient.INSTANCE.createService(ApiService.class);


    public static final LogRemoteRepository getInstance(){
        return instance;
    }



    @Override
    public b downloadFile(String type, int id, long position, String token, ResultCallback<g0> callback) {
        k.f(type, "type");
        k.f(token, "token");
        k.f(callback, "callback");
        // Both n and h receive g.a.s.a.b() here, whereas the other repositories pass g.a.m.b.a.a()
        // to h, so this chain does not match theirs.
        g_2<s<g0>> observable = apiService.logProduct(type, id , position, token)
                .n(g.a.s.a.b())
                .h(g.a.s.a.b());
        final ApiResponseObserver<g0> apiResponseObserver = new ApiResponseObserver<>(callback);
        observable.o(apiResponseObserver);
        return (b) apiResponseObserver;
    }

    public static final void setInstance(LogRemoteRepository logRemoteRepository) {
        instance =  logRemoteRepository;
    }

    public static final  class Factory{
        private Factory() {
        }

        public final LogRemoteRepository getInstance() {
            if (LogRemoteRepository.getInstance() == null) {
                LogRemoteRepository.setInstance(new LogRemoteRepository());
            }
            LogRemoteRepository instance = LogRemoteRepository.getInstance();
            k.d(instance);
            return instance;
        }
        // The marker argument is unused; it only selects this constructor.
        public Factory(kotlin.t.d.g_2 marker) {
            this();
        }
    }

}
