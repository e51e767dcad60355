package ir.ralvirel.bami.network;

import g.a.g_2;

import h.e0;
import h.g0;
import h.z;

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

import retrofit2.s;
import retrofit2.z.a;
import retrofit2.z.b;
import retrofit2.z.c_2;
import retrofit2.z.e_2;
import retrofit2.z.f_2;
import retrofit2.z.i_2;
import retrofit2.z.k;
import retrofit2.z.n;
import retrofit2.z.p;
import retrofit2.z.r;
import retrofit2.z.w;

/**
 * Every token parameter is sent exactly as given as the Authorization header value. The "32"
 * segment in several paths is literal text, not a parameter.
 */
public interface ApiService {
    @f_2("get-status-javaneh/")
    g_2<s<Javane>> getJavanehStatus(@i_2("Authorization") String token);

    /**
     * username and password travel as form fields, alongside the token header.
     */
    @e_2
    @n("get-data-javaneh/")
    g_2<s<Javane>> fetchJavanehData(@i_2("Authorization") String token, @c_2("username") String username, @c_2("password") String password);

    /**
     * The password calls send typed body objects rather than form fields.
     */
    @n("set-password/")
    g_2<s<AuthenticationResponseModel>> setPassword(@i_2("Authorization") String token, @a SetPasswordRequestBody setPasswordRequestBody);

    @n("check-password/")
    g_2<s<AuthenticationResponseModel>> verifyPassword(@i_2("Authorization") String token, @a VerifyPasswordRequestBody verifyPasswordRequestBody);

    @f_2("check-exist-password/")
    g_2<s<AuthenticationResponseModel>> checkPasswordExists(@i_2("Authorization") String token);

    /**
     * A leading slash makes Retrofit resolve the path from the host root, dropping any path part
     * of the base URL. The bookmark and postComment paths start the same way, while paths without
     * the slash append to the base path.
     */
    @f_2("/store_operator/32/{operator_name}/")
    g_2<s<StoreOperator>> getStoreOperator(@r("operator_name") String operatorName, @i_2("Authorization") String token);

    @n("mobile_login_step1/32")
    @e_2
    g_2<s<MobileLoginResponse>> requestMobileLoginCode(@c_2("mobile") final String phoneNumber,
                                                       @c_2("device_id") final String deviceId,
                                                       @c_2("device_model") final String deviceModel,
                                                       @c_2("device_os") final String deviceOs,
                                                       @c_2("resend") final boolean isResending);

    @n("mobile_login_step2/32")
    @e_2
    g_2<s<MobileLoginResponse>> mobileLoginStep2(@c_2("mobile") final String phoneNumber,
                                                 @c_2("device_id") final String deviceId,
                                                 @c_2("verification_code") final String pinCode,
                                                 @c_2("nickname") final String nickName);

    @f_2("server-time/")
    g_2<s<ServerTime>> getServerTime(@i_2("Authorization") String token);

    /**
     * No path is fixed here; the whole target comes from the url argument. The same holds for
     * submitUserAnswers, fetchCategoryHome, fetchQuestion and uploadFile.
     */
    @f_2
    g_2<s<HomeItem>> fetchHomeItem(@w String url, @i_2("Authorization") String token);

    @n
    g_2<s<g0>> submitUserAnswers(@w String url, @a UserAnswers answer, @i_2("Authorization") String token);

    /**
     * getCategories and getCities send no Authorization header at all.
     */
    @f_2("category/32/{parentId}")
    g_2<s<List<Category>>> getCategories(@r("parentId") int parentId);

    @f_2
    g_2<s<CategoryHome>> fetchCategoryHome(@w String url, @i_2("Authorization") String token);

    @f_2
    g_2<s<Question>> fetchQuestion(@w String url, @i_2("Authorization") String token);

    @f_2("comment/{product_id}")
    g_2<s<List<Comment>>> getComments(@r("product_id") int productId,
                                      @retrofit2.z.s("limit") int pageLimit,
                                      @retrofit2.z.s("offset") int offset);

    /**
     * The file and a separate "name" part go as multipart parts. The Connection header carries
     * whatever string the caller passes.
     */
    @n
    @k
    g_2<s<g0>> uploadFile(@w String url, @p z.c_2 filePart, @p("name") e0 name,
                          @i_2("Authorization") String token,
                          @i_2("Connection") String connectionKeepAlive);

