/*
 * Shows a feedback questionnaire as a dialog, loads its title and options from the activity-scoped
 * LoginSignupViewModel, and posts the chosen option ids with a free-text comment. The adapter
 * reports each tap through onAnswerSelected and onAnswerUnselected, which build the
 * selectedAnswersId list that the submit handler later reads. onCreate must fetch the view model
 * before onViewCreated observes it, and binding is assigned in onCreateView before any other
 * method touches it. Submitting checks that at least one option is picked and some text is
 * written, then posts, resets the form, and dismisses once a response arrives.
 */
package com.vallevik.ui.fragments.dialogfragment

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.vallevik.databinding.FeedbackDialogLayoutBinding
import com.vallevik.retrofit.request.AccountPostFeedbackModel
import com.vallevik.retrofit.response.AccountFeedbackQuesResponse
import com.vallevik.retrofit.response.Answer
import com.vallevik.retrofit.response.BaseTempResponse
import com.vallevik.ui.adapters.RatingQuestionnaireAdapter
import com.vallevik.utilities.Constants
import com.vallevik.utilities.SharedPreferencesHelper
import com.vallevik.viewmodel.LoginSignupViewModel

class FeedbackDialogFragment : DialogFragment(), RatingQuestionnaireAdapter.AnswerSelection {
    private lateinit var accountViewModel: LoginSignupViewModel
    lateinit var answerList: ArrayList<Answer>
    /**
     * Kept in selection order with no duplicate check, so whether an answer appears once depends
     * on the adapter's callbacks; remove drops the first equal entry.
     */
    var selectedAnswersId = ArrayList<Answer>()
    /**
     * Read once when the fragment object is constructed, not per submit.
     */
    val prefs: SharedPreferences = SharedPreferencesHelper.defaultPrefs()
    lateinit var adapter: RatingQuestionnaireAdapter
    lateinit var binding: FeedbackDialogLayoutBinding
    override fun onAnswerSelected(answer: Answer) {
        selectedAnswersId.add(answer)
    }

    override fun onAnswerUnselected(answer: Answer) {
        selectedAnswersId.remove(answer)
    }



    companion object {
        /**
         * Only stores the bundle as the fragment's arguments.
         */
        fun newInstance(args: Bundle?, ): FeedbackDialogFragment {
            val fragment = FeedbackDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to the activity, so this dialog shares the view model instance and its LiveData
        // with other fragments of the same activity.
        accountViewModel = ViewModelProvider(requireActivity()).get(LoginSignupViewModel::class.java)

    }

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent container; the window size set in onResume decides the
        // dialog's width.
        binding= FeedbackDialogLayoutBinding.inflate(layoutInflater)

        return binding.root

    }

