// Stand-in for Google's mobile ads SDK, which no registry here serves: the banner is a plain
// placeholder that shows once an ad is loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Fills at once; the SDK loads ads asynchronously.
     */
    public void loadAd(AdRequest request) {
        setBackgroundColor(Color.rgb(250, 220, 90));
        setTextColor(Color.BLACK);
        setGravity(Gravity.CENTER);
        setText("AD");
    }
}
