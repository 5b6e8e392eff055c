/*
 * Passes its bank and string straight to the PayU web view client and adds nothing.
 */
package com.examples.etheriummining;

import com.payu.custombrowser.Bank;
import com.payu.custombrowser.PayUWebViewClient;

class CheckoutProWebViewClient extends PayUWebViewClient {
    public CheckoutProWebViewClient(Bank bank, String str) {
        super(bank, str);
    }
}
