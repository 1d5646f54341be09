/*
 * Shows help questions with collapsible answers. A tap on a row flips the expanded flag stored on
 * its HelpModel and asks RecyclerView to rebind just that position. bind then shows or hides the
 * answer block from that flag. Because the state sits on the model, it survives scrolling and
 * recycling.
 */
package com.privivan.retail.growmandi.growmandi.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growmandi.view.help.HelpModel;

import java.util.ArrayList;

public class HelpAdapter extends RecyclerView.Adapter<HelpAdapter.DataObjectHolder> {
    Context context;
    DataObjectHolder mHolder;
    Activity activity;
    private ArrayList<HelpModel> mSellerProductlist = new ArrayList<>();

    public HelpAdapter(ArrayList<HelpModel> mSellerProductlist, Context context) {
        this.mSellerProductlist = mSellerProductlist;
        this.context = context;
    }

    @NonNull
    @Override
    public DataObjectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_help, parent, false);
        return new DataObjectHolder(view);
    }

    @Override
    public int getItemCount() {
        return mSellerProductlist.size();
    }

    @Override
    public void onBindViewHolder(@NonNull DataObjectHolder mHolder, int position) {
        // Holds only the most recently bound holder.
        this.mHolder = mHolder;

        final HelpModel model = mSellerProductlist.get(position);
        mHolder.bind(model);

        // notifyItemChanged makes RecyclerView call onBindViewHolder again for this row, which is
        // where the flipped flag takes effect.
        mHolder.itemView.setOnClickListener(v -> {
            model.setExpanded(!model.isExpanded());
            notifyItemChanged(position);
        });

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class DataObjectHolder extends RecyclerView.ViewHolder {
        CardView card;
        TextView txt_question, sub_txt_answer;
        LinearLayout sub_item;

        public DataObjectHolder(View itemView) {
            super(itemView);

            txt_question = itemView.findViewById(R.id.txt_question);
            sub_txt_answer = itemView.findViewById(R.id.sub_txt_answer);
            sub_item = itemView.findViewById(R.id.sub_item);

        }

        private void bind(final HelpModel helpModel) {
            final boolean isExpanded = helpModel.isExpanded();
            // Visibility is set both ways on every bind, so a reused row does not keep another
            // row's expanded state.
            sub_item.setVisibility(isExpanded ? View.VISIBLE : View.GONE);

            // The answer is written whenever the question is non-empty; the answer itself is not
            // checked.
            if (helpModel.getQuestion() != null && !helpModel.getQuestion().isEmpty())
                sub_txt_answer.setText("Answer: " + helpModel.getAnswer());

            if (helpModel.getQuestion() != null && helpModel.getqNumber() != null &&
                    !helpModel.getqNumber().isEmpty() && !helpModel.getQuestion().isEmpty())
                txt_question.setText("Question: " + helpModel.getqNumber() + ". " + helpModel.getQuestion());
        }
    }

}
