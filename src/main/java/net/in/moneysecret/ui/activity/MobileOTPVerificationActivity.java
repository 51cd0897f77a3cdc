/*
 * Verifies a phone number with a code typed into six fields, then hands off through
 * SignInCompleteListener. onCreate reads mode, mobile_number and country_code from the intent and
 * wires the fields to move focus forward on input and back on deletion. It then starts a first
 * code request for countryCode + mobileNumber with OtpCallbacks and an OtpCountdownTimer.
 * verificationCallbacks store the verification id and resend token, sign in directly when handed a
 * credential, and toast failures; sendVerificationCode uses them for resends. Proceed joins the
 * six fields and, through verifyOtp, passes the stored id and code to v.a and signs in with the
 * result.
 */
package net.in.moneysecret.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import b.b.k.l;

import c.c.a.a.k.i;
import c.c.b.d_2;
import c.c.b.e;
import c.c.b.k.u;
import c.c.b.k.v;

import com.google.firebase.auth.FirebaseAuth;

import app.ui.main.OtpCallbacks;
import app.ui.main.OtpCountdownTimer;
import app.util.AppUtils;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import net.in.moneysecret.R;

public class MobileOTPVerificationActivity extends l {
    public EditText otpDigit1, otpDigit2, otpDigit3, otpDigit4, otpDigit5, otpDigit6;
    public Button proceedButton;
    public TextView resendText, mobileNumberText, timerText;
    public ImageButton backButton;
    /**
     * Filled from the intent in onCreate; getStringExtra returns null for a missing extra,
     * replacing the empty defaults, and countryCode + mobileNumber then contains the text null.
     */
    public String mode = "", mobileNumber, countryCode = "";
    /**
     * Null until verificationCallbacks store one; verifyOtp refuses to sign in while it is null.
     */
    public String verificationId;
    /**
     * Only whether this is null is passed on when resending.
     */
    public v.a_2 resendToken;
    public v.b_2 verificationCallbacks;
    /**
     * Kept so the resend handler can cancel and restart the same timer rather than build another.
     */
    public CountDownTimer resendTimer;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_otpverification);

        mode = getIntent().getStringExtra("mode");

        mobileNumber = getIntent().getStringExtra("mobile_number");
        countryCode = getIntent().getStringExtra("country_code");
        String password = "";
        if(getIntent().hasExtra("password")) {
            password = getIntent().getStringExtra("password");
        }

        mobileNumberText = findViewById(R.id.tvMobileNumber);
        timerText = findViewById(R.id.tvTimer);
        backButton = findViewById(R.id.btnBack);
        otpDigit1 = findViewById(R.id.etOTPTNum1);
        otpDigit2 = findViewById(R.id.etOTPTNum2);
        otpDigit3 = findViewById(R.id.etOTPTNum3);
        otpDigit4 = findViewById(R.id.etOTPTNum4);
        otpDigit5 = findViewById(R.id.etOTPTNum5);
        otpDigit6 = findViewById(R.id.etOTPTNum6);
        proceedButton = findViewById(R.id.btnProceed);
        resendText = findViewById(R.id.tvResend);

        mobileNumberText.setText("Please enter the OTP you've received on SMS to " + mobileNumber);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });



        otpDigit1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Moves on as soon as the first field has text; selecting all of the next field
                // means a new keystroke there replaces any old character.
                if(otpDigit1.getText().toString().length() > 0) {
                    otpDigit2.requestFocus();
                    selectAll(otpDigit2);
                }
            }
        });

        otpDigit2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fields 2 to 5 go forward when filled, and fields 2 to 6 go back one field when
                // cleared, so deleting walks right to left.
                if(otpDigit2.getText().toString().length() > 0) {
                    otpDigit3.requestFocus();
                    selectAll(otpDigit3);
                } else {
                    otpDigit1.requestFocus();
                    selectAll(otpDigit1);
                }
            }
        });

        otpDigit3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(otpDigit3.getText().toString().length() > 0) {
                    otpDigit4.requestFocus();
                    selectAll(otpDigit4);
                } else {
                    otpDigit2.requestFocus();
                    selectAll(otpDigit2);
                }
            }
        });

        otpDigit4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(otpDigit4.getText().toString().length() > 0) {
                    otpDigit5.requestFocus();
                    selectAll(otpDigit5);
                } else {
                    otpDigit3.requestFocus();
                    selectAll(otpDigit3);
                }
            }
        });






        otpDigit5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(otpDigit5.getText().toString().length() > 0) {
                    otpDigit6.requestFocus();
                    selectAll(otpDigit6);
                } else {
                    otpDigit4.requestFocus();
                    selectAll(otpDigit4);
                }
            }
        });





        otpDigit6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The last field has no next one, so filling it hides the keyboard; a new View
                // stands in when nothing has focus so getWindowToken still has an object to call
                // on.
                if(otpDigit6.getText().toString().length() > 0) {
                    InputMethodManager inputManager = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    View view = getCurrentFocus();
                    if (view == null) {
                        view = new View(MobileOTPVerificationActivity.this);
                    }
                    inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } else {
                    otpDigit5.requestFocus();
                    selectAll(otpDigit5);
                }
            }
        });

        proceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String OTP = "";

                // Any blank field leaves OTP empty and shows the toast; fields holding 1, 2, 3, 4,
                // 5 and 6 join to 123456.
                if(otpDigit1.getText().toString().equals("")
                        || otpDigit2.getText().toString().equals("")
                        || otpDigit3.getText().toString().equals("")
                        || otpDigit4.getText().toString().equals("")
                        || otpDigit5.getText().toString().equals("")
                        || otpDigit6.getText().toString().equals("")) {
                    OTP = "";
                } else {
                    OTP = otpDigit1.getText().toString()
                            + otpDigit2.getText().toString()
                            + otpDigit3.getText().toString()
                            + otpDigit4.getText().toString()
                            + otpDigit5.getText().toString()
                            + otpDigit6.getText().toString();
                }
                if(!OTP.equals("")) {
                    // verificationId is read at click time, so a code sent by a resend is checked
                    // against the latest stored id.
                    verifyOtp(verificationId, OTP);
                } else {
                    Toast.makeText(MobileOTPVerificationActivity.this, "Please enter the valid OTP", Toast.LENGTH_SHORT).show();
                }
            }
        });

        resendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap restarts the countdown from its full length, then requests a new code for
                // the same joined number with the stored resend token.
                if(resendTimer != null) {
                    // Restart the countdown.
                    resendTimer.cancel();
                    resendTimer.start();
                }
                sendVerificationCode(countryCode + mobileNumber, resendToken);
            }
        });

        verificationCallbacks = new v.b_2() {

            @Override
            public void a(final String _verificationId, final v.a_2 _token) {
                verificationId = _verificationId;
                resendToken = _token;
            }

            @Override
            public void a(final u _credential) {
                signInWithCredential(_credential);
            }



            @Override
            public void a(e exception) {
                // The failure's message is shown; its type is checked but not acted on
                if (exception instanceof c.c.b.k.i) {
                } else if (exception instanceof c.c.b.i) {
                }
                Toast.makeText(MobileOTPVerificationActivity.this, exception.getMessage(), Toast.LENGTH_LONG).show();
            }

        };

        // Plain concatenation: country code +1 with number 5550100 gives +15550100.
        String GeneratedPhoneNumber = countryCode + mobileNumber;

        OtpCallbacks otpCallbacks = new OtpCallbacks(this);
        v provider = v.a();
        AppUtils.checkNotEmpty(GeneratedPhoneNumber);
        AppUtils.checkNotNull(this);
        Executor executor = i.a;
        AppUtils.checkNotNull(otpCallbacks);
        // The first request goes to OtpCallbacks built on this activity, not to
        // verificationCallbacks, and passes null as the last argument.
        provider.a(GeneratedPhoneNumber, 60L, TimeUnit.SECONDS, this, executor, otpCallbacks, null);

        resendTimer = new OtpCountdownTimer(MobileOTPVerificationActivity.this, 301000, 1000).start();
    }

    /**
     * Resend path. Unlike the first request, results arrive on verificationCallbacks, so they
     * overwrite verificationId and resendToken; of the token, only whether it exists reaches
     * auth.a.
     */
    public final void sendVerificationCode(final String phoneNumber, final v.a_2 resendToken) {
        FirebaseAuth auth = FirebaseAuth.getInstance(d_2.e());
        v.b_2 callbacks = verificationCallbacks;
        AppUtils.checkNotEmpty(phoneNumber);
        AppUtils.checkNotNull(this);
        Executor executor = i.a;
        AppUtils.checkNotNull(callbacks);
        auth.a(phoneNumber, 60L, TimeUnit.SECONDS, callbacks, this, executor, resendToken != null);
    }

    public final void selectAll(EditText editText) {
        // Selects from 0 to the text's length; on an empty field both ends are 0.
        editText.setSelection(0, editText.getText().toString().length());
    }

    /**
     * A null id means no verification id has been stored yet; the typed code is dropped with a
     * toast.
     */
    public final void verifyOtp(String verificationId, String code) {
        if(verificationId == null) {
            Toast.makeText(this, "Invalid OTP or Unable to verify the device.", Toast.LENGTH_SHORT).show();
        } else {
            u _credential = v.a(verificationId, code);
            signInWithCredential(_credential);
        }
    }

    /**
     * Static forwarder to the instance method, for callers holding the activity.
     */
    public static void signInWithCredential(MobileOTPVerificationActivity activity, u credential) {
        activity.signInWithCredential(credential);
    }

    public final void signInWithCredential(final u _credential) {
        // Uses the default FirebaseAuth instance, where sendVerificationCode asks for one by
        // d_2.e(); the outcome goes to SignInCompleteListener, registered with this activity.
        FirebaseAuth auth = FirebaseAuth.getInstance();
        auth.a(_credential).a(MobileOTPVerificationActivity.this,
                new SignInCompleteListener(MobileOTPVerificationActivity.this));

    }


}
