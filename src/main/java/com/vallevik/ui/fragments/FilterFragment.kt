/*
 * Shows a list of brands for a parent category, with stored selections, and reports apply or
 * cancel to an ApplyFilterListener. The selection lives in SharedPreferences as a JSON string list
 * under SELECTED_BRANDS_LIST. onCreateView loads it into selectedBrandsList for FilterAdapter, and
 * FilterViewModel's brands fill filterList. Apply reloads the stored list before notifying. Cancel
 * writes back the JSON that was stored when the view opened.
 */
package com.vallevik.ui.fragments

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vallevik.R
import com.vallevik.listeners.ValleVikListener
import com.vallevik.retrofit.response.Brand
import com.vallevik.ui.adapters.FilterAdapter
import com.vallevik.utilities.Constants
import com.vallevik.utilities.SharedPreferencesHelper
import com.vallevik.utilities.UsefulChecks
import com.vallevik.viewmodel.FilterViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.lang.reflect.Type

/**
 * newInstance writes the sub-category and parent-name arguments, but only ARG_PARENT_CATEGORY_ID
 * is read back in this class.
 */
private const val ARG_SUB_CATEGORY_ID = "sub_category_id"
private const val ARG_SUB_CATEGORY_NAME = "sub_category_name"
private const val ARG_PARENT_CATEGORY_NAME = "parent_category_name"
private const val ARG_PARENT_CATEGORY_ID = "parent_category_id"
private const val ARG_SUB_CATEGORIES_LIST = "subcategories_list"

@AndroidEntryPoint
class FilterFragment : Hilt_FilterFragment() {

    private lateinit var recyclerView: RecyclerView
    /**
     * Created empty in onCreateView and refilled in place by the brands observer, so FilterAdapter
     * keeps the same list object.
     */
    private lateinit var filterList: ArrayList<Brand>
    private var parent_category_id = ""
    private lateinit var adapter: FilterAdapter
    /**
     * Assigned in newInstance and not kept in arguments. After a recreation, onCreate takes it from
     * the parent fragment or activity that implements it.
     */
    private lateinit var listener: ValleVikListener.ApplyFilterListener
    private lateinit var btApply: Button
    private lateinit var btCancel: Button
    private lateinit var prefs: SharedPreferences
    private lateinit var selectedBrandsList: ArrayList<String>
    private lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * Requires onCreateView to have created selectedBrandsList. The stored list is loaded into
     * that same object, so the instance given to FilterAdapter is the one updated.
     */
    fun getSelectedBrandsList(): ArrayList<String> {
        val gson = Gson()
        prefs = SharedPreferencesHelper.defaultPrefs()
        val listType: Type = object : TypeToken<ArrayList<String>>() {}.type
        val json = prefs.getString(Constants.SELECTED_BRANDS_LIST, "")
        // An empty stored string leaves the current selection untouched. A missing key also yields
        // "", through the default.
        if (json!!.isNotEmpty()) {
            selectedBrandsList.clear()
            selectedBrandsList.addAll(gson.fromJson(json, listType))
        }
        return selectedBrandsList
    }

    private lateinit var viewModel: FilterViewModel

    companion object {
        @JvmStatic
        fun newInstance(
            sub_category_id: String,
            sub_category_name: String,
            parent_category_id: String,
            parent_category_name: String,
            listener: ValleVikListener.ApplyFilterListener,
        ): FilterFragment {
            val fragment = FilterFragment()
            val args = Bundle()
            args.putString(ARG_SUB_CATEGORY_ID, sub_category_id)
            args.putString(ARG_SUB_CATEGORY_NAME, sub_category_name)
            args.putString(ARG_PARENT_CATEGORY_NAME, parent_category_name)
            args.putString(ARG_PARENT_CATEGORY_ID, parent_category_id)
            fragment.arguments = args
            fragment.listener = listener
            return fragment
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // The parent category id argument must be present, or the !! throws. Every other argument
        // is left unread here.
        arguments?.let {
            parent_category_id =
                it.getString(ARG_PARENT_CATEGORY_ID)!!
        }
        if (!::listener.isInitialized) (parentFragment as? ValleVikListener.ApplyFilterListener ?: activity as? ValleVikListener.ApplyFilterListener)?.let { listener = it }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val rootView = inflater.inflate(R.layout.fragment_filters, container, false)
        recyclerView = rootView.findViewById(R.id.rec_filter_list)
        filterList = ArrayList()
        selectedBrandsList = ArrayList()

        val gson = Gson()
        prefs = SharedPreferencesHelper.defaultPrefs()
        val listType: Type = object : TypeToken<ArrayList<String>>() {}.type
        // A snapshot of the stored JSON, taken once per view creation. The cancel handler below
        // writes exactly this string back.
        val json = prefs.getString(Constants.SELECTED_BRANDS_LIST, "")
        if (json!!.isNotEmpty()) {
            selectedBrandsList.addAll(gson.fromJson(json, listType))
        }
        btApply = rootView.findViewById(R.id.apply_filter)
        btCancel = rootView.findViewById(R.id.cancel_filter)

        adapter = FilterAdapter(
            requireContext(),
            filterList,
            selectedBrandsList
        )
        linearLayoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = adapter

        viewModel = ViewModelProvider(this).get(FilterViewModel::class.java)
        // Brands are requested only when connected. Otherwise a dialog is shown, the list stays
        // empty and this screen offers no retry.
        if (UsefulChecks.isConnectedToInternet(requireContext()))
            viewModel.getBrands(parent_category_id).observe(viewLifecycleOwner, Observer {
                filterList.clear()
                filterList.addAll(it)
                adapter.notifyDataSetChanged()
            })
        else
            UsefulChecks.showInternetConnectionDialog(requireContext())


        btApply.setOnClickListener {
            // Apply does not save anything itself. It re-syncs selectedBrandsList from the stored
            // JSON and then notifies the listener.
            getSelectedBrandsList()
            listener.onFilterApplied()
        }
        // Cancelling restores the selection saved before this screen opened
        btCancel.setOnClickListener {
            SharedPreferencesHelper.set(prefs, Constants.SELECTED_BRANDS_LIST, json)
            listener.onFilterCanceled()
        }



        return rootView
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }

}
