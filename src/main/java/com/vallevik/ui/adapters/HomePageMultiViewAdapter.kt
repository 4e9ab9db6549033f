/*
 * Builds the home page feed as one paged RecyclerView list whose items are section objects of
 * several response types. getItemViewType maps each item to a view type, onCreateViewHolder maps
 * that type to a layout and holder, and onBindViewHolder hands the item to that holder's bind.
 * Several holders host a nested adapter over a list they refill on each bind, and taps end up in
 * HomePageCallbacks. setNetworkState decides whether a loading row is appended after the paged
 * items. Promoted product carousels share one Timer whose tasks auto-scroll them; carousel binds
 * and the scroll listener installed on attach start and cancel those tasks, and detaching stops
 * them all.
 */
package com.vallevik.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.request.transition.Transition
import com.vallevik.R
import com.vallevik.listeners.HomePageCallbacks
import com.vallevik.listeners.ValleVikListener
import com.vallevik.repository.CartDbRepository
import com.vallevik.retrofit.response.CouponSlider
import com.vallevik.retrofit.response.HomeCoupon
import com.vallevik.retrofit.response.HomePopularBrands
import com.vallevik.retrofit.response.NativeStaticBlock
import com.vallevik.retrofit.response.PopularBrands
import com.vallevik.retrofit.response.ProductCarousel
import com.vallevik.retrofit.response.ProductDataResponse
import com.vallevik.retrofit.response.ShopByCategory
import com.vallevik.retrofit.response.Slider
import com.vallevik.retrofit.response.SliderWithSource
import com.vallevik.retrofit.response.StaticImageOffers
import com.vallevik.retrofit.response.StaticImages
import com.vallevik.retrofit.response.StaticImagesDynamic
import com.vallevik.retrofit.response.StaticOffers
import com.vallevik.retrofit.response.SliderTypeOne
import com.vallevik.ui.viewpager.HomeSliderPagerAdapter
import com.vallevik.ui.views.AutoScrollViewPager
import com.vallevik.utilities.Constants
import com.vallevik.utilities.Helper
import com.vallevik.utilities.SharedPreferencesHelper
import com.vallevik.utilities.TimerTaskBean
import com.vallevik.utilities.toDp
import com.vallevik.viewmodel.HomePageViewModel
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator
import com.wang.avi.AVLoadingIndicatorView

import com.vallevik.utilities.GridSpacingItemDecoration

import java.util.Timer
import java.util.TimerTask

/**
 * Takes the callbacks that sections forward taps and cart actions to, the view model that caches
 * carousel paging streams, and the cart repository handed to every carousel's inner adapter. As a
 * PagedListAdapter it reads items through getItem, which also lets the paged list load pages near
 * the requested position.
 */
