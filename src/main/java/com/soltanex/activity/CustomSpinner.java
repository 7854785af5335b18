package com.soltanex.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/** The reader's book and verse spinners; a plain Spinner usable in XML. */
public class CustomSpinner extends Spinner {

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