    /**
     * device_os=ios is part of the fixed path, so every product request carries it.
     */
    @f_2("product/{product_id}?device_os=ios")
    g_2<s<Product>> getProduct(@r("product_id") int productId,
                               @i_2("Authorization") String token);

    @f_2("logger/avfile_audit/{type}/{fileId}")
    g_2<s<g0>> logAvFileWatch(@r("type") String typeOfFile,
                              @r("fileId") long fileId,
                              @retrofit2.z.s("watched_length") long totalWatchedSeconds,
                              @i_2("Authorization") String token);

    /**
     * get a list of products related to the {productId}
     **/
    @f_2("related_products/{product_id}")
    g_2<s<List<Product>>> getRelatedProducts(@r("product_id") int productId,
                                             @i_2("Authorization") String token);

    @f_2("listproducts/{categoryId}")
    g_2<s<List<Product>>> getProductsByCategory(@r("categoryId") int categoryId,
                                                @retrofit2.z.s("limit") int pageLimit,
                                                @retrofit2.z.s("offset") int offset,
                                                @i_2("Authorization") String token);

    /**
     * Same path as getProductsByCategory; this variant only adds is_ugc.
     */
    @f_2("listproducts/{categoryId}")
    g_2<s<List<Product>>> getProductsByCategoryUgc(@r("categoryId") int categoryId,
                                                   @retrofit2.z.s("limit") int pageLimit,
                                                   @retrofit2.z.s("offset") int offset,
                                                   @retrofit2.z.s("is_ugc") boolean ugc,
                                                   @i_2("Authorization") String token);

    @n("search/32")
    g_2<s<SearchResponse>> searchProducts(@a Search search, @i_2("Authorization") String token);


    @f_2("get_bookmark_product/")
    g_2<s<List<Product>>> getBookmarkedProducts(@i_2("Authorization") String token);

    /**
     * Adding and removing a bookmark use the same path and differ only in their method annotation.
     */
    @n("/update_bookmark_product/{product_id}")
    g_2<s<g0>> bookmarkProduct(@r("product_id") int productId, @i_2("Authorization") String token);

    @b("/update_bookmark_product/{product_id}")
    g_2<s<g0>> unbookmarkProduct(@r("product_id") int productId, @i_2("Authorization") String token);

    @f_2("comment_user/{product_id}")
    g_2<s<UserComment>> getUserComments(@r("product_id") int productId,
                                        @i_2("Authorization") String token);

    /**
     * product_id fills the path, while comment_text and score go as form fields.
     */
    @n("/comment/{product_id}")
    @e_2
    g_2<s<SendComment>> postComment(@c_2("comment_text") String message,
                                    @c_2("score") int score,
                                    @r("product_id") int productId,
                                    @i_2("Authorization") String token);

    @f_2("user/ugc")
    g_2<s<UserListsGetResponse>> getUgcList(@retrofit2.z.s("limit") int pageLimit,
                                            @retrofit2.z.s("offset") int offset,
                                            @i_2("Authorization") String token);


    @f_2("invitation/")
    g_2<s<InviteResponse>> getInvitation(@i_2("Authorization") String token);

    @n("invitation/")
    @e_2
    g_2<s<InviteVerifyResponse>> verifyInvitation(@c_2("code") int code,
                                                  @i_2("Authorization") String token);

    @f_2("user/watched_history")
    g_2<s<UserListsGetResponse>> getWatchedHistory(@retrofit2.z.s("limit") int pageLimit,
                                                   @retrofit2.z.s("offset") int offset,
                                                   @i_2("Authorization") String token);

    /**
     * row is sent as a String, not an int.
     */
    @f_2("api/home_main/32/")
    g_2<s<Store>> getHomeMain(@retrofit2.z.s("row") String rowCount,
                              @i_2("Authorization") String token);

    /**
     * This endpoint pages with page instead of offset, unlike the other list calls.
     */
    @f_2("api/v3/home/32")
    g_2<s<CategoryHome>> getHomeCategories(@retrofit2.z.s("limit_age") int limitAge,
                                           @retrofit2.z.s("category_id") int categoryId,
                                           @retrofit2.z.s("limit") int limit,
                                           @retrofit2.z.s("page") int page,
                                           @i_2("Authorization") String token);

    @n("quizzes/{quizId}/participate/")
    g_2<s<Participate>> participateQuiz(@r("quizId") int quizId,
                                        @i_2("Authorization") String token);

