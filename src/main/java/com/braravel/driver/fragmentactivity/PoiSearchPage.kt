/*
 * Lets the user type a keyword, searches points of interest in the city of the last known location
 * through the Baidu map SDK's PoiSearch, and lists the hits. Each non-empty text change starts a
 * new search, and onGetPoiResult refills poiList, which the adapter displays. Tapping a hit with a
 * supported location returns it to the previous page as a KylinLatLng stored under
 * POI_SEARCH_BACK_ARGUMENT. The binding and the PoiSearch are created once in the first
 * onCreateView and released in onCompleteRemove.
 */
package com.braravel.driver.fragmentactivity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.PoiSearchPageBinding
import appbase.AppContext
import appbase.ImageLoader
import com.baidu.mapapi.search.core.PoiInfo
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiCitySearchOption
import com.baidu.mapapi.search.poi.PoiDetailResult
import com.baidu.mapapi.search.poi.PoiDetailSearchResult
import com.baidu.mapapi.search.poi.PoiIndoorResult
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.poi.PoiSearch
import com.braravel.driver.fragmentactivity.adapter.PoiSearchAdapter
import com.braravel.driver.ipstack.BasePage
import com.braravel.driver.jijicx.R
import com.braravel.driver.location.LocationManager
import com.braravel.driver.mapsearch.KylinLatLng
import com.braravel.driver.util.LocationChecker
import com.braravel.driver.util.LogUtil
import com.braravel.driver.util.NetworkUtils
import com.braravel.driver.util.ToastUtil

class PoiSearchPage : BasePage(), OnGetPoiSearchResultListener {

    companion object {
        // 返回的终点（KylinLatLng）
        const val POI_SEARCH_BACK_ARGUMENT = "POI_SEARCH_BACK_ARGUMENT"
    }

    private var binding: PoiSearchPageBinding? = null

    private var poiSearch: PoiSearch? = null

    private var adapter: PoiSearchAdapter? = null

    /**
     * Passed to the adapter when it is created. The list is only changed in place, never
     * reassigned, and each change is followed by notifyDataSetChanged.
     */
    private var poiList: MutableList<PoiInfo> = mutableListOf()

    override fun hasCustomTopBar(): Boolean {
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Views, listeners and the search client are set up only once. A reused binding is
        // detached from its old parent before it is returned.
        if (binding == null) {
            binding = PoiSearchPageBinding.inflate(layoutInflater)
            initSearchView()
            bindListeners()
            initPoiSearch()
        } else {
            val parent = binding!!.root.parent as ViewGroup?
            if (parent != null) {
                parent.removeView(binding!!.root)
            }
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCompleteRemove() {
        super.onCompleteRemove()
        // poiSearch must already exist from the first onCreateView when this runs, because !!
        // throws on null.
        poiSearch!!.destroy()
        binding?.root?.let { ImageLoader.release(it) }
    }

    private fun initPoiSearch() {
        poiSearch = PoiSearch.newInstance()
        // Results of every search started on this client come back through this page's
        // onGetPoiResult.
        poiSearch!!.setOnGetPoiSearchResultListener(this)
    }

    private fun bindListeners() {
        binding?.topBarLeftImg?.setOnClickListener {
            goBack()
        }
        binding?.topBarClearImg?.setOnClickListener {
            // Clearing the text fires onTextChanged with empty text, which hides this button and
            // empties the list.
            binding?.keyWordsView?.setText("")
        }
    }


    private fun initSearchView() {
        binding?.also {
            adapter = PoiSearchAdapter(
                AppContext.get(),
                R.layout.poi_item,
                poiList,
                onItemClick@{ poi: PoiInfo ->
                    LogUtil.debug("PoiSearchPage", poi.toString())
                    // A hit without coordinates cannot be returned, so a toast is shown and the
                    // page stays open.
                    if (poi.location == null) {
                        ToastUtil.show("\u5f53\u524d\u4f4d\u7f6e\u4e0d\u652f\u6301\u9009\u62e9\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165")
                        return@onItemClick
                    }
                    val latlng = poi.location
                    // Only coordinates that LocationChecker accepts are returned. The result
                    // carries latitude, longitude and the POI name.
                    if (LocationChecker.isSupported(latlng.latitude, latlng.longitude)) {
                        backWithResult(Bundle().apply {
                            putSerializable(
                                POI_SEARCH_BACK_ARGUMENT,
                                KylinLatLng(
                                    poi.location.latitude,
                                    poi.location.longitude,
                                    poi.name
                                )
                            )
                        })
                    } else {
                        ToastUtil.show("\u5f53\u524d\u4f4d\u7f6e\u4e0d\u652f\u6301\u9009\u62e9\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165")
                    }
                }
            )
            it.searchPoiRecyclerView.adapter = adapter
            ImageLoader.initRecycler(
                it.searchPoiRecyclerView,
                AppContext.get()
            )
            it.keyWordsView.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Empty text clears the list at once instead of starting a search.
                    if (TextUtils.isEmpty(s)) {
                        ImageLoader.gone(binding?.topBarClearImg)
                        poiList.clear()
                        adapter?.notifyDataSetChanged()
                    } else {
                        ImageLoader.visible(binding?.topBarClearImg)
                        if (!NetworkUtils.isNetworkAvailable(
                                AppContext.get()
                            )
                        ) {
                            ToastUtil.show("")
                            return
                        }
                        // Searches the last location's city, or an empty city when it is unknown,
                        // asking for the first page of 20 hits. cityLimit(false) lets hits outside
                        // that city be included.
                        poiSearch!!.searchInCity(
                            PoiCitySearchOption().city(LocationManager.getLastLocation().city ?: "")
                                .keyword(s.toString()).pageNum(0).pageCapacity(20)
                                .cityLimit(false).scope(2)
                        )
                    }
                }

                override fun afterTextChanged(s: Editable?) {}

            })
        }
    }

    /**
     * Only searchInCity is ever started here, so onGetPoiResult handles the results and these
     * listener methods do nothing.
     */
    override fun onGetPoiDetailResult(result: PoiDetailSearchResult?) {
    }

    override fun onGetPoiIndoorResult(result: PoiIndoorResult?) {
    }

    override fun onGetPoiDetailResult(result: PoiDetailResult?) {
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onGetPoiResult(poiResult: PoiResult?) {
        // A result that comes after the keyword was cleared is dropped.
        if (TextUtils.isEmpty(binding?.keyWordsView?.text)) return
        // Old hits are always cleared first, so a failed search leaves an empty list plus a toast.
        // A null result or a null error counts as a failure, just like any error other than
        // NO_ERROR.
        poiList.clear()
        if (poiResult?.error != null && poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
            poiList.addAll(poiResult.allPoi)
        } else {
            ToastUtil.show("")
        }
        adapter?.notifyDataSetChanged()
    }


}
