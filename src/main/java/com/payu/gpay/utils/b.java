package com.payu.gpay.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;

import com.payu.gpay.R;
import com.payu.socketverification.widgets.PayUProgressDialog;

import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.StringTokenizer;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class b {
    public static PayUProgressDialog progressDialog;


    // Builds an alert dialog with optional title, message and buttons.
    public static AlertDialog.Builder a(Activity context, DialogInterface.OnClickListener onClickListener, String okText, String cancelText, String title, String message) {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.payu_network_dialog);

        if (onClickListener != null) {
            if (title != null)
                alertDialogBuilder.setTitle(title);
            if (message != null)
                alertDialogBuilder.setMessage(message);
            if (okText != null)
                alertDialogBuilder.setPositiveButton(okText, onClickListener);

            if (cancelText != null)
                alertDialogBuilder.setNegativeButton(cancelText, onClickListener);

        }
        return alertDialogBuilder;

    }


    // Reads the service and post URLs from the application meta-data.
    public static void b(Activity context) {
        Bundle bundle;
        try {
            bundle = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (bundle == null)
                bundle = new Bundle();
            String url = bundle.getString("payu_web_service_url", "https://info.payu.in") + "/merchant/postservice.php?form=2";
            String postUrl = bundle.getString("payu_post_url", "https://secure.payu.in") + "/_payment";
            a config = a.SINGLETON;
            config.setWebServiceUrl(url);
            config.setPostUrl(postUrl);
        } catch (PackageManager.NameNotFoundException e) {
            c.a("Exception metadata " + e.getMessage());
            e.printStackTrace();
        }
    }

    // Decodes a Base64 string, or returns null if it is malformed.
    public static String c(String body) {
        try {
            return new String(Base64.decode(body, Base64.DEFAULT));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    // Splits a "key=value&key=value" string into a map.
    public static HashMap<String, String> d(String query) {
        HashMap<String, String> map = new HashMap<>();
        if (query != null) {
            String tokens[] = null;
            StringTokenizer tokenizer = new StringTokenizer(query, "&");
            c.a("Tokens count " + tokenizer.countTokens());
            while (tokenizer.hasMoreTokens()) {
                String token = tokenizer.nextToken();
                tokens = token.split("=");
                if (tokens != null && tokens.length > 0) {
                    if (tokens[0] != null)
                        map.put(tokens[0], tokens.length > 1 ? tokens[1] : "");
                }
            }
        }
        return map;
    }

    // Returns result.status from the JSON response, or "failure".
    public static String e(String body) {
        JSONObject jsonObject = null;
        if (body != null && !body.isEmpty()) {
            try {
                jsonObject = new JSONObject(body);
                if (jsonObject.has("result")) {
                    JSONObject result = jsonObject.getJSONObject("result");
                    if (result.has("Status".toLowerCase())) {
                        return result.getString("Status".toLowerCase());

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "failure";
    }

    // Checks whether the response lists TEZ under ibiboCodes.upi.
    public static boolean f(String body) {
        JSONObject jsonObject = null;
        try {
            c.a("Json response " + body);
            jsonObject = new JSONObject(body);
            if (jsonObject.has("ibiboCodes")) {
                JSONObject ibiboCodes = jsonObject.getJSONObject("ibiboCodes");
                if (ibiboCodes.has("upi")) {
                    JSONObject upi = ibiboCodes.getJSONObject("upi");
                    if (upi.has("TEZ".toUpperCase())) {
                        return true;
                    }
                }
            }
        } catch (JSONException e) {

        }
        return false;
    }


    // Checks whether the Google Pay app is installed.
    public static boolean a(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo("com.google.android.apps.nbu.paisa.user", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return false;
    }

    // Shows the shared progress dialog if the activity is still alive.
    public static void a(Activity activity,View confirmTransactionView) {

        WeakReference<Activity> weakReference = new WeakReference<>(activity);

        if (weakReference.get() != null && !weakReference.get().isFinishing() && !weakReference.get().isDestroyed())
        {

            if (progressDialog == null) {
                progressDialog = new PayUProgressDialog(weakReference.get(),confirmTransactionView);
            }
            if(confirmTransactionView==null)
                progressDialog.setPayUDialogSettings(weakReference.get());
            progressDialog.setCancelable(false);
            try {
                progressDialog.show();
            } catch (WindowManager.BadTokenException e) {
                if (e.getMessage() != null) {
                    c.a("Catched Exception " + e.getMessage());
                }
            }
        }
    }

    // Appends this SDK's platform entry to the sdk_platform parameter.
    public String b(String body) {
        HashMap<String, String> map = d(body);
        JSONArray jsonArray;
        JSONObject jsonObject;
        String sdkPlatform = "";
        if (map.containsKey("sdk_platform")) {
            sdkPlatform = map.get("sdk_platform");
        }
        try {
            if (!TextUtils.isEmpty(sdkPlatform)) {
                jsonArray = new JSONArray(sdkPlatform);
            } else
                jsonArray = new JSONArray();
            jsonObject = new JSONObject();
            jsonObject.put("platform", "android");
            jsonObject.put("name", "gpay");
            jsonObject.put("version", "1.4.2");
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            return a(map);
        }
        map.put("sdk_platform", jsonArray.toString());
        return a(map);
    }

    // Joins the map back into a "key=value&key=value" string.
    private String a(HashMap<String, String> map) {
        StringBuilder builder = new StringBuilder();
        for (String key : map.keySet()) {
            builder.append(key);
            builder.append("=");
            builder.append(map.get(key));
            builder.append("&");
        }
        return builder.toString().substring(0, builder.lastIndexOf("&"));
    }

    // Opens a form-encoded POST connection and writes the body to it.
    public HttpsURLConnection a(String url, String body, int timeout, String cookie) {
        HttpsURLConnection request = null;
        try {
            URL target = new URL(url);
            request = (HttpsURLConnection) target.openConnection();
            request.setRequestMethod("POST");
            if (timeout != -1)
                request.setConnectTimeout(timeout);

            request.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            if (body != null) {
                request.setRequestProperty("Content-Length", String.valueOf(body.getBytes().length));
            }
            if (cookie != null)
                request.setRequestProperty("Cookie", cookie);
            request.setDoOutput(true);
            if (body != null) {
                byte[] out = body.getBytes();
                request.getOutputStream().write(out);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return request;
    }

    // Returns the WebView cookies for the URL as "name=value;name=value".
    public String a(Context context, String url) {
        StringBuilder builder = new StringBuilder();

        String cookies = null;
        try {
            cookies = CookieManager.getInstance().getCookie(url);
            if (cookies != null) {
                String cookieValue[] = cookies.split(";");
                for (String cookie : cookieValue) {
                    String[] values = cookie.split("=", 2);
                    builder.append(values[0]);
                    builder.append("=");
                    builder.append(values.length > 1 ? values[1] : "");
                    builder.append(";");
                }
            }
            if (builder.length() > 0) {
                builder = new StringBuilder(builder.substring(0, builder.length() - 1));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return builder.toString();

    }

    // Dismisses the shared progress dialog and clears it.
    public static void a(Activity activity) {
        WeakReference<Activity> weakReference = new WeakReference<>(activity);
        if (weakReference.get() != null && !weakReference.get().isDestroyed())
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        progressDialog = null;
    }

    // Splits a comma-separated string into a list, or returns null if empty.
    public static ArrayList a(String body) {
        ArrayList list = null;
        if (body != null && body.length() > 0) {
            String[] values = body.split(",");
            list = new ArrayList<>(Arrays.asList(values));

            for (int i = 0; i < list.size(); i++) {
                c.a("Value " + list.get(i));
            }
        }
        return list;
    }

    public static boolean a(com.payu.gpay.c gpayResultCheck) {

        boolean isValid = false;
        if (gpayResultCheck != null) {
            isValid = gpayResultCheck.c();
        }
        return isValid;
    }
}
