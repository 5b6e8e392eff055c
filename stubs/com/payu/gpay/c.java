// Stand-in for the payment SDK's result check (com.payu.gpay.c), which no registry serves. Nothing in
// the project creates one: the caller of b.a(c) hands it in.
package com.payu.gpay;

public interface c {
    boolean c();
}
