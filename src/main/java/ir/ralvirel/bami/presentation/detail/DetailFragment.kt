/*
 * Shows the product passed as the "product" argument and keeps the screen in step with
 * ProductDetailViewModel. onCreate reads the argument, sets up the view model and download manager
 * and starts a load. onViewCreated sets up the lists and clicks and observes the view model.
 * Product, bookmark and lock updates write into the shared product and locked fields and then call
 * refresh, which decides which panels show. File taps go through onFilesLoaded or onFileChanged:
 * unpaid files start a purchase, the rest go to a player or a download dialog, and the lock
 * buttons first pass the parent gate.
 */
package ir.ralvirel.bami.presentation.detail

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ir.ralvirel.bami.R
import ir.ralvirel.bami.app.AppContainer
import ir.ralvirel.bami.binding.PlayerDetailBinding
import ir.ralvirel.bami.data.local.database.lock.LockEntity
import ir.ralvirel.bami.data.model.CreditPostBody
import ir.ralvirel.bami.data.model.File
import ir.ralvirel.bami.data.model.Product
import ir.ralvirel.bami.data.model.PromotionalContainer
import ir.ralvirel.bami.data.model.VideoSource
import ir.ralvirel.bami.downloadmanager.AndroidDownloadManager
import ir.ralvirel.bami.presentation.base.BaseFragment
import ir.ralvirel.bami.presentation.parentcontrol.security.ResultCallback
import ir.ralvirel.bami.util.musicplayer.PlayerViewModel
import ir.ralvirel.bami.util.view.getAppPrefs

/**
 * Product detail: info, episodes, generic files, promotions, related products, comments, tags,
 * bookmark, parental lock, purchase and downloads.
 */
