/*
 * Shows a category's home list and lets the user add or remove local music, videos and apps in it
 * behind a password or parent check. onCreate reads the fragment arguments, builds the adapter and
 * asks the view model for the first page. onActivityCreated then observes the home items, extra
 * pages and stored local media, and feeds each into the HomeAdapter. Adding runs from the add menu
 * item through authentication, pickContent, a storage permission request when needed, a system
 * picker and onActivityResult, which reads the chosen MediaStore row, saves it and upserts it into
 * the adapter. mainCategoryId selects the picker, the default title and the quiz branch.
 */
package ir.ralvirel.bami.home

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.snackbar.Snackbar

import ir.ralvirel.bami.R
import ir.ralvirel.bami.app.AppContainer
import ir.ralvirel.bami.binding.ToolbarListBinding2
import ir.ralvirel.bami.network.ApiError
import ir.ralvirel.bami.network.ResultCallback
import ir.ralvirel.bami.data.local.database.entity.LocalApk
import ir.ralvirel.bami.data.local.database.entity.LocalMusic
import ir.ralvirel.bami.data.local.database.entity.LocalVideo
import ir.ralvirel.bami.data.model.ApkInfo
import ir.ralvirel.bami.data.model.HomeItem
import ir.ralvirel.bami.data.model.Product
import ir.ralvirel.bami.data.model.VideoSource
import ir.ralvirel.bami.presentation.base.BaseFragment
import ir.ralvirel.bami.presentation.main.MainActivity
import ir.ralvirel.bami.presentation.main.MainListener
import ir.ralvirel.bami.presentation.main.MainNavigator
import ir.ralvirel.bami.presentation.parentcontrol.security.ResultCallback as AuthResultCallback
import ir.ralvirel.bami.category.AppInfoHelper
import ir.ralvirel.bami.adapter.AppSelectedListener
import ir.ralvirel.bami.util.PaginationScrollListener
import ir.ralvirel.bami.util.view.getAppPrefs

