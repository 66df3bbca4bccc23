/*
 * Robolectric test of the feedback form. A test content provider stands in for the media store
 * under the `media` authority and serves the three PNG files written in `open()`. `pick` answers
 * the image picker started by the last click, with the activity stopped and restarted around the
 * result as happens on a device. One test adds three images, is refused a fourth, deletes one,
 * then sends. The mail intent is captured through an instrumentation monitor after a parcel round
 * trip.
 */
package com.solrovio.turkiye.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import app.adapter.ImageViewHolder;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    /** The device's media store as the picker's answers point into it: content://media/external/images/media/N. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * `open()` sets this before the provider is registered; both `query` and `openFile`
         * resolve files under it.
         */
        static File dir;

        @Override public boolean onCreate() { return true; }

        /**
         * Whatever the projection, the cursor has one row whose `DATA` column is the path of
         * `shotN.png`, where N is the URI's last path segment.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{new File(dir, "shot" + uri.getLastPathSegment() + ".png").getPath()});
            return cursor;
        }

        /**
         * Opens the same `shotN.png` read-only; a missing file throws `FileNotFoundException`.
         */
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(new File(dir, "shot" + uri.getLastPathSegment() + ".png"),
                    ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override public String getType(Uri uri) { return "image/png"; }
        /**
         * The form only reads images, so the write methods do nothing.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private ActivityController<FeedbackActivity> controller;
    private FeedbackActivity activity;

    @Before
    public void open() throws IOException {
        MediaStoreProvider.dir = RuntimeEnvironment.getApplication().getCacheDir();
        // Each file is a 40×80 PNG, named shot1 to shot3 to match the numbers `pick` uses.
        for (int i = 1; i <= 3; i++) {
            Bitmap shot = Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888);
            try (FileOutputStream out = new FileOutputStream(new File(MediaStoreProvider.dir, "shot" + i + ".png"))) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        controller = Robolectric.buildActivity(FeedbackActivity.class).setup();
        activity = controller.get();
        idle();
    }

    private void idle() {
        // Also lets the 600 ms between two clicks pass.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    /** The picker opened by the last click returns image n, while this screen was stopped. */
    private void pick(int n) {
        // This is the request started by the last click; it must be a pick action for any image
        // type.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        assertEquals("image/*", request.intent.getType());
        // The activity is stopped before the result is delivered and restarted and resumed after
        // it. The idle then lets the new image load and clears the click debounce.
        controller.pause().stop();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/" + n)));
        controller.restart().resume();
        idle();
    }

    private ImageViewHolder cell(int position) {
        return (ImageViewHolder) activity.imageContainer.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void picksThreeImagesDeletesOneAndSendsTheMail() {
        // The toolbar is flat at the top of the scroll view and rises to 50 once it is scrolled.
        assertEquals(0f, activity.toolbar.getElevation(), 0f);
        activity.scrollView.scrollTo(0, 30);
        assertEquals(50f, activity.toolbar.getElevation(), 0f);
        assertEquals(View.VISIBLE, activity.ssAddView.getVisibility());
        activity.addLayout.performClick();
        pick(1);
        assertEquals(View.GONE, activity.ssAddView.getVisibility());
        assertEquals(View.VISIBLE, activity.imageLayout.getVisibility());
        // The grid holds one image plus the add slot, so the count is 2.
        assertEquals(2, activity.imageContainer.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, cell(0).bodyLayout.getVisibility());
        // The kept bitmap is 500 px wide, although the file is only 40 px wide.
        assertEquals(500, activity.images.get(0).getWidth());

        // The grid's add slot opens the picker again.
        cell(1).addLayout.performClick();
        pick(2);
        cell(2).addLayout.performClick();
        pick(3);
        // With three images the add slot is gone, so the item count equals the image count.
        assertEquals(3, activity.imageContainer.getAdapter().getItemCount());
        assertEquals(3, activity.imageUris.size());
        assertTrue(activity.images.stream().allMatch(b -> b != null));
        // A fourth image gets the limit message and is not kept.
        activity.onActivityResult(0, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        assertEquals("En fazla 3 fotoğraf gönderebilirsiniz", ShadowToast.getTextOfLatestToast());
        assertEquals(3, activity.images.size());
        assertEquals(3, activity.imageUris.size());

        // Deleting the first image leaves two and brings the add slot back.
        cell(0).deleteView.performClick();
        idle();
        // Two images remain and the add slot returns as the third cell.
        assertEquals(3, activity.imageContainer.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, cell(2).addLayout.getVisibility());
        assertEquals(2, activity.imageUris.size());
        // The stored entry's path ends in the file name from the provider's `DATA` column, not in
        // the picker's content URI. The image that was second now comes first.
        assertTrue(activity.imageUris.get(0).getPath().endsWith("shot2.png"));

        // Sending without a subject shows the error.
        shadowOf(activity).clearNextStartedActivities();
        activity.sendView.performClick();
        assertEquals(View.VISIBLE, activity.errorText.getVisibility());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // The idle lets the 600 ms from the failed send pass, so the second send click is
        // accepted.
        idle();
        activity.subjectInput.setText("Ekran");
        activity.feedbackInput.setText("Ekran titriyor");
        activity.softwareCheck.setChecked(true);
        // The URIs are copied now because sending clears the form.
        ArrayList<Uri> picked = new ArrayList<>(activity.imageUris);
        Intent[] leaving = new Intent[1];
        // The monitor sees every started intent and returns null, so the start still goes on.
        // Writing the intent to a parcel and reading it back gives the form the system would
        // receive, so extras that cannot be parceled would show up here.
        ShadowInstrumentation.getInstrumentation().addMonitor(new Instrumentation.ActivityMonitor() {
            @Override
            public Instrumentation.ActivityResult onStartActivity(Intent intent) {
                // startActivity hands the intent to the system as a parcel.
                Parcel parcel = Parcel.obtain();
                intent.writeToParcel(parcel, 0);
                parcel.setDataPosition(0);
                leaving[0] = Intent.CREATOR.createFromParcel(parcel);
                parcel.recycle();
                return null;
            }
        });
        activity.sendView.performClick();
        assertEquals(View.GONE, activity.errorText.getVisibility());
        // The started intent wraps the mail in `EXTRA_INTENT`, and the actual
        // `ACTION_SEND_MULTIPLE` intent is read from there.
        Intent mail = leaving[0].getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        assertEquals("Ekran", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The body is the feedback text, a blank line, then the device information section. It
        // ends with the problem type picked by the checkbox: software.
        assertTrue(text.startsWith("Ekran titriyor\n\n--Cihaz Bilgileri--"));
        assertTrue(text.endsWith("Sorun Tipi: Yazılımsal"));
        // The attachments are the two remaining URIs, in the same order as in the form.
        assertEquals(picked, mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri.class));
        // The form is empty again.
        assertEquals(0, activity.subjectInput.length());
        assertEquals(View.GONE, activity.imageLayout.getVisibility());
    }
}
