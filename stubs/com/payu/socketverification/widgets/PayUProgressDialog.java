// Stand-in for the payment SDK's progress dialog, which no registry serves: a plain Dialog that shows
// the given view, or a spinning progress bar when it has none.
package com.payu.socketverification.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;

public class PayUProgressDialog extends Dialog {

    public PayUProgressDialog(Activity activity, View view) {
        super(activity);
        if (view != null) {
            setContentView(view);
        }
    }

    public void setPayUDialogSettings(Activity activity) {
        setContentView(new ProgressBar(activity));
    }
}
