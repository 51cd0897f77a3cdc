/*
 * Lets a user set a password for the mobile number passed in the launching intent, either changing
 * an existing one or, when the intent's mode is "register", creating the first one. onCreate reads
 * the extras, wires the buttons and swaps the texts for register mode, and the change button calls
 * updatePassword once the field is not blank. updatePassword posts the form through the shared
 * Volley queue and alerts with the message chosen in onCreate.
 */
package net.in.moneysecret.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import b.b.k.l;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

import net.in.moneysecret.AppController;
import net.in.moneysecret.R;

import app.model.ApiResponse;
import app.util.AppUtils;

public class ResetPasswordActivity extends l {

    public Gson gson;

    public ImageButton backButton;
    public EditText newPasswordField;
    public Button changePasswordButton;
    public TextView headingView;

    public String mode = "";
    public String mobileNumber = "";
    public String countryCode;

    /**
     * Defaults for changing a password; onCreate overwrites both in register mode, and the
     * response handler reads whichever value is current when the reply arrives.
     */
    public String successMessage = "Password changed successfully. Please login again.";
    public String failureMessage = "Unable to change password. Please try again.";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);

        mode = getIntent().getStringExtra("mode");
        mobileNumber = getIntent().getStringExtra("mobile_number");
        countryCode = getIntent().getStringExtra("country_code");

        gson = new GsonBuilder().create();

        backButton = (ImageButton) findViewById(R.id.btnBack);
        newPasswordField = (EditText) findViewById(R.id.etNewPassword);
        changePasswordButton = (Button) findViewById(R.id.btnChangePassword);
        headingView = (TextView) findViewById(R.id.tvHeading);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        changePasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String newPassword = newPasswordField.getText().toString().trim();
                // Blank or all-space input stops here with an alert and no request is sent; the
                // value posted is read from the field again later, without trimming.
                if (newPassword.equals("")) {
                    AppUtils.showAlert(ResetPasswordActivity.this, "Alert", "Please enter a new password", false);
                } else {
                    updatePassword();
                }
            }
        });

        // Runs before any click can be handled, so a request in register mode always shows the
        // create texts.
        if (mode.equals("register")) {
            successMessage = "Password created successfully. Please login again.";
            failureMessage = "Unable to create password. Please try again.";
            headingView.setText("Create Password");
            changePasswordButton.setText("Create Password");
        }
    }

    public final void updatePassword() {

        // Whichever callback runs, success or error, dismisses this dialog.
        final ProgressDialog dialog = AppUtils.showProgressDialog(this);

        String updatePasswordUrl = "https://backend.example/admin/apis/updatePassword.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, updatePasswordUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        AppUtils.dismissProgressDialog(dialog);
                        try {
                            // A reply that is not valid JSON for ApiResponse, or that parses to
                            // null, throws here and is reported by the catch block with the
                            // exception message.
                            ApiResponse responseModel = gson.fromJson(response, ApiResponse.class);
                            if (responseModel.success) {
                                // The success alert is the only one here that passes true as the
                                // last argument.
                                AppUtils.showAlert(ResetPasswordActivity.this, "Info", successMessage, true);

                            } else {
                                AppUtils.showAlert(ResetPasswordActivity.this, "Info", failureMessage, false);
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtils.showAlert(ResetPasswordActivity.this, "Invalid", e.getMessage(), false);
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        AppUtils.dismissProgressDialog(dialog);
                        AppUtils.showAlert(ResetPasswordActivity.this, "Invalid", error.getMessage(), false);
                        error.printStackTrace();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Parameters posted to the password update url
                Map<String, String> params = new HashMap<String, String>(AppUtils.commonParams(getApplicationContext()));
                params.put("mobile_number", mobileNumber);
                // A missing country code extra falls back to "+91".
                params.put("country_code", countryCode == null ? "+91" : countryCode);
                String changedPassword = newPasswordField.getText().toString();
                // The typed text goes through AppUtils.md5 before it is put in the map; the raw
                // field text is not posted.
                params.put("password", AppUtils.md5(changedPassword));
                return params;
            }

        };

        // The request runs asynchronously, so updatePassword returns at once and the listeners run
        // later.
        AppController.getInstance().addToRequestQueue(stringRequest);
    }
}
