/*
 * Drives the about screen, reached from the main screen after login, and the registration screen's
 * agreement link, checking that each entry starts the expected activity. Pages shown in a WebView
 * are checked by the URL the activity asked it to load and by the top title's text, since
 * Robolectric renders nothing. The agreement image screen is checked by its intent's image-host
 * URL and by waiting until its ImageView has a drawable.
 */
package com.cn.teltero.study;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.cn.teltero.AppTestBase;
import com.cn.teltero.R;
import com.cn.teltero.ui.activity.AboutActivity;
import com.cn.teltero.ui.activity.LoginActivity;
import com.cn.teltero.ui.activity.MainActivity;
import com.cn.teltero.ui.activity.RegisterActivity;
import com.cn.teltero.ui.activity.ShowAgreementActivity;
import com.cn.teltero.ui.activity.UseHelpActivity;
import com.cn.teltero.ui.activity.UserAgreementActivity;
import com.cn.teltero.ui.activity.WebViewActivity;

import org.junit.Test;

import static com.cn.teltero.study.StudyAccounts.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AboutTest extends AppTestBase {

    /**
     * Returns the last URL handed to the WebView as its Robolectric shadow recorded it, so the
     * check is on what the activity requested rather than on anything drawn.
     */
    private static String loaded(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    private static String title(Activity activity) {
        return shownTexts(activity.findViewById(R.id.tv_top_title)).trim();
    }

    /**
     * Looks the view up from the window's root with StudyAccounts.find and the given text, then
     * clicks it.
     */
    private static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), 0, text);
        view.performClick();
    }

    @Test
    public void aboutShowsTheVersionAndOpensItsPages() throws Exception {
        MainActivity main = loginAndOpenMain();
        main.findViewById(R.id.tv_about).performClick();
        AboutActivity about = startNext(main, AboutActivity.class);
        assertTrue(shownTexts(about.findViewById(R.id.tv_current_version)).contains("1.1.8.6"));

        tap(about, "用户协议");
        UserAgreementActivity agreement = startNext(about, UserAgreementActivity.class);
        assertEquals("file:///android_asset/web/user_agreement.html", loaded(agreement));
        assertEquals("用户协议", title(agreement));
        // open throws IOException if the asset the WebView was pointed at is not packaged, so this
        // line fails the test when the page is absent.
        agreement.getAssets().open("web/user_agreement.html").close();

        tap(about, "隐私政策");
        // The privacy entry reuses UserAgreementActivity, so only the loaded URL and the title
        // tell it apart from the agreement.
        UserAgreementActivity privacy = startNext(about, UserAgreementActivity.class);
        assertEquals("https://www.app-vendor.example/teltero_privacy.html", loaded(privacy));
        assertEquals("用户隐私条款", title(privacy));

        about.findViewById(R.id.tv_copyright).performClick();
        WebViewActivity web = startNext(about, WebViewActivity.class);
        assertEquals("https://beian.miit.gov.cn", loaded(web));

        tap(about, "使用帮助");
        UseHelpActivity help = startNext(about, UseHelpActivity.class);
        assertEquals("使用帮助", title(help));
        assertTrue(shownTexts(help.getWindow().getDecorView()).contains("在线考试"));
    }

    @Test
    public void registrationShowsTheAgreementImage() {
        LoginActivity login = start(LoginActivity.class, null);
        login.findViewById(R.id.tv_register).performClick();
        RegisterActivity register = startNext(login, RegisterActivity.class);
        register.findViewById(R.id.tv_agreement).performClick();
        // peekNextStartedActivity leaves the intent queued, so startNext below can still take it.
        waitFor("agreement", () -> shadowOf(register).peekNextStartedActivity() != null);
        ShowAgreementActivity show = startNext(register, ShowAgreementActivity.class);
        assertEquals(server.getImageHost() + "agreement/1.png", show.getIntent().getStringExtra("sign_data"));
        ImageView image = show.findViewById(R.id.img_pit);
        // The drawable is set only once the image at that URL has loaded, so the test polls
        // instead of asserting at once.
        waitFor("agreement image", () -> image.getDrawable() != null);
    }
}
