/*
 * Robolectric tests of the three item screens. Each screen is opened with an item id in the intent
 * extra and must show the asset whose name joins that screen's series digit and the id. Then it
 * must start the next screen with the same id. open builds a fully set-up activity, assertPicture
 * compares the shown bitmap with the decoded asset, and assertNextScreen reads the intent the
 * activity started. The download test drives the main looper by hand so that the progress run can
 * finish.
 */
package com.alnolor.mods_with_weapons;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ItemScreensTest {

    /**
     * setup() takes the activity through creation to resumed and visible, so its views and click
     * listeners exist before a test touches them.
     */
    private static <T extends Activity> T open(Class<T> type, String id) {
        Intent intent = new Intent().putExtra("Mvacrvrdtmumam", id);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen shows the asset of the given series and item. */
    private static void assertPicture(Activity activity, String seriesAndId) throws Exception {
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) activity.findViewById(R.id.imagViB1e1otzwBiga)).getDrawable();
        // The expected picture is decoded afresh from the same assets, so sameAs compares pixels,
        // not objects. For example, series "1" and id "2" give the seriesAndId "12".
        Bitmap expected = BitmapFactory.decodeStream(activity.getAssets().open("Ivxxgjyc/y2u4oe9grk" + seriesAndId + ".jpg"));
        assertTrue(shown.getBitmap().sameAs(expected));
    }

    private static void assertNextScreen(Activity activity, Class<?> next, String id) {
        // getNextStartedActivity removes the intent it returns, so each call sees a later start
        // than the one before.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(next.getName(), started.getComponent().getClassName());
        assertEquals(id, started.getStringExtra("Mvacrvrdtmumam"));
    }

    @Test
    public void firstScreenShowsSeriesOneAndLeadsToDownload() throws Exception {
        Diuoeng3dPrimaActivity prima = open(Diuoeng3dPrimaActivity.class, "2");
        assertPicture(prima, "12");
        prima.findViewById(R.id.naxtB1e1otzwstapbatan).performClick();
        assertNextScreen(prima, Gracdclr5TerzoActivity.class, "2");
    }

    @Test
    public void downloadScreenRunsProgressThenNextOpensLastScreenAndResets() throws Exception {
        Gracdclr5TerzoActivity terzo = open(Gracdclr5TerzoActivity.class, "3");
        assertPicture(terzo, "33");
        View download = terzo.findViewById(R.id.dwnB1e1otzwbatan);
        View next = terzo.findViewById(R.id.naxtB1e1otzwstapbatan);
        ProgressBar progress = terzo.findViewById(R.id.pragravacrvrdtmuBara);
        TextView text = terzo.findViewById(R.id.taxtB1e1otzwPragra);
        assertEquals(View.INVISIBLE, next.getVisibility());
        assertEquals(View.INVISIBLE, progress.getVisibility());

        // Each change is appended, so texts.get(0) keeps the earliest progress text after later
        // updates have overwritten the view.
        List<String> texts = new ArrayList<>();
        text.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) { texts.add(s.toString()); }
        });
        download.performClick();
        assertFalse(download.isEnabled());
        assertEquals(View.VISIBLE, progress.getVisibility());
        // Polls up to 500 times, sleeping 10 ms and then running the queued main-looper tasks,
        // which allows about five seconds for the next button to appear. The loop never fails by
        // itself; the asserts after it do.
        for (int i = 0; i < 500 && next.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(100, progress.getProgress());
        // The first text must be digits followed by the string resource, which is quoted so that
        // its characters match literally.
        assertTrue(texts.get(0).matches("\\d+" + Pattern.quote(terzo.getString(R.string.aktavavacrvrdtmustarn1))));
        assertEquals(terzo.getString(R.string.aktavavacrvrdtmustarn2), text.getText().toString());

        // After this click the screen must be back in its start state: download enabled, next
        // hidden and the text empty.
        next.performClick();
        assertNextScreen(terzo, IvxxgjycQuartoActivity.class, "3");
        assertTrue(download.isEnabled());
        assertEquals(View.INVISIBLE, next.getVisibility());
        assertEquals("", text.getText().toString());
    }

    @Test
    public void lastScreenShowsSeriesFourAndBackLeaves() throws Exception {
        IvxxgjycQuartoActivity quarto = open(IvxxgjycQuartoActivity.class, "4");
        assertPicture(quarto, "44");
        quarto.onBackPressed();
        // logged reads the log lines that MainActivityTest collects, so this checks that the back
        // press reached the ad SDK's onBackPressed.
        assertTrue(MainActivityTest.logged("onBackPressed"));
        assertTrue(quarto.isFinishing());
    }

    @Test
    public void screenWithoutItemShowsNoPicture() {
        // The screen is built without an intent extra, and the test expects a BitmapDrawable whose
        // bitmap is null.
        Activity quarto = Robolectric.buildActivity(IvxxgjycQuartoActivity.class).setup().get();
        assertNull(((BitmapDrawable) ((ImageView) quarto.findViewById(R.id.imagViB1e1otzwBiga)).getDrawable()).getBitmap());
    }
}
