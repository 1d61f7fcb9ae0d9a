/*
 * Dialog with an on-screen keypad for choosing a four-digit PIN. Digit taps fill four disabled
 * EditTexts in order, tracked by currentIndex; backspace clears them in reverse, and the show
 * button briefly unmasks them. Done joins the four digits, encrypts the result with the stored
 * key, and saves it along with a set flag through SharedPrefManager. View fields and click
 * handlers are wired by ButterKnife in onCreate, so the handlers work only once the dialog has
 * been shown.
 */
package com.garlezo.protectme.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlezo.protectme.R;
import com.garlezo.protectme.application.MyApplication;
import com.garlezo.protectme.utils.AES;
import com.garlezo.protectme.utils.SharedPrefManager;

import java.util.List;

public class EnterNewPinDialog extends Dialog {

    //Initialized Variables
    Context context;
    /**
     * Index of the last filled field, from -1 (none) to 3 (all four); the handlers clamp it into
     * that range before use.
     */
    int currentIndex = -1;
    String PIN = "";

    // Declared UI Variables
    @BindView(R.id.pinEnterHolder)
    RelativeLayout pinEnterHolder;
    @BindView(R.id.errorMsgHolder)
    LinearLayout errorMsgHolder;
    @BindView(R.id.errMsgText)
    TextView errMsgText;
    @BindView(R.id.showPinText)
    TextView showPinText;
    @BindView(R.id.imgBackspace)
    ImageView imgBackspace;
    @BindView(R.id.imgDone)
    ImageView imgDone;
    @BindViews({R.id.ed1, R.id.ed2, R.id.ed3, R.id.ed4})
    List<EditText> pinEditTexts;

    SharedPrefManager sharedPrefManager;

    public EnterNewPinDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @OnClick(R.id.showPinText)
    public void showPin(View view) {
        // Plain number input shows the digits instead of dots.
        for (int i = 0; i < pinEditTexts.size(); i++) {
            pinEditTexts.get(i).setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        // After 500 ms the password variation is restored, which masks the digits again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < pinEditTexts.size(); i++) {
                    pinEditTexts.get(i).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                }
            }
        }, 500);
    }

    @OnClick(R.id.imgBackspace)
    public void backspaceClicked(View view) {
        Log.d("PinDialog", currentIndex + "");
        // The clamp handles backspace with nothing entered: from -1 it clears the first field and
        // goes back to -1, while from 3 it clears the fourth field and moves to 2.
        if (currentIndex >= 4) {
            currentIndex = 3;
        } else if (currentIndex < 0) {
            currentIndex = 0;
        }
        pinEditTexts.get(currentIndex).setText("");
        currentIndex--;
    }


    @OnClick(R.id.imgDone)
    public void doneClicked(View view) {
        PIN="";
        for (int i = 0; i < pinEditTexts.size(); i++) {
            // Any empty field aborts before anything is saved. For example, fields 1, 2, empty, 4
            // show the length message and leave the stored PIN untouched.
            if (!pinEditTexts.get(i).getText().toString().equals("") && !(pinEditTexts.get(i).getText().toString() == null)) {
                PIN= PIN + pinEditTexts.get(i).getText().toString();
            }else{
                showLengthErrorMessage();
                return;
            }
        }

        // sharedPrefManager is assigned in onCreate, so this relies on the dialog having been
        // created; the PIN is stored only in encrypted form.
        sharedPrefManager.setPIN(AES.encrypt(PIN,sharedPrefManager.getEncryptionKey()));
        sharedPrefManager.setPinSet(true);
        this.dismiss();

    }

    private void showLengthErrorMessage() {
        errMsgText.setText("PIN must be 4 digit long.");
        errorMsgHolder.setVisibility(View.VISIBLE);

        // The message hides itself again after 2000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                errorMsgHolder.setVisibility(View.GONE);
            }
        }, 2000);
    }

    @OnClick({R.id.text0, R.id.text1, R.id.text2, R.id.text3, R.id.text4, R.id.text5, R.id.text6, R.id.text7, R.id.text8, R.id.text9})
    public void onNumberClick(View view) {
        // The index is incremented first, so the first tap moves it from -1 to 0 and fills the
        // first field.
        currentIndex++;
        // This stays -1 only for an id outside the switch; each of the ten ids wired to this
        // handler has a case.
        int selectedValue = -1;

        switch (view.getId()) {
            case R.id.text0:
                selectedValue = 0;
                break;
            case R.id.text1:
                selectedValue = 1;
                break;
            case R.id.text2:
                selectedValue = 2;
                break;
            case R.id.text3:
                selectedValue = 3;
                break;
            case R.id.text4:
                selectedValue = 4;
                break;
            case R.id.text5:
                selectedValue = 5;
                break;
            case R.id.text6:
                selectedValue = 6;
                break;
            case R.id.text7:
                selectedValue = 7;
                break;
            case R.id.text8:
                selectedValue = 8;
                break;
            case R.id.text9:
                selectedValue = 9;
                break;
        }

        // All four digits are already filled
        if (currentIndex >= 4) {
            // A fifth tap pushes the index to 4. It is set back to 3 and the tap is ignored, so
            // the next backspace clears the fourth field.
            currentIndex = 3;
            return;
        } else if (currentIndex < 0) {
            currentIndex = 0;
        }
        pinEditTexts.get(currentIndex).setText(selectedValue + "");

    }

    /**
     * Disables each view it is applied to, so the PIN fields can't take focus or typing and change
     * only through the keypad handlers.
     */
    static final ButterKnife.Action<View> DISABLE = new ButterKnife.Action<View>() {
        @Override
        public void apply(@NonNull View view, int index) {
            view.setEnabled(false);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, and binding after it, because
        // the views are looked up in the window's content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.new_pin_enter);
        ButterKnife.bind(this);
        // Must follow bind, because pinEditTexts is null until then.
        ButterKnife.apply(pinEditTexts, DISABLE);

        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        sharedPrefManager=MyApplication.getSharedPrefManager();
    }
}
