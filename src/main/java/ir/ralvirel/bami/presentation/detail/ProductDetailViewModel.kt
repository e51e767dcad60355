/*
 * Backs the product detail screen: it calls the content and password repositories and publishes
 * each result into fields the view observes. Loading a product is a chain: the product request
 * starts the related-products request on success, which starts the first comment page; type 3
 * products stop after the first step. The loading flag is raised by each chained request and
 * cleared on any error or at the chain's end. Calls that return a disposable add it to the base
 * class's disposables, while lock calls go to the repository directly, keyed by getUserIdentifier.
 */
package ir.ralvirel.bami.presentation.detail

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import okhttp3.ResponseBody
import ir.ralvirel.bami.R
import ir.ralvirel.bami.network.ApiError
import ir.ralvirel.bami.network.ResultCallback
import ir.ralvirel.bami.repository.content.ContentRepository
import ir.ralvirel.bami.repository.password.PasswordRepository
import ir.ralvirel.bami.repository.UserRepository
import ir.ralvirel.bami.data.local.database.lock.LockEntity
import ir.ralvirel.bami.data.model.AuthenticationResponseModel
import ir.ralvirel.bami.data.model.Comment
import ir.ralvirel.bami.data.model.CreditPostBody
import ir.ralvirel.bami.data.model.File
import ir.ralvirel.bami.data.model.Product
import ir.ralvirel.bami.data.model.PromotionalContainer
import ir.ralvirel.bami.data.model.PurchaseResponse
import ir.ralvirel.bami.data.model.SendComment
import ir.ralvirel.bami.presentation.base.BaseViewModel
import ir.ralvirel.bami.util.PaginationScrollListener
import ir.ralvirel.bami.util.SingleLiveEvent

