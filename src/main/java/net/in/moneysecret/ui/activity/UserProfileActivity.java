/*
 * Shows the signed-in member's profile form (name, email, date of birth, state, city and photo)
 * and posts it to the server. A positive "id" extra switches the screen to edit mode and sends a
 * profile request. Without that extra it only loads states. Choosing a state reloads the city
 * list, and the shared stateId and cityId fields let both spinners preselect saved values whenever
 * their lists arrive, in either order. Saving validates the form, builds a MemberProfile and hands
 * it to updateProfile, which also sends any photo held in upload. The photo comes from the camera
 * or gallery through onActivityResult.
 */
package net.in.moneysecret.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import b.b.k.l;

import c.b.a.s.f;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import app.model.MemberProfile;
import app.model.NamedItem;
import app.model.StateSummary;
import app.model.ApiResponse;
import app.util.AppPreferences;
import app.ui.main.ProfileRequest;
import app.ui.main.ProfileResponseListener;
import app.ui.main.ProfileErrorListener;
import app.util.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.in.moneysecret.AppController;
import net.in.moneysecret.R;

public class UserProfileActivity extends l {

    public Button saveButton;

    public EditText nameInput, emailInput;
    public Spinner stateSpinner;
    public Spinner citySpinner;
    /**
     * Holds the date in the year/month/day form sent to the server, while dobText shows
     * day/month/year; showDatePicker and fillFields always set both together.
     */
    public String dobValue = "";
    public ImageButton backButton;
    public TextView dobText, changePasswordText;
    public Gson gson;
    public MemberProfile profile;
    /**
     * A userId above zero means edit mode. A stateId or cityId of zero means nothing is saved, so
     * the spinners keep their first item.
     */
    public int userId = 0, stateId = 0, cityId = 0;
    public ImageView profilePicView, profileEditView;

    /**
     * Records where the captured or picked image lives; updateProfile sends only upload, not this
     * file or photoPath.
     */
    public File photoFile = null;
    public String photoPath = null;
    /**
     * Decides what a successful save does: "new" opens MainActivity, anything else returns
     * RESULT_OK to the caller; both then finish.
     */
    public String mode = "new";
    /**
     * The city adapter is built from this same list, so a citySpinner position indexes straight
     * into it; it is null until the first loadCities call.
     */
    public ArrayList<StateSummary> cities;
    public ArrayList<NamedItem> states;
    public List<MemberProfile> profiles;
    /**
     * bitmap is the last image picked and upload the one to send; a null upload sends an empty
     * profile_pic.
     */
    public Bitmap bitmap, upload;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        AppUtils.keepKeyboardHidden(this);

        // A missing extra yields 0, which keeps the screen in "new" mode.
        userId = getIntent().getIntExtra("id", 0);
        if(userId > 0){
            mode = "edit";
        }
        gson = new GsonBuilder().create();

        profilePicView = (ImageView) findViewById(R.id.ivProfilePic);
        profileEditView = (ImageView) findViewById(R.id.ivProfileEdit);
        nameInput = (EditText) findViewById(R.id.etYourName);
        emailInput = (EditText) findViewById(R.id.etEmail);
        emailInput = (EditText) findViewById(R.id.etEmail);
        dobText = (TextView) findViewById(R.id.etDob);
        stateSpinner = (Spinner) findViewById(R.id.spState);
        citySpinner = (Spinner) findViewById(R.id.spCity);

        saveButton = (Button) findViewById(R.id.btnSave);
        backButton = (ImageButton) findViewById(R.id.btnBack);
        changePasswordText = (TextView) findViewById(R.id.tvChangePassword);

        dobText.setClickable(true);

        dobText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                showDatePicker();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        profileEditView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPhotoOptions();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order and only the first failure is reported. Example: a name,
                // a date and a city are set and the email is "abc"; only the email branch fails,
                // giving "Please enter valid email". An empty email passes, so email is optional.
                String message = "";
                if (nameInput.getText().toString().trim().equals("")) {
                    message = "Please enter your name";
                } else if (dobText.getText().toString().trim().equals("")) {
                    message = "Please enter your date of birth";
                } else if (cities == null || citySpinner.getSelectedItemPosition() < 0
                        || citySpinner.getSelectedItemPosition() >= cities.size()) {
                    message = "Please select your city";
                } else if (!emailInput.getText().toString().trim().equals("")) {
                    String email = emailInput.getText().toString().trim();
                    if (!(!TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches())) {
                        message = "Please enter valid email";
                    }
                }
                if (!message.equals("")) {
                    AppUtils.showAlert(UserProfileActivity.this, "Alert", message, false);
                    return;
                }
                MemberProfile member = new MemberProfile();
                member.fullName = nameInput.getText().toString().trim();
                member.email = emailInput.getText().toString().trim();
                member.dob = dobValue;
                // The id comes from the stored login, not from the "id" extra, so new and edit
                // mode both save the signed-in member.
                member.id = AppUtils.loginId(UserProfileActivity.this);
                member.cityId = cities.get(citySpinner.getSelectedItemPosition()).id;

