/*
 * Declares the backend's HTTP endpoints as a Retrofit interface. Each method's annotations give
 * the verb, the relative path, and where each argument goes: a path segment, query, form field,
 * converter-serialized body, multipart part or header. Retrofit builds the implementation. Every
 * call returns an RxJava Observable of a Retrofit Response, so the request starts on subscription
 * and non-2xx replies arrive as a Response to inspect rather than as an error. Most calls take the
 * access token as an Authorization header supplied by the caller; a few send none.
 */
package ir.ralvirel.bami.network;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MultipartBody;

import ir.ralvirel.bami.data.model.Account;
import ir.ralvirel.bami.data.model.AgeLimit;
import ir.ralvirel.bami.data.model.AuthenticationResponseModel;
import ir.ralvirel.bami.data.model.AvailableAvatar;
import ir.ralvirel.bami.data.model.Category;
import ir.ralvirel.bami.data.model.CategoryHome;
import ir.ralvirel.bami.data.model.City;
import ir.ralvirel.bami.data.model.Comment;
import ir.ralvirel.bami.data.model.CreditPostBody;
import ir.ralvirel.bami.data.model.Data;
import ir.ralvirel.bami.data.model.DownloadQuality;
import ir.ralvirel.bami.data.model.HomeItem;
import ir.ralvirel.bami.data.model.InviteResponse;
import ir.ralvirel.bami.data.model.InviteVerifyResponse;
import ir.ralvirel.bami.data.model.Javane;
import ir.ralvirel.bami.data.model.MobileLoginResponse;
import ir.ralvirel.bami.data.model.Participate;
import ir.ralvirel.bami.data.model.Product;
import ir.ralvirel.bami.data.model.Profile;
import ir.ralvirel.bami.data.model.ProfilePostResponse;
import ir.ralvirel.bami.data.model.PurchaseResponse;
import ir.ralvirel.bami.data.model.Question;
import ir.ralvirel.bami.data.model.Quiz;
import ir.ralvirel.bami.data.model.QuizResult;
import ir.ralvirel.bami.data.model.Search;
import ir.ralvirel.bami.data.model.SearchResponse;
import ir.ralvirel.bami.data.model.SendComment;
import ir.ralvirel.bami.data.model.ServerTime;
import ir.ralvirel.bami.data.model.SetPasswordRequestBody;
import ir.ralvirel.bami.data.model.Store;
import ir.ralvirel.bami.data.model.StoreOperator;
import ir.ralvirel.bami.data.model.UserAnswers;
import ir.ralvirel.bami.data.model.UserComment;
import ir.ralvirel.bami.data.model.UserListsGetResponse;
import ir.ralvirel.bami.data.model.VerifyPasswordRequestBody;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The base URL and converters come from the Retrofit builder that creates this interface. Relative
 * paths here are appended to that base. Paths that start with a slash are resolved against the
 * host alone, dropping any path the base URL carries.
 */
public interface ApiService {
    /**
     * Sends only the token as a header and parses the body as a Javane object.
     */
    @GET("get-status-javaneh/")
    Observable<Response<Javane>> getJavanehStatus(@Header("Authorization") String token);

    /**
     * Username and password go as url-encoded form fields rather than a serialized body, alongside
     * the token header. The reply type is the same Javane as the status call.
     */
    @FormUrlEncoded
    @POST("get-data-javaneh/")
    Observable<Response<Javane>> fetchJavanehData(@Header("Authorization") String token, @Field("username") String username, @Field("password") String password);

    /**
     * The request body object is serialized by whatever converter the Retrofit instance was built
     * with. setPassword, verifyPassword and checkPasswordExists all reply with
     * AuthenticationResponseModel, so callers can read them the same way.
     */
    @POST("set-password/")
    Observable<Response<AuthenticationResponseModel>> setPassword(@Header("Authorization") String token, @Body SetPasswordRequestBody setPasswordRequestBody);

    /**
     * Same header-plus-body shape as setPassword, with a VerifyPasswordRequestBody instead.
     */
    @POST("check-password/")
    Observable<Response<AuthenticationResponseModel>> verifyPassword(@Header("Authorization") String token, @Body VerifyPasswordRequestBody verifyPasswordRequestBody);

    /**
     * GET carrying only the token; there are no parameters to vary.
     */
    @GET("check-exist-password/")
    Observable<Response<AuthenticationResponseModel>> checkPasswordExists(@Header("Authorization") String token);

    /**
     * Host-absolute path. operatorName is URL-encoded into the last segment, so a value "a b" is
     * sent as "a%20b".
     */
    @GET("/store_operator/32/{operator_name}/")
    Observable<Response<StoreOperator>> getStoreOperator(@Path("operator_name") String operatorName, @Header("Authorization") String token);

