/*
 * Opens WebActivity with the two extras it reads and checks, through the WebView shadow, three
 * things: which URL loads, how the back control walks the history, and how a camera photo reaches
 * a page's file input. History is faked by pushing entries onto the shadow. Errors and file
 * requests are raised by calling the installed clients directly.
 */
package com.syvato.toc.common.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.WebChromeClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Web pages: the agreements by name, a page passed in, and back through the page history or off the error page. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    WebActivity open(String from, String page) {
        // "from" names a built-in page such as an agreement and "intent_params" carries a URL; a
        // test passes null for the one it does not use.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("from", from).putExtra("intent_params", page);
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    @Test
    public void agreementsAndPassedPagesLoad() {
        // With "private" as the source, the fixed privacy URL loads even though no page is passed.
        assertEquals("https://m.vendor.example/webpages/index.html?type=privacy",
                shadowOf(open("private", null).mWebView).getLastLoadedUrl());
        // With no source, the passed URL is loaded unchanged.
        assertEquals("http://localhost/page.html", shadowOf(open(null, "http://localhost/page.html").mWebView).getLastLoadedUrl());
    }

    @Test
    public void backStepsThroughHistoryThenCloses() {
        WebActivity web = open(null, "http://localhost/a.html");
        shadowOf(web.mWebView).pushEntryToHistory("http://localhost/a.html");
        shadowOf(web.mWebView).pushEntryToHistory("http://localhost/b.html");
        // With b.html current, the first back returns to a.html; the second finds no earlier entry
        // and finishes the activity.
        web.mVBack.performClick();
        assertEquals("http://localhost/a.html", web.mWebView.getUrl());
        web.mVBack.performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void backOnTheErrorPageCloses() {
        WebActivity web = open(null, "http://localhost/a.html");
        shadowOf(web.mWebView).pushEntryToHistory("http://localhost/a.html");
        shadowOf(web.mWebView).pushEntryToHistory("http://localhost/b.html");
        // An error on the current page makes back close the activity, even though a.html is still
        // behind it in the history.
        web.mWebView.getWebViewClient().onReceivedError(web.mWebView, -2, "", "http://localhost/b.html");
        web.mVBack.performClick();
        assertTrue(web.isFinishing());
    }

    /** A photo the page's file input asks for reaches the page when the camera answers OK without data. */
    @Test
    public void cameraPhotoWithoutResultDataReachesThePage() {
        WebActivity web = open(null, "http://localhost/form.html");
        // A one-slot array lets the callback lambda record the URIs while the variable stays
        // effectively final.
        Uri[][] chosen = {null};
        shadowOf(web.mWebView).getWebChromeClient().onShowFileChooser(web.mWebView, uris -> chosen[0] = uris, new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[] {"image/*"}; }
            @Override public boolean isCaptureEnabled() { return true; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        });
        // The file request is answered with a chooser started for a result; its first initial
        // intent is the camera capture, whose output URI is where the photo is written.
        Intent chooser = shadowOf(web).getNextStartedActivityForResult().intent;
        Intent camera = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // An empty result Intent has no data URI, so the activity has to fall back to the camera
        // output it chose; chosen[0] stays null if it never calls back.
        shadowOf(web).receiveResult(chooser, Activity.RESULT_OK, new Intent());
        assertArrayEquals(new Uri[] {photo}, chosen[0]);
    }
}