class HomePageMultiViewAdapter(
    val context: Context,
    val homePageCallbacks: HomePageCallbacks,
    val listener_cart: ValleVikListener.SingleProductUIListener,
    val commonFragmentToActivityListeners: ValleVikListener.CommonFragmentToActivityListeners,
    val viewModel: HomePageViewModel,
    val dbRepository: CartDbRepository
) :
    PagedListAdapter<Any, RecyclerView.ViewHolder>(ItemCallback) {

    /**
     * Both checks treat two items as matching only when they are of the same listed section type
     * and equal by equals(). Pairs of different types return false, as does any type absent from
     * the list, such as StaticImagesDynamic. DiffUtil then reports them as a removal plus an
     * insertion rather than a change.
     */
    object ItemCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return when {
                oldItem is SliderTypeOne && newItem is SliderTypeOne -> oldItem == newItem
                oldItem is ShopByCategory && newItem is ShopByCategory -> oldItem == newItem
                oldItem is SliderWithSource && newItem is SliderWithSource -> oldItem == newItem
                oldItem is ProductCarousel && newItem is ProductCarousel -> oldItem == newItem
                oldItem is StaticImages && newItem is StaticImages -> oldItem == newItem
                oldItem is NativeStaticBlock && newItem is NativeStaticBlock -> oldItem == newItem
                oldItem is CouponSlider && newItem is CouponSlider -> oldItem == newItem
                oldItem is StaticImageOffers && newItem is StaticImageOffers -> oldItem == newItem
                oldItem is PopularBrands && newItem is PopularBrands -> oldItem == newItem
                else -> false
            }
        }

        /**
         * Identity and content use the same equals() comparison, so any change that alters
         * equals() makes DiffUtil see a new item rather than an updated one. The lint suppression
         * covers comparing values declared as Any with ==.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return when {
                oldItem is SliderTypeOne && newItem is SliderTypeOne -> oldItem == newItem

                oldItem is ShopByCategory && newItem is ShopByCategory -> oldItem == newItem

                oldItem is SliderWithSource && newItem is SliderWithSource -> oldItem == newItem

                oldItem is ProductCarousel && newItem is ProductCarousel -> oldItem == newItem

                oldItem is StaticImages && newItem is StaticImages -> oldItem == newItem

                oldItem is NativeStaticBlock && newItem is NativeStaticBlock -> oldItem == newItem

                oldItem is CouponSlider && newItem is CouponSlider -> oldItem == newItem

                oldItem is StaticImageOffers && newItem is StaticImageOffers -> oldItem == newItem

                oldItem is PopularBrands && newItem is PopularBrands -> oldItem == newItem

                else -> false
            }
        }
    }

    /**
     * Loaded once per adapter from the app's assets and applied to the shop-by-category and
     * product carousel titles. createFromAsset throws if the file is missing, which would make
     * adapter construction fail.
     */
    private val font = Typeface.createFromAsset(context.assets, "fonts/GoogleSans-Bold.ttf")
    /**
     * Read by ProductCarouselViewHolder.bind for the vendor id passed to the carousel paging
     * request.
     */
    private var prefs: SharedPreferences = SharedPreferencesHelper.defaultPrefs()
    private var halfStaticImageUrl = ""

    /**
     * Carries a product index from notifyBestSellerAdapter to every ProductCarouselItemObserver.
     * postValue delivers on the main thread, and several posts made before delivery collapse into
     * the last one.
     */
    private val itemAdded: MutableLiveData<Int> = MutableLiveData()

    /**
     * Captured in onAttachedToRecyclerView so the scroll listener can read visible positions.
     * GridLayoutManager is a subclass of LinearLayoutManager and is included. For any other layout
     * manager this stays null and the listener does nothing.
     */
    private var layoutManager: LinearLayoutManager? = null

    /**
     * One background thread runs every carousel auto-scroll task. Once cleanUpTimer cancels it, it
     * accepts no further tasks, and schedule throws IllegalStateException, which the callers'
     * catch blocks log.
     */
    private val timer = Timer()
    /**
     * Only the first entry is ever checked by the scroll listener. ProductCarouselViewHolder.bind
     * empties the list when a promoted carousel binds. The scroll listener inserts a fresh task at
     * index 0, in front of older entries.
     */
    private val timerTaskList: ArrayList<TimerTaskBean> = ArrayList()
    /**
     * Adapter position of the promoted carousel whose auto-scroll the scroll listener pauses and
     * resumes. It is -1 until one binds, and while timerTaskList is empty the listener ignores it.
     * Each promoted bind overwrites it, so only the latest promoted carousel is tracked.
     */
    private var timerCarouselPosition = -1

    /**
     * Installs a scroll listener that stops the tracked carousel's auto-scroll when the carousel
     * leaves the screen and restarts it when the carousel returns.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {

        Log.d("pos-check", recyclerView.toString())
        if (recyclerView.layoutManager is LinearLayoutManager) {
            layoutManager = recyclerView.layoutManager as LinearLayoutManager?
        }

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val firstVisibleItemPosition: Int? = layoutManager?.findFirstVisibleItemPosition()
                val lastVisibleItemPosition: Int? = layoutManager?.findLastVisibleItemPosition()
                Log.d("pos-check", firstVisibleItemPosition.toString())
                Log.d("pos-check", lastVisibleItemPosition.toString())
                Log.d("pos-check", timerCarouselPosition.toString())

                // The visibility test allows one row of slack on each side. With first visible 3
                // and last visible 5, positions 2 through 6 count as on screen. A carousel at 6
                // keeps scrolling, while one at 7 has its task cancelled and marked invalid.
                if (firstVisibleItemPosition != null && lastVisibleItemPosition != null && !timerTaskList.isEmpty()) {
                    val currentTimer = timerTaskList.first()
                    if (firstVisibleItemPosition - 1 <= timerCarouselPosition && lastVisibleItemPosition + 1 >= timerCarouselPosition) {
                        // A cancelled TimerTask can't be scheduled again, so coming back into view
                        // builds a new task for the holder now at that position. The new task goes
                        // to the head of the list, which makes it the one checked on the next
                        // scroll. The cast assumes the tracked position still holds a carousel
                        // holder; a failed cast or failed schedule is logged.
                        if (!currentTimer.isValid) {
                            try {
                                val holder = recyclerView.findViewHolderForLayoutPosition(timerCarouselPosition) as ProductCarouselViewHolder?
                                if (holder != null) {
                                    timerTaskList.add(0, TimerTaskBean(scrollTimerTask(holder.mayLikeAdapter, holder.mayRecyclerView, holder.mayLinearLayoutManager), true))
                                    timer.schedule(timerTaskList.first().task, 0, 3500) // 3.5s = 3500ms
                                }
                            } catch (e: Exception) {
                                Log.e("Timer", e.toString())
                            }
                        }
                    } else {
                        // cancel stops future runs. Marking the task invalid is what lets the
                        // branch above create a replacement once the carousel is back in range.
                        currentTimer.task?.cancel()
                        currentTimer.setValidity(false)
                    }
                }
            }
        })
    }

    /**
     * Runs when the adapter is removed from its RecyclerView, so the timer thread stops posting
     * scroll steps for views that are no longer shown.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        cleanUpTimer()
    }

    /**
     * Cancels every task, then the Timer itself, and empties the list. After this no carousel in
     * this adapter auto-scrolls again, because a cancelled Timer can't take new tasks.
     */
    private fun cleanUpTimer() {
        Log.d("timer", "detached")
        for (timerTask in timerTaskList) {
            timerTask.task?.cancel()
        }
        timer.cancel()
        timerTaskList.clear()

    }

    /**
     * Returns the paged items plus one trailing row while hasExtraRow is true. The loading row
     * exists only here and in getItemViewType, not in the paged list.
     */
    override fun getItemCount(): Int {
        return super.getItemCount() + if (hasExtraRow()) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {

        // The last slot is the loading row only when the extra row is present; every other
        // position maps to a paged item by its class. Items of no listed class, including a null
        // placeholder from the paged list, fall to the native static block type.
        return if (position == itemCount - 1 && hasExtraRow()) {
            ITEM_LOADING
        } else {
            Log.d("homemultiview", "${getItem(position)}")
            when (val item = getItem(position)) {

                is SliderTypeOne -> {
                    TYPE_PAGER_ADAPTER
                }
                is ShopByCategory -> {
                    TYPE_SHOP_BY_CATEGORY
                }
                is SliderWithSource -> {
                    TYPE_SLIDER_CUSTOM
                }
                is ProductCarousel -> {
                    TYPE_PRODUCT_CAROUSEL
                }
                is StaticImages -> {
                    // Only the exact string "full" selects the full-width layout; any other value
                    // gets the two-image half-width row.
                    if(item.imageWidth == "full"){
                        TYPE_STATIC_IMAGES_FULL
                    }else{
                        TYPE_STATIC_IMAGES_HALF
                    }
                }
                is NativeStaticBlock -> {
                    TYPE_NATIVE_STATIC_BLOCK
                }
                is CouponSlider -> {
                    TYPE_COUPON_SLIDER
                }
                is StaticImageOffers -> {
                    TYPE_STATIC_IMAGE_OFFERS
                }
                is PopularBrands -> {
                    TYPE_POPULAR_BRANDS
                }
                is StaticImagesDynamic -> {
                    // Both widths map to the same dynamic view type, so imageWidth does not change
                    // this section's layout.
                    if (item.imageWidth == "full") {
                        TYPE_STATIC_IMAGE_DYNAMIC
                    } else {
                        TYPE_STATIC_IMAGE_DYNAMIC
                    }
                }
                else -> TYPE_NATIVE_STATIC_BLOCK
            }
        }
    }




    /**
     * Each view type inflates its layout and wraps it in the matching holder. Shop-by-category and
     * product carousel share one layout but get different holders. ITEM_LOADING, and any type not
     * matched here, falls to the load-more row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return if (viewType == TYPE_NATIVE_STATIC_BLOCK) {
            val view = LayoutInflater.from(context).inflate(R.layout.native_static_block, parent, false)
            WebViewHolder(view)
        } else if (viewType == TYPE_SHOP_BY_CATEGORY) {
            val view = LayoutInflater.from(context).inflate(R.layout.card_related_product_rec, parent, false)
            ShopByCategoryViewHolder(view)
        } else if (viewType == TYPE_PAGER_ADAPTER) {
            val view = LayoutInflater.from(context).inflate(R.layout.card_home_pager_adapter, parent, false)
            SliderWithIndicatorViewHolder(view)
        } else if (viewType == TYPE_STATIC_IMAGES_HALF) {
            val view = LayoutInflater.from(context).inflate(R.layout.card_home_half_width, parent, false)
            StaticWithHalfViewHolder(view)
        } else if (viewType == TYPE_STATIC_IMAGES_FULL) {
            val view = LayoutInflater.from(context).inflate(R.layout.card_home_full_width, parent, false)
            StaticImageFullViewHolder(view)
        } else if (viewType == TYPE_STATIC_IMAGE_DYNAMIC) {
            val view = LayoutInflater.from(context).inflate(R.layout.card_home_static_image_dynamic, parent, false)
            StaticImageDynamicViewHolder(view)
        } else if (viewType == TYPE_SLIDER_CUSTOM) {
            val view = LayoutInflater.from(context).inflate(R.layout.card_home_recycler_categories, parent, false)
            CustomSliderViewHolder(view)
        } else if (viewType == TYPE_COUPON_SLIDER) {
            val view = LayoutInflater.from(context).inflate(R.layout.card_home_coupon_slider, parent, false)
            CouponSliderViewHolder(view)
        } else if (viewType == TYPE_STATIC_IMAGE_OFFERS) {
            val view = LayoutInflater.from(context).inflate(R.layout.card_home_static_offers, parent, false)
            StaticImageOffersViewHolder(view)
        } else if (viewType == TYPE_POPULAR_BRANDS) {
            val view = LayoutInflater.from(context).inflate(R.layout.card_popular_brands, parent, false)
            PopularBrandsViewHolder(view)
        } else if (viewType == TYPE_PRODUCT_CAROUSEL) {
            val view = LayoutInflater.from(context).inflate(R.layout.card_related_product_rec, parent, false)
            // pcvH keeps the most recently created carousel holder; each new carousel holder
            // replaces it.
            pcvH = ProductCarouselViewHolder(view)
            pcvH!!
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.load_more_layout, parent, false)
            ProgressViewHolder(view)
        }
    }
    var pcvH: ProductCarouselViewHolder? = null
    /**
     * True only when a state has been set and it is none of the four listed constants. The plain
     * loading, first-page loaded, subsequent-page loaded and failure states all hide the row.
     */
    private fun hasExtraRow(): Boolean {
        return if (networkState != null && networkState != Constants.NETWORK_LOADING && networkState != Constants.NETWORK_FIRST_PAGE_LOADED &&
            networkState != Constants.NETWORK_SUBSEQUENT_PAGE_LOADED && networkState != Constants.NETWORK_FAILURE
        ) {
            true
        } else {
            false
        }
    }

    /**
     * Dispatches on the holder class chosen in onCreateViewHolder and casts the item to the type
     * that getItemViewType matched. The carousel also receives its position, which it records for
     * auto-scroll tracking.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is WebViewHolder -> {
                holder.bind(getItem(position) as NativeStaticBlock)
            }
            is ShopByCategoryViewHolder -> {
                holder.bind(getItem(position) as ShopByCategory)
            }
            is StaticImageFullViewHolder -> {
                holder.bind(getItem(position) as StaticImages)
            }
            is StaticWithHalfViewHolder -> {
                holder.bind(getItem(position) as StaticImages)
            }
            is  SliderWithIndicatorViewHolder-> {
                holder.bind(getItem(position) as SliderTypeOne)
            }
            is CustomSliderViewHolder -> {
                holder.bind(getItem(position) as SliderWithSource)
            }
            is ProductCarouselViewHolder -> {
                holder.bind(getItem(position) as ProductCarousel, position)
            }
            is ProgressViewHolder -> {
                holder.bind(position)
            }
            is StaticImageDynamicViewHolder -> {
                holder.bind(getItem(position) as StaticImagesDynamic)
            }
            is CouponSliderViewHolder -> {
                holder.bind(getItem(position) as CouponSlider)
            }
            is StaticImageOffersViewHolder -> {
                holder.bind(getItem(position) as StaticImageOffers)
            }
            is PopularBrandsViewHolder -> {
                holder.bind(getItem(position) as PopularBrands)
            }
        }

    }

    /**
     * Null until setNetworkState is first called, which keeps the extra row hidden.
     * ProgressViewHolder also reads it when binding.
     */
    private var networkState: Int? = null

    /**
     * Compares row presence before and after the change so it can send the narrowest notification.
     * Example with 20 paged items: a state that turns the row on inserts at index 20, and turning
     * it off removes index 20. If the row stays but the state value differs, only index 20
     * (itemCount - 1) is redrawn, so the progress holder rebinds with the new state.
     */
    fun setNetworkState(newNetworkState: Int) {
        val previousState: Int? = this.networkState
        val previousExtraRow = hasExtraRow()
        this.networkState = newNetworkState
        val newExtraRow = hasExtraRow()
        if (previousExtraRow != newExtraRow) {
            if (previousExtraRow) {
                notifyItemRemoved(super.getItemCount())
            } else {
                notifyItemInserted(super.getItemCount())
            }
        } else if (newExtraRow && previousState != newNetworkState) {
            notifyItemChanged(itemCount - 1)
        }
    }

    /**
     * View type ids. ITEM_LOADING is 0 and differs from every section type, so the load-more row
     * never shares a recycled holder with content.
     */
    companion object {
        private val TYPE_PRODUCT_CAROUSEL = 1
        private val TYPE_STATIC_IMAGES_HALF = 2
        private val TYPE_NATIVE_STATIC_BLOCK = 3
        private val TYPE_STATIC_IMAGES_FULL = 4
        private val TYPE_SHOP_BY_CATEGORY = 5
        private val TYPE_PAGER_ADAPTER = 6
        private val TYPE_SLIDER_CUSTOM = 7
        private val TYPE_STATIC_IMAGE_DYNAMIC = 8
        private val TYPE_COUPON_SLIDER = 9
        private val TYPE_STATIC_IMAGE_OFFERS = 10
        private val TYPE_POPULAR_BRANDS = 11
        private val ITEM_LOADING = 0
        /**
         * Shared by every adapter instance and only read by the log in notifyBestSellerAdapter.
         */
        var carouselPosition = 0
    }

    /**
     * Asks every registered carousel holder to redraw the product at this index in its own inner
     * list, through itemAdded and ProductCarouselItemObserver. Because it posts, it can be called
     * from any thread, and the redraw happens later on the main thread.
     */
    fun notifyBestSellerAdapter(position: Int) {
        Log.e("pcvH", "${position}" + "notify" + carouselPosition)
        itemAdded.postValue(position)
    }

    /**
     * Shows a native block: a header image, up to four corner images taken in order from data, and
     * an optional centre image. Each tap sends that slot's banner to onSliderClick under the
     * webViewBlock section.
     */
    inner class WebViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {

        /**
         * Listeners are set once at creation. onClick looks up the bound item by adapterPosition
         * at tap time, so a recycled holder reports the item it currently shows.
         */
        init {
            itemView.apply {
                findViewById<AppCompatImageView>(R.id.headerIv).setOnClickListener(this@WebViewHolder)
                findViewById<AppCompatImageView>(R.id.iv_top_left).setOnClickListener(this@WebViewHolder)
                findViewById<AppCompatImageView>(R.id.iv_top_right).setOnClickListener(this@WebViewHolder)
                findViewById<AppCompatImageView>(R.id.iv_bottom_left).setOnClickListener(this@WebViewHolder)
                findViewById<AppCompatImageView>(R.id.iv_bottom_right).setOnClickListener(this@WebViewHolder)
                findViewById<AppCompatImageView>(R.id.iv_center).setOnClickListener(this@WebViewHolder)
            }
        }

        fun bind(nativeBlockData: NativeStaticBlock) {
            // colorCode is parsed as given, while bg_color gets a leading # added, so the two
            // fields are expected in different forms. Color.parseColor throws
            // IllegalArgumentException on a malformed value.
            this.itemView.setBackgroundColor(Color.parseColor(nativeBlockData.colorCode))
            if (nativeBlockData.bg_color.isNotEmpty()) {
                itemView.findViewById<CardView>(R.id.native_card)
                    .setCardBackgroundColor(Color.parseColor("#${nativeBlockData.bg_color}"))
            } else {
                itemView.findViewById<CardView>(R.id.native_card).setCardBackgroundColor(Color.TRANSPARENT);
            }

            // Setting Header
            if (nativeBlockData.header_image.isNotEmpty()) {
                Glide.with(context)
                    .load(nativeBlockData.header_image)
                    .placeholder(R.drawable.img_placeholder)
                    .apply(Helper.glideRequestOptions)
                    .error(R.drawable.img_placeholder)
                    .into(itemView.findViewById<AppCompatImageView>(R.id.headerIv))
            }

            // Setting left Top Image
            if (nativeBlockData.data.size > 0) {
                // Slot order is fixed: data[0] is top left, [1] top right, [2] bottom left and [3]
                // bottom right. Each size check skips a slot the list doesn't reach, and that view
                // keeps its current drawable.
                Glide.with(context)
                    .load(nativeBlockData.data[0].image)
                    .placeholder(R.drawable.img_placeholder)
                    .apply(Helper.glideRequestOptions)
                    .error(R.drawable.img_placeholder)
                    .into(itemView.findViewById<AppCompatImageView>(R.id.iv_top_left))
            }

            // Setting right Top Image
            if (nativeBlockData.data.size > 1) {
                Glide.with(context)
                    .load(nativeBlockData.data[1].image)
                    .placeholder(R.drawable.img_placeholder)
                    .apply(Helper.glideRequestOptions)
                    .error(R.drawable.img_placeholder)
                    .into(itemView.findViewById<AppCompatImageView>(R.id.iv_top_right))
            }

            // Setting bottom left Image
            if (nativeBlockData.data.size > 2) {
                Glide.with(context)
                    .load(nativeBlockData.data[2].image)
                    .placeholder(R.drawable.img_placeholder)
                    .apply(Helper.glideRequestOptions)
                    .error(R.drawable.img_placeholder)
                    .into(itemView.findViewById<AppCompatImageView>(R.id.iv_bottom_left))
            }

            // Setting bottom right Image
            if (nativeBlockData.data.size > 3) {
                Glide.with(context)
                    .load(nativeBlockData.data[3].image)
                    .placeholder(R.drawable.img_placeholder)
                    .apply(Helper.glideRequestOptions)
                    .error(R.drawable.img_placeholder)
                    .into(itemView.findViewById<AppCompatImageView>(R.id.iv_bottom_right))
            }

            // Setting center Image
            if (nativeBlockData.centerImage.image.isNotEmpty() && nativeBlockData.centerImage.showViewAll) {
                // The centre image needs both a non-empty URL and showViewAll. Otherwise the view
                // is set to GONE, which also removes it as a click target; onClick repeats the
                // same test.
                val imageView = itemView.findViewById<AppCompatImageView>(R.id.iv_center)
                imageView.visibility = View.VISIBLE
                Glide.with(context)
                    .load(nativeBlockData.centerImage.image)
                    .placeholder(R.drawable.img_placeholder)
                    .error(R.drawable.img_placeholder)
                    .apply(Helper.glideRequestOptions)
                    .into(imageView)
            } else {
                itemView.findViewById<AppCompatImageView>(R.id.iv_center).visibility = View.GONE
            }
        }

        override fun onClick(view: View?) {
            when (view?.id) {

                R.id.headerIv ->{

                }

                R.id.iv_top_left -> {
                    // Each corner repeats bind's index guard, so a tap on a slot with no data
                    // entry sends nothing. For every slot in this block the first and fourth
                    // arguments are empty and the fifth is false. Only the banner id, name,
                    // section and row position vary.
                    val nativeBlockData = (getItem(adapterPosition) as NativeStaticBlock)
                    if (nativeBlockData.data.size > 0) {
                        homePageCallbacks.onSliderClick(
                            "",
                            nativeBlockData.data[0].bannerSliderId,
                            nativeBlockData.data[0].name,
                            "",
                            false,
                            Constants.BannerSections.webViewBlock,
                            adapterPosition
                        )
                    }
                }

                R.id.iv_top_right -> {
                    val nativeBlockData = (getItem(adapterPosition) as NativeStaticBlock)
                    if (nativeBlockData.data.size > 1) {
                        homePageCallbacks.onSliderClick(
                            "",
                            nativeBlockData.data[1].bannerSliderId,
                            nativeBlockData.data[1].name,
                            "",
                            false,
                            Constants.BannerSections.webViewBlock,
                            adapterPosition
                        )
                    }
                }

                R.id.iv_bottom_left -> {
                    val nativeBlockData = (getItem(adapterPosition) as NativeStaticBlock)
                    if (nativeBlockData.data.size > 2) {
                        homePageCallbacks.onSliderClick(
                            "",
                            nativeBlockData.data[2].bannerSliderId,
                            nativeBlockData.data[2].name,
                            "",
                            false,
                            Constants.BannerSections.webViewBlock,
                            adapterPosition
                        )
                    }
                }

                R.id.iv_bottom_right -> {
                    val nativeBlockData = (getItem(adapterPosition) as NativeStaticBlock)

                    if (nativeBlockData.data.size > 3) {
                        homePageCallbacks.onSliderClick(
                            "",
                            nativeBlockData.data[3].bannerSliderId,
                            nativeBlockData.data[3].name,
                            "",
                            false,
                            Constants.BannerSections.webViewBlock,
                            adapterPosition
                        )
                    }
                }

                R.id.iv_center -> {
                    val nativeBlockData = (getItem(adapterPosition) as NativeStaticBlock)
                    if (nativeBlockData.centerImage.image.isNotEmpty() && nativeBlockData.centerImage.showViewAll) {
                                homePageCallbacks.onSliderClick(
                                    "",
                                    nativeBlockData.centerImage.bannerSliderId,
                                    nativeBlockData.centerImage.name,
                                    "",
                                    false,
                                    Constants.BannerSections.webViewBlock,
                                    adapterPosition
                                )
                    }
                }
            }

        }
    }

    /**
     * Titled three-column grid of categories. The holder keeps one list and one adapter for its
     * whole life. bind refills the list, then loads the first category's image to decide the
     * title's left margin.
     */
    inner class ShopByCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val recShopByCategory = itemView.findViewById<RecyclerView>(R.id.card_rec_related_product_horz)

        private val tvShopByCategory = itemView.findViewById<TextView>(R.id.tv_title_list)

        private val categoryList = ArrayList<Slider>()
        val adapter: ShopByCategoryAdapter

        private val gridLayoutManager: GridLayoutManager
        /**
         * Built once per holder, so the decoration is added to the RecyclerView a single time
         * rather than on every bind.
         */
        private val itemDecorator = GridSpacingItemDecoration(3, 20, false, 0)

        init {
            tvShopByCategory.typeface = font
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // The title gets new LinearLayout params whose margins go through Helper.getToPx,
            // replacing any margins from the layout file. The list instead has its existing params
            // adjusted through toDp.
            val left = Helper.getToPx(15).toInt()
            val right = Helper.getToPx(0).toInt()
            val bottom = Helper.getToPx(10).toInt()
            params.setMargins(left, 0, right, bottom)
            tvShopByCategory.layoutParams = params

            gridLayoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
            val params1 = recShopByCategory.layoutParams as ViewGroup.MarginLayoutParams
            params1.setMargins(
                10.toDp(context),
                0, 10.toDp(context),

                10.toDp(context)
            )
            recShopByCategory.setHasFixedSize(false)
            recShopByCategory.layoutParams = params1
            recShopByCategory.layoutManager = gridLayoutManager
            recShopByCategory.addItemDecoration(itemDecorator)
            adapter = ShopByCategoryAdapter(context, categoryList,  homePageCallbacks)
            recShopByCategory.adapter = adapter
        }

        /**
         * Requires at least one category, because categories[0] supplies the image whose bitmap
         * size picks the title margin. The list is cleared and refilled in place because the
         * nested adapter holds this same list object.
         */
        fun bind(categoriesData: ShopByCategory) {
            this.itemView.setBackgroundColor(Color.parseColor(categoriesData.colorCode))
            tvShopByCategory.text = categoriesData.title
            categoryList.clear()
            categoryList.addAll(categoriesData.categories)
            adapter.notifyDataSetChanged()

            Log.i("datacheckdimentions", " loading " + categoriesData.categories[0].image)

            Glide.with(itemView.context)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .load(categoriesData.categories[0].image)
                .into(ShopByCategoryBindTarget(this, categoriesData,500,500))

        }
    }

    /**
     * Receives the first category's bitmap, puts it in the heading image, shows the heading layout
     * and picks a left margin for the title from the bitmap's size. It is a nested class, not an
     * inner one, so it reaches the holder only through the reference it is given.
     */
    class ShopByCategoryBindTarget(val viewHolder: ShopByCategoryViewHolder, val categoresProduct: ShopByCategory, width: Int, height: Int) :
        CustomTarget<Bitmap>(width, height) {


        override fun onLoadCleared(placeholder: Drawable?) {
        }

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {

            Log.i("Home", "in onResource")
            Log.i("Home", "onResource ${resource.height}  ${resource.width}")
            // Because && binds tighter than ||, each later test reads as height <= N || (width <=
            // N && ...). Traced: 300x300 gives 20. 500x500 passes height <= 651 and gives 40.
            // 1000x1000 fails that test but passes height <= 1180, giving 60. 1181x1181 gives 75,
            // and 2000x2000 fails every test and gives 95.
            val margin: Int = if (resource.height <= 400 || resource.width < 400) {
                20
            } else if (resource.height <= 651 || resource.width <= 651   && (resource.height > 650 || resource.width > 650)) {
                40
            } else if (resource.height <= 1180 || resource.width <= 1180   && (resource.height > 1180 || resource.width > 1180)) {
                60
            } else if (resource.height <= 1181 || resource.width <= 1181   && (resource.height > 2500 || resource.width > 2500)) {
                75
            } else {
                95
            }
            Log.i("Home", "onResource $margin")
            viewHolder.itemView.findViewById<AppCompatImageView>(R.id.heading_image).setImageBitmap(resource)
            viewHolder.itemView.findViewById<ConstraintLayout>(R.id.heading_img_layout).visibility = View.VISIBLE
            val textMember = viewHolder.itemView.findViewById(R.id.tv_title_list) as TextView
            // The margins are written into the title's existing params object. The left value is
            // the size-based margin, and the right value is fixed.
            val textParams = textMember.layoutParams as ViewGroup.MarginLayoutParams
            // Apply the margin to the view
            textParams.setMargins(
                Helper.getToPx(margin).toInt() /* left */,
                0 /* top */,
                Helper.getToPx(20).toInt()/* right */,
                0 /* bottom */
            )
            viewHolder.itemView.findViewById<AppCompatImageView>(R.id.heading_image).setTag(categoresProduct)
        }
    }

    /**
     * Banner pager with a page indicator. The pager adapter shares sliderList with this holder.
     * bind swaps that list and tells the pager adapter which feed row it belongs to.
     */
    inner class  SliderWithIndicatorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        private val sliderList = ArrayList<Slider>()
        private val pageIndicator = itemView.findViewById<IndefinitePagerIndicator>(R.id.pageIndicatorSlidingBanner)
        private val pagerAdapter: HomeSliderPagerAdapter
        val viewPager =
            itemView.findViewById<AutoScrollViewPager>(R.id.sliding_banner_viewpager)

        init {

            // Auto-scroll is left stopped here. The interval, cycling and touch settings only
            // matter once something starts it.
            viewPager.stopAutoScroll()
            viewPager.interval = 15000
            viewPager.setCycle(true)
            viewPager.setStopScrollWhenTouch(true)
            viewPager.setBorderAnimation(false)
            viewPager.setAutoScrollDurationFactor(1.0)

            // Lets the pager start this holder's auto scrolling once its images have loaded
            pagerAdapter = HomeSliderPagerAdapter(sliderList, context, "home", homePageCallbacks, SliderLoadListener(this))
            viewPager.adapter = pagerAdapter
            pageIndicator.attachToViewPager(viewPager)
        }

        /**
         * The position is passed before notifyDataSetChanged, so the pager adapter already knows
         * its row when it rebuilds pages.
         */
        fun bind(slider: SliderTypeOne) {
            this.itemView.setBackgroundColor(Color.parseColor(slider.colorCode))
            sliderList.clear()
            sliderList.addAll(slider.sliders)
            pagerAdapter.updatePosition(adapterPosition)
            pagerAdapter.notifyDataSetChanged()
        }
    }


    class StaticImageOffersBindTarget(val viewHolder: StaticImageOffersViewHolder, val staticOffers: StaticImageOffers, width: Int, height: Int) :
        CustomTarget<Bitmap>(width, height) {


        override fun onLoadCleared(placeholder: Drawable?) {
        }

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {

        }
    }



    /**
     * Titled two-column grid of offers. bind styles the title band from the item's colour and
     * position fields, or hides the band and adjusts the list margins when the title is empty. It
     * then refills the offer list.
     */
    inner class StaticImageOffersViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val offersRecyclerView = itemView.findViewById<RecyclerView>(R.id.rec_static_offers)
        private val title = itemView.findViewById<TextView>(R.id.offers_title)
        private val layoutManager: GridLayoutManager = GridLayoutManager(context,2,GridLayoutManager.VERTICAL,false)
        private val staticOffersList = ArrayList<StaticOffers>()
        val adapter : StaticOfferItemAdapter
        private val itemDecorator = GridSpacingItemDecoration(2, 10.toDp(context), false, 0) // set false for outer margin

        init {
            offersRecyclerView.setHasFixedSize(false)
            adapter = StaticOfferItemAdapter(context, staticOffersList, homePageCallbacks)
            offersRecyclerView.layoutManager = layoutManager
            offersRecyclerView.adapter = adapter
            offersRecyclerView.addItemDecoration(itemDecorator)
        }

        fun bind(offers: StaticImageOffers) {

            try {
                if (offers.title.isNotEmpty()){
                    title.visibility = View.VISIBLE
                    var bgColor = offers.bg_color
                    // Falls back to a fixed default tint when bg_color is empty or the literal
                    // text "null". The "left" position then overrides any colour with another
                    // fixed colour and black text, while "center" keeps the chosen colour with
                    // white text. Any other position keeps the gravity and text colour from the
                    // previous bind.
                    if (bgColor.isEmpty() || bgColor == "null") {
                        bgColor = "#969696"
                    }
                    if(offers.position == "center"){
                        title.gravity = Gravity.CENTER
                        title.setTextColor(ContextCompat.getColor(context, R.color.white ))
                    }else if(offers.position == "left"){
                        title.gravity = Gravity.LEFT
                        bgColor = "#f8f8f8"
                        title.setTextColor(ContextCompat.getColor(context, R.color.black ))
                    }

                    // SRC_ATOP tints the background drawable's opaque pixels with the colour. API
                    // 29 and later use BlendModeColorFilter; older versions use the PorterDuff
                    // form of setColorFilter.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        title.background.colorFilter = BlendModeColorFilter(Color.parseColor(bgColor), BlendMode.SRC_ATOP)
                    } else {
                        title.background.setColorFilter(Color.parseColor(bgColor), PorterDuff.Mode.SRC_ATOP)
                    }
                    title.text = offers.title
                }else{
                    title.visibility = View.GONE
                    val params = offersRecyclerView.layoutParams as ViewGroup.MarginLayoutParams
                    params.setMargins(params.leftMargin, 10.toDp(context), params.rightMargin,10.toDp(context))

                }

                // Reached only if the title styling didn't throw. Any exception, such as a bad
                // colour string or an empty data list at offers.data[0], ends bind silently
                // through the empty catch.
                staticOffersList.clear()
                staticOffersList.addAll(offers.data)
                adapter.updatePosition(adapterPosition)
                adapter.notifyDataSetChanged()

                Glide.with(itemView.context)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .load(offers.data[0].image)
                    .into(StaticImageOffersBindTarget(this,offers,500,500))
            } catch (e: Exception) {
            }
        }

    }

    /**
     * Horizontal brand row. The background colour comes from bg_color or a fixed default, and it
     * is set only when a title is present. Without a title, the title is hidden and the list's top
     * margin changes. As with offers, any exception ends bind silently.
     */
    inner class PopularBrandsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val popularBrandsRecyclerView = itemView.findViewById<RecyclerView>(R.id.rec_popular_brands)
        private val title = itemView.findViewById<TextView>(R.id.brands_title)
        private val layoutManager: LinearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        private val brandsList = ArrayList<HomePopularBrands>()
        val adapter: PopularBrandsAdapter
        init {
            adapter = PopularBrandsAdapter(context, brandsList, homePageCallbacks)
            popularBrandsRecyclerView.layoutManager = layoutManager
            popularBrandsRecyclerView.adapter = adapter
        }

        fun bind(brands: PopularBrands) {
            try {
                if (brands.title.isNotEmpty()) {
                    title.visibility = View.VISIBLE
                    var bgColor = "#E4F9F4"
                    if (brands.bg_color.isNotEmpty() && brands.bg_color != "null"){
                        bgColor = brands.bg_color
                    }
                    this.itemView.setBackgroundColor(Color.parseColor(bgColor))
                    title.text = brands.title
                } else {
                    title.visibility = View.GONE
                    val params = popularBrandsRecyclerView.layoutParams as ViewGroup.MarginLayoutParams
                    params.setMargins(params.leftMargin, 15.toDp(context), params.rightMargin, params.bottomMargin)

                }

                brandsList.clear()
                brandsList.addAll(brands.data)
                adapter.updatePosition(adapterPosition)
                adapter.notifyDataSetChanged()
            } catch (e: Exception) {
            }
        }
    }


    /**
     * Single full-width banner. The image is fetched as a bitmap into StaticImageFullBindTarget
     * rather than straight into the view. Taps send images[0]'s link to onSliderClick under
     * staticImagesBlock.
     */
    inner class StaticImageFullViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        init {
            itemView.findViewById<AppCompatImageView>(R.id.static_image_full_width).setOnClickListener(this)
        }

        /**
         * Reads images[0] without a size check, so bind expects a non-empty image list.
         */
        fun bind(staticWithImageWidth: StaticImages) {
            this.itemView.setBackgroundColor(Color.parseColor(staticWithImageWidth.colorCode))
            Glide.with(context).asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .load(staticWithImageWidth.images[0].image)
                .placeholder(R.drawable.img_placeholder)
                .apply(Helper.glideRequestOptions)
                .error(R.drawable.img_placeholder)
                .into(StaticImageFullBindTarget(this,staticWithImageWidth,500,500))
        }

        override fun onClick(v: View?) {
            if (v?.id == R.id.static_image_full_width){
                val item = getItem(adapterPosition) as StaticImages
                if (item.images.isNotEmpty()){
                    homePageCallbacks.onSliderClick(
                        item.images[0].url,
                        item.images[0].bannerSliderId,
                        item.images[0].name,
                        "",
                        false,
                        Constants.BannerSections.staticImagesBlock,
                        adapterPosition
                    )
                }
            }
        }
    }

    /**
     * Glide delivers the decoded bitmap here, and it is set on the holder's full-width image.
     * onLoadCleared does nothing, so the view keeps its last bitmap when the request is cleared.
     */
    class StaticImageFullBindTarget(val viewHolder: StaticImageFullViewHolder, val staticImages: StaticImages, width: Int, height: Int) :
        CustomTarget<Bitmap>(width, height) {


        override fun onLoadCleared(placeholder: Drawable?) {
        }

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {

            Log.i("Home", "in onResource")

            viewHolder.itemView.findViewById<AppCompatImageView>(R.id.static_image_full_width).setImageBitmap(resource)

        }
    }

    /**
     * Full-width banner for StaticImagesDynamic, loaded straight into the view. A tap is forwarded
     * only when the first image has a URL or banner id, or the item is a smart basket. The
     * smart-basket flag also picks the section and is passed on as an extra argument.
     */
    inner class StaticImageDynamicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        init {
            itemView.findViewById<AppCompatImageView>(R.id.static_image_full_width).setOnClickListener(this)
        }

        fun bind(staticWithImageWidth: StaticImagesDynamic) {
            this.itemView.setBackgroundColor(Color.parseColor(staticWithImageWidth.colorCode))

            Glide.with(context)
                .load(staticWithImageWidth.images[0].image)
                .load(staticWithImageWidth.images[0].image)
                .placeholder(R.drawable.img_placeholder)
                .apply(Helper.glideRequestOptions)
                .error(R.drawable.img_placeholder)
                .into(itemView.findViewById<AppCompatImageView>(R.id.static_image_full_width))
        }

        override fun onClick(v: View?) {
            // The bound check stops getItem from reading past the end of the list when a tap lands
            // after the list has shrunk.
            if (v?.id == R.id.static_image_full_width && itemCount >adapterPosition ){
                val item = getItem(adapterPosition) as StaticImagesDynamic
                if (item.images.isNotEmpty()){
                    item.images[0].let {
                        if (item.images[0].url.isNotEmpty() || item.images[0].bannerSliderId.isNotEmpty() || item.smartBasket) {
                            homePageCallbacks.onSliderClick(
                                item.images[0].url,
                                item.images[0].bannerSliderId,
                                item.images[0].name,
                                "",
                                false,
                                if (item.smartBasket) Constants.BannerSections.staticBasketImage else Constants.BannerSections.staticImagesDynamic,
                                adapterPosition,
                                item.smartBasket
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Two half-width banners side by side, from images[0] and images[1]. Each slot loads and
     * reacts to taps only if its index exists.
     */
    inner class  StaticWithHalfViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener{

        private lateinit var ivImageOne: AppCompatImageView
        private lateinit var ivImageTwo: AppCompatImageView
        val requestOptions: RequestOptions = RequestOptions()
            .placeholder(R.drawable.img_placeholder)
            .error(R.drawable.img_placeholder)

        init {
            ivImageOne = itemView.findViewById(R.id.row_one_static_image_one)
            ivImageTwo = itemView.findViewById(R.id.row_one_static_image_two)
            // clipToOutline makes each image follow its view's outline, such as a rounded
            // background. The property needs API 21, hence the check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ivImageOne.clipToOutline = true
                ivImageTwo.clipToOutline = true
            }
            ivImageOne.setOnClickListener(this)
            ivImageTwo.setOnClickListener(this)

        }

        fun bind(images: StaticImages) {
            this.itemView.setBackgroundColor(Color.parseColor(images.colorCode))

            // setCrossFadeEnabled(true) fades the placeholder out while the image fades in over
            // 300 ms. requestOptions supplies the placeholder and error drawables as defaults for
            // these loads.
            val factory = DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()
            if (images.images.size > 0) {
                Glide.with(context)
                    .applyDefaultRequestOptions(requestOptions)
                    .load(images.images[0].image)
                    .apply(Helper.glideRequestOptions)
                    .transition(DrawableTransitionOptions.withCrossFade(factory))
                    .into(ivImageOne)

            }
            if (images.images.size > 1) {
                Glide.with(context)
                    .applyDefaultRequestOptions(requestOptions)
                    .load(images.images[1].image)
                    .apply(Helper.glideRequestOptions)
                    .transition(DrawableTransitionOptions.withCrossFade(factory))
                    .into(ivImageTwo)
            }
        }

        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.row_one_static_image_one -> {
                    val item = getItem(adapterPosition) as StaticImages
                    if (item.images.isNotEmpty()){
                        homePageCallbacks.onSliderClick(
                            item.images[0].url,
                            item.images[0].bannerSliderId,
                            item.images[0].name,
                            "",
                            false,
                            Constants.BannerSections.staticImagesBlock,
                            adapterPosition
                        )
                    }
                }

                R.id.row_one_static_image_two -> {
                    val item = getItem(adapterPosition) as StaticImages
                    if (item.images.size > 1){
                        homePageCallbacks.onSliderClick(
                            item.images[1].url,
                            item.images[1].bannerSliderId,
                            item.images[1].name,
                            "",
                            false,
                            Constants.BannerSections.staticImagesBlock,
                            adapterPosition
                        )
                    }
                }
            }
        }
    }

    /**
     * Horizontal coupon list. bind only swaps the contents and, unlike most sections, sets no
     * background colour.
     */
    inner class CouponSliderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val couponRecyclerView = itemView.findViewById<RecyclerView>(R.id.rec_coupon_slider)
        private val couponList = ArrayList<HomeCoupon>()
        private val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val adapter = CouponSliderAdapter(context, couponList)

        init {
            couponRecyclerView.layoutManager = layoutManager
            couponRecyclerView.adapter = adapter
        }

        fun bind(coupon: CouponSlider) {

            couponList.clear()
            couponList.addAll(coupon.data)
            adapter.notifyDataSetChanged()
        }

    }

    /**
     * Horizontal category row. bind sets source before refreshing so rebuilt items see the new
     * value, and passes the row position after the refresh.
     */
    inner class CustomSliderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val recCustomCategory = itemView.findViewById<RecyclerView>(R.id.rec_custom_categories)
        private val customCategoryList = ArrayList<Slider>()
        private val customCategoryLinearLayoutManager: LinearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        private val customCategoriesAdapter: CustomCategoriesAdapter

        init {
            recCustomCategory.layoutManager = customCategoryLinearLayoutManager
            customCategoriesAdapter = CustomCategoriesAdapter(context, customCategoryList, "",  homePageCallbacks)
            recCustomCategory.adapter = customCategoriesAdapter
        }

        fun bind(sliderSource: SliderWithSource) {
            this.itemView.setBackgroundColor(Color.parseColor(sliderSource.colorCode))
            customCategoryList.clear()
            customCategoriesAdapter.source = sliderSource.source
            customCategoryList.addAll(sliderSource.sliderList)
            customCategoriesAdapter.notifyDataSetChanged()
            customCategoriesAdapter.updatePosition(adapterPosition)
        }

    }

    /**
     * Product carousel row with a text or image heading, an optional View All and a horizontal
     * paged product list. On bind it takes its page stream from viewModel and switches observers
     * so only the current row's pages reach the inner adapter. For promoted carousels it starts
     * the shared auto-scroll timer.
     */
    inner class ProductCarouselViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        lateinit var carouselTitle: TextView
        private lateinit var viewAll: TextView
        lateinit var headingTextLayout: LinearLayout
        lateinit var headingImageLayout: ConstraintLayout

        lateinit var headingImageView: AppCompatImageView
        lateinit var mayRecyclerView: RecyclerView
        lateinit var container: LinearLayout
        lateinit var mayLinearLayoutManager: CustomLinearLayoutManager
        private lateinit var mayProductList: ArrayList<ProductDataResponse>
        lateinit var mayLikeAdapter: ProductCarouselAdapter
        private var pageLiveData: LiveData<PagedList<ProductDataResponse>>? = null
        private var pageObserver: ProductCarouselPageObserver? = null
        private var dataObserver: ProductCarouselDataObserver? = null
        private var itemObserver: ProductCarouselItemObserver? = null

        init {
            carouselTitle = itemView.findViewById(R.id.tv_title_list) // For setting the title of carousel

            viewAll = itemView.findViewById(R.id.tv_view_all) // For setting the view all button visibility

            viewAll.setOnClickListener(this)

            headingTextLayout = itemView.findViewById(R.id.heading_text_layout)
            headingImageLayout = itemView.findViewById(R.id.heading_img_layout) // For setting the visibility of image
            headingImageView = itemView.findViewById(R.id.heading_image)

            mayRecyclerView = itemView.findViewById(R.id.card_rec_related_product_horz)

            container = itemView.findViewById(R.id.layoutContainer)
            val params = mayRecyclerView.layoutParams as ViewGroup.MarginLayoutParams
            // These margins are raw pixels, not converted from dp.
            params.setMargins(15, 0, 0, 10)
            mayRecyclerView.layoutParams = params

            mayLinearLayoutManager = CustomLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            mayProductList = ArrayList()

            mayLikeAdapter = ProductCarouselAdapter(
                context, adapterPosition, listener_cart,
                commonFragmentToActivityListeners,dbRepository)
            mayRecyclerView.layoutManager = mayLinearLayoutManager
            mayRecyclerView.adapter = mayLikeAdapter

            carouselTitle.typeface = font
        }
        /**
         * Redraws one product in this holder's inner adapter; the null payload makes it a full
         * rebind of that item.
         */
        fun notifyAdapter(position: Int) {
            Log.e("Home", adapterPosition.toString())
            mayLikeAdapter.notifyItemChanged(position,null)
            Log.e("pcvH", "inside adapter")
        }

        /**
         * Steps run in order: heading and timer, then labels and View All, then the paging source,
         * then one-time observer registration. position is the row index at bind time, which the
         * scroll listener later compares against visible positions.
         */
        fun bind(productCarousels : ProductCarousel, position: Int) {

            this.itemView.setBackgroundColor(Color.parseColor(productCarousels.colorCode))

            carouselTitle.text = productCarousels.title

            // An empty title_image marks a plain carousel with a text heading and promotion off. A
            // non-empty one marks a promoted carousel with an image heading and auto-scroll.
            if (productCarousels.title_image.isEmpty()) {
                headingImageLayout.visibility = View.GONE
                headingTextLayout.visibility = View.VISIBLE
                mayLikeAdapter.updateIsPromotion(false)
                // A plain bind cancels only tasks already marked invalid, so a running task for
                // another promoted carousel keeps going.
                for (timerTask in timerTaskList) {
                    if (!timerTask.isValid) {
                        timerTask.task?.cancel()
                    }
                }

            } else {
                headingImageLayout.visibility = View.VISIBLE
                headingTextLayout.visibility = View.GONE
                mayLikeAdapter.updateIsPromotion(true)
                Log.d("timer-check", "here")

                // The scroll listener tracks only the most recently bound promoted carousel.
                // Earlier tasks are cancelled, marked invalid and dropped from the list below.
                timerCarouselPosition = position
                // The new task is placed first so the scroll listener's timerTaskList.first()
                // finds it, and it starts at once and repeats. schedule throws
                // IllegalStateException once the Timer has been cancelled, and the catch logs it.
                try {
                    for (timerTask in timerTaskList) {
                        timerTask.task?.cancel()
                        timerTask.setValidity(false)
                    }
                    timerTaskList.clear()
                    timerTaskList.add(
                        0,
                        TimerTaskBean(scrollTimerTask(mayLikeAdapter,mayRecyclerView,mayLinearLayoutManager),true))

                    timer.schedule(timerTaskList.first().task, 0, 3500) // 3.5s = 3500ms

                } catch (e: Exception) {
                    Log.e("Timer", e.toString())
                }

                // The title image reaches the heading through ProductCarouselBindTarget. The
                // heading layout was made visible above, before the bitmap arrives.
                Glide.with(context).asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .load(productCarousels.title_image)
                    .placeholder(R.drawable.img_placeholder)
                    .apply(Helper.glideRequestOptions)
                    .error(R.drawable.img_placeholder)

                    .into(ProductCarouselBindTarget(this,500,500))
            }

            // The title goes to the inner adapter both alone and inside the add-to-cart source
            // label; for example, a title "Deals" yields "home Deals".
            mayLikeAdapter.setCarouselTitle(productCarousels.title)
            mayLikeAdapter.updateAddToCarSource("home " + productCarousels.title)

            if (productCarousels.viewAllType) {
                viewAll.visibility = View.VISIBLE
                viewAll.text = "View All"

            } else {
                viewAll.visibility = View.GONE

            }

            // Paging results are cached in the view model by row position, so rebinding the same
            // row reuses its stream instead of requesting the first page again. Index 1 of the
            // cached list must be the LiveData of paged products. A list with one element or none
            // leaves the carousel without a stream.
            val pagingDataArray: List<Any>?

            if(viewModel.carouselPagingMap.containsKey(adapterPosition)) {

                pagingDataArray = viewModel.carouselPagingMap.get(adapterPosition)

            } else {
                pagingDataArray = viewModel.getCarouselPagingData(
                    productCarousels.page_limit,
                    productCarousels.carousel_type,
                    prefs.getString(Constants.VENDOR_ID,"")!!,
                    productCarousels.products
                )

                viewModel.carouselPagingMap.put(adapterPosition, pagingDataArray)
            }

            // Removing the previous observer first means a recycled holder stops receiving the
            // pages of the row it showed before. Without this step, two streams would both call
            // submitList on the same inner adapter.
            pageObserver?.let { pageLiveData?.removeObserver(it) }
            pageObserver = null
            pageLiveData = null
            if(pagingDataArray != null && pagingDataArray.size > 1){

                pageLiveData = pagingDataArray[1] as LiveData<PagedList<ProductDataResponse>>
                pageObserver = ProductCarouselPageObserver(this,productCarousels)
                // Observation is tied to the activity's lifecycle, not the holder's. It continues
                // until the activity is destroyed or the next bind removes it.
                pageLiveData!!.observe(Helper.activityContext(context) as LifecycleOwner,
                    pageObserver!!)

            }

            // Refreshed on every bind, because a recycled holder may now sit at a different row.
            mayLikeAdapter.setMainAdapterPosition(adapterPosition)

            // Both observers are attached once per holder and never removed here. The null checks
            // keep rebinds from stacking duplicates, and the itemAdded observer lives as long as
            // the activity.
            if (dataObserver == null) {
                dataObserver = ProductCarouselDataObserver(this)
                mayLikeAdapter.registerAdapterDataObserver(dataObserver!!)
            }

            if (itemObserver == null) {
                itemObserver = ProductCarouselItemObserver(this)
                itemAdded.observe(Helper.activityContext(context) as LifecycleOwner, itemObserver!!)
            }
        }


        /**
         * Reads the item at tap time and passes its title to viewAllProducts.
         */
        override fun onClick(v: View?) {
            val position = adapterPosition

            if (v?.id == R.id.tv_view_all) {
                homePageCallbacks.viewAllProducts(
                    (getItem(position) as ProductCarousel).title
                )
            }

        }
    }

    /**
     * Sets the downloaded title bitmap on the heading image. Clearing the request leaves the last
     * bitmap in place.
     */
    class ProductCarouselBindTarget(val viewHolder: ProductCarouselViewHolder, width: Int, height: Int) :
        CustomTarget<Bitmap>(width, height) {


        override fun onLoadCleared(placeholder: Drawable?) {
        }

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {

            viewHolder.headingImageView.setImageBitmap(resource)

        }
    }

    /**
     * Hands each paged list the view model emits to the holder's inner adapter through submitList.
     */
    class ProductCarouselPageObserver(val viewHolder: ProductCarouselViewHolder, val productCarousels: ProductCarousel) :
        Observer<PagedList<ProductDataResponse>> {

        override fun onChanged(pagedList: PagedList<ProductDataResponse>) {
            viewHolder.mayLikeAdapter.submitList(pagedList)
        }
    }

    /**
     * Registered once per holder on the inner adapter, during that holder's first bind.
     */
    class ProductCarouselDataObserver(val viewHolder: ProductCarouselViewHolder) :
        RecyclerView.AdapterDataObserver() {

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            // Keeps the carousel at its start when the first page arrives
            if (positionStart == 0) {
                viewHolder.mayRecyclerView.scrollToPosition(0)
            }
        }
    }

    /**
     * Receives positions posted by notifyBestSellerAdapter and redraws that index in this holder's
     * carousel. Every bound carousel holder registers one, so each of them redraws the same index.
     */
    class ProductCarouselItemObserver(val viewHolder: ProductCarouselViewHolder) : Observer<Int> {

        override fun onChanged(position: Int) {
            if (position != null) {
                viewHolder.notifyAdapter(position)
            }
        }
    }

    /**
     * Load-more row. Views are looked up on each bind. The progress animation and text appear only
     * for the subsequent-page loading state; otherwise the views keep whatever the layout or a
     * previous bind left.
     */
    inner class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private lateinit var  linearLayout:LinearLayout
        private lateinit var  avi_progress:AVLoadingIndicatorView
        private lateinit var  textIndicator:TextView

        fun bind(position: Int) {
            linearLayout =  itemView.findViewById(R.id.load_more)
            avi_progress =  itemView.findViewById(R.id.avi_progress)
            textIndicator =  itemView.findViewById(R.id.loadMoreText)
            Log.d("HomePageAdapter", "Progress view holder")
            if (networkState == Constants.NETWORK_SUBSEQUENT_PAGE_LOADING) {
                Log.d("HomePageAdapter", "Loading")
                avi_progress.smoothToShow()
                textIndicator.text = "Loading.."
            }
        }
    }

    /**
     * Builds a task that the shared Timer runs on its own thread. Each run posts one step to the
     * main thread, because views may only be touched there. The position lives on the carousel
     * adapter, so a new task for the same adapter continues from where the last one stopped.
     * Example with 5 items: from 0 the steps go 1, 2, 3, 4, then back to 0; with one item or none,
     * nothing moves.
     */
    private fun scrollTimerTask(
        adapter: ProductCarouselAdapter,
        view: RecyclerView,
        customLinearLayoutManager: CustomLinearLayoutManager
    ): TimerTask {

             // Moves the carousel one item forward, wrapping back to the first item
             return  object : TimerTask() {
                    override fun run() {
                        Handler(Looper.getMainLooper()).post {

                            // Any exception in a step is caught here, so it never reaches the main
                            // thread's looper.
                            try {
                                if (adapter.getItemCount() - 1 > 0) {

                                    if(adapter.currentPosition < adapter.getItemCount() - 1){
                                        adapter.currentPosition = adapter.currentPosition + 1
                                    } else {
                                        adapter.currentPosition = 0
                                    }

                                    view.smoothScrollToPosition(adapter.currentPosition)

                                }

                            } catch (ignored : Exception){}
                        }
                    }
                }

    }

}