class ProductDetailViewModel(private val detailRepository: ContentRepository,
                             private val authenticationRepository: PasswordRepository,
                             userRepository: UserRepository) : BaseViewModel(userRepository) {

    private val mProduct = MutableLiveData<Product>()
    val product: MutableLiveData<Product>
        get() = mProduct

    private val mPromotionalContainer = MutableLiveData<ArrayList<PromotionalContainer>>()
    val promotionalContainers: MutableLiveData<ArrayList<PromotionalContainer>>
        get() = mPromotionalContainer

    private val mEpisodes = MutableLiveData<ArrayList<File>>()
    val episodeFiles: MutableLiveData<ArrayList<File>>
        get() = mEpisodes

    private val mGenericFiles= MutableLiveData<ArrayList<File>>()
    val genericFiles: MutableLiveData<ArrayList<File>>
        get() = mGenericFiles

    private val mProducts = MutableLiveData<ArrayList<Product>>()
    val products: MutableLiveData<ArrayList<Product>>
    get() = mProducts

    /**
     * Set by loadRelatedProducts to the first related product whose lock check says unlocked; left
     * unchanged when all are locked or the list is empty.
     */
    val selectedProduct = MutableLiveData<Product>()

    private val mComments = MutableLiveData<ArrayList<Comment>>()
    val comments: MutableLiveData<ArrayList<Comment>>
        get() = mComments

    /**
     * Recomputed from each comment page's size, and forced to false when a page fails.
     */
    val hasMoreComments = MutableLiveData<Boolean>()

    private val mLoading = MutableLiveData<Boolean>()
    override val loading: MutableLiveData<Boolean>
    get() = mLoading

    /**
     * True or false after each sendComment reply; this is the only outcome the view gets for a
     * posted comment.
     */
    val commentSubmitted = MutableLiveData<Boolean>()

    /**
     * One-shot event: true after addBookmark succeeds, false after removeBookmark succeeds;
     * failures only send a message.
     */
    val bookmarkState: SingleLiveEvent<Boolean> = SingleLiveEvent()

    /**
     * Raised only when the product request fails with EMPTY_RESPONSE, a case that shows no
     * message.
     */
    val emptyState: SingleLiveEvent<Boolean> = SingleLiveEvent()

    // True while the comment list failed to load; the comment screen shows its retry panel then.
    val emptyFlag = ObservableField<Boolean>()

    /**
     * Holds the server's paymentStatus after a purchase, or -1 when the request itself fails.
     */
    val paymentStatus = MutableLiveData<Int>()

    /**
     * Replaced by loadLock when the repository delivers its LiveData; observers added to an
     * earlier object stay on that object, so they must be attached after the swap.
     */
    var lockLiveData: LiveData<LockEntity> = LockStatusLiveData()

    /**
     * Carries the result flag from checkAuthentication; request failures show a message instead.
     */
    val authenticationResult = MutableLiveData<Boolean>()

    /**
     * Filled only for products of type 3, straight from the product's own list, without a separate
     * request.
     */
    val relatedProducts = MutableLiveData<ArrayList<Product>>()

    /**
     * Public entry to the loading chain in loadProductDetail.
     */
    fun reloadProduct(id: Int) {
        loadProductDetail(id)
    }

    fun submitFeedback(type: String, id: Long, value: Long) {
        // Throws if the repository or its session token is null, before any request starts.
        val token = repository?.getSessionToken()!!

        // The reply goes to NoOpCallback, so the view gets no sign of success or failure.
        val disposable = detailRepository.reportProgress(NoOpCallback(), id, type, value, token)

        disposables.add(disposable)
    }

    fun addBookmark(id: Int, token: String) {
        // Adding a bookmark goes through fetchStatus; on success the message, the event and the
        // product's flag all change.
        val disposable = detailRepository.fetchStatus(object : ResultCallback<ResponseBody> {
            override fun onError(error: ApiError) {
                messenger.setValue(R.string.connection_error)
            }

            override fun onSuccess(data: ResponseBody) {
                messenger.setValue(R.string.product_bookmarked)
                bookmarkState.value = true
                // Changes the held Product in place without setting mProduct again, so observers
                // of product are not notified; bookmarkState carries the change.
                product.value?.isBookmarked = true
            }
        }, id, token)
        disposables.add(disposable)
    }

    fun removeBookmark(id: Int, token: String) {
        // Removing a bookmark goes through fetchItemBody and mirrors addBookmark with false.
        val disposable = detailRepository.fetchItemBody(object : ResultCallback<ResponseBody> {
            override fun onError(error: ApiError) {
                messenger.setValue(R.string.connection_error)
            }

            override fun onSuccess(data: ResponseBody) {
                bookmarkState.value = false
                product.value?.isBookmarked = false
                messenger.setValue(R.string.product_unbookmarked)
            }
        }, id, token)
        disposables.add(disposable)
    }

    /**
     * Only sets commentSubmitted; the comment list is not reloaded here.
     */
    fun sendComment(comment: String, id: Int, rate: Int, token: String) {
        val disposable = detailRepository.sendComment(object : ResultCallback<SendComment> {
            override fun onError(error: ApiError) {
                commentSubmitted.value = false
            }

            override fun onSuccess(data: SendComment) {
                commentSubmitted.value = true
            }
        }, comment, id, rate, token)
        disposables.add(disposable)
    }

    /**
     * First link of the chain; clears the error view and raises loading before the request.
     */
    private fun loadProductDetail(id: Int) {
        hideError()
        mLoading.value = true
        val disposable = detailRepository.getProduct(object : ResultCallback<Product> {
            override fun onError(error: ApiError) {
                mLoading.value = false
                showError()
                // Timeouts and internal errors post a fixed text and the connection message; an
                // empty response raises emptyState only; any other status shows the generic API
                // error.
                when (error.status) {
                    ApiError.ErrorType.TIMEOUT, ApiError.ErrorType.INTERNAL_ERROR -> {
                        postErrorMessage("خطا در برقراری ارتباط با سرور")
                        messenger.setValue(R.string.connection_error)
                    }
                    ApiError.ErrorType.EMPTY_RESPONSE -> {
                        emptyState.value = true
                    }
                    else -> {
                        messenger.setValue(R.string.api_error)
                    }
                }
            }

            override fun onSuccess(response: Product) {
                mProduct.value = response
                // Type 3 products carry their related products inline, so loading ends here and no
                // related-products or comment request follows; other types fill containers and
                // files, then continue the chain with loading still true.
                if (response.productType == 3) {
                    relatedProducts.value = response.products as ArrayList<Product>
                    mLoading.value = false
                } else {
                    mPromotionalContainer.value = response.promotionalContainers as ArrayList<PromotionalContainer>
                    // Throws if the product has no file list; the list is then sorted in place by
                    // File's own comparison.
                    mEpisodes.value = response.files!!
                    mEpisodes.value!!.sort()
                    mGenericFiles.value = response.genericFiles
                    // Passes the product's own id, so related products are fetched for this
                    // product.
                    loadRelatedProducts(id)
                }
            }
        }, id, repository?.getSessionToken()!!)
        disposables.add(disposable)
    }

    /**
     * Second link of the chain; on success it picks a default product and loads comments, and on
     * failure the chain stops.
     */
    private fun loadRelatedProducts(id: Int) {
        mLoading.value = true
        val disposable = detailRepository.getProducts(object : ResultCallback<List<Product>> {
            override fun onError(error: ApiError) {
                mLoading.value = false
                showError()
                when (error.status) {
                    ApiError.ErrorType.TIMEOUT, ApiError.ErrorType.INTERNAL_ERROR -> {
                        postErrorMessage("خطا در برقراری ارتباط با سرور")
                        messenger.setValue(R.string.connection_error)
                    }
                    else -> {
                        messenger.setValue(R.string.api_error)
                    }
                }
            }

            override fun onSuccess(response: List<Product>) {
                mProducts.value = response as ArrayList<Product>
                // Takes the first unlocked entry, e.g. ids 7, 9, 12 with only 7 locked selects 9;
                // each check calls isProductLocked for the current user.
                for (i in 0 until mProducts.value!!.size) {
                    if (!isProductLocked(mProducts.value!!.get(i).id!!)) {
                        selectedProduct.value = mProducts.value!!.get(i)
                        break
                    }
                }
                // Last link: requests the first five comments at offset 0; loading stays true
                // until that request ends.
                loadComments(id, 5, 0)
            }
        }, id, repository?.getSessionToken()!!)
        disposables.add(disposable)
    }

    fun checkAuthentication() {
        mLoading.value = true
        hideError()
        // Unlike the chain, a missing session token becomes an empty string instead of throwing.
        val disposable = authenticationRepository.checkPassword(repository?.getSessionToken() ?: "", object: ResultCallback<AuthenticationResponseModel> {
            override fun onError(error: ApiError) {
                mLoading.value = false
                messenger.setValue(R.string.authentication_failed)
            }

            override fun onSuccess(data: AuthenticationResponseModel) {
                authenticationResult.value = data.result
                mLoading.value = false
            }

        })

        disposables.add(disposable)
    }

    /**
     * Each page replaces the comments value rather than adding to it; the more-pages test stays at
     * more than four whatever pageSize is, so pageSize 10 returning 7 still reports more.
     */
    fun loadComments(id: Int, pageSize: Int, offset: Int) {
        mLoading.value = true
        val disposable = detailRepository.getComments(object : ResultCallback<List<Comment>> {
            override fun onError(error: ApiError) {
                mLoading.value = false
                showError()
                hasMoreComments.value = false
                emptyFlag.set(true)
                // Resets the loading state on PaginationScrollListener; only the error path does
                // this here.
                PaginationScrollListener.setLoading(false)
                when (error.status) {
                    ApiError.ErrorType.TIMEOUT, ApiError.ErrorType.INTERNAL_ERROR -> {
                        postErrorMessage("خطا در برقراری ارتباط با سرور")
                        messenger.setValue(R.string.connection_error)
                    }
                    else -> {
                        messenger.setValue(R.string.api_error)
                    }
                }
            }

            override fun onSuccess(response: List<Comment>) {
                hideError()
                emptyFlag.set(false)
                mComments.value = response as ArrayList<Comment>
                // A full page of five, more than four, signals more; a shorter page signals no
                // more.
                hasMoreComments.value = response.size > 4
                mLoading.value = false
            }
        }, id, pageSize, offset)
        disposables.add(disposable)
    }

    /**
     * Not tracked in disposables; an error leaves the previous lockLiveData in place.
     */
    fun loadLock(productId: Int) {
        detailRepository.observeLock(object: ResultCallback<LiveData<LockEntity>> {
            override fun onSuccess(data: LiveData<LockEntity>) {
                lockLiveData = data
            }

            override fun onError(error: ApiError) {
                // do nothing
            }

        }, productId, getUserIdentifier())
    }

    /**
     * Hands the entity straight to the repository with no callback, so no result reaches the view.
     */
    fun saveLock(lockEntity: LockEntity) {
        detailRepository.saveLock(lockEntity)
    }

    /**
     * Reloads the first page only: five comments at offset 0.
     */
    fun refreshComments(id: Int) {
        loadComments(id, 5, 0)
    }

    // Uses the device id when present, otherwise the user name (the key the parent control uses)
    fun getUserIdentifier(): String {
        val userId = repository?.getDeviceId()
        if (userId != null && "" != userId) {
            return userId
        }
        // Falls back to the user name, or an empty string when the repository or name is missing.
        return repository?.getUserName() ?: ""
    }

    /**
     * Answers synchronously from the repository for the current user identifier.
     */
    fun isProductLocked(id: Int): Boolean {
        return detailRepository.isLocked(id, getUserIdentifier())
    }

    fun removeLock(id: Int) {
        detailRepository.removeLock(id, getUserIdentifier())
    }

    /**
     * Unlike the lock methods, the caller supplies the user key here.
     */
    fun unsubscribeUser(productId: Int, user: String) {
        detailRepository.clearUserData(productId, user)
    }

    /**
     * Sends both the token and the session token, each empty when absent; loading clears on either
     * outcome.
     */
    fun purchaseProduct(id: Int, productType: String, body: CreditPostBody) {
        mLoading.value = true
        val disposable = detailRepository.purchase(object : ResultCallback<PurchaseResponse> {
            override fun onError(error: ApiError) {
                mLoading.value = false
                paymentStatus.value = -1
            }

            override fun onSuccess(data: PurchaseResponse) {
                mLoading.value = false
                paymentStatus.value = data.paymentStatus
            }
        }, repository?.getToken() ?: "", id, productType, repository?.getSessionToken() ?: "", body)
        disposables.add(disposable)
    }

}
