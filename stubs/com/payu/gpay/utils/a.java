// Stand-in for the payment SDK's config singleton (com.payu.gpay.utils.a), which no registry serves:
// it keeps the URLs that b.b(Activity) sets.
package com.payu.gpay.utils;

public enum a {
    SINGLETON;

    private String webServiceUrl;
    private String postUrl;

    public String getWebServiceUrl() {
        return webServiceUrl;
    }

    public void setWebServiceUrl(String webServiceUrl) {
        this.webServiceUrl = webServiceUrl;
    }

    public String getPostUrl() {
        return postUrl;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }
}
