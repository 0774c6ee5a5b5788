/*
 * Collects a wallpaper name, a category from a spinner and an image picked in another app, then
 * passes the chosen bitmap to UploadTask. On creation it wires the views, sets up the toolbar and
 * the status bar style from the stored night-mode flag, and queues a Volley request whose response
 * goes to CategoryLoadCallback with this activity. The picker result fills selectedBitmap and the
 * preview, and spinner selections fill selectedCategoryId from categoryArray. The submit click
 * checks the name and the preview before starting the upload, so an image must be picked first.
 */
package com.ellelio.wallpaper.Activitys;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.callbacks.CategoryLoadCallback;
import app.callbacks.NoOpCompletionCallback;
import app.callbacks.UploadTask;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import com.ellelio.wallpaper.R;
import com.google.firebase.auth.FirebaseAuth;

import i8.o_2;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class UploadActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    public static final int DEFAULT_SELECTED_ID = 0;

    public EditText nameInput;
    public Spinner categorySpinner;
    public TextView chooseImageView;
    public TextView submitView;
    public ImageView previewImage;

    public o_2 currentUser;

    public Uri selectedUri;
    public Bitmap selectedBitmap;
    public ArrayList<String> categoryNames;
    public JSONArray categoryArray;
    /**
     * Holds the cid of the spinner row last chosen, parsed to an int; it stays 0 until a selection
     * is reported.
     */
    public int selectedCategoryId;

    /**
     * Request code given to startActivityForResult; onActivityResult acts only on results that
     * carry this same value, 1.
     */
    public int pickImageRequestCode = 1;
    /**
     * Set from the trimmed name field on each submit click.
     */
    public String wallpaperName;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_upload);

        getIntent().getStringExtra("wallpaper_type");

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar); // toolbar
        setTitle("Upload Wallpaper");
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        currentUser = mAuth.f;

        SharedPreferences prefs = getSharedPreferences("status_app", MODE_PRIVATE);
        prefs.edit();

        // The flag defaults to false, so a missing key also gets the light status bar.
        Boolean s = prefs.getBoolean("NightMode",false);
        if (!s)
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//set status text  dark

        nameInput = (EditText)findViewById(R.id.wallpaperName);
        categorySpinner = (Spinner)findViewById(R.id.wallpaperCategory);
        chooseImageView = (TextView)findViewById(R.id.chooseImage);
        submitView = (TextView)findViewById(R.id.wallpaperSubmit);
        previewImage = (ImageView)findViewById(R.id.imageView);

        categoryNames = new ArrayList();
        // The activity itself receives spinner events through onItemSelected and
        // onNothingSelected.
        categorySpinner.setOnItemSelectedListener(this);
        chooseImageView.setOnClickListener(new View.OnClickListener() { // User choose an image to upload
            @Override
            public final void onClick(View view) {
                UploadActivity activity = UploadActivity.this;

                Intent localIntent = new Intent(); // create intent to select image
                // Any image MIME type is offered, and the chooser lets the user pick the app that
                // supplies it; the answer comes back through onActivityResult.
                localIntent.setType("image/*");
                localIntent.setAction(Intent.ACTION_GET_CONTENT);

                activity.startActivityForResult(Intent.createChooser(localIntent, "Select Picture"), activity.pickImageRequestCode);
            }
        });

        submitView.setOnClickListener(new View.OnClickListener() { // User finished his choice and want to upload
            @Override
            public final void onClick(View view) {
            // Because of the trim, a name made only of spaces counts as empty and is refused.
            wallpaperName = nameInput.getText().toString().trim();
            if (wallpaperName.isEmpty()) {
                nameInput.setError("Please Enter Name");
                nameInput.requestFocus();
            } else if (previewImage.getDrawable() != null) {
                new UploadTask(UploadActivity.this).execute(selectedBitmap); // Đăng ảnh
            } else {
                Toast.makeText(UploadActivity.this, "Please Select Wallpaper Image", Toast.LENGTH_SHORT).show();
            }
            }
        });

        // Categories are requested here on creation; CategoryLoadCallback gets this activity to
        // handle the response, and failures go to NoOpCompletionCallback.
        StringRequest request = new StringRequest("https://backend.example/api/api.php?action=get_upload_category", new CategoryLoadCallback(this), new NoOpCompletionCallback());
        // A new request queue is created on each onCreate.
        Volley.newRequestQueue(UploadActivity.this).add(request);
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View arg1, int i, long l) { // User selected a category
        String selectedCategoryIdString = "";
        try{
            // Spinner position i is used directly as an index into categoryArray, so rows and
            // array entries must be in the same order; position 2 reads the cid of the third JSON
            // object.
            selectedCategoryIdString = categoryArray.getJSONObject(i).getString("cid");
        }catch(JSONException e){
            e.printStackTrace();
        }
        selectedCategoryId = Integer.parseInt(selectedCategoryIdString);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) { // User choose an image from gallery
        try{
            super.onActivityResult(requestCode, resultCode, data);
            // Cancelled picks, other request codes and results without a Uri are ignored, leaving
            // any earlier bitmap and preview in place.
            if (requestCode == pickImageRequestCode && resultCode == RESULT_OK && data != null && data.getData() != null) {
                selectedUri = data.getData();
                // The full image is decoded into memory from the content Uri; if reading fails,
                // the IOException is printed and the previous selection stays.
                selectedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedUri);
                previewImage.setImageBitmap(selectedBitmap);
            }
        }catch(IOException e){
            e.printStackTrace();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) { // User did not select an category

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) { // User choose back
        // Only the toolbar's up arrow closes the screen, and every item still goes on to the
        // superclass handler.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
