/*
 * Modal confirmation fragment: onCreateView inflates the success layout, and onViewCreated styles
 * the window and wires both the OK button and the view-product text to one listener that starts
 * GrowMandiHomeActivity.
 */
package com.privivan.retail.growmandi.growmandi.view.addproducts;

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

/**
 * Confirmation shown after a product is added; both of its controls lead back to the home screen,
 * and it cannot be dismissed by back or outside touch.
 */
public class DialogCongratesAfterAddProduct extends DialogFragment {
    private Context mContext;
    private Button btnOk;
    private String from;
    private TextView txt_viewProduct;

    /**
     * Called on an existing instance; it builds and returns a new fragment holding the given
     * context.
     */
    public DialogFragment newInstance(Context context, String from) {
        DialogCongratesAfterAddProduct frag = new DialogCongratesAfterAddProduct();
        frag.mContext = context;
        this.from = from;
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_add_product_success, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The hosting activity replaces whatever context newInstance stored, so the click listener
        // uses the activity that shows the dialog.
        mContext = getActivity();

        // Background, 0.6 dim and non-cancelable settings are applied only when the dialog has a
        // window.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().setDimAmount(0.6f);
            getDialog().setCanceledOnTouchOutside(false);
            // Together with setCanceledOnTouchOutside(false), this blocks the back key and outside
            // taps, so the user must tap a control to leave.
            setCancelable(false);
        }

        btnOk = view.findViewById(R.id.btn_ok_dialog);
        txt_viewProduct = view.findViewById(R.id.txt_viewProduct);

        View.OnClickListener toHome = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(mContext, GrowMandiHomeActivity.class);
                // CLEAR_TOP finishes any screens above an existing home activity in the task, so
                // back does not return to the add-product flow.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(i);
            }
        };
        txt_viewProduct.setOnClickListener(toHome);
        btnOk.setOnClickListener(toHome);
    }
}