class HomeFragment : BaseFragment<HomeViewModel, ToolbarListBinding2>() {
    /**
     * Created in initArguments during onCreate; any use before that throws because the property is
     * lateinit.
     */
    private lateinit var adapter: HomeAdapter
    /**
     * Stays null only when the fragment has no arguments, because getInt falls back to 0; the
     * later non-null assertions depend on this.
     */
    private var mainCategoryId: Int? = null
    private var callback: MainListener? = null
    /**
     * Decides whether add and remove actions go through password verification or through parent
     * authentication.
     */
    private var hasPassword: Boolean = false
    private var title: String? = ""
    override val layoutId = 2131492976
    /**
     * Must be assigned before any navigation call; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navigator: MainNavigator


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.run {



            // Each emission replaces the list, shows the action bar that onViewCreated hid, and
            // then attaches the local music, video and apk observers so those sections fill in
            // after the main items.
            this@run.homeItems.observe(viewLifecycleOwner,
                    Observer<ArrayList<HomeItem>> { items ->
                        items?.let {
                            callback?.onLogout()
                            (activity as AppCompatActivity).supportActionBar?.show()

                            adapter.setHomeItems(it)
                            // The non-null assertion holds whenever arguments were supplied, since
                            // initArguments defaults the id to 0.
                            this@run.loadLocalMusic(mainCategoryId!!).observe(viewLifecycleOwner, Observer { localMusic ->
                                localMusic?.let {
                                    adapter.setLocalMusicList(it)
                                }
                            })
                            this@run.loadLocalVideos().observe(viewLifecycleOwner, Observer { localVideos -> localVideos?.let { adapter.setLocalVideoList(localVideos) } })
                            this@run.localApks.observe(viewLifecycleOwner, Observer { local_app_apk_list -> local_app_apk_list?.let { adapter.setLocalApkList(local_app_apk_list) } })
                            // localMusicList is nullable, so this observer is attached only when
                            // the view model exposes that list.
                            viewModel.localMusicList?.observe(viewLifecycleOwner, Observer {
                                callback?.onRetry()
                            })
                        }
                    })



            // Later pages requested by the scroll listener arrive here and are appended rather
            // than replacing the list.
            this@run.categoryItems.observe(viewLifecycleOwner,
                    Observer<ArrayList<HomeItem>> { t ->
                        t?.let {
                            adapter.addHomeItems(it)
                        }

                    })


        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // if cancelled
        if (resultCode == Activity.RESULT_CANCELED) return

        if (data == null) return

        val uriMusic = data.data

        if (uriMusic != null) {
            // The request code says which picker answered: the two music codes pass categories 173
            // and 133 on to importMusic, so each import lands in the category that launched its
            // picker.
            when (requestCode) {
                PICK_MUSIC_INCLUDE -> {
                    importMusic(uriMusic, 173)
                }
                PICK_MUSIC_INSTALLED -> {
                    importMusic(uriMusic, 133)

                }
                PICK_VIDEO -> {
                    importVideo(uriMusic)

                }
            }
        }
    }

    /**
     * Copies each row of the picked video Uri into a LocalVideo, saves it through the view model
     * and upserts it into the adapter. Any exception, such as a non-numeric id, stops the loop and
     * shows a toast; the cursor is always closed in finally.
     */
    private fun importVideo(videoData: Uri) {
        var cursor: Cursor? = null
        try {

            val projection = arrayOf(MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DURATION)

            cursor = activity?.contentResolver?.query(
                    videoData, // Uri
                    projection,
                    null,
                    null,
                    null
            )

            while (cursor?.moveToNext() == true) {
                val id = cursor.getString(0)
                val path = cursor.getString(1)

                // When TITLE is null the title is cut out of the path, from just after the first
                // "/" up to the first "."; for example "/storage/a.mp4" gives "storage/a". A path
                // without "." throws, which the catch below turns into the toast.
                val title = cursor.getString(2) ?: path.substring(path.indexOf("/") + 1, path.indexOf("."))
                val duration = cursor.getString(3)


                Log.i(TAG_VIDEO_IMPORT,
                        "title: ${cursor.getString(0)} & path: $path")
                val localVideo = LocalVideo(id.toInt(), title, path, duration)
                viewModel.saveLocalVideo(localVideo)
                adapter.upsertLocalVideo(localVideo)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            showToast("لطفا فایل ویدیویی انتخاب کنید")

        } finally {
            cursor?.close()
        }


    }

    /**
     * Reads every row of the picked audio Uri. For each row it looks up the album art with a
     * second query keyed by ALBUM_ID, then saves the track, notifies the callback and upserts it
     * into the adapter.
     */
    private fun importMusic(musicData: Uri, categoryId: Int) {
        Log.i(TAG_MUSIC_IMPORT, "musicData: $musicData")
        val musicCursor = activity?.contentResolver?.query(musicData,
                arrayOf(MediaStore.Audio.Media._ID,
                        MediaStore.Audio.Media.DATA,
                        MediaStore.Audio.Media.TITLE,
                        MediaStore.Audio.Media.ARTIST,
                        MediaStore.Audio.Media.ALBUM_ID,
                        MediaStore.Audio.Media.DURATION),
                null, null, null)
        while (musicCursor?.moveToNext() == true) {
            // The id is found by column name, while the other fields use their positions in the
            // projection above: 1 is DATA, 2 TITLE, 3 ARTIST, 4 ALBUM_ID and 5 DURATION.
            val id = musicCursor.getString(
                    musicCursor.getColumnIndex(MediaStore.Audio.Media._ID)
            )
            val title =
                    musicCursor.getString(2)
            val path = musicCursor.getString(1)
            val artist = musicCursor.getString(3)
            val albumId = musicCursor.getString(4)
            val albumCursor = activity?.contentResolver?.query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                    arrayOf(MediaStore.Audio.Albums._ID, MediaStore.Audio.AlbumColumns.ALBUM_ART),
                    MediaStore.Audio.Albums._ID + "=?",
                    arrayOf(albumId),
                    null)
            // artUri stays null when no album row matches albumId.
            val artUri: String? =
                    if (albumCursor?.moveToFirst() == true)
                        albumCursor.getString(albumCursor.getColumnIndex(MediaStore.Audio.AlbumColumns.ALBUM_ART))
                    else null
            // The album cursor is closed inside the loop, so each track opens and closes its own
            // query.
            albumCursor?.close()
            val duration = musicCursor.getString(5)

            Log.i(TAG_MUSIC_IMPORT, "title: ${musicCursor.getString(0)} & path: $path")

            // The parent id is the category passed in by onActivityResult (173 or 133).
            // The hash key is always empty for imported files.
            val localMusic = LocalMusic(id.toInt(), title.toString(), path.toString(), artist, artUri, duration, categoryId, "")
            viewModel.saveLocalMusic(localMusic)
            callback?.onProfileRemoved(localMusic)
            adapter.upsertLocalMusic(localMusic)


        }
        musicCursor?.close()


    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast with a ClassCastException when the host does not implement MainListener;
        // onDetach clears the reference again.
        callback = context as? MainListener
                ?: throw ClassCastException("$context must implement mCallback!")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Runs first so the view model factory, mainCategoryId and adapter exist before the
        // refresh below uses viewModel and mainCategoryId.
        initArguments()
        mainCategoryId?.let {
            // The age limit stored under KEY_AGE_LIMIT, or 0 when none is stored, is passed to the
            // first page request together with the category.
            viewModel.refreshCategoryPage(getAppPrefs((activity as AppCompatActivity)).timeLimitPreference.get("KEY_AGE_LIMIT", 0) as Int, it)
        }
    }

