// Stand-in for the mukesh OtpView library's com.mukesh.OtpView (not served here).
// The one-time-code entry field: a digits-only text field, filled by typing or by the SMS receiver.
package com.mukesh;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class OtpView extends AppCompatEditText {

    public OtpView(Context context) {
        this(context, null);
    }

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }
}
