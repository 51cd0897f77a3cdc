/*
 * Signs a member in with mobile number and password. The proceed button checks that neither field
 * is blank, then login posts both, with AppUtils.commonParams, through the app's Volley queue. The
 * reply is read into ApiResponse with the activity's Gson and its data into MemberProfile records.
 * The first record's id and mobile number are saved in AppPreferences before the screen hands off
 * to UserProfileActivity or MainActivity. The forgot-password and register links both open
 * ForgotPasswordActivity, the register one with title and mode extras.
 */
package net.in.moneysecret.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import b.b.k.l;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.model.ApiResponse;
import app.model.MemberProfile;
import app.util.AppPreferences;
import app.util.AppUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.in.moneysecret.AppController;
import net.in.moneysecret.R;

public class LoginActivity extends l {

    public EditText mobileNumberEdit;
    public TextInputEditText passwordEdit;
    public Button proceedButton;
    public TextView forgotPasswordText, registerText;
    /**
     * Set from the last successful reply; only element 0 is ever read, so any further profiles in
     * the array are ignored.
     */
    public List<MemberProfile> users;

    /**
     * Built in onCreate; the response listener reaches it through getGson, so login must not run
     * before onCreate.
     */
    public Gson gson;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        AppUtils.keepKeyboardHidden(this);

        gson = new GsonBuilder().create();


        mobileNumberEdit = findViewById(R.id.etMobileNumber);
        passwordEdit = findViewById(R.id.etPassword);
        proceedButton = findViewById(R.id.btnProceed);
        forgotPasswordText = findViewById(R.id.tvForgotPassword);
        registerText = findViewById(R.id.tvRegisterNow);

        proceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blankness is tested on trimmed text, so a field of only spaces is refused, but
                // login receives the untrimmed text: ' 5550100 ' passes and is sent with its
                // spaces.
                if(mobileNumberEdit.getText().toString().trim().equals("")) {
                    AppUtils.showAlert(LoginActivity.this,"Alert", "Please enter Mobile Number", false);
                } else if(passwordEdit.getText().toString().trim().equals("")) {
                    AppUtils.showAlert(LoginActivity.this,"Alert", "Please enter Password", false);
                } else {
                    login(mobileNumberEdit.getText().toString(), passwordEdit.getText().toString());
                }
            }
        });

        forgotPasswordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent registerIntent = new Intent(LoginActivity.this, ForgotPasswordActivity.class);
                startActivity(registerIntent);
            }
        });

        registerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the same activity as the forgot-password link; only the two extras below
                // differ.
                Intent registerIntent = new Intent(LoginActivity.this, ForgotPasswordActivity.class);
                registerIntent.putExtra("title", "Register Now");
                registerIntent.putExtra("mode", "register");
                startActivity(registerIntent);
            }
        });
    }

    /**
     * Queues the request and returns at once; the outcome arrives later on the listeners below.
     * Callers are expected to have checked that both values are non-blank, as the proceed button
     * does.
     */
    public final void login(final String phoneNumber, final String password) {
        // Both listeners below dismiss this dialog before doing anything else, so every
        // reply, good or bad, reaches that call.
        final ProgressDialog progressDialog = AppUtils.showProgressDialog(this);
        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/admin/apis/loginAppUser.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        AppUtils.dismissProgressDialog(progressDialog);
                        // Any exception from parsing through navigation lands in the catch below,
                        // so a malformed body, a null field or an empty profile array all end as
                        // an Invalid alert rather than a crash.
                        try {
                            ApiResponse apiResponse = LoginActivity.getGson(LoginActivity.this)
                                    .fromJson(response, ApiResponse.class);
                            // An unsuccessful flag or missing data is rethrown as a VolleyError
                            // carrying the server's message, so it reaches the same alert as every
                            // other failure here.
                            if (apiResponse.success == false) {
                                throw new VolleyError(apiResponse.message);
                            }
                            if (apiResponse.data == null) {
                                throw new VolleyError(apiResponse.message);
                            }
                            // data is parsed a second time, as an array; an empty array makes
                            // get(0) below throw, which the catch turns into an alert.
                            users = Arrays.asList(LoginActivity.getGson(LoginActivity.this)
                                    .fromJson(apiResponse.data, MemberProfile[].class));
                            // Persists the member id and mobile number under login_id and
                            // login_user_name for use after this screen closes.
                            AppPreferences.getInstance(LoginActivity.this).putInt("login_id",
                                    users.get(0).id);
                            AppPreferences.getInstance(LoginActivity.this).putString("login_user_name",
                                            users.get(0).getMobileNumber());
                            AppPreferences.getInstance(LoginActivity.this).putInt("login_id",
                                    users.get(0).id);
                            AppPreferences.getInstance(LoginActivity.this).putString("login_user_name",
                                            users.get(0).getMobileNumber());
                            // An empty fullName routes to UserProfileActivity without setting
                            // login_profile_complete; any other name sets it to 1 and opens
                            // MainActivity. A null fullName throws and ends in the alert.
                            if(users.get(0).fullName.equals("")) {
                                Intent loginIntent = new Intent(LoginActivity.this, UserProfileActivity.class);
                                startActivity(loginIntent);
                            } else {
                                AppPreferences.getInstance(LoginActivity.this).putInt("login_profile_complete",
                                        1);
                                Intent loginIntent = new Intent(LoginActivity.this, MainActivity.class);
                                startActivity(loginIntent);
                            }
                            // Finishing in both branches takes the login screen off the back
                            // stack, so Back from the next screen does not return here.
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtils.showAlert(LoginActivity.this,"Invalid", e.getMessage(), false);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppUtils.dismissProgressDialog(progressDialog);
                // Transport or HTTP failures land here; unlike the success path, the user stays on
                // this screen to retry.
                AppUtils.showAlert(LoginActivity.this,"Invalid", error.getMessage(), false);
                error.printStackTrace();

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The map from commonParams is copied, so adding the two fields below does not change the
                // map that call returned.
                Map<String, String> params = new HashMap<>(AppUtils.commonParams(LoginActivity.this.getApplicationContext()));
                params.put("mobile_number", phoneNumber);
                // The password is sent as AppUtils.md5 of the typed text; the mobile number is
                // sent exactly as typed.
                params.put("password", AppUtils.md5(password));
                return params;
            }

        };
        // Add the request to the RequestQueue.
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    public static Gson getGson(LoginActivity loginActivity) {
        return loginActivity.gson;
    }


}