    override fun onResume() {
        super.onResume()
        // Set parameters for the fragment layout.
        val params: WindowManager.LayoutParams? =
            dialog?.window?.attributes
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // For a 1080 px wide screen this gives 1026 px. Only the width is passed to setLayout
        // below, and the height follows the content.
        params?.width = (resources.displayMetrics.widthPixels * 0.95).toInt()
        params?.height = (resources.displayMetrics.heightPixels * 0.99).toInt()

        dialog?.window?.setLayout(params!!.width, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning false lets the EditText still process every event itself, so it keeps cursor
        // handling and its own scrolling.
        binding.etFeedback.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (binding.etFeedback!!.hasFocus()) {
                    // Keep the parent from intercepting touches while the feedback field has focus
                    binding.etFeedback!!.parent
                        .requestDisallowInterceptTouchEvent(true)
                    // Masking strips pointer-index bits, so ACTION_UP matches however many
                    // pointers were down.
                    when (event!!.action and MotionEvent.ACTION_MASK) {
                        MotionEvent.ACTION_UP -> {
                            // Let the parent handle scroll events again
                            binding.etFeedback!!.parent
                                .requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
                return false
            }
        })
        // A single Toast instance is reused so repeated hits cancel and re-show it instead of
        // queuing many toasts.
        val maxLengthHit = Toast.makeText(
            context,
            "Maximum character limit is 100",
            Toast.LENGTH_SHORT,
        )
        // Appends to the existing filters rather than replacing them, so any filters set in the
        // layout still apply.
        binding.etFeedback.filters = binding.etFeedback.filters + InputFilter.LengthFilter(100)
        binding.etFeedback.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The elvis binds tighter than the comparison, so a null text counts as length 0.
                if (s?.length ?: 0 >= 100) {
                    maxLengthHit.cancel()
                    maxLengthHit.show()
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        adapter= RatingQuestionnaireAdapter(requireContext())
        adapter.setOnAnswerSelectionListener(this)

        val layoutManager = FlexboxLayoutManager(
            requireContext(),
            FlexDirection.ROW,
            FlexWrap.WRAP
        )
        layoutManager.justifyContent = JustifyContent.FLEX_START
        binding.rvQuestionnaire.layoutManager = layoutManager
        // The spinner stays visible until the first successful questionnaire response.
        binding.progress.smoothToShow()
        binding.rvQuestionnaire.adapter=adapter
        binding.rvQuestionnaire.setItemViewCacheSize(6)
        accountViewModel.getQuestionnaireOptions().observe(viewLifecycleOwner,object : Observer<AccountFeedbackQuesResponse>{
            override fun onChanged(value: AccountFeedbackQuesResponse) {
                // On failure or a null value, the dialog is dismissed and the first server error
                // is shown, or a generic message if there is none.
                if(value != null && value.success){
                    if(value.data.title.isNotEmpty()){
                        binding.feedbackHeading.text=value.data.title
                    }
                    // The cast only succeeds if options is already an ArrayList; the list is kept
                    // so the submit handler can hand it to the adapter again.
                    answerList= value.data.options as ArrayList<Answer>
                    adapter.updateList(answerList)
                   binding.progress.smoothToHide()
                    // The questionnaire views stay hidden until the data has arrived.
                    binding.group.visibility=View.VISIBLE
                }else{
                    dismiss()
                    if(value != null && value.errors.isNotEmpty()){
                        Toast.makeText(requireContext(), value.errors[0] ,Toast.LENGTH_SHORT).show()
                    }else{
                        Toast.makeText(requireContext(), "Some error occurred" ,Toast.LENGTH_SHORT).show()
                    }
                }
            }

        })
        // The button is disabled on each click and re-enabled on every validation failure; after a
        // valid submit it stays disabled until the dialog closes.
        binding.btSubmitFeedback.setOnClickListener {
            // Disable the button to prevent further clicks
            binding.btSubmitFeedback.isEnabled = false
            if(selectedAnswersId.isEmpty()){
                // Re-enable the button so the user can retry
                binding.btSubmitFeedback.isEnabled = true
                Toast.makeText(requireContext(), "Please select an option" ,Toast.LENGTH_SHORT).show()
            }else{
                if(binding.etFeedback.text.isEmpty()){
                    // Re-enable the button so the user can retry
                    binding.btSubmitFeedback.isEnabled = true
                    Toast.makeText(requireContext(), "Please write feedback" ,Toast.LENGTH_SHORT).show()
                }else{
                    // The default argument is used when no vendor id is stored.
                    val vendorId=prefs.getString(Constants.VENDOR_ID,"")
                    // Ids follow selection order, e.g. picking answers with ids 4 then 2 sends [4,
                    // 2].
                    val optionsId=ArrayList<Int>()
                    for(i in selectedAnswersId){
                        optionsId.add(i.id)
                    }
                    val postModel=AccountPostFeedbackModel(
                        vendorId,
                        optionsId,
                        binding.etFeedback.text.toString()
                    )
                    // Each valid submit starts a new observation; any response dismisses the
                    // dialog, with the server message shown if it is not empty.
                    accountViewModel.postQuestionaireResponse(postModel).observe(viewLifecycleOwner,object : Observer<BaseTempResponse>{
                        override fun onChanged(value: BaseTempResponse) {
                            if(!value.message.isNullOrEmpty()){
                                Toast.makeText(requireContext(), value.message ,Toast.LENGTH_SHORT).show()
                            }
                            dismiss()
                        }
                    })
                    // The reset runs right after the post starts, not after it completes:
                    // selections are cleared, answerList is handed back to the adapter, and the
                    // text field is emptied.
                    selectedAnswersId.clear()
                    adapter.updateList(answerList)
                    binding.etFeedback.setText("")
                    binding.rvQuestionnaire.parent.requestLayout()

                }
            }
        }
    }

}
