// Stand-in for the payment SDK's custom browser bank page, which no registry serves; the project only
// passes it on to PayUWebViewClient.
package com.payu.custombrowser;

public class Bank {
}