class DetailFragment : BaseFragment<ProductDetailViewModel, PlayerDetailBinding>(),
    DetailListener.FileListener, DetailListener.ProductListener, DetailListener.PromotionListener {

    override val layoutId = R.layout.fragment_detail
    /**
     * Replaced by each value from viewModel.product, so refresh and every handler read the latest
     * loaded product.
     */
    lateinit var product: Product
    /**
     * Not assigned in this class, so it must be set before the first click or authentication
     * result uses it; an unset lateinit throws on first read.
     */
    lateinit var navigator: DetailNavigator
    /**
     * Not assigned in this class; it must be set before onViewCreated binds it to the layout and
     * the player sheet.
     */
    lateinit var smartPlayer: PlayerViewModel
    private lateinit var downloadManager: AndroidDownloadManager
    /**
     * Two separate adapters share this fragment as their FileListener: one for episodes and one
     * for generic files. observeDownload redraws rows only in the adapter the file came from.
     */
    private val episodeAdapter = EpisodeAdapter(this)
    private val genericAdapter = EpisodeAdapter(this)
    /**
     * True while lockLiveData holds a lock row for this product. It picks the panels in refresh
     * and decides whether toggleLock removes or saves.
     */
    private var locked = false
    /**
     * Set only by requestGate, so an authenticationResult value that arrives without a tap, such
     * as the last value given again when an observer attaches, opens no gate. It is cleared first,
     * so one tap opens the gate once.
     */
    private var gateRequested = false

    /**
     * Sent with every download lookup and stored in lock rows, so downloads and locks are kept per
     * user.
     */
    val userInfo: String get() = viewModel.getUserIdentifier()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! makes a missing argument fail here, at creation; product.id is also forced
        // non-null further on.
        product = requireArguments().getParcelable("product")!!
        // Set before the first use of viewModel just below.
        viewModelFactory = DetailViewModelFactory(AppContainer.detailRepository, AppContainer.authenticationRepository, AppContainer.userRepository)
        downloadManager = AndroidDownloadManager().initDownloadManager(activity?.application)
        // The result arrives through viewModel.product, which onViewCreated observes.
        viewModel.reloadProduct(product.id!!)
        // 1 is paid; any other answer leaves the product locked.
        viewModel.paymentStatus.observe(this, Observer {
            if (it == 1) viewModel.reloadProduct(product.id!!) else showMessage(getString(R.string.failure))
        })
        // The parent gate asks for the PIN when one is set, otherwise for the multiplication challenge.
        viewModel.authenticationResult.observe(this, Observer { hasPassword ->
            if (!gateRequested) return@Observer
            gateRequested = false
            // Only a passed check pops the gate and flips the lock; a failed one leaves the gate
            // on screen.
            val callback = ResultCallback { ok -> if (ok) { popAuthenticationFragment(); toggleLock() } }
            if (hasPassword == true) navigator.showPasswordVerification(callback) else navigator.showAuthentication(callback)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setDetailViewModel(viewModel)
        binding.setPlayer(smartPlayer)
        binding.setProduct(product)
        // The player sheet's controls and title join the player as MainActivity's mini player does.
        val sheet = binding.toolbarBinding
        sheet.nextButton.setOnClickListener { smartPlayer.togglePlayPause() }
        sheet.playButton.setOnClickListener { smartPlayer.pause() }
        sheet.prevButton.setOnClickListener { smartPlayer.playPrevious() }
        sheet.repeatButton.setOnClickListener { smartPlayer.playNext() }
        // Follows the current track; a null track clears the title.
        smartPlayer.trackLive.observe(viewLifecycleOwner, Observer { sheet.title.text = it?.name })
        val content = binding.contentBinding
        val info = content.footerSection
        // Lists given VERTICAL stack their rows; the promotion and footer product lists use show's
        // horizontal default.
        content.categoryList.show(episodeAdapter, RecyclerView.VERTICAL)
        content.relatedList.show(CommentAdapter(), RecyclerView.VERTICAL)
        content.bannerSection.recyclerView.show(genericAdapter, RecyclerView.VERTICAL)
        content.contentSection.list.show(PromotionAdapter(this))
        content.footerBar.list.show(ProductAdapter(this, false))
        // This is the product list that refresh shows instead of the content panel for productType
        // 3.
        binding.bottomBarBinding.recyclerView.show(ProductAdapter(this, false))

        binding.headerBinding.retryButton.setOnClickListener { viewModel.reloadProduct(product.id!!) }
        // As on the comments screen: about-us shows the stored store operator's page; there is no offline button here.
        binding.headerBinding.aboutButton.setOnClickListener { navigator.showAboutUs(requireContext().getAppPrefs().storeOperatorPreference.get("ABOUT_US", "").toString()) }
        binding.headerBinding.offlineButton.isVisible = false
        content.retryButton.setOnClickListener { navigator.showComments(product.id!!) }
        val header = content.headerSection
        // Each target opens the send-comment form with its own score: for example, detailsLayout
        // passes 3 and actionButton passes 0. A null name is sent as "".
        mapOf(header.listContainer to 1, header.detailsLayout to 3, header.footerLayout to 5, header.actionButton to 0).forEach { (v, score) ->
            v.setOnClickListener { navigator.showSendComment(product.name ?: "", product.id!!, score) }
        }
        info.viewLayout.infoContainer.setOnClickListener { play() }
        info.viewLayout.buttonContainer.setOnClickListener { purchase() }
        info.actionButtonText.setOnClickListener { product.customJson?.actionBtn?.let { navigator.openWebView(it) } }
        // Acts on the first file only, as if it had been tapped at position 0; with no files it
        // does nothing.
        view.findViewById<View>(R.id.detail_full_feature_download_iv).setOnClickListener { product.files?.firstOrNull()?.let { onFileChanged(0, it) } }
        view.findViewById<View>(R.id.detail_full_feature_bookmark_iv).setOnClickListener {
            val token = viewModel.repository?.getSessionToken() ?: ""
            // Picks the call from the current flag, which changes only when bookmarkState reports
            // back.
            if (product.isBookmarked == true) viewModel.removeBookmark(product.id!!, token) else viewModel.addBookmark(product.id!!, token)
        }
        // The lock button and the lock screen's end button both go through the parent gate rather
        // than toggling the lock directly.
        view.findViewById<View>(R.id.detail_full_feature_lock_iv).setOnClickListener { requestGate() }
        view.findViewById<View>(R.id.detail_full_feature_return_iv).setOnClickListener { activity?.onBackPressed() }
        binding.footerBinding.actionBinding.containerStart.setOnClickListener { activity?.onBackPressed() }
        binding.footerBinding.actionBinding.containerEnd.setOnClickListener { requestGate() }
        // Does nothing until the view model has a selected product.
        binding.footerBinding.infoLayout.setOnClickListener { viewModel.selectedProduct.value?.let { onProductSelected(it) } }

        // Each reload replaces product, binds its category tags again and recomputes the panels.
        viewModel.product.observe(viewLifecycleOwner, Observer {
            product = it
            info.tagLayout.bindTags(it.categoryList, navigator)
            refresh()
        })
        // The view model marks the product only after this event, so the event's value is taken here.
        viewModel.bookmarkState.observe(viewLifecycleOwner, Observer {
            product.isBookmarked = it
            refresh()
        })
        // Every file in an emitted list gets its own lifecycle-bound download observer, tied to
        // the adapter that shows it.
        viewModel.episodeFiles.observe(viewLifecycleOwner, Observer { files -> files?.forEach { observeDownload(it, episodeAdapter) } })
        viewModel.genericFiles.observe(viewLifecycleOwner, Observer { files -> files?.forEach { observeDownload(it, genericAdapter) } })
        // The error panel stands alone: the product's empty sections are hidden under it.
        viewModel.error.observe(viewLifecycleOwner, Observer { view.findViewById<View>(R.id.nested_scroller).isVisible = it != true })
        // Loaded after the observers above are in place; lockLiveData then holds a lock row or
        // null.
        viewModel.loadLock(product.id!!)
        viewModel.lockLiveData.observe(viewLifecycleOwner, Observer {
            // Any non-null row counts as locked.
            locked = it != null
            refresh()
        })
    }

    private fun RecyclerView.show(items: RecyclerView.Adapter<*>, orientation: Int = RecyclerView.HORIZONTAL) {
        layoutManager = LinearLayoutManager(context, orientation, false)
        adapter = items
    }

    private fun refresh() {
        // Locked, only the lock footer shows. Unlocked, a type-3 product shows the bottom product
        // list and any other type shows the content panel. For example, locked=false with
        // productType 3 hides the footer and the content and shows the bottom bar.
        val collection = product.productType == 3
        binding.footerBinding.root.isVisible = locked
        binding.contentBinding.root.isVisible = !locked && !collection
        binding.bottomBarBinding.root.isVisible = !locked && collection
        // The buy button shows only for an unpurchased product with a positive price. A null price
        // counts as 0, so it stays hidden.
        binding.contentBinding.footerSection.viewLayout.buttonContainer.isVisible = product.isPurchased != true && (product.price ?: 0) > 0
        binding.contentBinding.footerSection.actionButtonText.isVisible = product.customJson?.actionBtn != null
        // The player sheet shows only for productType 2, matching the top margin set below.
        binding.toolbarBinding.root.isVisible = product.productType == 2
        // The scrolling content starts below the player sheet only where the sheet shows.
        requireView().findViewById<View>(R.id.nested_scroller).updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = if (product.productType == 2) binding.toolbarBinding.root.layoutParams.height else 0 }
        // The lock screen's texts show a related product to watch instead; its toolbar names the locked one.
        binding.footerBinding.actionBinding.root.findViewById<TextView>(R.id.title).text = getString(R.string.locked_product, product.name)
        // The bookmark and lock icons show their state through isSelected.
        requireView().findViewById<View>(R.id.detail_full_feature_bookmark_iv).isSelected = product.isBookmarked == true
        requireView().findViewById<View>(R.id.detail_full_feature_lock_iv).isSelected = locked
    }

    private fun observeDownload(file: File, adapter: EpisodeAdapter) {
        // A null fileId returns before anything is observed, so that file's row never follows its
        // download.
        downloadManager.observeDownloadModel(file.fileId ?: return, userInfo).observe(viewLifecycleOwner, Observer { item ->
            // A gone row (a cancelled download) shows the download icon again, as a stopped one does.
            if (item == null && file.status != null) { file.setStatus(6); adapter.updateFile(file) }
            // A live row copies its status and downloaded total into the file, with a null total
            // taken as 0, and redraws that row.
            item?.status?.let {
                file.setStatus(it)
                file.totalDownload = item.totalDownloaded ?: 0
                adapter.updateFile(file)
            }
        })
    }

    private fun requestGate() {
        gateRequested = true
        // The answer comes back through authenticationResult, observed in onCreate, which then
        // opens the PIN or challenge gate.
        viewModel.checkAuthentication()
    }

    private fun toggleLock() {
        // Without an id the lock cannot be stored, so nothing changes.
        val id = product.id ?: return
        // Removes the lock when locked, otherwise saves a row with name, hdpi avatar and the user
        // key. The screen changes when lockLiveData next emits.
        if (locked) viewModel.removeLock(id)
        else viewModel.saveLock(LockEntity(id, product.name, product.avatar?.hdpi, userInfo))
    }

    private fun play() {
        // A product with custom JSON opens as a game and stops here; otherwise its first file, if
        // there is one, goes through onFilesLoaded.
        product.customJson?.let { return navigator.openGame(requireActivity(), it) }
        product.files?.takeIf { it.isNotEmpty() }?.let { onFilesLoaded(it, 0) }
    }

    private fun purchase() {
        // A null id skips the call; productType is sent as text, so 2 becomes "2".
        viewModel.purchaseProduct(product.id ?: return, product.productType.toString(), CreditPostBody())
    }

    /**
     * A file is free when it costs 0 or is already bought; a null price without a purchase counts
     * as not free.
     */
    private fun isFree(file: File) = file.price == 0 || file.getIsPurchased() == true

    override fun onFilesLoaded(files: ArrayList<File>, selectedFileId: Int) {
        // selectedFileId is used as a list index, not an id; play passes 0.
        val file = files[selectedFileId]
        if (!isFree(file)) return purchase()
        when (file.fileType) {
            // Type 1 opens the video player with every file in the list, type 2 gives the list to
            // the music player starting at this file, and any other type goes to the download
            // dialog. For each video, a finished download (status 4) plays from its saved path
            // with its hash key; otherwise the remote file is used with no key.
            1 -> navigator.playVideo(requireActivity(), VideoSource(files.map { f ->
                val saved = downloadManager.findDownloadModel(f.fileId ?: 0, userInfo)?.takeIf { it.status == 4 }
                VideoSource.SingleVideo(f.fileId, f.fileType, 1, saved?.path ?: f.file, f.name, f.price == 0,
                    f.getIsPurchased() == true, f.getSubtitles()?.toMutableList(), f.watchedLength, saved?.hashKey ?: "")
            }.toMutableList(), selectedFileId), product.mainCategoryId)
            2 -> smartPlayer.playList(files, file)
            else -> onFileChanged(selectedFileId, file)
        }
    }

    override fun onFileChanged(tag: Int, file: File) {
        if (!isFree(file)) return purchase()
        // Generic means the file is in the current generic list. Generic files and apks both pass
        // true to the dialog.
        val generic = viewModel.genericFiles.value?.contains(file) == true
        val apk = file.fileExt == ".apk"
        // Generic is checked first, so a generic .apk file is typed "generic_file", not "apk".
        val type = if (generic) "generic_file" else if (apk) "apk" else "file"
        // The dialog's choice comes back through FileQualityCallback, which holds this file and
        // this fragment.
        navigator.showDownloadDialog(file.fileId!!, type, generic || apk, FileQualityCallback(file, this))
    }

    /**
     * A removal reported by an adapter starts the product's purchase.
     */
    override fun onFileRemoved(file: File) = purchase()

    /**
     * Opens the cancel-download dialog for that exact file.
     */
    override fun onFileAdded(tag: Int, file: File) = showDeleteDialog(tag, file)

    /**
     * Opens the other product with the same player instance, so playback carries over.
     */
    override fun onProductSelected(product: Product) = navigator.showProductDetailWithPlayer(product, smartPlayer)

    override fun onPromotionSelected(containers: List<PromotionalContainer>, index: Int) =
        navigator.showPromotion(ArrayList(containers), index, product.name ?: "")

    /**
     * Builds a path in a ".bami" folder under the app's external files directory, named after the
     * URL's last segment; for example, "x/y/a.mp4" gives ".bami/a.mp4" there.
     */
    fun buildSavePath(url: String): String =
        java.io.File(requireContext().getExternalFilesDir(null), ".bami" + java.io.File.separator + url.substringAfterLast('/')).path

    fun startFileDownload(file: File) {
        downloadManager.addDownloadTask(file)
    }

    /**
     * Without a file, the file is looked up by position in the episode list when Yes is pressed.
     */
    fun showDeleteDialog(position: Int) = showDeleteDialog(position, null)

    private fun showDeleteDialog(position: Int, file: File?) {
        AlertDialog.Builder(requireContext()).setTitle(R.string.str_cancel_download)
            .setPositiveButton(R.string.yes) { _, _ ->
                (file ?: viewModel.episodeFiles.value?.getOrNull(position))?.fileId?.let { downloadManager.stopDownloadById(it) }
            }
            .setNegativeButton(R.string.no, null).show()
    }
}