    private fun initArguments() {

        viewModelFactory = HomeViewModelFactory(
                AppContainer.homeRepository,
                AppContainer.userRepository
        )
        mainCategoryId = arguments?.getInt("mainCategoryId", 0)
        title = arguments?.getString("title", "")
        hasPassword = arguments?.getBoolean("hasPassword", false) ?: false

        // The adapter receives 0 when there is no category id, and a HomeItemListener that routes
        // its events back into this fragment.
        adapter = HomeAdapter(mainCategoryId ?: 0, HomeItemListener())
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(2131558401, menu)
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    /**
     * Looks up the thumbnail file path for a video id. A null cursor, an empty result or any other
     * exception makes it return null.
     */
    private fun queryVideoPath(videoId: Int): String? {
        return try {
            val proj = arrayOf(MediaStore.Images.Media.DATA)
            val cursor: Cursor? = requireContext().contentResolver?.query(
                    MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                    proj,
                    MediaStore.Video.Thumbnails.VIDEO_ID + "=?",
                    arrayOf(videoId.toString()),
                    null
            )
            // use closes the cursor even when getString throws because moveToFirst found no row.
            cursor!!.use {
                it.moveToFirst()
                it.getString(0)
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * inSampleSize 1 decodes the image at full size, and 2 would halve each side. decodeFile
     * returns null for an unreadable file, and the catch also maps exceptions to null.
     */
    fun decodeThumbnail(path: String, inSampleSize: Int): Bitmap? {
        return try {
            val options = BitmapFactory.Options()
            options.inSampleSize = inSampleSize
            val bitmap = BitmapFactory.decodeFile(path, options)
            bitmap
        } catch (ex: Exception) {
            null
        }
    }

    /**
     * Receives the adapter's item events, including thumbnails, app launching, navigation,
     * playback and delete requests, and answers them with this fragment's view model, navigator
     * and dialogs.
     */
    inner class HomeItemListener : HomeView {
        override fun loadImage(videoId: Int): Bitmap? {
            // -1 is treated as "no video", so no MediaStore query is made.
            if (videoId == -1) return null
            val path = queryVideoPath(videoId) ?: return null
            return decodeThumbnail(path, 1)
        }

        override fun showMessage(packageName: String) {
            // getLaunchIntentForPackage returns null when the package is missing or has no
            // launcher activity, and that case shows the error toast.
            val app = requireContext().packageManager.getLaunchIntentForPackage(packageName)
            if (app != null) {
                requireContext().startActivity(app)
            } else {
                showToast(getString(R.string.error_opening_apk))
            }
        }

        override fun openUri(uri: Uri) {
            context?.let { navigator.openUri(it, uri) }
        }

        override fun navigateTo(uri: String) {
            showToast("لطفا صبر کنید")
            navigator.openBrowser(uri, viewModel.userId)
        }

        override fun showProduct(product: Product) {
            // The product is tagged with the current category, or 0 when there is none, before
            // navigation.
            product.mainCategoryId = mainCategoryId ?: 0
            if (mainCategoryId == 916) {
                // In category 916 a product opens the quiz screen, and only when it has an id;
                // every other category opens the detail screen.
                product.id?.let { navigator.openQuiz(requireActivity(), it) }
            } else {
                navigator.openDetail(requireActivity(), product)
            }
        }



        override fun getApkInfo(packageName: String): ApkInfo {
            val app = AppInfoHelper(requireContext())
            val name = app.getAppName(packageName)
            val icon = app.getAppIcon(packageName)
            // An empty name from the helper makes the stored entry for that package be deleted,
            // while an ApkInfo is still returned to the adapter.
            if(name == "") viewModel.removeLocalApk(packageName)
            return ApkInfo(name, icon)
        }


        override fun onRecordUpdated(video: LocalVideo) {
            navigator.openPlayer(requireActivity(), buildVideoSource(video))
        }

        /**
         * A delete request for a video is gated: onVideoRemoveConfirmed runs only when the
         * password check or parent authentication reports success.
         */
        override fun onRecordSaved(video: LocalVideo) {
            if (hasPassword) {
                navigator.openVerifyPassword(object : AuthResultCallback {
                    override fun onResult(success: Boolean) {
                        if (success) onVideoRemoveConfirmed(video)
                    }
                })
            } else {
                navigator.openParentAuthentication( object : AuthResultCallback {
                    override fun onResult(success: Boolean) {
                        if (success) onVideoRemoveConfirmed(video)
                    }
                })
            }
        }


        /**
         * The same authentication gate as for videos, leading to the music delete dialog.
         */
        override fun onDownloadAdded(music: LocalMusic) {
            if (hasPassword) {
                navigator.openVerifyPassword(object : AuthResultCallback {
                    override fun onResult(success: Boolean) {
                        if (success) onMusicRemoveConfirmed(music)
                    }
                })
            } else {
                navigator.openParentAuthentication( object : AuthResultCallback {
                    override fun onResult(success: Boolean) {
                        if (success) onMusicRemoveConfirmed(music)
                    }
                })
            }
        }

        /**
         * Restarts the activity's music queue with the adapter's whole music list, starting from
         * the tapped track. The cast requires the host activity to be a MainActivity.
         */
        override fun onDownloadRemoved(music: LocalMusic) {
            val queue = (activity as MainActivity).musicQueue
            queue.reset()
            queue.playList(adapter.musicAdapter.musicList, music)
            callback?.onLogout()
        }

        override fun onCacheUpdated(apk: LocalApk) {
            showDeleteApkDialog(apk)
        }

        override fun getPresenter(): MainNavigator {
            return navigator
        }

        /**
         * Reloads a single home item by position and url and swaps it into the adapter; on error
         * the existing item is left unchanged.
         */
        override fun showMessageWithCode(position: Int, url: String) {
            viewModel.loadHomeItem(position, url, object : ResultCallback<HomeItem> {
                override fun onSuccess(data: HomeItem) {
                    adapter.updateHomeItem(position, data)
                }

                override fun onError(apiError: ApiError) {
                }
            })
        }
    }


    /**
     * The back stack is popped before the dialog is shown, in the same way pickContent does after
     * authentication.
     */
    private fun onMusicRemoveConfirmed(music: LocalMusic) {
        fragmentManager?.popBackStack()
        showDeleteMusicDialog(music)
    }

    private fun onVideoRemoveConfirmed(video: LocalVideo) {
        fragmentManager?.popBackStack()
        showDeleteVideoDialog(video)
    }

    private fun hasStoragePermission(): Boolean {
        // Only READ_EXTERNAL_STORAGE is checked, and a detached fragment counts as having no
        // permission.
        return context != null && ContextCompat.checkSelfPermission(context!!, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The positive button deletes the video from the database and from the adapter, while the
     * negative button only dismisses the dialog; the music and apk dialogs below follow the same
     * pattern.
     */
    fun showDeleteVideoDialog(localVideo: LocalVideo) {

        AlertDialog.Builder(requireContext())
                .setMessage("آیا از حذف ویدیو " + localVideo.title + " اطمینان دارید؟ ")
                .setPositiveButton(2131755516) { dialog, which -> removeVideoFromList(localVideo) }
                .setNegativeButton(2131755360) { dialog, which -> }
                .show()
    }

    fun showDeleteMusicDialog(localMusic: LocalMusic) {
        AlertDialog.Builder(requireContext())
                .setMessage("آیا می خواهید این آیتم از لیست انتخابی های شما حذف شود؟")
                .setPositiveButton(2131755516) { dialog, which -> removeMusicFromList(localMusic) }
                .setNegativeButton(2131755360) { dialog, which -> }
                .show()
    }

    fun showDeleteApkDialog(localApk: LocalApk) {

        AlertDialog.Builder(requireContext())
                .setMessage("آیا از حذف بازی " + localApk.name + " اطمینان دارید؟ ")
                .setPositiveButton(2131755516) { dialog, which -> removeApkFromList(localApk) }
                .setNegativeButton(2131755360) { dialog, which -> }
                .show()
    }

    /**
     * Turns the current local video snapshot into a playlist that starts at the tapped video. With
     * a snapshot [a, b, c] and video b, startPosition is 1; a video not found by indexOf gives -1.
     */
    private fun buildVideoSource(video: LocalVideo): VideoSource {
        val videos = viewModel.localVideoSnapshot
        val startPosition = videos.indexOf(video)

        val list = ArrayList<VideoSource.SingleVideo>()
        // Items are inserted at their own index in order, so the list keeps the snapshot's order.
        videos.forEachIndexed { index, localVideo ->
            list.add(index, VideoSource.SingleVideo(
                    localVideo.localId,
                    1,
                    3,

                    localVideo.path,
                    localVideo.title,
                    true,
                    true,
                    null,
                    0L,
                    ""))
        }
        return VideoSource(list, startPosition)

    }

    private fun setupListeners() {
        binding.run {

            // Binds the layout to this fragment's lifecycle and view model before the adapter and
            // listeners are attached.
            lifecycleOwner = this@HomeFragment
            setViewModel(this@HomeFragment.viewModel)
            recyclerFragmentHome.adapter = adapter
            // lastPage and loading are static on PaginationScrollListener and are shared
            // across instances. loading is set before the next page is requested.
            recyclerFragmentHome.addOnScrollListener(object : PaginationScrollListener() {
                override fun isLastPageReached(): Boolean {
                    return PaginationScrollListener.isLastPage()
                }

                override fun isLoadingData(): Boolean = PaginationScrollListener.isLoading()

                override fun loadMoreItems() {
                    PaginationScrollListener.setLoading(true)
                    this@HomeFragment.viewModel.loadNextCategoryPage()
                }
            }
            )
            // Pull-to-refresh and the retry button both run refreshHome, so both reset paging and
            // reload the first page.
            homeListSwiperefresh.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener { refreshHome() })
            connectionError.retryButton.setOnClickListener { refreshHome() }
            connectionError.aboutButton.setOnClickListener {
                context?.let {
                    // The about button opens the ABOUT_US url from the operator preferences, and
                    // does nothing when that value is null.
                    getAppPrefs(it)?.storeOperatorPreference?.get("ABOUT_US", "")?.let { url ->
                        navigator.openAboutUs(url.toString())
                    }
                }
            }
            connectionError.offlineButton.visibility = View.GONE
        }
    }

    /**
     * Opens the picker for the current category after authentication: the app selector for 171,
     * the audio picker for 173 and 133, and the video picker for 69. Any missing storage
     * permission is requested first with a code that onRequestPermissionsResult maps back to the
     * same picker; other categories only get a toast.
     */
    private fun pickContent() {

        fragmentManager?.popBackStack()
        // branches are main category ids
        when (mainCategoryId) {
            171 -> {
                //Open All Apps in device
                navigator.showAppSelector(object :AppSelectedListener{
                    override fun onAppSelected(packageName: String, name: String) {
                        // A selected app is upserted into the adapter here; this branch makes no
                        // view model call.
                        val local_app = LocalApk(packageName,name)
                        adapter.upsertLocalApk(local_app)
                    }
                })
            }
            173 -> {
                if (hasStoragePermission()) {
                    launchAudioPicker(173)
                } else {
                    val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                    requestPermissions(permissions,
                            REQUEST_STORAGE_MUSIC_INCLUDE)
                }
            }
            69 -> {
                if (hasStoragePermission()) {
                    launchVideoPicker()
                } else {
                    val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                    requestPermissions(permissions,
                            REQUEST_STORAGE_VIDEO)
                }
            }

            133 -> {
                if (hasStoragePermission()) {
                    launchAudioPicker(133)
                } else {
                    val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                    requestPermissions(permissions,
                            REQUEST_STORAGE_MUSIC_INSTALLED)
                }
            }
            else -> {
                showToast("به زودی")
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The last-page flag is shared across instances, so it is cleared for this list before any
        // scrolling happens.
        PaginationScrollListener.setLastPage(false)
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        // A title from the arguments wins; when it is empty, the title is chosen by
        // mainCategoryId, with a separate string for any other id.
        if (title.isNullOrEmpty()) {
            title = when (mainCategoryId) {
                891 -> getString(2131755496)
                69 -> getString(2131755314)
                133 -> getString(2131755465)
                173 -> getString(2131755457)
                171 -> getString(2131755260)
                else -> getString(2131755516)
            }
        }
        (activity as AppCompatActivity).supportActionBar?.run {
            title = this@HomeFragment.title
        }
        (activity as AppCompatActivity).supportActionBar?.hide()
        // The action bar is titled and then hidden; the home items observer shows it again once
        // items arrive.
        callback?.onCancel()
        setupListeners()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_search -> {
                navigator.openSearch(mainCategoryId ?: 0)
                true
            }
            R.id.menu_category -> {
                navigator.openCategoryPage(mainCategoryId ?: 0)
                true
            }
            R.id.add_btn -> {
                // The add action picks its check from hasPassword, and pickContent runs only when
                // that check succeeds.
                if (hasPassword) {
                    navigator.openVerifyPassword( object : AuthResultCallback {
                        override fun onResult(success: Boolean) {
                            if (success) pickContent()
                        }
                    })
                } else {
                    navigator.openParentAuthentication( object : AuthResultCallback {
                        override fun onResult(success: Boolean) {
                            if (success) pickContent()
                        }
                    })
                }
                super.onOptionsItemSelected(item)
            }
            else -> super.onOptionsItemSelected(item)
        }

    }


    /**
     * Clears the paging flag and the adapter before requesting page one again with the stored age
     * limit. The refresh spinner is stopped right away rather than when data arrives.
     */
    private fun refreshHome() {
        PaginationScrollListener.setLastPage(false)
        adapter.clearHomeItems()
        mainCategoryId?.let {
            val ageLimit = getAppPrefs((activity as AppCompatActivity)).timeLimitPreference.get("KEY_AGE_LIMIT", 0) as Int
            viewModel.refreshCategoryPage(ageLimit, it)
        }
        binding.homeListSwiperefresh.isRefreshing = false
    }


    private fun removeVideoFromList(video: LocalVideo) {
        viewModel.deleteLocalVideo(video)
        adapter.removeLocalVideo(video)
    }

    private fun removeApkFromList(apk: LocalApk) {
        viewModel.removeLocalApk(apk.packageName)
        adapter.removeLocalApk(apk)
    }

    /**
     * The callback is notified before the track is deleted from the database and from the adapter.
     */
    private fun removeMusicFromList(music: LocalMusic) {
        callback?.onProfileSelected(music)
        viewModel.deleteLocalMusic(music)
        adapter.removeLocalMusic(music)
    }

    private fun launchVideoPicker() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(intent, PICK_VIDEO)
    }

    /**
     * Maps 173 and 133 to their own request codes so onActivityResult can import into the right
     * category; any other value starts no picker.
     */
    private fun launchAudioPicker(which: Int) {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI)
        when (which) {
            173 -> {
                startActivityForResult(intent, PICK_MUSIC_INCLUDE)
            }
            133 -> {
                startActivityForResult(intent, PICK_MUSIC_INSTALLED)
            }
        }
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            REQUEST_STORAGE_MUSIC_INCLUDE -> {
                // An empty grantResults array leaves every branch doing nothing, while a denial
                // shows a Snackbar instead of opening the picker.
                if (grantResults.isNotEmpty()) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        launchAudioPicker(173)
                    } else {
                        Snackbar.make(binding.root, "متاسفانه, شما دسترسی به آهنگ های حافظه را لغو کردید!", Snackbar.LENGTH_SHORT).show()
                    }
                }
            }
            REQUEST_STORAGE_VIDEO -> {
                if (grantResults.isNotEmpty()) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        launchVideoPicker()
                    } else {
                        Snackbar.make(binding.root, "متاسفانه, شما دسترسی به ویدیوهای حافظه را لغو کردید!", Snackbar.LENGTH_SHORT).show()
                    }
                }
            }
            REQUEST_STORAGE_MUSIC_INSTALLED -> {
                if (grantResults.isNotEmpty()) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        launchAudioPicker(133)
                    } else {
                        Snackbar.make(binding.root, "متاسفانه, شما دسترسی به آهنگ های حافظه را لغو کردید!", Snackbar.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * Attaches the local music observer for the current category and an empty observer on
     * localMusicList; mainCategoryId must be non-null here.
     */
    fun observeData() {
        viewModel.loadLocalMusic(mainCategoryId!!).observe(viewLifecycleOwner, Observer {
            it?.let {
                adapter.setLocalMusicList(it)
            }
        })
        viewModel.localMusicList?.observe(viewLifecycleOwner, Observer { })
    }

    companion object {
        /**
         * The picker codes and the permission codes are all distinct, so each result can be routed
         * back to the picker and import that started it.
         */
        private const val PICK_VIDEO = 2018
        private const val PICK_MUSIC_INCLUDE = 2017
        private const val PICK_MUSIC_INSTALLED = 2019
        private const val REQUEST_STORAGE_MUSIC_INCLUDE = 7031
        private const val REQUEST_STORAGE_VIDEO = 7032
        private const val REQUEST_STORAGE_MUSIC_INSTALLED = 7033
        private const val TAG_MUSIC_IMPORT = "addMusicFromStorage"
        private const val TAG_VIDEO_IMPORT = "addVideoFromStorage"
    }
}
