/*
 * Robolectric tests that call b's static and instance methods with an open HomeActivity as the
 * Activity or Context. They assert on the dialogs built, the URLs stored in a.SINGLETON from
 * manifest metadata, and the results of string and JSON parsing, package lookups and cookie
 * reading. One test sends a form POST to a local HTTPS server that uses a certificate made for the
 * test. Shared state such as a.SINGLETON, b.progressDialog, CookieManager and the default HTTPS
 * socket factory is read or reset inside each test that touches it.
 */
package com.payu.gpay.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.TextView;

import com.examples.etheriummining.HomeActivity;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

@RunWith(RobolectricTestRunner.class)
public class bTest {

    private Activity activity;

    @Before
    public void openApp() {
        // Each test gets a new HomeActivity to pass wherever b needs an Activity or a Context.
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void alertDialogGetsTextsOnlyWithListener() {
        DialogInterface.OnClickListener listener = (dialog, which) -> { };
        // With a listener, the four strings after it map in order to the positive button, the
        // negative button, the title and the message: Retry, Cancel, No network and Try again.
        AlertDialog dialog = b.a(activity, listener, "Retry", "Cancel", "No network", "Try again").create();
        dialog.show();
        assertEquals("No network", shadowOf(dialog).getTitle());
        assertEquals("Try again", shadowOf(dialog).getMessage());
        assertEquals("Retry", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        // With a null listener, none of those texts are applied: the title is empty and the
        // positive button is GONE.
        AlertDialog bare = b.a(activity, null, "Retry", "Cancel", "No network", "Try again").create();
        bare.show();
        assertEquals("", shadowOf(bare).getTitle().toString());
        assertEquals(View.GONE, bare.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
    }

    @Test
    public void urlsComeFromManifestMetaDataOrDefaults() {
        // With no metadata set, the default hosts are used, with the web service path and the
        // _payment path added to them.
        b.b(activity);
        assertEquals("https://info.payu.in/merchant/postservice.php?form=2", a.SINGLETON.getWebServiceUrl());
        assertEquals("https://secure.payu.in/_payment", a.SINGLETON.getPostUrl());

        // The metadata is changed on the package info the shadow package manager keeps, so the
        // next b.b call reads the new base URLs and adds the same paths to them.
        ApplicationInfo info = shadowOf(activity.getPackageManager())
                .getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo;
        Bundle metaData = info.metaData;
        metaData.putString("payu_web_service_url", "https://test.payu.in");
        metaData.putString("payu_post_url", "https://sandboxsecure.payu.in");
        b.b(activity);
        assertEquals("https://test.payu.in/merchant/postservice.php?form=2", a.SINGLETON.getWebServiceUrl());
        assertEquals("https://sandboxsecure.payu.in/_payment", a.SINGLETON.getPostUrl());

        // Each key falls back to its own default, so removing only the post URL brings back the
        // default post URL.
        metaData.remove("payu_post_url");
        b.b(activity);
        assertEquals("https://secure.payu.in/_payment", a.SINGLETON.getPostUrl());

        // A null metadata bundle still gives the default web service URL.
        info.metaData = null;
        b.b(activity);
        assertEquals("https://info.payu.in/merchant/postservice.php?form=2", a.SINGLETON.getWebServiceUrl());
    }

    @Test
    public void stringAndJsonHelpers() throws Exception {
        // Base64 input decodes to its text, and input that is not Base64 returns null rather than
        // throwing.
        assertEquals("txnid=1", b.c("dHhuaWQ9MQ=="));
        assertNull(b.c("*not base64*"));

        Map<String, String> expected = new HashMap<>();
        expected.put("key", "abc");
        expected.put("empty", "");
        // Form-encoded pairs are split on & and =, and a key with nothing after = maps to an empty
        // string. Null input gives an empty map.
        assertEquals(expected, b.d("key=abc&empty="));
        assertTrue(b.d(null).isEmpty());

        // The status is read from result.status. A missing status, text that is not JSON, and null
        // all give "failure".
        assertEquals("success", b.e("{\"result\":{\"status\":\"success\"}}"));
        assertEquals("failure", b.e("{\"result\":{}}"));
        assertEquals("failure", b.e("not json"));
        assertEquals("failure", b.e(null));

        // The result is true only when ibiboCodes.upi holds a TEZ entry. Any other entry, or text
        // that is not JSON, gives false.
        assertTrue(b.f("{\"ibiboCodes\":{\"upi\":{\"TEZ\":{}}}}"));
        assertFalse(b.f("{\"ibiboCodes\":{\"upi\":{\"UPI\":{}}}}"));
        assertFalse(b.f("not json"));

        // A comma-separated string becomes a list in the same order, and an empty string gives
        // null.
        assertEquals(Arrays.asList("UPI", "TEZ"), b.a("UPI,TEZ"));
        assertNull(b.a(""));

        // The instance b(String) call adds a second sdk_platform entry, named gpay with platform
        // android, after the entry the request already had. The result is split back with b.d so
        // it can be checked.
        Map<String, String> body = b.d(new b().b("key=abc&sdk_platform=[{\"name\":\"web\"}]"));
        assertEquals("abc", body.get("key"));
        JSONArray platforms = new JSONArray(body.get("sdk_platform"));
        assertEquals("web", platforms.getJSONObject(0).getString("name"));
        assertEquals("gpay", platforms.getJSONObject(1).getString("name"));
        assertEquals("android", platforms.getJSONObject(1).getString("platform"));
        // When the request has no sdk_platform key, the result still holds an array with one
        // entry.
        assertEquals(1, new JSONArray(b.d(new b().b("key=abc")).get("sdk_platform")).length());
    }

    @Test
    public void googlePayInstalledAndResultChecks() {
        // The result depends on whether the package com.google.android.apps.nbu.paisa.user is
        // installed: false before installPackage and true after it.
        assertFalse(b.a((Context) activity));
        PackageInfo googlePay = new PackageInfo();
        googlePay.packageName = "com.google.android.apps.nbu.paisa.user";
        shadowOf(activity.getPackageManager()).installPackage(googlePay);
        assertTrue(b.a((Context) activity));

        // A null check object gives false. Otherwise the result is whatever its c() method
        // returns.
        assertFalse(b.a((com.payu.gpay.c) null));
        assertTrue(b.a((com.payu.gpay.c) () -> true));
        assertFalse(b.a((com.payu.gpay.c) () -> false));
    }

    @Test
    public void progressDialogShowsAndDismisses() {
        TextView view = new TextView(activity);
        // Passing a view shows b.progressDialog with that view as its content, so the view's root
        // is the dialog's decor view.
        b.a(activity, view);
        assertTrue(b.progressDialog.isShowing());
        assertEquals(b.progressDialog.getWindow().getDecorView(), view.getRootView());

        android.app.Dialog shown = b.progressDialog;
        // The one-argument call dismisses the dialog and sets the static field to null. That is
        // why the reference saved beforehand is the one checked with isShowing.
        b.a(activity);
        assertFalse(shown.isShowing());
        assertNull(b.progressDialog);
    }

    @Test
    public void webViewCookiesAreJoined() {
        CookieManager.getInstance().setCookie("https://secure.payu.in", "PHPSESSID=abc");
        CookieManager.getInstance().setCookie("https://secure.payu.in", "PAYUID=42");
        // CookieManager separates cookies with "; ", and b keeps the space.
        assertEquals("PHPSESSID=abc; PAYUID=42", new b().a(activity, "https://secure.payu.in"));
        // A URL that has no cookies gives an empty string, not null.
        assertEquals("", new b().a(activity, "https://other.payu.in"));

        CookieManager.getInstance().setCookie("https://test.payu.in", "TOKEN=dHhuaWQ9MQ==");
        // A cookie set without = comes back as SECURE=, and the cookies keep the order in which
        // they were set.
        CookieManager.getInstance().setCookie("https://test.payu.in", "SECURE");
        CookieManager.getInstance().setCookie("https://test.payu.in", "PAYUID=42");
        assertEquals("TOKEN=dHhuaWQ9MQ==; SECURE=; PAYUID=42", new b().a(activity, "https://test.payu.in"));
    }

    @Test
    public void formPostReachesServer() throws Exception {
        // createTempFile is used only to get a unique name. The file is deleted because keytool
        // rejects an existing empty keystore file.
        File keyStoreFile = File.createTempFile("payu", ".p12");
        keyStoreFile.delete();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-keystore", keyStoreFile.getPath(), "-storetype", "PKCS12", "-storepass", "secret",
                "-alias", "server", "-keyalg", "RSA", "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1")
                .inheritIO().start();
        assertEquals(0, keytool.waitFor());
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keyStoreFile)) {
            keyStore.load(in, "secret".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, "secret".toCharArray());
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // The same keystore serves as the trust store, so the client accepts the server's
        // self-signed certificate.
        trust.init(keyStore);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), trust.getTrustManagers(), null);

