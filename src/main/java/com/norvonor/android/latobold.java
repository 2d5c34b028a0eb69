/*
 * A text view that applies the bold style to whatever typeface it already has, in the code
 * constructor and in the XML-inflation constructor alike.
 */
package com.norvonor.android;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class latobold extends AppCompatTextView {
    public latobold(Context context) {
        super(context);
        setTypeface(getTypeface(), Typeface.BOLD);
    }

    public latobold(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(getTypeface(), Typeface.BOLD);
    }
}
