/*
 * Robolectric tests of the FAQ screen, with category rows loaded from the local backend. One test
 * walks through the categories, searches within them, opens a category, expands an answer and
 * backs out step by step. The other starts offline, retries into a server failure and retries
 * again into the loaded list. `settle` waits for worker threads while advancing the main looper,
 * `rows` reads the row texts of one kind, and `click` waits out the retry buttons' debounce.
 */
package com.solrovio.turkiye.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.solrovio.turkiye.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import testutil.AppRun;

@RunWith(RobolectricTestRunner.class)
public class FaqActivityTest {

    @BeforeClass
    public static void server() {
        // `@BeforeClass` starts the backend once for the whole class, before either test builds
        // the activity.
        backend.BackendServer.startOnce();
    }

    @Test
    public void browsesSearchesAndBacksOut() {
        FaqActivity activity = Robolectric.buildActivity(FaqActivity.class).setup().get();
        // The categories arrive from the server on another thread, so the test waits until both
        // rows are laid out.
        settle(() -> rows(activity, R.id.menu_title_text).size() == 2);
        assertEquals(Arrays.asList("Garanti", "Teknik Servis"), rows(activity, R.id.menu_title_text));
        assertEquals(View.VISIBLE, activity.searchButton.getVisibility());

        // Typing filters the categories; the row left opens its own questions.
        activity.findViewById(R.id.search_item).performClick();
        activity.searchInput.setText("servis");
        settle(() -> rows(activity, R.id.menu_title_text).size() == 1);
        assertEquals(Arrays.asList("Teknik Servis"), rows(activity, R.id.menu_title_text));
        // The only category row left is opened, which replaces the list with that category's
        // question rows.
        activity.faqContainer.getChildAt(0).performClick();
        settle(() -> rows(activity, R.id.title_text).size() == 2);
        assertEquals(Arrays.asList("Cihazımı servise nasıl gönderirim?", "Onarım ne kadar sürer?"),
                rows(activity, R.id.title_text));

        // Inside the category the search filters the questions; clear shows them all again.
        activity.searchInput.setText("onarım");
        settle(() -> rows(activity, R.id.title_text).size() == 1);
        assertEquals(Arrays.asList("Onarım ne kadar sürer?"), rows(activity, R.id.title_text));
        // Clearing the search brings back both questions of the open category.
        activity.findViewById(R.id.clear_item).performClick();
        settle(() -> rows(activity, R.id.title_text).size() == 2);

        // A question expands to its answer and collapses again.
        View row = activity.faqContainer.getChildAt(1);
        // Clicking a question row shows its content view with the answer; a second click hides it
        // again.
        row.performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.content_view).getVisibility());
        assertEquals("Onarımlar en geç 20 iş gününde tamamlanır.", text(row, R.id.answer_text));
        row.performClick();
        assertEquals(View.GONE, row.findViewById(R.id.content_view).getVisibility());

        // Back closes the search, then the questions, then the screen.
        activity.searchInput.setText("garanti");
        settle(() -> rows(activity, R.id.title_text).isEmpty());
        // The first back closes the search field and shows the category's full question list
        // again.
        activity.onBackPressed();
        settle(() -> rows(activity, R.id.title_text).size() == 2);
        assertEquals(View.GONE, activity.searchLayout.getVisibility());
        // The second back leaves the questions and returns to the two categories.
        activity.onBackPressed();
        settle(() -> rows(activity, R.id.menu_title_text).size() == 2);
        assertEquals(Arrays.asList("Garanti", "Teknik Servis"), rows(activity, R.id.menu_title_text));
        TextView category = activity.faqContainer.getChildAt(1).findViewById(R.id.menu_title_text);
        // The category title carries no `StyleSpan` once the search is closed.
        assertEquals(0, new SpannableString(category.getText()).getSpans(0, category.length(), StyleSpan.class).length);
        // With no search and no open category, the third back finishes the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineAndErrorPanelsRetry() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network infos are kept so the connection can be restored after `offline`
        // replaces them.
        NetworkInfo mobile = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        offline(connectivity);
        FaqActivity activity = Robolectric.buildActivity(FaqActivity.class).setup().get();
        // Without a network the activity shows the disconnect panel, and the loading panel must
        // not stay up with it.
        settle(() -> activity.disconnectLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.loadingLayout.getVisibility());

        // Back online, but the server can't be reached: the retry ends on the error panel.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        // The `finally` restores the server even if the wait fails, so the second retry and later
        // tests can reach it.
        AppRun.serverFails();
        try {
            click(activity.disconnectTryAgainButton);
            settle(() -> activity.errorLayout.getVisibility() == View.VISIBLE);
        } finally {
            AppRun.serverRestored();
        }
        // This screen's server error shows code 0x080.
        assertEquals("Hata Kodu : 0x080", activity.errorCodeText.getText().toString());
        assertEquals(View.GONE, activity.disconnectLayout.getVisibility());

        // The server is back, so this retry loads both categories and hides the error panel.
        click(activity.errorTryAgainButton);
        settle(() -> rows(activity, R.id.menu_title_text).size() == 2);
        assertEquals(View.GONE, activity.errorLayout.getVisibility());
    }

    static void offline(ConnectivityManager connectivity) {
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            // Both mobile and Wi-Fi are reported as disconnected, so any connectivity check the
            // screen makes sees no network.
            shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
    }

    /** A tap after the retry buttons' debounce time has passed. */
    static void click(View view) {
        // The clock is advanced one second before the click, so it falls outside the debounce
        // window and is not dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    /** Waits for the worker threads and lets the lists lay out. */
    static void settle(BooleanSupplier condition) {
        AppRun.waitFor(() -> {
            // Each poll first advances the main looper 100 ms, so the list updates posted from
            // worker threads run before the condition is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    static List<String> rows(FaqActivity activity, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < activity.faqContainer.getChildCount(); i++) {
            // Rows without the requested view id are skipped, so one container holding either
            // category or question rows can be read for just one kind.
            View text = activity.faqContainer.getChildAt(i).findViewById(textId);
            if (text != null) texts.add(((TextView) text).getText().toString());
        }
        return texts;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
