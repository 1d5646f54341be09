/*
 * Shows a success dialog after a requirement post and sends the user to the home screen from
 * either of its two clickable views. Back presses and outside touches do not close it, so those
 * views are its only exits, and each starts the home activity from the hosting activity's context.
 */
package com.privivan.retail.growmandi.growmandi.view.requirementpost;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growmandi.view.GrowMandiHomeActivity;

public class DialogCongratesAfterRequirementPost extends DialogFragment {
    private final String TAG = DialogCongratesAfterRequirementPost.class.getSimpleName();
    private Context mContext;
    private Button btnOk;
    private String from;
    private TextView txt_viewProduct;


    /**
     * Builds a new fragment and stores the given context on it; onViewCreated later replaces that
     * context with the hosting activity.
     */
    public DialogFragment newInstance(Context context, String from) {
        DialogCongratesAfterRequirementPost frag = new DialogCongratesAfterRequirementPost();
        frag.mContext = context;
        this.from = from;
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_requirement_post_success, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Reassigned from the hosting activity so the click handlers below have a context to start
        // from, whatever newInstance stored.
        mContext =getActivity();

        // The window styling and the non-cancelable settings are applied only when the dialog has
        // a window.
        if (getDialog().getWindow() != null) {

            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().setDimAmount(0.6f);
            getDialog().setCanceledOnTouchOutside(false);
            setCancelable(false);
        }

        btnOk = view.findViewById(R.id.btn_ok_dialog);
        txt_viewProduct = view.findViewById(R.id.txt_viewProduct);

        txt_viewProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(mContext, GrowMandiHomeActivity.class);
                // CLEAR_TOP finishes any activities stacked above an existing home instance in the
                // task; the dialog itself is not dismissed here.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(i);
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same navigation as the view-product text, so both controls lead to the same
                // screen.
                Intent i = new Intent(mContext, GrowMandiHomeActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(i);
            }
        });
    }


}