        Map<String, String> received = new HashMap<>();
        // Port 0 lets the system pick a free port, which is read back later through getAddress.
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        // The handler records the method, three headers and the body, then replies 200 with no
        // body (length -1).
        server.createContext("/_payment", exchange -> {
            received.put("method", exchange.getRequestMethod());
            received.put("type", exchange.getRequestHeaders().getFirst("Content-Type"));
            received.put("length", exchange.getRequestHeaders().getFirst("Content-Length"));
            received.put("cookie", exchange.getRequestHeaders().getFirst("Cookie"));
            received.put("body", new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        SSLSocketFactory defaultFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        // The connection under test is expected to pick up HttpsURLConnection's default factory.
        // The factory is therefore swapped here and restored in finally, so other tests keep the
        // normal one.
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        try {
            String url = "https://127.0.0.1:" + server.getAddress().getPort() + "/_payment";
            HttpsURLConnection connection = new b().a(url, "key=abc&txnid=1", 5000, "PAYUID=42");
            assertEquals(200, connection.getResponseCode());
            assertEquals("POST", received.get("method"));
            assertEquals("application/x-www-form-urlencoded", received.get("type"));
            // 15 is the byte length of key=abc&txnid=1 in UTF-8.
            assertEquals("15", received.get("length"));
            assertEquals("PAYUID=42", received.get("cookie"));
            assertEquals("key=abc&txnid=1", received.get("body"));

            // Binding a socket and then closing it gives a local port with nothing listening. The
            // connection fails there, and b returns null rather than throwing.
            ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
            closed.close();
            assertNull(new b().a("https://127.0.0.1:" + closed.getLocalPort() + "/_payment", "key=abc", 1000, null));
        } finally {
            // The default factory is restored, the server stopped and the keystore file deleted
            // even when an assertion fails.
            HttpsURLConnection.setDefaultSSLSocketFactory(defaultFactory);
            server.stop(0);
            Files.deleteIfExists(keyStoreFile.toPath());
        }
    }
}
