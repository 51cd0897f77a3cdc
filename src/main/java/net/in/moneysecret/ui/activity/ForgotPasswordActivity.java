/*
 * Collects a mobile number and forwards it to MobileOTPVerificationActivity. The mode and title
 * extras are read once in onCreate: mode is passed on unchanged, while title only replaces the
 * heading. Proceed refuses a number that is empty after trimming and otherwise starts the next
 * screen with the number, a fixed country code and the mode.
 */
package net.in.moneysecret.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import b.b.k.l;

import app.util.AppUtils;

import net.in.moneysecret.R;

/**
 * Asks for the mobile number that the SMS code goes to, for a new password ("forgot") or for
 * registering ("register").
 */
public class ForgotPasswordActivity extends l {

    public EditText mobileNumberEdit;
    /**
     * "forgot" stays when the launching intent has no mode extra.
     */
    public String mode = "forgot";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        AppUtils.keepKeyboardHidden(this);

        if (getIntent().hasExtra("mode")) {
            mode = getIntent().getStringExtra("mode");
        }
        TextView headingView = findViewById(R.id.tvHeading);
        // Without a title extra, the heading keeps its text from the layout.
        if (getIntent().hasExtra("title")) {
            headingView.setText(getIntent().getStringExtra("title"));
        }
        mobileNumberEdit = findViewById(R.id.etMobileNumber);
        ImageButton backButton = findViewById(R.id.btnBack);
        Button proceedButton = findViewById(R.id.btnProceed);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        proceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mobileNumber = mobileNumberEdit.getText().toString().trim();
                // Only emptiness is checked: a string of spaces trims to empty and is refused, and
                // any other text goes through as typed.
                if (mobileNumber.equals("")) {
                    AppUtils.showAlert(ForgotPasswordActivity.this, "Alert", "Please enter Mobile Number", false);
                } else {
                    Intent intent = new Intent(ForgotPasswordActivity.this, MobileOTPVerificationActivity.class);
                    intent.putExtra("mobile_number", mobileNumber);
                    // Every number is sent with +91, whatever the user typed.
                    intent.putExtra("country_code", "+91");
                    intent.putExtra("mode", mode);
                    // This screen is not finished, so Back from the next screen returns here.
                    startActivity(intent);
                }
            }
        });
    }
}
