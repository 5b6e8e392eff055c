// Stand-in for the payment SDK's custom browser WebViewClient, which no registry serves: a plain
// WebViewClient that keeps the bank page and key it was made with.
package com.payu.custombrowser;

import android.webkit.WebViewClient;

public class PayUWebViewClient extends WebViewClient {
    protected final Bank bank;
    protected final String key;

    public PayUWebViewClient(Bank bank, String key) {
        this.bank = bank;
        this.key = key;
    }
}
