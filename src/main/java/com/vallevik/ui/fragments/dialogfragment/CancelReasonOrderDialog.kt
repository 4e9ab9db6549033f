/*
 * Shows a non-cancelable dialog where the user picks one or more cancellation reasons for an order
 * and then confirms. Order details and the reason list come from the arguments bundle built by
 * getInstance and are read in onCreate. onViewCreated loads the reasons into a
 * CancellationReasonAdapter and wires the close and confirm buttons. On a valid confirm, the
 * chosen reasons go to the CancelReasonClicked listener, which must be set through
 * setClickListener beforehand.
 */
package com.vallevik.ui.fragments.dialogfragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.vallevik.R
import com.vallevik.ui.adapters.CancellationReasonAdapter

class CancelReasonOrderDialog:BaseDialogFragment() {
    /**
     * Reason labels copied from the "list" argument; they stay empty if that argument is absent.
     */
    private val data=ArrayList<String>()
    private lateinit var adapter: CancellationReasonAdapter
    lateinit var listener: CancelReasonClicked
    lateinit var orderName:String
    lateinit var orderTotal:String
    lateinit var orderID:String
    lateinit var cancellationCharge:String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each missing key or missing bundle yields an empty string, so these lateinit fields are
        // always initialized after onCreate.
        orderName=arguments?.getString("orderName","") ?: ""
             orderTotal=arguments?.getString("orderTotal","") ?: ""
              orderID=arguments?.getString("orderId","") ?: ""
              cancellationCharge=arguments?.getString("cancellationCharges","") ?: ""
        val reasonList=arguments?.getStringArrayList("list")
        if (reasonList != null) {
            data.addAll(reasonList)
        }

        adapter=CancellationReasonAdapter()

    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        dialog?.window?.requestFeature(STYLE_NO_TITLE)
        val view: View =inflater.inflate(R.layout.cancel_reason_order_dialog, container, false)
         // Back press and outside taps cannot dismiss the dialog, so it closes only through the
         // close button or a valid confirm.
         setCancelable(false)
        return view
    }
    override fun onResume() {
        super.onResume()
        var window: WindowManager.LayoutParams? = null
        window = dialog?.window?.attributes
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The width is 95% of the screen, e.g. 1080 px gives 1026 px; the height passed to
        // setLayout is WRAP_CONTENT.
        window?.width = (resources.displayMetrics.widthPixels * 0.95).toInt()
        window?.height = (resources.displayMetrics.heightPixels * 0.99).toInt()
        dialog?.window?.setLayout(window!!.width, WindowManager.LayoutParams.WRAP_CONTENT)

    }
    companion object{
        /**
         * Callers supply the keys orderName, orderTotal, orderId, cancellationCharges and the
         * string list "list".
         */
        fun getInstance(bundle:Bundle):CancelReasonOrderDialog{
            val cancelOrderDialog=CancelReasonOrderDialog()
            cancelOrderDialog.arguments=bundle
            return cancelOrderDialog
        }
    }
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // The flexbox manager lays reasons out in rows that wrap onto new lines and start from
            // the left edge.
            val layoutManager  =
                FlexboxLayoutManager(requireContext(), FlexDirection.ROW,FlexWrap.WRAP)
            layoutManager.justifyContent = JustifyContent.FLEX_START
            requireView().findViewById<RecyclerView>(R.id.reason_list).layoutManager=layoutManager
            requireView().findViewById<RecyclerView>(R.id.reason_list).adapter=adapter
            requireView().findViewById<RecyclerView>(R.id.reason_list).setItemViewCacheSize(6)
            requireView().findViewById<RecyclerView>(R.id.reason_list).setHasFixedSize(true)
            adapter.addCancellationReasons(data)

            // The adapter reports a selection flag, and the free-text reason field is shown only
            // while that flag is true.
            adapter.setOnItemSelectedListener(object :CancellationReasonAdapter.ItemSelectedListener{
                override fun onItemSelectedChanged(isItemSelected: Boolean) {
                if(isItemSelected){
                    requireView().findViewById<EditText>(R.id.otherReasonTV).visibility=View.VISIBLE
                }else{
                    requireView().findViewById<EditText>(R.id.otherReasonTV).visibility=View.GONE
                }
                }

            })
            requireView().findViewById<ImageButton>(R.id.closeButton).setOnClickListener {
                dismiss()
            }
            requireView().findViewById<TextView>(R.id.cancellationChargesTV).text=cancellationCharge
            requireView().findViewById<Button>(R.id.confirm_button).setSafeOnClickListener{

                // The checks run in order: a visible but empty free-text field is rejected first,
                // then an empty selection, and only then is the result sent.
                if(requireView().findViewById<EditText>(R.id.otherReasonTV).visibility==View.VISIBLE&& requireView().findViewById<EditText>(R.id.otherReasonTV).text.toString().isEmpty()){
                    Toast.makeText(requireContext(),getString(R.string.manual_enter_reason_warning),Toast.LENGTH_LONG).show()
                    return@setSafeOnClickListener
                }
               else if(adapter.selectedItems.isEmpty()){
                    Toast.makeText(requireContext(),getString(R.string.reason_selection_empty_warning),Toast.LENGTH_LONG).show()

                }else{
                    dismiss()
                   val set=HashSet<String>()
                    set.addAll(adapter.selectedItems)
                    // When the free-text field is shown, the plain "Other" entry is swapped for
                    // the typed text; e.g. {"Late", "Other"} with "wrong size" becomes {"Late",
                    // "other :  wrong size"}.
                    if(requireView().findViewById<EditText>(R.id.otherReasonTV).visibility==View.VISIBLE){
                        set.remove("Other")
                        set.add("other :  "+ requireView().findViewById<EditText>(R.id.otherReasonTV).text)
                    }
                    // If setClickListener was never called, the dialog still closes but no one
                    // receives the chosen reasons.
                    if(this::listener.isInitialized){
                        listener.cancelConfirmed(set,orderName,orderTotal,orderID)
                    }
                }

            }
        }
        fun setClickListener(reasonListener: CancelReasonClicked){
            listener=reasonListener

        }
         /**
          * The callback receives the reasons as a set, so duplicates collapse, together with the
          * order name, total and id taken from the arguments.
          */
         interface CancelReasonClicked{
              fun cancelConfirmed(selected:HashSet<String>,orderName:String?,orderTotal:String?,orderId:String?)
          }
}