    /**
     * No Authorization header is sent. All five values go as form fields, and the boolean resend
     * is written as the text true or false.
     */
    @POST("mobile_login_step1/32")
    @FormUrlEncoded
    Observable<Response<MobileLoginResponse>> requestMobileLoginCode(@Field("mobile") final String phoneNumber,
                                                       @Field("device_id") final String deviceId,
                                                       @Field("device_model") final String deviceModel,
                                                       @Field("device_os") final String deviceOs,
                                                       @Field("resend") final boolean isResending);

    /**
     * Also sends no Authorization header. It repeats mobile and device_id with the verification
     * code and nickname, and shares the MobileLoginResponse reply type of the first step.
     */
    @POST("mobile_login_step2/32")
    @FormUrlEncoded
    Observable<Response<MobileLoginResponse>> mobileLoginStep2(@Field("mobile") final String phoneNumber,
                                                 @Field("device_id") final String deviceId,
                                                 @Field("verification_code") final String pinCode,
                                                 @Field("nickname") final String nickName);

    /**
     * Token-only GET parsed as a ServerTime object.
     */
    @GET("server-time/")
    Observable<Response<ServerTime>> getServerTime(@Header("Authorization") String token);

    @GET
    Observable<Response<HomeItem>> fetchHomeItem(@Url String url, @Header("Authorization") String token);

    /**
     * Posts UserAnswers as a serialized body to a caller-given URL. The reply stays a raw
     * ResponseBody, which the subscriber must read fully or close to release the connection.
     */
    @POST
    Observable<Response<ResponseBody>> submitUserAnswers(@Url String url, @Body UserAnswers answer, @Header("Authorization") String token);

    /**
     * No Authorization header. parentId fills the last segment, so parent 5 is requested at
     * category/32/5.
     */
    @GET("category/32/{parentId}")
    Observable<Response<List<Category>>> getCategories(@Path("parentId") int parentId);

    /**
     * Caller-given URL as in fetchHomeItem, parsed as CategoryHome.
     */
    @GET
    Observable<Response<CategoryHome>> fetchCategoryHome(@Url String url, @Header("Authorization") String token);

    /**
     * Caller-given URL parsed as a single Question.
     */
    @GET
    Observable<Response<Question>> fetchQuestion(@Url String url, @Header("Authorization") String token);

    /**
     * Paged and sent without a token. limit is the page size and offset is how many items to skip,
     * so the third page of 10 uses limit 10 and offset 20.
     */
    @GET("comment/{product_id}")
    Observable<Response<List<Comment>>> getComments(@Path("product_id") int productId,
                                      @Query("limit") int pageLimit,
                                      @Query("offset") int offset);

    /**
     * Multipart POST to a caller-given URL. filePart carries the file and name is sent as a part
     * named "name". The Connection header value is whatever the caller passes, not a fixed value.
     */
    @POST
    @Multipart
    Observable<Response<ResponseBody>> uploadFile(@Url String url, @Part MultipartBody.Part filePart, @Part("name") RequestBody name,
                          @Header("Authorization") String token,
                          @Header("Connection") String connectionKeepAlive);

    /**
     * The query device_os=ios is fixed inside the path template, so every product request carries
     * it whatever platform the caller runs on.
     */
    @GET("product/{product_id}?device_os=ios")
    Observable<Response<Product>> getProduct(@Path("product_id") int productId,
                               @Header("Authorization") String token);

    /**
     * Both the file type and the id fill path segments, while watched_length is a query value.
     * long parameters allow ids and lengths beyond int range.
     */
    @GET("logger/avfile_audit/{type}/{fileId}")
    Observable<Response<ResponseBody>> logAvFileWatch(@Path("type") String typeOfFile,
                              @Path("fileId") long fileId,
                              @Query("watched_length") long totalWatchedSeconds,
                              @Header("Authorization") String token);

    /**
     * get a list of products related to the {productId}
     **/
    @GET("related_products/{product_id}")
    Observable<Response<List<Product>>> getRelatedProducts(@Path("product_id") int productId,
                                             @Header("Authorization") String token);

    /**
     * Paged by limit and offset like getComments, but this one also sends the token.
     */
    @GET("listproducts/{categoryId}")
    Observable<Response<List<Product>>> getProductsByCategory(@Path("categoryId") int categoryId,
                                                @Query("limit") int pageLimit,
                                                @Query("offset") int offset,
                                                @Header("Authorization") String token);

