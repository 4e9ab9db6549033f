/*
 * Lists delivery time slots as tappable labels and keeps a single selection, highlighting the
 * chosen row and greying the rest. The selection lives in selectedPosition, where -1 means none,
 * and in the label text held in selectedDeliverySlots. Both the view holder's click handler and
 * setSelectedPosition update these and call the listener, and onBindViewHolder reads
 * selectedPosition to draw each row.
 */
package com.vallevik.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.vallevik.R;
import com.vallevik.retrofit.response.CheckoutResponse;

import java.util.ArrayList;

public class DeliverySlotAdapter extends RecyclerView.Adapter<DeliverySlotAdapter.DeliverySlotViewHolder> {
    private Context context;
    private ArrayList<CheckoutResponse.Slot> slotsList;
    private String selectedDeliverySlots;
    private ItemSelectedListener listener;
    /**
     * Index of the highlighted slot; -1 means no slot is chosen.
     */
    private int selectedPosition = -1;

    public DeliverySlotAdapter(Context context, ArrayList<CheckoutResponse.Slot> slotsList, ItemSelectedListener listener) {

        this.context = context;
        this.slotsList = slotsList;
        this.listener = listener;
    }

    @Override
    public DeliverySlotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.delivery_slot_raw_layout, parent, false);
        return new DeliverySlotViewHolder(v);
    }

    @Override
    public void onBindViewHolder(DeliverySlotViewHolder holder, final int position) {

        CheckoutResponse.Slot slot = slotsList.get(position);
        // The label is start and end joined by a dash, so 9:00 and 11:00 give "9:00 - 11:00", the
        // same text stored as the selected slot.
        holder.slotTv.setText(slot.getStartTime() + " - " + slot.getEndTime());

        if (selectedPosition == position) {

            holder.slotTv.setBackground(ContextCompat.getDrawable(this.context, R.drawable.delivery_slots_btn_bg));
            holder.slotTv.setTextColor(Color.WHITE);
        } else {

            // Clearing the background matters on recycled rows that last showed the selected slot.
            holder.slotTv.setBackground(null);
            holder.slotTv.setTextColor(Color.GRAY);
        }
    }

    @Override
    public int getItemCount() {
        return slotsList.size();
    }

    public CheckoutResponse.Slot getItemAtPosition(int location) {

        return slotsList.get(location);
    }

    public String getSelectedDeliverySlots() {
        return this.selectedDeliverySlots;
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }


    /**
     * Sets the selection from outside without calling notifyItemChanged, so the highlight appears
     * when rows are next bound. A negative position only resets the index, leaving the listener
     * uncalled and the stored label unchanged.
     */
    public void setSelectedPosition(final int position) {

        selectedPosition = position;

        if(position >= 0) {

            listener.onItemSelected(position);
            CheckoutResponse.Slot slot = getItemAtPosition(position);
            selectedDeliverySlots = slot.getStartTime() + " - " + slot.getEndTime();
        }
    }

    public interface ItemSelectedListener{
        void onItemSelected(int position);
    }

    public class DeliverySlotViewHolder extends RecyclerView.ViewHolder {

        public TextView slotTv;

        public DeliverySlotViewHolder(View view) {
            super(view);
            slotTv = (TextView) view.findViewById(R.id.slot_text_view);

            // The holder is an inner class, so this handler reads and writes the adapter's
            // selection fields directly.
            slotTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int previousSelectedPosition = selectedPosition;
                    int currentSelectedPosition = getAdapterPosition();

                    CheckoutResponse.Slot slot = getItemAtPosition(currentSelectedPosition);
                    selectedDeliverySlots = slot.getStartTime() + " - " + slot.getEndTime();
                    selectedPosition = currentSelectedPosition;

                    // The old and new rows are both rebound so the old one loses its highlight;
                    // with no previous selection only the new row is redrawn.
                    if (previousSelectedPosition > -1)
                        notifyItemChanged(previousSelectedPosition);

                    notifyItemChanged(selectedPosition);

                    listener.onItemSelected(selectedPosition);

                }
            });
        }
    }

}
