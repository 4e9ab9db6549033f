/*
 * Lists the answer choices of a rating questionnaire as tappable chips that toggle between
 * selected and unselected, and tells an AnswerSelection listener about each change. updateList
 * replaces the data and clears every selection flag. A click flips the flag on the stored Answer
 * and rebinds only that row. Each created item view also resizes the parent RecyclerView so that
 * all rows fit at once, counting two answers per row.
 */
package com.vallevik.ui.adapters

import android.content.Context
import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.vallevik.R
import com.vallevik.retrofit.response.Answer

import androidx.core.content.ContextCompat
import androidx.core.widget.AutoSizeableTextView

import java.util.ArrayList

class RatingQuestionnaireAdapter(val context: Context) :
    RecyclerView.Adapter<RatingQuestionnaireAdapter.ViewHolder>() {

    private var questionairreList = ArrayList<Answer>()
    private var listener: AnswerSelection? = null

    override fun getItemCount() = questionairreList.size

    fun setOnAnswerSelectionListener(listener: AnswerSelection) {
        this.listener = listener
    }

    /**
     * Clears isSelected on the incoming Answer objects themselves before copying them in, so every
     * fresh list starts with nothing selected.
     */
    fun updateList(answerList: ArrayList<Answer>) {
        questionairreList.clear()
        answerList.forEach {
            it.isSelected = false
        }
        questionairreList.addAll(answerList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(questionairreList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.questionnaire_item, parent, false)
        // Runs whenever this item view is laid out and sets the parent's height to rows times item
        // height plus the parent's vertical padding; with 5 answers, 5 / 2 + 1 = 3 rows, so 40px
        // items with 8px padding top and bottom give 3 × 40 + 8 + 8 = 136px.
        view.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            val layoutParams = parent.layoutParams
            val calculateTotalRows = ((itemCount / 2) + 1)
            val totalHeight = (calculateTotalRows * (view.measuredHeight))
            val paddingTop = parent.paddingTop
            val paddingBottom = parent.paddingBottom
            layoutParams.height = totalHeight + paddingTop + paddingBottom
            // Assigning the params from a posted runnable applies the new height after the current
            // layout pass rather than during it.
            parent.post {
                // Set the layout parameter
                parent.layoutParams = layoutParams
            }
        }
        return ViewHolder(view)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

        private val textView = view.findViewById<TextView>(R.id.tvFeedbackAnswer)

        fun bind(answer: Answer) {
            textView.text = answer.text
            if (answer.isSelected) {
                textView.background = ContextCompat.getDrawable(context, R.drawable.answer_bg)
            } else {
                textView.background = ContextCompat.getDrawable(context, R.drawable.edit_text_background)
            }
        }

        /**
         * Text autosizes from 10sp to 14sp in 1sp steps. Below O_MR1 this happens only when the
         * view is an AutoSizeableTextView.
         */
        init {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                textView.setAutoSizeTextTypeUniformWithConfiguration(
                    10,
                    14,
                    1,
                    TypedValue.COMPLEX_UNIT_SP
                )
            } else if (textView is AutoSizeableTextView) {
                (textView as AutoSizeableTextView).setAutoSizeTextTypeUniformWithConfiguration(
                    10,
                    14,
                    1,
                    TypedValue.COMPLEX_UNIT_SP
                )
            }
            // The holder is its own click listener, so onClick receives the text view itself and
            // matches it by id.
            textView.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            when (view?.id) {
                R.id.tvFeedbackAnswer -> {
                    // A holder that is being removed or rebound has no adapter position, and the
                    // tap is then dropped instead of indexing the list.
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        val answer = questionairreList[adapterPosition]
                        // Each answer toggles on its own, so several can be selected at once; the
                        // row is rebound before the listener runs, and the listener sees the flag
                        // already updated.
                        if (answer.isSelected) {
                            questionairreList[adapterPosition].isSelected = false
                            notifyItemChanged(adapterPosition)
                            listener?.onAnswerUnselected(answer)
                        } else {
                            questionairreList[adapterPosition].isSelected = true
                            notifyItemChanged(adapterPosition)
                            listener?.onAnswerSelected(answer)
                        }
                    }
                }
            }
        }
    }


    /**
     * Receives the Answer whose isSelected flag has just been set to true or false.
     */
    interface AnswerSelection {
        fun onAnswerSelected(answer: Answer)
        fun onAnswerUnselected(answer: Answer)
    }
}