    /**
     * Same endpoint as getProductsByCategory plus an is_ugc query. Passing false still adds
     * is_ugc=false to the URL, whereas the plain variant sends no is_ugc at all.
     */
    @GET("listproducts/{categoryId}")
    Observable<Response<List<Product>>> getProductsByCategoryUgc(@Path("categoryId") int categoryId,
                                                   @Query("limit") int pageLimit,
                                                   @Query("offset") int offset,
                                                   @Query("is_ugc") boolean ugc,
                                                   @Header("Authorization") String token);

    /**
     * The Search object is the request body. The reply is a SearchResponse wrapper rather than a
     * bare product list.
     */
    @POST("search/32")
    Observable<Response<SearchResponse>> searchProducts(@Body Search search, @Header("Authorization") String token);


    /**
     * Returns a plain product list; no limit or offset is sent.
     */
    @GET("get_bookmark_product/")
    Observable<Response<List<Product>>> getBookmarkedProducts(@Header("Authorization") String token);

    /**
     * Adding and removing a bookmark share this host-absolute path and differ only in verb: POST
     * here, DELETE in unbookmarkProduct.
     */
    @POST("/update_bookmark_product/{product_id}")
    Observable<Response<ResponseBody>> bookmarkProduct(@Path("product_id") int productId, @Header("Authorization") String token);

    /**
     * The reply body is kept raw, as for bookmarkProduct.
     */
    @DELETE("/update_bookmark_product/{product_id}")
    Observable<Response<ResponseBody>> unbookmarkProduct(@Path("product_id") int productId, @Header("Authorization") String token);

    /**
     * The reply is one UserComment object, not a list as in getComments.
     */
    @GET("comment_user/{product_id}")
    Observable<Response<UserComment>> getUserComments(@Path("product_id") int productId,
                                        @Header("Authorization") String token);

    /**
     * comment_text and score go as form fields, and the product id fills a host-absolute path.
     */
    @POST("/comment/{product_id}")
    @FormUrlEncoded
    Observable<Response<SendComment>> postComment(@Field("comment_text") String message,
                                    @Field("score") int score,
                                    @Path("product_id") int productId,
                                    @Header("Authorization") String token);

    /**
     * Paged by limit and offset, with the same UserListsGetResponse reply type as
     * getWatchedHistory.
     */
    @GET("user/ugc")
    Observable<Response<UserListsGetResponse>> getUgcList(@Query("limit") int pageLimit,
                                            @Query("offset") int offset,
                                            @Header("Authorization") String token);


    @GET("invitation/")
    Observable<Response<InviteResponse>> getInvitation(@Header("Authorization") String token);

    /**
     * The invitation code is an int form field, so Retrofit writes it as its decimal text.
     */
    @POST("invitation/")
    @FormUrlEncoded
    Observable<Response<InviteVerifyResponse>> verifyInvitation(@Field("code") int code,
                                                  @Header("Authorization") String token);

    /**
     * Paged by limit and offset with the token, like getUgcList.
     */
    @GET("user/watched_history")
    Observable<Response<UserListsGetResponse>> getWatchedHistory(@Query("limit") int pageLimit,
                                                   @Query("offset") int offset,
                                                   @Header("Authorization") String token);

    /**
     * row is a String, so its value is passed to the query exactly as the caller formats it.
     */
    @GET("api/home_main/32/")
    Observable<Response<Store>> getHomeMain(@Query("row") String rowCount,
                              @Header("Authorization") String token);

    /**
     * Paged by page number rather than offset. All four integers become query parameters, e.g.
     * page 2 with limit 10 adds page=2&limit=10.
     */
    @GET("api/v3/home/32")
    Observable<Response<CategoryHome>> getHomeCategories(@Query("limit_age") int limitAge,
                                           @Query("category_id") int categoryId,
                                           @Query("limit") int limit,
                                           @Query("page") int page,
                                           @Header("Authorization") String token);

    /**
     * participateQuiz and finishQuiz are POSTs with no body, keyed only by the quiz id in the path
     * and the token.
     */
    @POST("quizzes/{quizId}/participate/")
    Observable<Response<Participate>> participateQuiz(@Path("quizId") int quizId,
                                        @Header("Authorization") String token);

    /**
     * Reads the quiz with the same id-in-path shape as the POST calls around it.
     */
    @GET("quizzes/{quizId}/")
    Observable<Response<Quiz>> getQuiz(@Path("quizId") int quizId,
                         @Header("Authorization") String token);

    @POST("quizzes/{quizId}/finish/")
    Observable<Response<QuizResult>> finishQuiz(@Path("quizId") int quizId,
                                  @Header("Authorization") String token);

    /**
     * Sends no token and takes no parameters.
     */
    @GET("provinces/")
    Observable<Response<List<City>>> getCities();

