/*
 * Drives the home screen list: an optional header row at position 0, followed by one row per
 * HomeItem. headerMode decides whether that header exists and which local media row it is: music,
 * video or game. When it exists, adjustPosition and the index shifts in the add, clear and update
 * methods keep every adapter position one ahead of its homeItems index. getItemViewType maps each
 * item's rowMode to a view type, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder hands the item to a banner or product-list holder. The three local lists are
 * created here, given to the nested music, video and game adapters in init, and mutated by the
 * upsert, set and remove methods, each of which rebinds the whole list.
 */
package ir.ralvirel.bami.home

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ir.ralvirel.bami.R
import ir.ralvirel.bami.data.local.database.entity.LocalApk
import ir.ralvirel.bami.data.local.database.entity.LocalMusic
import ir.ralvirel.bami.data.local.database.entity.LocalVideo
import ir.ralvirel.bami.data.model.Banner
import ir.ralvirel.bami.data.model.HomeItem
import ir.ralvirel.bami.binding.BannerItemBinding as CategoryHomeAdBannerBinding
import ir.ralvirel.bami.binding.HomeItemBinding as CategoryHomeProductListBinding
import ir.ralvirel.bami.binding.TextRecyclerBinding as GameHeaderBinding
import ir.ralvirel.bami.binding.RecyclerBinding as MusicHeaderBinding
import ir.ralvirel.bami.binding.BaseBinding as NotHandledRowModeBinding
import ir.ralvirel.bami.binding.BaseTextListBinding as VideoHeaderBinding
import ir.ralvirel.bami.adapter.GameAdapter
import ir.ralvirel.bami.adapter.MusicAdapter
import ir.ralvirel.bami.adapter.VideoAdapter
import ir.ralvirel.bami.util.AppLogger

/**
 * headerMode is fixed for the adapter's lifetime, so a header row, once present, stays at position
 * 0 and every HomeItem sits one position later.
 */
