/*
 * Runs a feedback form with software and hardware checkboxes, subject and message fields, and a
 * grid of up to three attached images. Clicks on the add area and on the send view go to
 * FeedbackSendAction objects built with codes 0 and 1. A picked image comes back through
 * onActivityResult, which scales it and appends it to the shared lists images and imageUris.
 * onResume then rebuilds the grid from those lists. Android calls onActivityResult before
 * onResume, so a new pick shows up on the same return to the screen.
 */
package com.solrovio.turkiye.gui;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrovio.turkiye.R;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;

import app.helper.ActivityHelper;

import app.ui.FeedbackSendAction;
import app.ui.ScrollChangeListener;

import app.adapter.ImageAdapter;

import t2.AppListener;

public class FeedbackActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public ScrollView scrollView;
    public RelativeLayout addLayout;
    public LinearLayout ssAddView;
    public LinearLayout imageLayout;
    public RecyclerView imageContainer;
    public CheckBox softwareCheck,hardwareCheck;
    public EditText subjectInput,feedbackInput;
    public TextView sendView;
    public TextView errorText;

    /**
     * File URIs of the attached images, in the same order as the real bitmaps in images. It never
     * holds the null placeholder, so while there are fewer than three pictures it is one entry
     * shorter than images.
     */
    public ArrayList<Uri> imageUris;
    /**
     * Scaled bitmaps for the grid, which may end in the null placeholder described in
     * onActivityResult; it is empty until the first pick.
     */
    public ArrayList<Bitmap> images;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityHelper.getInstance().setStatusBarAndNavigationBarColor(this);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_feedback);

        imageUris = new ArrayList<>();
        images = new ArrayList<>();

        toolbar = findViewById(R.id.feedback_toolbar);

        scrollView = findViewById(R.id.body_scroll_view);
        addLayout = findViewById(R.id.add_layout);
        ssAddView = findViewById(R.id.ss_add_view);
        imageLayout = findViewById(R.id.image_layout);
        imageContainer = findViewById(R.id.ss_image_container);
        softwareCheck = findViewById(R.id.software_check);
        hardwareCheck = findViewById(R.id.hardware_check);
        subjectInput = findViewById(R.id.subject_input);
        feedbackInput = findViewById(R.id.feedback_input);
        sendView = findViewById(R.id.send_view);
        errorText = findViewById(R.id.error_text);

        addLayout.setOnClickListener(new FeedbackSendAction(this, 0));
        sendView.setOnClickListener(new FeedbackSendAction(this, 1));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(new ScrollChangeListener(this, 3));
        }

    }

    @Override
    public final void onResume() {
        super.onResume();

        // Both areas start hidden, so each resume shows exactly one of them: the grid when any
        // entry exists, otherwise the add view.
        imageLayout.setVisibility(View.GONE);
        ssAddView.setVisibility(View.GONE);

        // The size counts the null placeholder, so after one pick it is already 2.
        if(images.size() > 0) {
            imageLayout.setVisibility(View.VISIBLE);

            // A new adapter and a new three-column grid manager are built on every resume from the
            // current lists, so entries added while the screen was away appear.
            ImageAdapter imageAdapter = new ImageAdapter(this, images , imageUris, ssAddView, imageLayout);

            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3);

            imageContainer.setLayoutManager(layoutManager);
            imageContainer.setHasFixedSize(true);
            imageContainer.setItemViewCacheSize(20);
            imageContainer.setDrawingCacheEnabled(true);
            imageContainer.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            imageContainer.setAdapter(imageAdapter);

            imageAdapter.listener = new AppListener(FeedbackActivity.this, 12);
        }
        else {
            ssAddView.setVisibility(View.VISIBLE);
            imageContainer.removeAllViews();
        }

    }

    public void onBack(View view) {
        super.onBackPressed();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request code 0 that carries an Intent is handled; any other
        // result is ignored.
        if (requestCode == 0 && resultCode == RESULT_OK && null != data) {
            try {
                Uri selectedImage = data.getData();
                // Queries the MediaStore DATA column of the picked item for its file path, which
                // becomes the file URI stored in imageUris. The bitmap itself is decoded from the
                // original content URI.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                Cursor cursor = getContentResolver().query(selectedImage,
                        filePathColumn, null, null, null);
                cursor.moveToFirst();

                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String picturePath;
                try {
                    picturePath = cursor.getString(columnIndex);
                } finally {
                    // Closed in finally so the cursor is released even when reading the column
                    // throws.
                    cursor.close();
                }

                File file = new File(picturePath);
                Uri contentUri = Uri.fromFile(file);

                Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), data.getData());
                // Scaled to exactly 500 by 500 pixels with filtering, so the aspect ratio is not
                // kept: a 1000x2000 picture becomes 500x500.
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, 500, 500, true);

                // Below three entries a null placeholder is kept at the end. First pick: [b,
                // null]. Second: the null is dropped, then [b, b, null]. Third: size is 3 with the
                // placeholder, so the next branch drops the null and gives [b, b, b]. A fourth
                // finds no placeholder and gets the limit message.
                if(images.size() < 3) {
                    for(int i = 0; i < images.size(); i++) {
                        if(images.get(i) == null) {
                            images.remove(i);
                        }
                    }

                    // The URI and the bitmap are added together so both lists stay aligned; after
                    // the first pick imageUris is [u] and images is [b, null].
                    imageUris.add(contentUri);
                    images.add(scaledBitmap);
                    images.add(null);
                }
                else if(images.size() == 3 && images.contains(null)) {

                    for(int i = 0; i < images.size(); i++) {
                        if(images.get(i) == null) {
                            images.remove(i);
                        }
                    }

                    imageUris.add(contentUri);
                    images.add(scaledBitmap);
                }
                else {
                    Toast.makeText(getApplicationContext(), "En fazla 3 fotoğraf gönderebilirsiniz", Toast.LENGTH_SHORT).show();
                }

                Log.w("NIMBUSLOG", "" + imageUris.toString());
            } catch (Exception e) {
                // A failure in the query, the path lookup or the decoding lands here before any
                // list is changed, and a generic toast is shown.
                Log.w("NIMBUSLOG", "" + e.getMessage());

                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Beklenmedik bir hatayla karışlaşıldı!", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
