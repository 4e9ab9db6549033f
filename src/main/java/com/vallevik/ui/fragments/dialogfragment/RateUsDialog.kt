/*
 * Shows a non-cancelable dialog that asks for a 1 to 5 star rating of one order, then shows the
 * questionnaire entry for that rating and collects answers and a remark. Each star change goes to
 * onRatingChanged, which clears earlier answers, loads the questionnaire list from preferences if
 * none was supplied, and calls updateAdapterAccordingToRatingSelected to fill the title, answer
 * list and remark field from entry rating minus one. Answer taps arrive through onAnswerSelected
 * and onAnswerUnselected, which maintain selectedAnswersId and the "Other" flag on the current
 * entry. The submit button runs submitFeedbackToServer and then submitFeedbackValidation, which
 * build a SubmitFeedbackRequest and pass it to the RatingDialogListener rather than sending it
 * anywhere themselves. Until setDialogListener is called, notNow and submitFeedback calls are
 * skipped.
 */
package com.vallevik.ui.fragments.dialogfragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vallevik.R
import com.vallevik.retrofit.request.SubmitFeedbackRequest
import com.vallevik.retrofit.response.Answer
import com.vallevik.retrofit.response.RatingQuestionnaireData
import com.vallevik.retrofit.response.ShowRatingForOrder
import com.vallevik.ui.adapters.RatingQuestionnaireAdapter
import com.vallevik.ui.views.CustomRatingBar
import com.vallevik.utilities.Constants
import com.vallevik.utilities.FontText
import com.vallevik.utilities.Helper
import com.vallevik.utilities.SharedPreferencesHelper

/**
 * The dialog is its own click, rating-change and answer-selection listener, so every UI callback
 * below runs on one instance and shares its fields.
 */
