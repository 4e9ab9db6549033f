/*
 * Lists brands with one checkbox each and keeps selectedBrands, a list shared with the caller, in
 * step with the boxes. Each toggle saves the whole list as JSON to the default shared preferences.
 * Binding looks up each brand key in selectedBrands, ignoring case, to set its box. The listener
 * is detached first, so setting the checked state during binding is not treated as a user toggle.
 */
package com.vallevik.ui.adapters

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.vallevik.R
import com.vallevik.retrofit.response.Brand
import com.vallevik.utilities.Constants
import com.vallevik.utilities.SharedPreferencesHelper

class FilterAdapter(
    val context: Context,
    val filterList: ArrayList<Brand>,
    var selectedBrands: ArrayList<String>
) :
    RecyclerView.Adapter<FilterAdapter.BrandViewHolder>() {
    override fun getItemCount(): Int {
        return filterList.size
    }

    private val prefs: SharedPreferences = SharedPreferencesHelper.defaultPrefs()




    /**
     * Serializes the full current selection with Gson and overwrites the stored value under
     * Constants.SELECTED_BRANDS_LIST.
     */
    fun updateSavedBrandsList() {
        val gson = Gson()
        val jsonText = gson.toJson(
            selectedBrands
        )
        SharedPreferencesHelper.set(prefs, Constants.SELECTED_BRANDS_LIST, jsonText)
    }

    override fun onBindViewHolder(holder: BrandViewHolder, position: Int) {

        holder.bind(position)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.card_filter_brand, parent, false)
        return BrandViewHolder(view)
    }

    inner class BrandViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private lateinit var chBrand: CheckBox
        private lateinit var tvName: TextView

        fun bind(position: Int) {
            chBrand = itemView.findViewById(R.id.ch_box_brand)
            tvName = itemView.findViewById(R.id.brand_item)

            tvName.text = filterList[position].key

            // Clearing the old listener before changing isChecked stops a recycled row's listener,
            // tied to an earlier position, from editing selectedBrands.
            chBrand.setOnCheckedChangeListener(null)

            Log.e("selectedBrands","select: $selectedBrands"+"filter: $filterList")

            // Matching ignores case, so "abc" checks the box for key "ABC". The loop stops at the
            // first match.
            if (selectedBrands.size > 0) {
                for (index in 0 until selectedBrands.size) {
                    if (selectedBrands[index].equals(filterList[position].key, true)) {

                        chBrand.isChecked = true
                        break

                    } else {
                        chBrand.isChecked = false
                    }
                }
            }


            // The listener captures this bind's position. Checking adds the brand key, and
            // unchecking removes the first exactly equal entry. Both paths then persist the list.
            chBrand.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
                    if (checked) {
                        selectedBrands.add(filterList[position].key)
                        updateSavedBrandsList()
                    } else {
                        selectedBrands.remove(filterList[position].key)
                        updateSavedBrandsList()
                    }
                }


            })
        }

    }
}
