// Stand-in for the payment SDK's logger (com.payu.gpay.utils.c), which no registry serves: it writes
// to android.util.Log.
package com.payu.gpay.utils;

import android.util.Log;

public class c {
    public static void a(String message) {
        Log.d("PayUGPay", message);
    }
}