class HomeAdapter(private val headerMode: Int, listener: HomeView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These header view types differ from the row view types 0, 1, 6 and 101 that getItemViewType
     * returns, so a header holder is never rebound as a row or the other way round.
     */
    private val videoHeaderType = 80
    private val musicHeaderType = 90
    private val gameHeaderType = 100

    /**
     * Index i here is adapter position i, or adapter position i + 1 when headerMode is one of
     * headerModes.
     */
    private val homeItems: ArrayList<HomeItem> = ArrayList()

    /**
     * These are vals that are cleared and refilled in place rather than replaced, because init
     * hands these exact instances to the nested adapters.
     */
    private val localMusicList: ArrayList<LocalMusic>
    private val localVideoList: ArrayList<LocalVideo>
    private val localApkList: ArrayList<LocalApk>

    /**
     * Each is created once and attached to whichever header holder is bound, so one instance
     * serves the header row across recycling.
     */
    val musicAdapter: MusicAdapter
    val videoAdapter: VideoAdapter
    val gameAdapter: GameAdapter

    val listener: HomeView

    // Header modes that show a local media row at position 0
    private val headerModes = arrayOf(69, 173, 133, 171)

    init {
        this.listener = listener
        localMusicList = ArrayList()
        localVideoList = ArrayList()
        localApkList = ArrayList()
        musicAdapter = MusicAdapter(listener, localMusicList)
        videoAdapter = VideoAdapter(listener, localVideoList)
        gameAdapter = GameAdapter(listener, localApkList)
    }

    /**
     * Converts an adapter position to a homeItems index; with headerMode 173, position 3 reads
     * homeItems[2]. In header modes it gives -1 for position 0, so callers only use it for
     * non-header positions.
     */
    private fun adjustPosition(position: Int): Int {
        return if(headerModes.contains(headerMode)) (position - 1) else position
    }

    /**
     * start is read before addAll, so it is the adapter position of the first new item. An empty list reports
     * zero inserted items.
     */
    fun addHomeItems(homeItems: List<HomeItem>) {
        val start = this.homeItems.size + if (headerModes.contains(headerMode)) 1 else 0
        this.homeItems.addAll(homeItems)
        notifyItemRangeInserted(start, homeItems.size)
    }

    /**
     * size is read before clear so the removal notice covers every old row, while the header row,
     * if any, stays in place.
     */
    fun clearHomeItems() {
        val size = this.homeItems.size
        this.homeItems.clear()
        notifyItemRangeRemoved(if (headerModes.contains(headerMode)) 1 else 0, size)
    }

    /**
     * Nothing is notified when the item is absent; both contains and remove go through the
     * entity's equals.
     */
    fun removeLocalApk(localApk: LocalApk) {
        if (localApkList.contains(localApk)) {
            localApkList.remove(localApk)
            notifyDataSetChanged()
        }
    }

    fun removeLocalMusic(localMusic: LocalMusic) {
        if (localMusicList.contains(localMusic)) {
            localMusicList.remove(localMusic)
            notifyDataSetChanged()
        }
    }

    fun removeLocalVideo(localVideo: LocalVideo) {
        if (localVideoList.contains(localVideo)) {
            localVideoList.remove(localVideo)
            notifyDataSetChanged()
        }
    }

    /**
     * Replaces every row at once, and the header row is rebound as well because
     * notifyDataSetChanged covers all positions.
     */
    fun setHomeItems(homeItems: List<HomeItem>) {
        this.homeItems.clear()
        this.homeItems.addAll(homeItems)
        notifyDataSetChanged()
    }

    /**
     * The item is sent as a change payload, but only the two-argument onBindViewHolder is
     * overridden, so RecyclerView still does a full rebind. An index outside homeItems throws on
     * the assignment, before any notify, so the list and screen stay as they were and only a log
     * line is written. With headerMode 69, index 2 notifies adapter position 3.
     */
    fun updateHomeItem(index: Int, homeItem: HomeItem) {
        try {
            AppLogger.verbose("custom home: notify $index${homeItem}")
            homeItems[index] = homeItem
            notifyItemChanged(if (headerModes.contains(headerMode)) index + 1 else index, homeItem)
        } catch (e: IndexOutOfBoundsException) {
            AppLogger.verbose("custom home: notify IndexOutOfBoundsException: ${e.message}")
        }
    }

    /**
     * An equal item is replaced at its current index, so it keeps its place in the row; a new item
     * is appended at the end. In both cases the header row is rebound.
     */
    fun upsertLocalApk(item: LocalApk) {
        if (localApkList.contains(item)) {
            localApkList[localApkList.indexOf(item)] = item
        } else {
            localApkList.add(item)
        }
        notifyDataSetChanged()
    }

    /**
     * Clears and refills the list in place, keeping the same instance that was handed to
     * gameAdapter.
     */
    fun setLocalApkList(list: List<LocalApk>) {
        localApkList.clear()
        localApkList.addAll(list)
        notifyDataSetChanged()
    }

    fun upsertLocalMusic(item: LocalMusic) {
        if (localMusicList.contains(item)) {
            localMusicList[localMusicList.indexOf(item)] = item
        } else {
            localMusicList.add(item)
        }
        notifyDataSetChanged()
    }

    fun setLocalMusicList(list: List<LocalMusic>) {
        localMusicList.clear()
        localMusicList.addAll(list)
        notifyDataSetChanged()
    }

    fun upsertLocalVideo(item: LocalVideo) {
        if (localVideoList.contains(item)) {
            localVideoList[localVideoList.indexOf(item)] = item
        } else {
            localVideoList.add(item)
        }
        notifyDataSetChanged()
    }

    fun setLocalVideoList(list: List<LocalVideo>) {
        localVideoList.clear()
        localVideoList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Adds one row for the header in header modes, so an empty homeItems still gives a count of 1
     * and the header shows on its own.
     */
    override fun getItemCount(): Int {
        return if(headerModes.contains(headerMode)) (homeItems.size + 1) else homeItems.size
    }

    /**
     * Only position 0 can be a header, and modes 173 and 133 both show the music header. For the
     * other rows, modes 1 and 6 keep their own number as view type, modes 2 to 5 collapse to 0,
     * and any other rowMode gives 101, which gets the not-handled layout. For example, rowMode 4
     * at position 2 with headerMode 0 gives 0.
     */
    override fun getItemViewType(position: Int): Int {
        return if (headerMode == 173 && position == 0) {
            musicHeaderType
        } else if (headerMode == 133 && position == 0) {
            musicHeaderType
        } else if (headerMode == 69 && position == 0) {
            videoHeaderType
        } else if (headerMode == 171 && position == 0) {
            gameHeaderType
        } else {
            when (homeItems[adjustPosition(position)].rowMode) {
                1 -> {
                    1
                }
                6 -> {
                    6
                }
                2, 3, 4, 5 -> {
                    0
                }
                else -> {
                    101
                }
            }
        }
    }

    /**
     * Dispatches by the holder's own view type, which is the type it was created for, so the casts
     * match onCreateViewHolder. Holders of type 101 are left unbound. The product-list holder
     * receives the homeItems index, not the adapter position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = holder.itemViewType
        if (viewType == musicHeaderType) {
            (holder as MusicHeaderViewHolder).bind()
        } else if (viewType == videoHeaderType) {
            (holder as VideoHeaderViewHolder).bind()
        } else if (viewType == gameHeaderType) {
            (holder as GameHeaderViewHolder).bind()
        } else if (viewType == 1) {
            (holder as BannerViewHolder).bindBanner(homeItems[adjustPosition(position)].banner)
        } else if (viewType == 6) {
            (holder as BannerViewHolder).bindBanner(homeItems[adjustPosition(position)].banner)
        } else if (viewType == 0) {
            (holder as ProductListViewHolder).bind(adjustPosition(position))
        }
    }

    /**
     * Types 1 and 6 share the banner layout and differ only in the click flag: 6 passes true,
     * which navigates by the raw url, and 1 passes false, which opens the url as a Uri. Any type
     * not listed, 101 included, gets the not-handled layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ViewDataBinding
        return if (viewType == 1) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                R.layout.category_home_ad_banner, parent, false)
            BannerViewHolder(binding as CategoryHomeAdBannerBinding, false)
        } else if (viewType == 6) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                R.layout.category_home_ad_banner, parent, false)
            BannerViewHolder(binding as CategoryHomeAdBannerBinding, true)
        } else if (viewType == 0) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                R.layout.category_home_product_list, parent, false)
            ProductListViewHolder(binding as CategoryHomeProductListBinding, parent.context)
        } else if (viewType == videoHeaderType) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                R.layout.video_header, parent, false)
            VideoHeaderViewHolder(binding as VideoHeaderBinding)
        } else if (viewType == musicHeaderType) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                R.layout.music_header, parent, false)
            MusicHeaderViewHolder(binding as MusicHeaderBinding)
        } else if (viewType == gameHeaderType) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                R.layout.game_header, parent, false)
            GameHeaderViewHolder(binding as GameHeaderBinding)
        } else {
            binding = DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                R.layout.not_handled_row_mode, parent, false)
            EmptyViewHolder(binding as NotHandledRowModeBinding)
        }
    }

    inner class MusicHeaderViewHolder constructor(private val binding: MusicHeaderBinding)
        : RecyclerView.ViewHolder(binding.root) {
        /**
         * Attaches the shared music adapter and hides both the list and its title when
         * localMusicList is empty, leaving a blank header row; it runs again on every
         * notifyDataSetChanged.
         */
        fun bind() {
            binding.musicLocalRecyclerView.adapter = musicAdapter
            binding.musicLocalRecyclerView.visibility = if (localMusicList.isEmpty()) View.GONE else View.VISIBLE
            binding.musicListTitleTextView.visibility = if (localMusicList.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    inner class VideoHeaderViewHolder constructor(private val binding: VideoHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Same pattern for videos: the list and title are hidden together while localVideoList is
         * empty.
         */
        fun bind() {
            binding.videoLocalRecyclerView.adapter = videoAdapter
            binding.videoLocalRecyclerView.visibility = if (localVideoList.isEmpty()) View.GONE else View.VISIBLE
            binding.videoListTitleTextView.visibility = if (localVideoList.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    inner class GameHeaderViewHolder constructor(private val binding: GameHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Same pattern for games, keyed on localApkList being empty.
         */
        fun bind() {
            binding.gameLocalRecyclerView.adapter = gameAdapter
            binding.gameListTitleTextView.visibility = if (localApkList.isEmpty()) View.GONE else View.VISIBLE
            binding.gameLocalRecyclerView.visibility = if (localApkList.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * One holder type serves row modes 1 and 6; useUrl chooses between listener.navigateTo with
     * the raw url and listener.openUri with the parsed Uri.
     */
    inner class BannerViewHolder constructor(private val binding: CategoryHomeAdBannerBinding, private val useUrl: Boolean)
        : RecyclerView.ViewHolder(
        binding.root), View.OnClickListener {

        private var banner: Banner? = null

        /**
         * A null banner binds nothing, so a recycled holder keeps its previous banner and click
         * listener. The click listener is set only after a banner is stored, which is why onClick
         * can read banner as non-null.
         */
        fun bindBanner(bannerItem: Banner?) {
            if (bannerItem != null) {
                binding.banner = bannerItem
                banner = bannerItem
                binding.bannerLayout.setOnClickListener(this)
            }
        }

        override fun onClick(view: View) {
            if (useUrl) {
                listener.navigateTo(banner!!.url!!)
            } else {
                val bannerUrl = Uri.parse(banner!!.url)
                listener.openUri(bannerUrl)
            }
        }
    }

    inner class ProductListViewHolder constructor(private val binding: CategoryHomeProductListBinding, private val context: Context)
        : RecyclerView.ViewHolder(binding.root) {

        private var homeItem: HomeItem? = null

        /**
         * position is a homeItems index, already shifted past the header. It is written back to
         * rowIndex so the item carries its own list index. When products are null or empty and
         * urlData is present, listener.showMessageWithCode receives that same index.
         */
        fun bind(position: Int) {
            homeItem = homeItems[position]
            if (homeItem != null && homeItem!!.rowMode != null) {
                binding.homeItem = homeItem
                homeItem!!.rowIndex = position
                if (homeItem!!.products == null || homeItem!!.products!!.isEmpty()) {
                    homeItem?.urlData?.let { listener.showMessageWithCode(position, it) }
                }
                // Modes 2 to 5 share this holder, so one that showed a mode 3 row gets back the
                // layout's own direction and order.
                if (homeItem!!.rowMode != 3) {
                    binding.homeProductRecyclerView.layoutDirection = View.LAYOUT_DIRECTION_INHERIT
                    (binding.homeProductRecyclerView.layoutManager as LinearLayoutManager).reverseLayout = false
                }
                // Modes 2 and 3 use HomeAdapter2, while 4 and 5 use HomeProductAdapter, and a new
                // adapter is built on every bind. Mode 3 swaps in a reversed horizontal
                // LinearLayoutManager under a forced LTR direction.
                when (homeItem!!.rowMode) {
                    2 -> {
                        binding.homeProductListTitleTextView.visibility = View.VISIBLE
                        val adapter2: HomeAdapter2 = HomeAdapter2(listener)
                        binding.homeProductRecyclerView.adapter = adapter2
                    }
                    3 -> {
                        binding.homeProductListTitleTextView.visibility = View.VISIBLE
                        binding.homeProductRecyclerView.layoutDirection = View.LAYOUT_DIRECTION_LTR
                        binding.homeProductRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, true)
                        val adapter3: HomeAdapter2 = HomeAdapter2(listener)
                        binding.homeProductRecyclerView.adapter = adapter3
                    }
                    4 -> {
                        binding.homeProductListTitleTextView.visibility = View.GONE
                        val adapter4: HomeProductAdapter = HomeProductAdapter(listener)
                        binding.homeProductRecyclerView.adapter = adapter4
                    }
                    5 -> {
                        binding.homeProductListTitleTextView.visibility = View.VISIBLE
                        val adapter5: HomeProductAdapter = HomeProductAdapter(listener)
                        binding.homeProductRecyclerView.adapter = adapter5
                    }
                }
                // This runs after the when, so it overrides the title visibility set there.
                // Non-empty products show the list and, except in mode 4, the title; empty or null
                // products hide both, so mode 5 with no products ends with its title gone.
                if (homeItem!!.products?.isNotEmpty() == true) {
                    if (homeItem!!.rowMode != 4)
                        binding.homeProductListTitleTextView.visibility = View.VISIBLE
                    binding.homeProductRecyclerView.visibility = View.VISIBLE
                } else {
                    binding.homeProductListTitleTextView.visibility = View.GONE
                    binding.homeProductRecyclerView.visibility = View.GONE
                }
            }
        }


    }

    /**
     * Holder for row modes with no layout of their own; onBindViewHolder never binds anything into
     * it.
     */
    inner class EmptyViewHolder constructor(binding: NotHandledRowModeBinding)
        : RecyclerView.ViewHolder(binding.getRoot())
}
