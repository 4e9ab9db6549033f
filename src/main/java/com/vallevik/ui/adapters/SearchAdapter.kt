/*
 * Shows search suggestions in a RecyclerView list where each section starts with a heading row.
 * updateList replaces everything with a heading built from the title, followed by the given items.
 * updatePopularList appends another heading and its items after whatever rows are already there.
 * Rows whose type field is 2 are drawn as headings and all other rows as clickable suggestions. A
 * tap on a suggestion is reported to the listener from setListener, using the filter name from
 * updateFilterName when it is not empty.
 */
package com.vallevik.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.vallevik.R
import com.vallevik.listeners.ValleVikListener
import com.vallevik.retrofit.response.PopularItem
import com.vallevik.retrofit.response.SuggestItem

class SearchAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Taken from the parent in onCreateViewHolder and null until the first holder is created,
     * which is why the header holders check it before use.
     */
    var context: Context? = null

    /**
     * View type codes; getItemViewType maps a row whose own type field is 2 to TYPE_HEADER.
     */
    companion object {
        val TYPE_SUGGEST=1
        val TYPE_PRODUCT=2
        val TYPE_HEADER=3
        val TYPE_SECOND_HEADER=4
    }

    /**
     * Both fonts are reloaded from assets each time onCreateViewHolder runs.
     */
    var font_regular: Typeface? = null
    var font_poppins_medium: Typeface? = null
    private var listener: ValleVikListener.SearchAdapterListener? = null

    /**
     * One list holds heading rows and suggestion rows together, and adapter positions index
     * straight into it.
     */
    private var suggestList = ArrayList<SuggestItem>()
    /**
     * An empty string means no filter is active.
     */
    private var filter_name:String = ""
    var suggetionHeadingString:String = ""

    fun setListener(listenerParam: ValleVikListener.SearchAdapterListener) {
        listener = listenerParam
    }

    /**
     * Only the row's type field decides the view type, so a list of a heading plus two suggestions
     * yields 3, 1, 1.
     */
    override fun getItemViewType(position: Int): Int {
        if(suggestList.get(position).type==2){
            return TYPE_HEADER
        }
        else{
            return TYPE_SUGGEST
        }
    }

    override fun getItemCount(): Int {
        return suggestList.size
    }

    @SuppressLint("ResourceAsColor")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the holder's class rather than on the view type code.
        if(holder is AutoSuggestViewHolder) holder.bind(suggestList[position])
        else if (holder is HeaderViewHolder) holder.bind(position)
        else (holder as SecondHeaderViewHolder).bind(position)
    }

    @SuppressLint("ResourceAsColor")
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Context and fonts are set here before any holder is built, because HeaderViewHolder
        // reads them in its init block.
        context = parent.context
        font_regular = Typeface.createFromAsset(parent.context.assets, "fonts/GoogleSans-Regular.ttf")
        font_poppins_medium = Typeface.createFromAsset(parent.context.assets,  "fonts/poppins_medium.ttf")
        return if (viewType == TYPE_SUGGEST){
            val view = LayoutInflater.from(parent.context).inflate(R.layout.card_search_catalogue, parent, false)
            AutoSuggestViewHolder(view)
        } else  if (viewType == TYPE_PRODUCT){
            val view = LayoutInflater.from(parent.context).inflate(R.layout.card_search_catalogue, parent, false)
            PopularProductViewHolder(view)
        } else if (viewType ==  TYPE_HEADER) {
            val view = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
            HeaderViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
            SecondHeaderViewHolder(view)
        }
    }


    fun updateFilterName(filter_name:String){
        this.filter_name = filter_name
    }

    fun updateList(listParam: ArrayList<SuggestItem>, title:String){
        this.suggestList.clear()
        // The heading always lands at position 0, so the title "Results" with two items gives
        // three rows.
        suggestList.add(SuggestItem(name = title, type = 2))
        suggestList.addAll(listParam)
        notifyDataSetChanged()

    }
    fun updatePopularList(listParam: ArrayList<SuggestItem>, title:String){
        // Nothing is cleared here, unlike updateList, so this heading and its items come after the
        // existing rows.
        suggestList.add(SuggestItem(name = title, type = 2))
        suggestList.addAll(listParam)
        notifyDataSetChanged()
    }




    inner class AutoSuggestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private lateinit var tvName: TextView
        private var ivImage:AppCompatImageView? = null
        private lateinit var card:LinearLayout

        fun bind(suggestItem: SuggestItem) {
            // The views are looked up again on every bind, not cached.
            tvName = itemView.findViewById(R.id.tv_search_product)
            card = itemView.findViewById(R.id.search_card)
            tvName.text =suggestItem.name.capitalize()

            // with an active filter the filter name is sent as keyword, otherwise the item name
            card.setOnClickListener {
                // The third argument is the keyword. With filter "shoes", a tap on "red sneakers"
                // sends "shoes" with display name "Red sneakers". adapterPosition is read at tap
                // time, not bind time.
                if(filter_name.length>0){ listener?.onAutoSuggestClick(suggestItem.product_id, suggestItem.cat_id,filter_name, suggestItem.manufacturer, suggestItem.name.capitalize(),adapterPosition) }
                else{ listener?.onAutoSuggestClick(suggestItem.product_id, suggestItem.cat_id,suggestItem.name, suggestItem.manufacturer, suggestItem.name.capitalize(),adapterPosition) }
            }
        }
    }

    inner class PopularProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private lateinit var tvName: TextView
        private var search_card:CardView? = null

        fun bind(popularProduct: PopularItem) {
            tvName = itemView.findViewById(R.id.tv_search_product)
            tvName.text = popularProduct.name
        }
    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
      private  var tv:TextView= itemView.findViewById(android.R.id.text1)
        /**
         * Styling is applied once per holder because heading rows only ever change their text in
         * bind.
         */
        init {
            tv.setTypeface(font_poppins_medium)
            tv.setTextColor(Color.BLACK)
            tv.setTextSize(14f)

            if(context != null) { tv.setBackgroundColor(ContextCompat.getColor(context!!, R.color.home_screen_bg)) }
        }

        fun bind(position: Int) {
            tv.text = suggestList[position].name
        }
    }



    inner class SecondHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private lateinit var tv:TextView

        /**
         * Shows the same fixed text whatever the position.
         */
        fun bind(position: Int) {
            tv = itemView.findViewById(android.R.id.text1)
            if(context != null) { tv.setBackgroundColor(ContextCompat.getColor(context!!, R.color.home_screen_bg)) }
            tv.setTextColor(Color.BLACK)
            tv.setTypeface(font_poppins_medium)
            tv.setText("Popular Products")
        }
    }
}