    /**
     * Device id, product id and product type each fill a path segment. The CreditPostBody is
     * serialized as the request body, and the token goes as a header.
     */
    @POST("mobile_purchase/32/{deviceId}/{productId}/{productType}")
    Observable<Response<PurchaseResponse>> purchaseProduct(@Path("deviceId") String deviceId,
                                             @Path("productId") int productId,
                                             @Path("productType") String productType,
                                             @Header("Authorization") String token,
                                             @Body CreditPostBody creditPostBody);

    /**
     * Same endpoint and parameters as getDownloadQuality. The two differ only in parsing the reply
     * as a list or as one DownloadQuality, so the caller must choose the method that matches the
     * reply the server sends for its file_type and redirect_response.
     */
    @GET("download_apk/{file_id}")
    Observable<Response<List<DownloadQuality>>> getDownloadQualities(@Path("file_id") int fileId,
                                                       @Query("file_type") String fileType,
                                                       @Query("redirect_response") int redirectResponse,
                                                       @Header("Authorization") String token);

    @GET("download_apk/{file_id}")
    Observable<Response<DownloadQuality>> getDownloadQuality(@Path("file_id") int fileId,
                                               @Query("file_type") String fileType,
                                               @Query("redirect_response") int redirectResponse,
                                               @Header("Authorization") String token);

    /**
     * Token-only GET. The same "profile" path, without a trailing slash, is the POST target for
     * every profile edit below.
     */
    @GET("profile")
    Observable<Response<Profile>> getProfile(@Header("Authorization") String token);

    /**
     * The reply type is declared as ArrayList, not List, so the converter must produce that
     * concrete type.
     */
    @GET("user_avatars/")
    Observable<Response<ArrayList<AvailableAvatar>>> getAvailableAvatars(@Header("Authorization") String token);

    /**
     * Token-only GET returning the list of age limit entries.
     */
    @GET("user/user_limit_age")
    Observable<Response<List<AgeLimit>>> getAgeLimits(@Header("Authorization") String token);

    //for edit profile
    @POST("profile")
    @FormUrlEncoded
    Observable<Response<ProfilePostResponse>> updateProfile(
            @Field("nickname") String nickName,
            @Field("date_of_birth") String dateOfBirth,
            @Field("gender") String gender,
            @Field("national_id_number") String nationalId,
            @Header("Authorization") String token
    );

    //for edit profile
    @POST("profile")
    @FormUrlEncoded
    Observable<Response<ProfilePostResponse>> updateBirthDate(
            @Field("date_of_birth") String dateOfBirth,
            @Header("Authorization") String token
    );

    //for edit profile
    @POST("profile")
    @FormUrlEncoded
    Observable<Response<ProfilePostResponse>> updateGender(
            @Field("gender") String gender,
            @Header("Authorization") String token
    );

    //for edit profile
    @POST("profile")
    @FormUrlEncoded
    Observable<Response<ProfilePostResponse>> updateNickname(
            @Field("nickname") String nickName,
            @Header("Authorization") String token
    );

    //for edit profile
    @POST("profile")
    @FormUrlEncoded
    Observable<Response<ProfilePostResponse>> updateCity(
            @Field("city_id") int cityId,
            @Header("Authorization") String token
    );

    //for edit profile
    @POST("profile")
    @FormUrlEncoded
    Observable<Response<ProfilePostResponse>> updateNationalId(
            @Field("national_id_number") String nationalId,
            @Header("Authorization") String token
    );

    //for edit profile
    @Multipart
    @POST("profile")
    Observable<Response<ProfilePostResponse>> uploadProfileImage(
            @Part MultipartBody.Part image,
            @Header("Authorization") String token
    );

    /**
     * The token comes first in the parameter list here, unlike most methods; the avatar id fills
     * the path.
     */
    @POST("user_avatars/{id}/")
    Observable<Response<Data>> setAvatar(@Header("Authorization") String token, @Path("id") int avatarId);

    /**
     * Token-only GET returning the user's accounts as a list.
     */
    @GET("user-account-number/")
    Observable<Response<List<Account>>> getAccounts(@Header("Authorization") String token);

    /**
     * The value of the accountsId parameter is sent as the account_number form field. The reply
     * stays a raw ResponseBody.
     */
    @FormUrlEncoded
    @POST("user-account-number/")
    Observable<Response<ResponseBody>> updateAccountNumber(@Header("Authorization") String token, @Field("account_number") String accountsId);

    /**
     * The age id goes into the path, and the POST has no body.
     */
    @POST("user/user_limit_age/{age_id}/")
    Observable<Response<Data>> setUserAgeLimit(@Path("age_id") int ageId, @Header("Authorization") String token);
}
