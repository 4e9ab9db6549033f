/*
 * Loads a home page feed page by page for the Paging library, turning each server page into a
 * mixed list of section models. loadInitial asks for page 1 and loadAfter for the key it is given.
 * Both go through executeRequest, which runs in the supplied scope, posts progress and result
 * codes to networkState, and hands the built list to a callback that forwards it to Paging with
 * the next key. Each load also stores a retryQuery lambda that repeats it with the same arguments.
 * Sections are chosen by the "sub_type" of each entry in the response's "data" array, and a
 * failure inside one section is logged without stopping the others.
 */
package com.vallevik.datasource

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vallevik.repository.IHomePageRepository
import com.vallevik.retrofit.response.CouponSlider
import com.vallevik.retrofit.response.HomeCoupon
import com.vallevik.retrofit.response.HomePopularBrands
import com.vallevik.retrofit.response.NativeStaticBlock
import com.vallevik.retrofit.response.OptionValue
import com.vallevik.retrofit.response.Options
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
import com.vallevik.utilities.Constants
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject
import kotlin.coroutines.CoroutineContext

/**
 * Keys are page numbers and values are typed Any because one page holds many unrelated section
 * models. vendor_id is sent with every page request.
 */
class HomePageDataSource(
    private val repository: IHomePageRepository,
    private val scope: CoroutineScope,
    private val vendor_id: String
) : PageKeyedDataSource<Int, Any>() {

    /**
     * Log tag for the requested page number and for errors that abandon a whole page.
     */
    private val TAG = HomePageDataSource::class.java.simpleName

    /**
     * Added to each launch's context, so every request coroutine becomes a child of this Job
     * rather than of the scope's own Job. Cancelling it would therefore cancel all requests
     * started by this instance.
     */
    private val parentJob = Job()
    /**
     * Receives Constants network codes. Page 1 goes through NETWORK_LOADING and then
     * NETWORK_FIRST_PAGE_LOADED or NETWORK_FAILURE. Later pages go through
     * NETWORK_SUBSEQUENT_PAGE_LOADING and then always NETWORK_SUBSEQUENT_PAGE_LOADED, even when
     * the load failed. postValue lets the background coroutine publish, but rapid posts may reach
     * observers as only the last value.
     */
    val networkState: MutableLiveData<Int> = MutableLiveData()

    /**
     * A fresh handler for each request logs any exception that escapes the try blocks, such as one
     * thrown by the repository call. In that case no final network state is posted and the Paging
     * callback is not called.
     */
    private fun getJobErrorHandler() = CoroutineExceptionHandler { _, e ->
        Log.e(HomePageDataSource::class.java.simpleName, "An error happened: $e")
    }

    /**
     * Combines parentJob with the Default dispatcher.
     */
    private val coroutineContext: CoroutineContext
        get() = parentJob + Dispatchers.Default

    /**
     * Null until the first load. After that it holds a lambda that repeats the most recent load
     * with the same params and Paging callback, so calling it after a failure retries that page.
     */
    var retryQuery: (() -> Any)? = null

    /**
     * Values of the "sub_type" field that select a branch in executeRequest. Several of them are
     * also passed into the models as type or source tags, so changing one changes both the
     * matching and the tag.
     */
    private val sliderTypeOne = "slider_one"
    private val sliderTypeTwo = "slider_two"
    private val sliderTypeThree = "slider_three"
    private val staticImagesDynamic = "static_image_dynamic"
    private val staticBasketImage = "static_image_smartbasket"
    private val shopByCategory = "shop_by_categories"
    private val productCarousel = "product"
    private val comboOfferCarousel = "combo_offer"
    private val staticImagesBlock = "static_image"
    private val webViewBlock = "native_static_block"
    private val couponSlider = "coupon"
    private val staticImageOffer = "static_image_offers"
    private val popularBrands = "popular_brands"


    /**
     * The callback runs only on the success path, once, after every entry of the page has been
     * parsed. An empty body, "success" false, a null response or an error in the outer JSON all
     * post a state and skip the callback.
     */
    fun executeRequest(page: Int, callback: (ArrayList<Any>) -> Unit) {

        // Filled in server order, so sections appear in the feed in the order the response lists
        // them.
        val feedList = ArrayList<Any>()
        scope.launch(getJobErrorHandler() + parentJob) {

            val parameters = HashMap<String, Any>()
            parameters["api_version"] = Constants.api_version
            Log.d(TAG, page.toString())
            // The page number decides whether the first-page or the subsequent-page codes are
            // used, both here and in every exit below.
            if (page == 1) {
                networkState.postValue(Constants.NETWORK_LOADING)
            } else {
                networkState.postValue(Constants.NETWORK_SUBSEQUENT_PAGE_LOADING)
            }

            // A null response is handled by the else branch at the end rather than by the try
            // block.
            val response = repository.getHomePageData(vendor_id, page)
            if (response != null) {
                try {
                    // The body is read into a string once and then parsed with org.json.
                    val res = response.string()
                    // An empty body counts as a failed first page, but for later pages it only
                    // ends the loading state.
                    if (res.isNullOrEmpty()) {
                        if (page == 1) {
                            networkState.postValue(Constants.NETWORK_FAILURE)
                        } else {
                            networkState.postValue(Constants.NETWORK_SUBSEQUENT_PAGE_LOADED)
                        }
                        return@launch
                    }
                    val jsonObject = JSONObject(res)
                    // optBoolean gives false for a missing key, so a response without "success" is
                    // treated like an unsuccessful one.
                    if (!jsonObject.optBoolean("success")) {
                        if (page == 1) {
                            networkState.postValue(Constants.NETWORK_FAILURE)
                        } else {
                            networkState.postValue(Constants.NETWORK_SUBSEQUENT_PAGE_LOADED)
                        }
                        return@launch
                    }
                    // getJSONArray throws if "data" is missing or is not an array, which lands in
                    // the outer catch and marks the page failed.
                    val jsonArray = jsonObject.getJSONArray("data")
                    // The loaded state is posted before the sections are parsed, so observers can
                    // see it before the callback delivers the list.
                    if (page == 1) {
                        networkState.postValue(Constants.NETWORK_FIRST_PAGE_LOADED)
                    } else {
                        networkState.postValue(Constants.NETWORK_SUBSEQUENT_PAGE_LOADED)
                    }
                    // One Gson instance is reused for every entry of this page.
                    val gson = Gson()
                    for (index in 0 until jsonArray.length()) {

                        val feedItem = jsonArray.getJSONObject(index)
                        // Normalises the background colour to "#RRGGBB"-style text. "FFFFFF"
                        // becomes "#FFFFFF". A missing key falls back to "F8F8F8" and becomes
                        // "#F8F8F8". Blank text or the literal text "null" also gives "#F8F8F8".
                        val color = feedItem.optString("bg_color", "F8F8F8").let {
                            if (it.isNullOrBlank() || it == "null") {
                                "#F8F8F8"
                            } else {
                                "#$it"
                            }
                        }

                        // getString throws when "sub_type" is missing. That happens outside the
                        // per-section try blocks, so one such entry abandons the whole page
                        // through the outer catch.
                        Log.d("feed-response", feedItem.getString("sub_type"))
                        // Unknown sub types match no branch and are silently dropped.
                        when (feedItem.getString("sub_type")) {
                            // A missing or non-array "data" makes optJSONArray return null, so the
                            // let block is skipped and no section is added.
                            sliderTypeOne -> {
                                try {
                                    val slider1Array = feedItem.optJSONArray("data")
                                    slider1Array?.let {
                                        val sliderArray = gson.fromJson<ArrayList<Slider>>(
                                            it.toString(),
                                            object : TypeToken<ArrayList<Slider?>?>() {}.type
                                        )
                                        feedList.add(SliderTypeOne(sliderArray, color))
                                    }
                                } catch (e: Exception) {
                                    Log.e("slider_1", e.toString())
                                }

                            }

                            // Slider two and three share the SliderWithSource model and differ
                            // only by the sub type string passed as its source.
                            sliderTypeTwo -> {
                                try {
                                    val slider1Array = feedItem.optJSONArray("data")
                                    slider1Array?.let {
                                        val sliderArray = gson.fromJson<ArrayList<Slider>>(
                                            it.toString(), object : TypeToken<ArrayList<Slider?>?>() {}.type
                                        )
                                        feedList.add(SliderWithSource(sliderTypeTwo, sliderArray, color))
                                    }
                                } catch (e: Exception) {
                                    Log.e("slider_2", e.toString())
                                }

                            }

                            sliderTypeThree -> {
                                try {
                                    val slider1Array = feedItem.optJSONArray("data")
                                    slider1Array?.let {
                                        val sliderArray = gson.fromJson<ArrayList<Slider>>(
                                            it.toString(), object : TypeToken<ArrayList<Slider?>?>() {}.type
                                        )
                                        feedList.add(SliderWithSource(sliderTypeThree, sliderArray, color))
                                    }
                                } catch (e: Exception) {
                                    Log.e("slider_3", e.toString())
                                }

                            }

                            // The title falls back to "Shop By Category" when it is empty. The
                            // fallback is applied only if "data" is present.
                            shopByCategory -> {
                                try {
                                    val shopByCategoryArray = feedItem.optJSONArray("data")
                                    var categoryTitle = feedItem.optString("title")

                                    shopByCategoryArray?.let {
                                        val shopByCategory = gson.fromJson<ArrayList<Slider>>(
                                            it.toString(), object : TypeToken<ArrayList<Slider?>?>() {}.type
                                        )
                                        if (categoryTitle.isNullOrEmpty()) {
                                            categoryTitle = "Shop By Category"
                                        }

                                        // The qualified name is needed because the local
                                        // shopByCategory list shadows the property. This passes
                                        // the sub type string, not the parsed list.
                                        feedList.add(
                                            ShopByCategory(this@HomePageDataSource.shopByCategory, shopByCategory, categoryTitle, color)
                                        )
                                    }
                                } catch (e: Exception) {
                                    Log.e("shop_by_category", e.toString())
                                }

                            }

                            // Product carousels read their items from "products" instead of
                            // "data".
                            productCarousel -> {
                                try {
                                    val array = feedItem.optJSONArray("products")
                                    array?.let {
                                        val jsonArray = gson.fromJson<ArrayList<ProductDataResponse>>(
                                            it.toString(),
                                            object : TypeToken<ArrayList<ProductDataResponse?>?>() {}.type
                                        )
                                        // Modifying Product Options
                                        if (jsonArray.isNotEmpty()) {
                                            for (productData in jsonArray) {
                                                // Only the first option of each product is
                                                // reordered. A product with no options throws here,
                                                // and the catch below then drops the whole carousel.
                                                val option = productData.optionArray[0]
                                                if (option.optionValue.size > 1) {
                                                    // Puts the best discount first: option values with
                                                    // discounts 5, 20 and 10 become 20, 10 and 5. Lists
                                                    // of one value are left as they are.
                                                    option.optionValue = ArrayList(option.optionValue.sortedByDescending {
                                                        it.percentDiscount
                                                    }) as ArrayList<OptionValue>
                                                }
                                            }
                                        }

                                        // page_limit defaults to 1 when absent.
                                        val pageLimit = feedItem.optInt("page_limit", 1)
                                        // An empty carousel is still added when page_limit is
                                        // above 1. For example, 0 products with page_limit 3 is
                                        // added, while 0 products with no page_limit is dropped.
                                        if (jsonArray.size > 0 || pageLimit > 1 ) {
                                            feedList.add(
                                                ProductCarousel(
                                                    feedItem.optString("title"),
                                                    feedItem.optString("title_image"),
                                                    jsonArray,
                                                    false,
                                                    pageLimit,
                                                    feedItem.optString("carousel_type"),
                                                    color
                                                )
                                            )
                                        }
                                    }

                                } catch (e: Exception) {
                                    Log.e("carousel", e.toString())
                                }

                            }

                            // Parsed like the product carousel but flagged true. It is added only
                            // when it has products, whatever its page_limit.
                            comboOfferCarousel -> {
                                try {
                                    val array = feedItem.optJSONArray("products")
                                    array?.let {
                                        val jsonArray = gson.fromJson<ArrayList<ProductDataResponse>>(
                                            it.toString(),
                                            object : TypeToken<ArrayList<ProductDataResponse?>?>() {}.type
                                        )
                                        // Modifying Product Options
                                        if (jsonArray.isNotEmpty()) {
                                            for (productData in jsonArray) {
                                                val option = productData.optionArray[0]
                                                if (option.optionValue.size > 1) {
                                                    option.optionValue = ArrayList(option.optionValue.sortedByDescending {
                                                        it.percentDiscount
                                                    }) as ArrayList<OptionValue>
                                                }
                                            }
                                        }

                                        if (jsonArray.size > 0) {
                                            feedList.add(
                                                ProductCarousel(
                                                    feedItem.optString("title"),
                                                    feedItem.optString("title_image"),
                                                    jsonArray,
                                                    true,
                                                    feedItem.optInt("page_limit", 1),
                                                    feedItem.optString("carousel_type"),
                                                    color
                                                )
                                            )
                                        }
                                    }

                                } catch (e: Exception) {
                                    Log.e("carousel", e.toString())
                                }

                            }

                            // Coupons pass the sub type string for two fields and take no
                            // background colour.
                            couponSlider -> {
                                try {
                                    val array = feedItem.optJSONArray("data")

                                    array?.let {
                                        val jsonArray = gson.fromJson<ArrayList<HomeCoupon>>(
                                            it.toString(), object : TypeToken<ArrayList<HomeCoupon?>?>() {}.type
                                        )

                                        feedList.add(
                                            CouponSlider(couponSlider, couponSlider, jsonArray)
                                        )
                                    }


                                } catch (e: Exception) {
                                    Log.e("coupon", e.toString())
                                }

                            }

                            // The title and position are passed through as raw text from the
                            // entry.
                            staticImageOffer -> {
                                try {
                                    val array = feedItem.optJSONArray("data")
                                    array?.let {
                                        val jsonArray = gson.fromJson<ArrayList<StaticOffers>>(
                                            it.toString(), object : TypeToken<ArrayList<StaticOffers?>?>() {}.type
                                        )

                                        feedList.add(
                                            StaticImageOffers(staticImageOffer, staticImageOffer, color, feedItem.optString("title"), feedItem.optString("position"), jsonArray)
                                        )
                                    }
                                } catch (e: Exception) {
                                    Log.e("coupstaticImageOfferon", e.toString())
                                }

                            }

                            // Built like the static image offers: sub type tag twice, the
                            // normalised colour, then title, position and the parsed brands.
                            popularBrands -> {
                                try {
                                    val array = feedItem.optJSONArray("data")
                                    array?.let {
                                        val jsonArray = gson.fromJson<ArrayList<HomePopularBrands>>(
                                            it.toString(), object : TypeToken<ArrayList<HomePopularBrands?>?>() {}.type
                                        )

                                        feedList.add(
                                            PopularBrands(
                                                popularBrands, popularBrands,
                                                color,
                                                feedItem.optString("title"), feedItem.optString("position"), jsonArray)
                                        )
                                    }
                                } catch (e: Exception) {
                                    Log.e("popularBrands", e.toString())
                                }

                            }

                            // "data" here is an array of arrays, and each inner array becomes its
                            // own row. A row with one image is laid out "full", a row with two or
                            // more is laid out "half", and an empty row is skipped.
                            staticImagesBlock -> {
                                try {
                                    val data = feedItem.getJSONArray("data")
                                    for (index in 0 until data.length()) {
                                        // The inner try means a bad row is logged and skipped
                                        // while the remaining rows of the same entry are still
                                        // added.
                                        try {
                                            val array = data.optJSONArray(index)
                                            val jsonArray = gson.fromJson<ArrayList<Slider>>(
                                                array.toString(),
                                                object : TypeToken<ArrayList<Slider?>?>() {}.type
                                            )
                                            if (jsonArray.size == 1) {
                                                feedList.add(StaticImages("full", jsonArray, color))
                                            } else if (jsonArray.isNotEmpty()) {
                                                feedList.add(StaticImages("half", jsonArray, color))
                                            }
                                        } catch (e: Exception) {
                                            Log.e("imageFull", e.toString())
                                        }
                                    }

                                } catch (e: Exception) {
                                    Log.e("static_images", e.toString())
                                }

                            }

                            // Both sub types share this branch. They differ only by the isBasket
                            // flag, and they use the same full or half rule by row size as the
                            // static images block.
                            staticImagesDynamic, staticBasketImage -> {
                                try {
                                    val data = feedItem.getJSONArray("data")
                                    for (index in 0 until data.length()) {
                                        try {
                                            val array = data.optJSONArray(index)
                                            val jsonArray = gson.fromJson<ArrayList<Slider>>(
                                                array.toString(), object : TypeToken<ArrayList<Slider?>?>() {}.type
                                            )
                                            // Derived from the entry rather than the row, so every
                                            // row of one entry gets the same flag.
                                            val isBasket = feedItem.optString("sub_type") == staticBasketImage
                                            if (jsonArray.size == 1) {
                                                feedList.add(
                                                    StaticImagesDynamic(
                                                        "full",
                                                        jsonArray,
                                                        isBasket,
                                                        color
                                                    )
                                                )
                                            } else if (jsonArray.isNotEmpty()) {
                                                feedList.add(
                                                    StaticImagesDynamic(
                                                        "half",
                                                        jsonArray,
                                                        isBasket,
                                                        color
                                                    )
                                                )
                                            }
                                        } catch (e: Exception) {
                                            Log.e("imageFull", e.toString())
                                        }
                                    }

                                } catch (e: Exception) {
                                    Log.e("static_images", e.toString())
                                }

                            }

                            // The header fields are read before the try and default to empty text
                            // when absent.
                            webViewBlock -> {
                                val blockImage = feedItem.optString("header_image")
                                val bgColor = feedItem.optString("bg_color")
                                val imageTitle = feedItem.optString("header_title")
                                try {
                                    val block =
                                        NativeStaticBlock(colorCode = color)
                                    val data = feedItem.getJSONArray("data")
                                    // There is no per-row try here, so one bad row drops the whole
                                    // block.
                                    for (index in 0 until data.length()) {
                                        val array = data.optJSONArray(index)
                                        val jsonArray = gson.fromJson<ArrayList<Slider>>(
                                            array.toString(),
                                            object : TypeToken<ArrayList<Slider?>?>() {}.type
                                        )
                                        // A row with exactly one image becomes the centre image.
                                        // Any other row replaces data, so when several such rows
                                        // exist the last one wins.
                                        if (jsonArray.size == 1) {
                                            block.centerImage = jsonArray[0]
                                        } else {
                                            block.data = jsonArray
                                        }
                                    }
                                    // bg_color holds the raw field without "#", while colorCode
                                    // holds the normalised colour.
                                    block.bg_color = bgColor
                                    block.header_image = blockImage
                                    block.header_title = imageTitle
                                    // A block whose rows only set a centre image keeps empty data
                                    // and is not added.
                                    if (block.data.isNotEmpty()) {
                                        feedList.add(block)
                                    }

                                } catch (e: Exception) {
                                    Log.e("static_block", e.toString())
                                }

                            }
                        }
                    }
                    // Runs on the coroutine's thread. The list can be empty if no entry produced a
                    // section.
                    callback(feedList)

                } catch (e: Throwable) {
                    Log.e(TAG, "error" + e.message)
                    if (page == 1) {
                        networkState.postValue(Constants.NETWORK_FAILURE)
                    } else {
                        networkState.postValue(Constants.NETWORK_SUBSEQUENT_PAGE_LOADED)
                    }
                }
            } else {
                // A null response is handled like an empty body.
                if (page == 1) {
                    networkState.postValue(Constants.NETWORK_FAILURE)
                } else {
                    networkState.postValue(Constants.NETWORK_SUBSEQUENT_PAGE_LOADED)
                }
            }
        }
    }

    /**
     * Loads page 1 and reports null as the previous key and 2 as the next, so the first loadAfter
     * asks for page 2.
     */
    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Any>) {
        // retryQuery is set before the request, so a failed first page can be re-run too.
        retryQuery = {
            loadInitial(params, callback)
        }
        executeRequest(1) {
            callback.onResult(
                it,
                null,
                2
            )
        }
    }

    /**
     * Paging never calls this because the initial load reports null as the previous key.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Any>) {
    }

    /**
     * params.key is the page to fetch and page + 1 becomes the next key. For example, key 2 loads
     * page 2 and reports 3. If the request fails the callback is not called, and retryQuery
     * repeats this same page.
     */
    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Any>) {
        val page = params.key
        retryQuery = {
            loadAfter(params, callback)
        }
        executeRequest(page) {
            callback.onResult(
                it,
                page + 1
            )
        }
    }
}