class RateUsDialog : DialogFragment(), View.OnClickListener,
    CustomRatingBar.RatingChangeListener,
    RatingQuestionnaireAdapter.AnswerSelection {
    /**
     * Read when the fragment is constructed; it holds the questionnaire JSON that onRatingChanged
     * reads under Constants.RATING_QUESTIONAIRRE_DATA.
     */
    private val prefs: SharedPreferences = SharedPreferencesHelper.defaultPrefs()

    /**
     * Entries are indexed by rating minus one, so a rating of 4 uses entry 3. The list stays empty
     * until updateQuestionnaire or the first rating change fills it, and the othersSelected flags
     * of its entries are changed in place.
     */
    private var ratingQuestionnaireDataInstance = arrayListOf<RatingQuestionnaireData>()
    /**
     * Holds whole Answer objects in the order they were tapped. onRatingChanged clears it, so
     * answers chosen under another rating are never submitted.
     */
    private val selectedAnswersId = arrayListOf<Answer>()

    /**
     * Created in onViewCreated; updateQuestionnaire checks that it is initialized to know the view
     * setup has run.
     */
    private lateinit var adapter: RatingQuestionnaireAdapter

    /**
     * Stays null until setDialogListener; every call made through ?. is skipped while it is null.
     */
    private var listener: RatingDialogListener? = null

    /**
     * Filled from the arguments in onCreate; when it is null, neither notNow nor submitFeedback is
     * ever called.
     */
    private var orderId: String? = null
    private var ratingSelected = 0 /// 0 stands for no rating selected 1,2,3,4,5 according to rating

    /**
     * The host receives notNow when the user declines or goes to the store, and submitFeedback
     * with the assembled request.
     */
    interface RatingDialogListener {
        fun notNow(order: ShowRatingForOrder)
        fun submitFeedback(submitFeedbackRequest: SubmitFeedbackRequest)
    }

    companion object {
        private const val ORDER_ID = "ORDER_ID"
        /**
         * The id goes into the fragment arguments rather than a field, because arguments survive
         * the system recreating the fragment; onCreate reads it back.
         */
        fun newInstance(id: String): RateUsDialog {
            val args = Bundle()
            args.putString(ORDER_ID, id)
            val fragment = RateUsDialog()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Joins the text of each selected answer with commas in selection order: answers "Late" and
     * "Cold" give "Late,Cold", one answer gives just its text, and no answers give an empty
     * string.
     */
    fun getAnswerListIds(): String{
        var answerListIds = ""
        selectedAnswersId.forEachIndexed { index, answer ->
            if (index == selectedAnswersId.size - 1)
                answerListIds += answer.text.toString()
            else
                answerListIds += "${answer.text.toString()},"
        }
        return answerListIds
    }

    /**
     * Re-enables the submit button that submitFeedbackToServer disables at its start, so another
     * attempt is possible; requireView throws if the view no longer exists.
     */
    fun notifyErrorOccured(){
        requireView().findViewById<Button>(R.id.btSubmitFeedback).isEnabled = true
    }

    /**
     * Records the answer. Picking "Other" sets othersSelected to 1 on the current entry and shows
     * the remark field, and that flag later makes submitFeedbackValidation demand a remark.
     */
    override fun onAnswerSelected(answer: Answer) {
        selectedAnswersId.add(answer)
        if(answer.text == "Other"){
            if (ratingQuestionnaireDataInstance.size > (ratingSelected - 1)) {
                ratingQuestionnaireDataInstance[ratingSelected - 1].othersSelected = 1
                requireView().findViewById<TextInputLayout>(R.id.add_remark_layout).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Removes the answer. For "Other" the flag is cleared only if it was set, and the remark field
     * is hidden only when the entry does not require a remark itself (remarkRequired below 1), so
     * a required field stays visible.
     */
    override fun onAnswerUnselected(answer: Answer) {
        selectedAnswersId.remove(answer)
        if(answer.text == "Other"){
            if(ratingQuestionnaireDataInstance.size > (ratingSelected - 1)){
                if(ratingQuestionnaireDataInstance[ratingSelected - 1].othersSelected == 1){
                    ratingQuestionnaireDataInstance[ratingSelected - 1].othersSelected = 0
                    if (ratingQuestionnaireDataInstance[ratingSelected - 1].remarkRequired < 1) {
                        requireView().findViewById<TextInputLayout>(R.id.add_remark_layout).visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Reports "not now" for this order before closing; dismiss still runs when orderId is
            // null.
            R.id.cancel_rating_dialog -> {
                orderId?.let {
                    val showRatingForOrder = ShowRatingForOrder()
                    showRatingForOrder.order_id = it
                    listener?.notNow(showRatingForOrder)
                }
                dismiss()
            }
            R.id.btSubmitFeedback -> {
                submitFeedbackToServer()
            }

            // Opens this app's store page through the market scheme. The flags keep the store
            // screen out of the history and launch it as a separate task and document.
            R.id.rate_on_playstore -> {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=${Helper.context?.packageName}")
                ).also {
                    it.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                }
                try {
                    startActivity(intent)
                    // notNow is reported only after the store activity has started, and the dialog
                    // stays open afterwards.
                    orderId?.let {
                        val showRatingForOrder = ShowRatingForOrder()
                        showRatingForOrder.order_id = it
                        listener?.notNow(showRatingForOrder)
                    }
                } catch (e: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=${Helper.context?.packageName}")
                        )
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads back the id that newInstance stored.
        orderId = arguments?.getString(ORDER_ID)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The title feature has to be requested before the dialog's content is set, which is why
        // it is requested here, before the view is returned.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(R.layout.dialog_rate_us, container, false)
        // Back presses and outside touches cannot close the dialog, so it closes only through the
        // cancel button, a submit with no entry for the rating, or the host.
        isCancelable = false
        return view
    }

    /**
     * Runs on every star change. It stores the new rating, clears the remark error and the
     * previous answers, and then resets the new entry's "Other" flag, since its answers start
     * empty again.
     */
    override fun onRatingChanged(rating: Int) {
        selectedAnswersId.clear()
        ratingSelected = rating
        requireView().findViewById<TextInputLayout>(R.id.add_remark_layout).error = null
        // Loads the list from preferences only when the host has not already supplied one through
        // updateQuestionnaire.
        if (ratingQuestionnaireDataInstance.isEmpty()) {
            try {
                // Gson needs the TypeToken to keep the element type of the generic list; the
                // parsed result is then cast to ArrayList.
                val listType =
                    object : TypeToken<ArrayList<RatingQuestionnaireData>>() {}.type
                val gsonObject = Gson()
                ratingQuestionnaireDataInstance = gsonObject.fromJson<Any>(
                    prefs.getString(
                        Constants.RATING_QUESTIONAIRRE_DATA,
                        ""
                    ), listType
                ) as ArrayList<RatingQuestionnaireData>
                // The size check keeps the flag reset within the list; for rating 5 it needs at
                // least five entries.
                if (ratingQuestionnaireDataInstance.size > (ratingSelected - 1)) {
                    ratingQuestionnaireDataInstance[ratingSelected - 1].othersSelected =
                        0
                }
                updateAdapterAccordingToRatingSelected() // this will update our recycler view of questionnaires according to rating selected
            } catch (e: Exception) {
                // A failure to read, parse or cast the stored JSON is logged and the answer list
                // is hidden, leaving the questionnaire list empty for the next rating change to
                // retry.
                Log.e("rating Questionairre", e.toString())
                requireView().findViewById<RecyclerView>(R.id.rv_questionnaire)
                    .visibility = View.GONE
            }
        } else {
            // Reuses the already loaded list, so preferences are read again only while the list is
            // empty.
            if (ratingQuestionnaireDataInstance.size > (ratingSelected - 1)) {
                ratingQuestionnaireDataInstance[ratingSelected - 1].othersSelected =
                    0
            }
            updateAdapterAccordingToRatingSelected() // this will updated our recycler view of questionnaires according to rating selected
        }
    }

    override fun onResume() {
        super.onResume()
        // Makes the window background transparent and sets the width to 95% of the screen width,
        // so a 1080 px wide screen gives 1026 px. The 99% height is computed, but setLayout passes
        // WRAP_CONTENT, so the dialog is only as tall as its content.
        val params = dialog?.window?.attributes
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        params?.width = (resources.displayMetrics.widthPixels * 0.95).toInt()
        params?.height = (resources.displayMetrics.heightPixels * 0.99).toInt()
        dialog?.window?.setLayout(params?.width!!, ViewGroup.LayoutParams.WRAP_CONTENT)
        //Firebase Screen Tracking
        val vendorFirebaseId = SharedPreferencesHelper.defaultPrefs()
            .getString(Constants.VENDOR_ID, "")
        // Logs a screen view on every resume, through Helper and through Firebase Analytics;
        // vendor_id is added only when a non-blank vendor id is stored.
        Helper.moEngageScreenViewEvent(requireContext(), "Rate Us Dialog")
        Firebase.analytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            Bundle().apply {
                this.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Rate Us Dialog")
                this.putString(
                    FirebaseAnalytics.Param.SCREEN_CLASS,
                    RateUsDialog::class.java.name
                )

                if (!vendorFirebaseId.isNullOrBlank()) {
                    this.putString("vendor_id", vendorFirebaseId)
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All clickable views route to onClick, and the rating bar routes to onRatingChanged.
        requireView().findViewById<AppCompatImageButton>(R.id.cancel_rating_dialog).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btSubmitFeedback).setOnClickListener(this)
        requireView().findViewById<CustomRatingBar>(R.id.rating_layout).setOnRatingChangeListener(this)
        requireView().findViewById<FontText>(R.id.rate_on_playstore).setOnClickListener(this)


        // The adapter reports answer taps back through onAnswerSelected and onAnswerUnselected.
        adapter =
            RatingQuestionnaireAdapter(
                requireContext()
            )
        adapter.setOnAnswerSelectionListener(this)
        // A wrapping row layout lets the answers flow left-aligned onto as many lines as they
        // need.
        val flexBoxManager =
            FlexboxLayoutManager(requireContext(), FlexDirection.ROW, FlexWrap.WRAP)
        flexBoxManager.justifyContent = JustifyContent.FLEX_START

        requireView().findViewById<RecyclerView>(R.id.rv_questionnaire).layoutManager = flexBoxManager
        // The list stays hidden until a rating is chosen and an entry for that rating exists.
        requireView().findViewById<RecyclerView>(R.id.rv_questionnaire).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.rv_questionnaire).adapter = adapter
        // Keeps up to six off-screen item views cached instead of rebinding them.
        requireView().findViewById<RecyclerView>(R.id.rv_questionnaire).setItemViewCacheSize(6)
        requireView().findViewById<RecyclerView>(R.id.rv_questionnaire).setHasFixedSize(true)

        // Writes the order id into the dialog's header field.
        val orderText = "Order ID : $orderId"
        requireView().findViewById<FontText>(R.id.order_id_field).text = orderText
    }

    /**
     * The host has to call this before the user acts, or the notNow and submitFeedback callbacks
     * are lost.
     */
    fun setDialogListener(listenerParam: RatingDialogListener) {
        listener = listenerParam
    }

    /**
     * Shows the entry that matches the current rating. It first stretches the rating container to
     * full width and height, then for rating k it uses entry k minus 1, but only if the list holds
     * at least k entries. For rating 3 with five entries it shows entry 2's question and answers;
     * with two entries it leaves every view as it was.
     */
    fun updateAdapterAccordingToRatingSelected() {
        // A rating of 0 means nothing is chosen yet, so the layout is left untouched.
        if (ratingSelected > 0) {
            requireView().findViewById<ConstraintLayout>(R.id.ll_rating).let{
                // Make Layout Fit Full Width
                val params = it.layoutParams
                params.height = LinearLayout.LayoutParams.MATCH_PARENT
                params.width = LinearLayout.LayoutParams.MATCH_PARENT
                it.layoutParams = params
            }

            when (ratingSelected) {

                1 -> {
                    if (ratingQuestionnaireDataInstance.size > 0) {
                        requireView().findViewById<RecyclerView>(R.id.rv_questionnaire).visibility =
                            View.VISIBLE
                        requireView().findViewById<FontText>(R.id.questionaire_title).visibility =
                            View.VISIBLE
                        requireView().findViewById<FontText>(R.id.questionaire_title).text =
                            ratingQuestionnaireDataInstance[0].question
                        // A remark field that is not required is made INVISIBLE, so it keeps its
                        // space; onAnswerUnselected uses GONE instead.
                        if (ratingQuestionnaireDataInstance[0].remarkRequired > 0) {
                            requireView().findViewById<TextInputLayout>(R.id.add_remark_layout).visibility = View.VISIBLE
                        } else {
                            requireView().findViewById<TextInputLayout>(R.id.add_remark_layout).visibility = View.INVISIBLE
                        }
                        // Replaces the adapter items with this rating's answers; the earlier
                        // selections were already cleared in onRatingChanged.
                        adapter.updateList(ratingQuestionnaireDataInstance[0].answers)
                    }
                }

                2 -> {
                    if (ratingQuestionnaireDataInstance.size > 1) {
                        requireView().findViewById<RecyclerView>(R.id.rv_questionnaire).visibility =
                            View.VISIBLE
                        requireView().findViewById<FontText>(R.id.questionaire_title).visibility =
                            View.VISIBLE
                        requireView().findViewById<FontText>(R.id.questionaire_title).text =
                            ratingQuestionnaireDataInstance[1].question
                        if (ratingQuestionnaireDataInstance[1].remarkRequired > 0) {
                            requireView().findViewById<TextInputLayout>(R.id.add_remark_layout).visibility = View.VISIBLE
                        } else {
                            requireView().findViewById<TextInputLayout>(R.id.add_remark_layout).visibility = View.INVISIBLE
                        }
                        adapter.updateList(ratingQuestionnaireDataInstance[1].answers)
                    }
                }

                3 -> {
                    if (ratingQuestionnaireDataInstance.size > 2) {
                        requireView().findViewById<RecyclerView>(R.id.rv_questionnaire).visibility =
                            View.VISIBLE
                        requireView().findViewById<FontText>(R.id.questionaire_title).visibility =
                            View.VISIBLE
                        requireView().findViewById<FontText>(R.id.questionaire_title).text =
                            ratingQuestionnaireDataInstance[2].question
                        if (ratingQuestionnaireDataInstance[2].remarkRequired > 0) {
                            requireView().findViewById<TextInputLayout>(R.id.add_remark_layout).visibility = View.VISIBLE
                        } else {
                            requireView().findViewById<TextInputLayout>(R.id.add_remark_layout).visibility = View.INVISIBLE
                        }
                        adapter.updateList(ratingQuestionnaireDataInstance[2].answers)
                    }
                }

                4 -> {
                    if (ratingQuestionnaireDataInstance.size > 3) {
                        requireView().findViewById<RecyclerView>(R.id.rv_questionnaire).visibility =
                            View.VISIBLE
                        requireView().findViewById<FontText>(R.id.questionaire_title).visibility =
                            View.VISIBLE
                        requireView().findViewById<FontText>(R.id.questionaire_title).text =
                            ratingQuestionnaireDataInstance[3].question

                        if (ratingQuestionnaireDataInstance[3].remarkRequired > 0) {
                            requireView().findViewById<TextInputLayout>(R.id.add_remark_layout).visibility = View.VISIBLE
                        } else {
                            requireView().findViewById<TextInputLayout>(R.id.add_remark_layout).visibility = View.INVISIBLE
                        }
                        adapter.updateList(ratingQuestionnaireDataInstance[3].answers)
                    }
                }

                5 -> {
                    if (ratingQuestionnaireDataInstance.size > 4) {
                        requireView().findViewById<RecyclerView>(R.id.rv_questionnaire).visibility =
                            View.VISIBLE
                        requireView().findViewById<FontText>(R.id.questionaire_title).visibility =
                            View.VISIBLE
                        requireView().findViewById<FontText>(R.id.questionaire_title).text =
                            ratingQuestionnaireDataInstance[4].question

                        if (ratingQuestionnaireDataInstance[4].remarkRequired > 0) {
                            requireView().findViewById<TextInputLayout>(R.id.add_remark_layout).visibility = View.VISIBLE
                        } else {
                            requireView().findViewById<TextInputLayout>(R.id.add_remark_layout).visibility = View.INVISIBLE
                        }
                        adapter.updateList(ratingQuestionnaireDataInstance[4].answers)
                    }
                }
            }

        }
    }

    /**
     * Replaces the list only after the fragment is attached and onViewCreated has created the
     * adapter; calls made earlier are dropped. The visible answers are not refreshed, so the new
     * list takes effect at the next rating change.
     */
    fun updateQuestionnaire(ratingQuestionnaireData: ArrayList<RatingQuestionnaireData>) {
        if(isAdded && ::adapter.isInitialized){
            this.ratingQuestionnaireDataInstance = ratingQuestionnaireData
        }
    }

    /**
     * Disables submit first so repeated taps cannot send twice; the toast paths and the
     * missing-remark path turn it back on.
     */
    fun submitFeedbackToServer() {
        requireView().let{
                it.findViewById<Button>(R.id.btSubmitFeedback).isEnabled = false
            // Without a rating, a toast asks for one and nothing is sent.
            if(ratingSelected>0) {
                // With no questionnaire entry for this rating there is nothing to submit, so this
                // is reported as "not now" and the dialog closes.
                if (ratingQuestionnaireDataInstance.size <= (ratingSelected - 1)) {
                    orderId?.let {
                        val showRatingForOrder = ShowRatingForOrder()
                        showRatingForOrder.order_id = it
                        listener?.notNow(showRatingForOrder)
                    }
                    dismiss()
                } else {
                    // With any answer selected, the method goes straight to validation.
                    if (selectedAnswersId.isNotEmpty()) {
                        submitFeedbackValidation()
                    } else {
                        // When no answer is chosen, an entry whose answerType is above zero blocks
                        // submission with a toast, while an entry with answerType 0 is validated
                        // with an empty answer string.
                        if (ratingQuestionnaireDataInstance[ratingSelected - 1].answerType > 0) {
                            if (selectedAnswersId.isNotEmpty()) {
                                Helper.hideKeyboard(requireActivity())
                                submitFeedbackValidation()
                            } else {
                                it.findViewById<Button>(R.id.btSubmitFeedback).isEnabled = true
                                Toast.makeText(
                                    requireContext(),
                                    "Please select a reason from the given list",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else {
                            Helper.hideKeyboard(requireActivity())
                            submitFeedbackValidation()
                        }
                    }
                }
            }else {
                requireView().findViewById<Button>(R.id.btSubmitFeedback).isEnabled = true
                Toast.makeText(
                    requireContext(),
                    "Please select a rating first",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Builds the request from the current entry: its id as ratingId, its question text as
     * questionId, the comma-joined answer texts, and the remark text. A remark is mandatory when
     * the entry's remarkType is above zero or "Other" was picked. Nothing is sent when orderId is
     * null.
     */
    fun submitFeedbackValidation(){
        val answerListIds = getAnswerListIds()
        val remarkToSend = requireView().findViewById<TextInputEditText>(R.id.remark_text).text.toString()
        if(ratingQuestionnaireDataInstance[ratingSelected - 1].remarkType > 0 || ratingQuestionnaireDataInstance[ratingSelected - 1].othersSelected>0){
            if (requireView().findViewById<TextInputEditText>(R.id.remark_text).text.toString().isNotEmpty()) {
                val remarkInput =
                    requireView().findViewById<TextInputEditText>(R.id.remark_text).text.toString()
                orderId?.let {
                    val feedbackRequest = SubmitFeedbackRequest()
                    feedbackRequest.answers = answerListIds
                    feedbackRequest.orderId = it
                    feedbackRequest.ratingId = ratingQuestionnaireDataInstance[ratingSelected - 1].id
                    feedbackRequest.questionId =
                        ratingQuestionnaireDataInstance[ratingSelected - 1].question
                    feedbackRequest.remarks = remarkInput
                    Helper.hideKeyboard(requireActivity())
                    listener?.submitFeedback(feedbackRequest)
                }
            } else {
                // A blank error string still puts the layout into its error state and highlights
                // the field without a readable message; onRatingChanged clears it by setting null.
                requireView().findViewById<TextInputLayout>(R.id.add_remark_layout).error = "  "
                requireView().findViewById<Button>(R.id.btSubmitFeedback).isEnabled = true
            }
        }
        else{
            orderId?.let {
                val feedbackRequest = SubmitFeedbackRequest()
                feedbackRequest.answers = answerListIds
                feedbackRequest.orderId = it
                feedbackRequest.ratingId = ratingQuestionnaireDataInstance[ratingSelected - 1].id
                feedbackRequest.questionId =
                    ratingQuestionnaireDataInstance[ratingSelected - 1].question.toString()
                // Both branches read the same remark field, so remarks always carry the field's
                // text, possibly empty.
                if(ratingQuestionnaireDataInstance[ratingSelected - 1].remarkRequired> 0 ) {
                    feedbackRequest.remarks = requireView().findViewById<TextInputEditText>(R.id.remark_text).text.toString()
                }
                else {
                    feedbackRequest.remarks = remarkToSend
                }
                Helper.hideKeyboard(requireActivity())
                listener?.submitFeedback(feedbackRequest)
            }
        }
    }
}