                updateProfile(member);
            }
        });

        // Each state selection, including one made in code by setupStateSpinner, starts a new city
        // request for that state.
        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // i indexes states because the state adapter was built from that list.
                loadCities(states.get(i).id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        changePasswordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UserProfileActivity.this, ResetPasswordActivity.class);
                // The stored login user name is passed on as the mobile number for the
                // change-password screen.
                intent.putExtra("mobile_number", AppPreferences.getInstance(UserProfileActivity.this).getString("login_user_name", ""));
                intent.putExtra("mode", "change");
                startActivity(intent);
            }
        });

        // Edit mode fetches the profile; loading states is then left to fillFields. New mode goes
        // straight to the state list.
        if(userId > 0){
            final ProgressDialog progress = AppUtils.showProgressDialog(UserProfileActivity.this);
            ProfileRequest request = new ProfileRequest(UserProfileActivity.this, Request.Method.POST,
                    "http://app-backend.example/admin/apis/getUserProfile.php",
                    new ProfileResponseListener(UserProfileActivity.this, progress),
                    new ProfileErrorListener(UserProfileActivity.this, progress));
            AppController.getInstance().addToRequestQueue(request);
        } else {
            loadStates();
        }

    }

    // Fills the form with the first loaded profile
    public static void fillFields(UserProfileActivity activity){
        // Expects profiles to be non-empty. stateId and cityId are stored before loadStates and
        // loadCities start, so whichever response arrives first can still preselect the saved
        // values. Because stateId is then set, the state callback does not load the first state's
        // cities over the saved state.
        activity.profile = activity.profiles.get(0);
        activity.nameInput.setText(activity.profiles.get(0).fullName);
        activity.dobText.setText(AppUtils.formatDate(activity.profiles.get(0).getDob()));
        activity.dobValue = activity.profiles.get(0).getDob();
        activity.emailInput.setText(activity.profiles.get(0).getEmail());
        activity.cityId = activity.profiles.get(0).getCityId();
        activity.stateId = activity.profiles.get(0).stateId;
        activity.loadStates();
        activity.loadCities(activity.stateId);

        // Both an empty string and "-1" mean no picture; showPhotoOptions uses the same test to
        // decide whether to offer Remove Photo.
        if (activity.profiles.get(0).profilePicUrl != null && !activity.profiles.get(0).profilePicUrl.equals("") &&
                !activity.profiles.get(0).profilePicUrl.equals("-1")){
            AppUtils.loadImage(activity, activity.profilePicView,
                    "http://app-backend.example/admin/" + activity.profiles.get(0).profilePicUrl, false);
        }
    }

    /**
     * Static accessor for profiles; returns null if no profile has been loaded yet.
     */
    public static List<MemberProfile> getProfiles(UserProfileActivity activity) {
        return activity.profiles;
    }

    /**
     * ArrayAdapter shows each city through its toString. The loop has no break, so if ids repeat
     * the last match wins; with no match the spinner stays on position 0.
     */
    public final void setupCitySpinner(){
        ArrayAdapter adapter = new ArrayAdapter(UserProfileActivity.this, android.R.layout.simple_dropdown_item_1line, cities);
        citySpinner.setAdapter(adapter);
        if(cityId > 0) {
            for (int i = 0; i < cities.size(); i++) {
                if (cities.get(i).id == cityId) {
                    citySpinner.setSelection(i);
                }
            }
        }
    }

    /**
     * Prefers the saved stateId. Otherwise it maps cityId to its city's stateId. Example: cityId
     * 12 is found in cities with stateId 3, so the state whose id is 3 is selected. That fallback
     * only works if cities has already loaded.
     */
    public final void setupStateSpinner(){
        ArrayAdapter adapter = new ArrayAdapter(UserProfileActivity.this, android.R.layout.simple_dropdown_item_1line, states);
        stateSpinner.setAdapter(adapter);
        if(stateId > 0){
            for (int i = 0; i < states.size(); i++) {
                if (states.get(i).id == stateId) {
                    stateSpinner.setSelection(i);
                }
            }
        } else if (cityId > 0 && cities != null && cities.size() > 0){
            // Without a state id, select the state of the chosen city
            for (int i = 0; i < cities.size(); i++) {
                if (cities.get(i).id == cityId) {
                    for (int j = 0; j < states.size(); j++) {
                        if (states.get(j).id == cities.get(i).stateId) {
                            stateSpinner.setSelection(j);
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks whether camera permission is already granted and never asks for it; otherwise it only
     * shows a toast. Options are matched by their text, so the labels here must match the
     * comparisons in the click handler. Request codes 1 (camera) and 2 (gallery) must match the
     * cases in onActivityResult. Remove Photo appears only when a loaded profile has a picture, so
     * "new" mode never offers it.
     */
    public final void showPhotoOptions() {
        try {
            int res = getPackageManager().checkPermission(Manifest.permission.CAMERA, getPackageName());
            if (res == PackageManager.PERMISSION_GRANTED) {
                final ArrayList<String> options = new ArrayList<>();
                if(profile != null && profile.profilePicUrl != null &&
                        !profile.profilePicUrl.equals("") &&
                        !profile.profilePicUrl.equals("-1")){
                    options.add("Take Photo");
                    options.add("Choose From Gallery");
                    options.add("Remove Photo");
                } else {
                    options.add("Take Photo");
                    options.add("Choose From Gallery");
                }
                options.add("Cancel");
                AlertDialog.Builder builder = new AlertDialog.Builder(UserProfileActivity.this);
                builder.setTitle("Select Option");
                builder.setItems(options.toArray(new CharSequence[options.size()]),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int item) {
                                if (options.get(item).equals("Take Photo")) {
                                    dialog.dismiss();
                                    Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                                    startActivityForResult(cameraIntent, 1);
                                } else if (options.get(item).equals("Choose From Gallery")) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(Intent.ACTION_PICK,
                                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                    startActivityForResult(intent, 2);
                                } else if (options.get(item).equals("Cancel")) {
                                    dialog.dismiss();
                                } else if (options.get(item).equals("Remove Photo")){
                                    removePhoto();
                                }
                            }
                        });
                builder.show();
            } else {
                Toast.makeText(UserProfileActivity.this, "Camera Permission error", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            Toast.makeText(UserProfileActivity.this, "Camera Permission error", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Reads the file path from the MediaStore DATA column, assuming the cursor holds at least one
     * row. Any exception reaches the gallery branch of onActivityResult, which catches it.
     */
    public String getPathFromUri(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = UserProfileActivity.this.managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * A response counts as success only when success is true and data is non-null. On success the
     * stored flag login_profile_complete becomes 1 before the screen leaves.
     */
    public final void updateProfile(final MemberProfile member){
        final ProgressDialog progress = AppUtils.showProgressDialog(UserProfileActivity.this);
        StringRequest updateProfileRequest
                = new StringRequest(Request.Method.POST, "https://app-backend.example/admin/apis/updateProfile.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AppUtils.dismissProgressDialog(progress);
                try {
                    ApiResponse apiResponse = gson.fromJson(response, ApiResponse.class);
                    if (!apiResponse.success) {
                        // Throwing here routes a server refusal into the catch below, so one alert
                        // path shows the server's message.
                        throw new VolleyError(apiResponse.message);
                    }
                    if (apiResponse.data == null) {
                        throw new VolleyError(apiResponse.message);
                    }
                    AppPreferences.getInstance(UserProfileActivity.this).putInt("login_profile_complete", 1);
                    if(mode.equals("new")) {
                        Intent intent = new Intent(UserProfileActivity.this, MainActivity.class);
                        startActivity(intent);
                    } else {
                        setResult(RESULT_OK);
                    }
                    finish();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    AppUtils.showAlert(UserProfileActivity.this, "Invalid",
                            ex.getMessage(), false);
                }
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        AppUtils.dismissProgressDialog(progress);
                        AppUtils.showAlert(UserProfileActivity.this, "Invalid",
                                volleyError.getMessage(), false);
                        volleyError.printStackTrace();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when it builds the request body, so upload is read then,
                // not at the moment of the click. The common parameters are copied first and the
                // profile fields are added on top.
                Map<String, String> params = new HashMap<String, String>(AppUtils.commonParams(getApplicationContext()));
                params.put("app_user_id", AppUtils.toText(AppUtils.loginId(UserProfileActivity.this)));
                params.put("name", member.fullName);
                params.put("email", member.email);
                params.put("dob", member.dob);
                params.put("city_id", member.cityId + "");
                // A new photo is sent as a JPEG at quality 100, Base64-encoded; an empty string
                // means no new photo.
                if(upload != null) {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    upload.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                    String profilePhotoImage = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
                    params.put("profile_pic", profilePhotoImage);
                }else{
                    params.put("profile_pic", "");
                }

                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(updateProfileRequest);
    }

    /**
     * Replaces cities with an empty list at once, so the save check reports no city until the
     * response arrives. After a bad or unparsable response the spinner is rebuilt with that empty
     * list. After a network error it is not rebuilt and keeps its old adapter.
     */
    public final void loadCities(final int stateId){
        final ProgressDialog progress = AppUtils.showProgressDialog(UserProfileActivity.this);
        cities = new ArrayList<>();
        StringRequest citiesRequest
                = new StringRequest(Request.Method.POST, "http://app-backend.example/admin/apis/getAllCities.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AppUtils.dismissProgressDialog(progress);
                try {
                    ApiResponse apiResponse = gson.fromJson(response, ApiResponse.class);
                    if (!apiResponse.success) {
                        throw new VolleyError(apiResponse.message);
                    }
                    JsonElement jsonArray = apiResponse.data;
                    if (jsonArray == null) {
                        throw new VolleyError(apiResponse.message);
                    }
                    // Each StateSummary carries both its own id and a stateId, which
                    // setupStateSpinner uses to map a city back to its state.
                    cities = new ArrayList<>(Arrays.asList(gson.fromJson(jsonArray, StateSummary[].class)));
                } catch (Exception ex) {
                    ex.printStackTrace();
                    AppUtils.showAlert(UserProfileActivity.this, "Invalid", ex.getMessage(), false);
                }
                //Setup city tag spinner
                setupCitySpinner();
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        AppUtils.dismissProgressDialog(progress);
                        AppUtils.showAlert(UserProfileActivity.this, "Error",
                                "Please try again", false);
                        volleyError.printStackTrace();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>(AppUtils.commonParams(getApplicationContext()));
                params.put("id", AppUtils.toText(AppUtils.loginId(UserProfileActivity.this)));
                params.put("state_id", stateId + "");
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(citiesRequest);
    }

    /**
     * resultCode is not checked. After a cancelled pick data is null, the call throws, the
     * exception is caught and logged, and the form is unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult (requestCode, resultCode, data);
        Uri filePath = null;
        try{
            switch (requestCode) {
                case 1:
                {
                    // Without an output URI the camera returns only a small bitmap in the "data"
                    // extra.
                    bitmap = (Bitmap) data.getExtras().get("data");
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    // Quality 50 applies only to the copy written to disk; upload keeps the bitmap
                    // itself, which updateProfile re-encodes at quality 100.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bytes);
                    Log.e("Activity", "Pick from Camera::>>> ");

                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                    String imageFileName = "IMG_" + timeStamp + ".jpg";

                    // Uses a folder named after the app under external storage. A failed write is
                    // only logged; photoPath and upload are still set afterwards.
                    photoFile = new File(
                            Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name),
                            imageFileName);
                    try {
                        photoFile.createNewFile();
                        FileOutputStream fo = new FileOutputStream(photoFile);
                        fo.write(bytes.toByteArray());
                        fo.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    photoPath = photoFile.getAbsolutePath();
                    upload = bitmap;
                    c.b.a.b_2.a(UserProfileActivity.this).a(bitmap)
                            .a(f.g())
                    .a(profilePicView);
                    break;
                }
                case 2:
                {
                    try {
                        filePath = data.getData();
                        // Loads the whole image from the content resolver; any failure here skips
                        // the rest of this case and leaves upload as it was.
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bytes);
                        Log.e("Activity", "Pick from Gallery::>>> ");

                        photoPath = getPathFromUri(filePath);
                        // Any path the query returns becomes photoFile; only a null path leaves it
                        // null.
                        photoFile = photoPath == null ? null : new File(photoPath.toString());
                        upload = bitmap;

                        c.b.a.b_2.a(UserProfileActivity.this).a(bitmap)
                                .a(f.g())
                        .a(profilePicView);
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                    break;
                }
            }
        } catch(Exception ex){
            ex.printStackTrace();
        }

    }

    /**
     * Works like loadCities: the list is reset, filled from the response, and the spinner is
     * rebuilt even after a bad response. When no state was saved, the first state's cities load.
     * Example: a new profile gets states whose first id is 5, so loadCities(5) runs.
     */
    public final void loadStates(){
        final ProgressDialog progress = AppUtils.showProgressDialog(UserProfileActivity.this);
        states = new ArrayList<>();
        StringRequest statesRequest
                = new StringRequest(Request.Method.POST, "http://app-backend.example/admin/apis/getAllStates.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AppUtils.dismissProgressDialog(progress);
                try {
                    ApiResponse apiResponse = gson.fromJson(response, ApiResponse.class);
                    if (!apiResponse.success) {
                        throw new VolleyError(apiResponse.message);
                    }
                    JsonElement jsonArray = apiResponse.data;
                    if (jsonArray == null) {
                        throw new VolleyError(apiResponse.message);
                    }
                    states = new ArrayList<>(Arrays.asList(gson.fromJson(jsonArray, NamedItem[].class)));
                } catch (Exception ex) {
                    ex.printStackTrace();
                    AppUtils.showAlert(UserProfileActivity.this, "Invalid", ex.getMessage(), false);
                }
                //Setup state tag spinner
                setupStateSpinner();
                //Load cities for first state when no state is saved; a saved state loads its own
                if(states.size() > 0 && stateId == 0) {
                    loadCities(states.get(0).id);
                }
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        AppUtils.dismissProgressDialog(progress);
                        AppUtils.showAlert(UserProfileActivity.this, "Error",
                                "Please try again", false);
                        volleyError.printStackTrace();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>(AppUtils.commonParams(getApplicationContext()));
                params.put("id", AppUtils.toText(AppUtils.loginId(UserProfileActivity.this)));
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(statesRequest);
    }

    /**
     * The response body is ignored and any reply resets the view to the default icon.
     * profile.profilePicUrl and upload stay unchanged.
     */
    public final void removePhoto() {
        final ProgressDialog progress = AppUtils.showProgressDialog(UserProfileActivity.this);
        StringRequest removePhotoRequest
                = new StringRequest(Request.Method.POST, "http://app-backend.example/admin/apis/removeRecruiterPhoto.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AppUtils.dismissProgressDialog(progress);

                // Use default image
                profilePicView.setImageResource(R.drawable.ic_account_circle);
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        AppUtils.dismissProgressDialog(progress);
                        AppUtils.showAlert(UserProfileActivity.this, "Error",
                                "Please try again", false);
                        volleyError.printStackTrace();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>(AppUtils.commonParams(getApplicationContext()));
                params.put("id", AppUtils.toText(AppUtils.loginId(UserProfileActivity.this)));
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(removePhotoRequest);
    }

    /**
     * The dialog opens on today and its maximum date is now, so a future date cannot be picked.
     */
    public final void showDatePicker() {
        Calendar mCalendar = Calendar.getInstance();
        int year = mCalendar.get(Calendar.YEAR);
        int month = mCalendar.get(Calendar.MONTH);
        int day = mCalendar.get(Calendar.DAY_OF_MONTH);
        final DatePickerDialog datePickerDialog;


        datePickerDialog = new DatePickerDialog(this,
                android.R.style.Theme_Holo_Dialog, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker views, int yearData, int monthOfYearData, int dayOfMonth) {
                // The picker's month is zero-based, hence the +1. Example: dayOfMonth 5 and
                // monthOfYearData 2 give "05" and "03", placed day-first for display and
                // year-first in dobValue.
                String displayDate =  String.format("%02d", dayOfMonth) + "/" +
                        String.format("%02d", monthOfYearData +1) + "/" + yearData;
                String savedDate = yearData + "/" + String.format("%02d", monthOfYearData +1) + "/" +
                        String.format("%02d", dayOfMonth);

                dobText.setText(displayDate);
                dobValue = savedDate;
            }
        }, year, month, day);

        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();

    }
}
