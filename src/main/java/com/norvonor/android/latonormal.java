/*
 * A text view subclass with no changes: both constructors pass straight through, so the inherited
 * or XML-given style applies.
 */
package com.norvonor.android;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class latonormal extends AppCompatTextView {
    public latonormal(Context context) {
        super(context);
    }

    public latonormal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