    @f_2("quizzes/{quizId}/")
    g_2<s<Quiz>> getQuiz(@r("quizId") int quizId,
                         @i_2("Authorization") String token);

    @n("quizzes/{quizId}/finish/")
    g_2<s<QuizResult>> finishQuiz(@r("quizId") int quizId,
                                  @i_2("Authorization") String token);

    @f_2("provinces/")
    g_2<s<List<City>>> getCities();

    @n("mobile_purchase/32/{deviceId}/{productId}/{productType}")
    g_2<s<PurchaseResponse>> purchaseProduct(@r("deviceId") String deviceId,
                                             @r("productId") int productId,
                                             @r("productType") String productType,
                                             @i_2("Authorization") String token,
                                             @a CreditPostBody creditPostBody);

    /**
     * getDownloadQuality uses the same path and parameters; the two differ only in whether a list
     * or a single item is parsed. The one to call must match what the server returns for the given
     * redirect_response.
     */
    @f_2("download_apk/{file_id}")
    g_2<s<List<DownloadQuality>>> getDownloadQualities(@r("file_id") int fileId,
                                                       @retrofit2.z.s("file_type") String fileType,
                                                       @retrofit2.z.s("redirect_response") int redirectResponse,
                                                       @i_2("Authorization") String token);

    @f_2("download_apk/{file_id}")
    g_2<s<DownloadQuality>> getDownloadQuality(@r("file_id") int fileId,
                                               @retrofit2.z.s("file_type") String fileType,
                                               @retrofit2.z.s("redirect_response") int redirectResponse,
                                               @i_2("Authorization") String token);

    /**
     * The edit methods after getAgeLimits all send to this same profile path, each carrying only
     * the fields it declares. The image upload sends its part as multipart.
     */
    @f_2("profile")
    g_2<s<Profile>> getProfile(@i_2("Authorization") String token);

    @f_2("user_avatars/")
    g_2<s<ArrayList<AvailableAvatar>>> getAvailableAvatars(@i_2("Authorization") String token);

    @f_2("user/user_limit_age")
    g_2<s<List<AgeLimit>>> getAgeLimits(@i_2("Authorization") String token);

    //for edit profile
    @n("profile")
    @e_2
    g_2<s<ProfilePostResponse>> updateProfile(
            @c_2("nickname") String nickName,
            @c_2("date_of_birth") String dateOfBirth,
            @c_2("gender") String gender,
            @c_2("national_id_number") String nationalId,
            @i_2("Authorization") String token
    );

    //for edit profile
    @n("profile")
    @e_2
    g_2<s<ProfilePostResponse>> updateBirthDate(
            @c_2("date_of_birth") String dateOfBirth,
            @i_2("Authorization") String token
    );

    //for edit profile
    @n("profile")
    @e_2
    g_2<s<ProfilePostResponse>> updateGender(
            @c_2("gender") String gender,
            @i_2("Authorization") String token
    );

    //for edit profile
    @n("profile")
    @e_2
    g_2<s<ProfilePostResponse>> updateNickname(
            @c_2("nickname") String nickName,
            @i_2("Authorization") String token
    );

    //for edit profile
    @n("profile")
    @e_2
    g_2<s<ProfilePostResponse>> updateCity(
            @c_2("city_id") int cityId,
            @i_2("Authorization") String token
    );

    //for edit profile
    @n("profile")
    @e_2
    g_2<s<ProfilePostResponse>> updateNationalId(
            @c_2("national_id_number") String nationalId,
            @i_2("Authorization") String token
    );

    //for edit profile
    @k
    @n("profile")
    g_2<s<ProfilePostResponse>> uploadProfileImage(
            @p z.c_2 image,
            @i_2("Authorization") String token
    );

    /**
     * Takes the token first and the id second, the reverse of setUserAgeLimit, so keep argument
     * order straight when calling either one.
     */
    @n("user_avatars/{id}/")
    g_2<s<Data>> setAvatar(@i_2("Authorization") String token, @r("id") int avatarId);

    @f_2("user-account-number/")
    g_2<s<List<Account>>> getAccounts(@i_2("Authorization") String token);

    @e_2
    @n("user-account-number/")
    g_2<s<g0>> updateAccountNumber(@i_2("Authorization") String token, @c_2("account_number") String accountsId);

    @n("user/user_limit_age/{age_id}/")
    g_2<s<Data>> setUserAgeLimit(@r("age_id") int ageId, @i_2("Authorization") String token);
}
