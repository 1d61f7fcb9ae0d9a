/*
 * Runs a four-digit PIN prompt driven by an on-screen keypad: digit and backspace clicks fill or
 * clear four disabled boxes, tracked by currentIndex, and the done button joins them into PIN.
 * That value is checked against the stored PIN, decrypted with the stored key. On a match, an
 * event picked by AddNoteActivity.action goes to the default EventBus and the dialog closes.
 * onCreate binds the views and fetches the SharedPrefManager the handlers rely on, and errors
 * appear in one shared holder that hides itself after two seconds.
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
import android.view.ViewGroup;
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
import com.garlezo.protectme.activities.AddNoteActivity;
import com.garlezo.protectme.application.MyApplication;
import com.garlezo.protectme.utils.AES;
import com.garlezo.protectme.utils.EventManager;
import com.garlezo.protectme.utils.SharedPrefManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EnterPinDialog extends Dialog {

    Context context;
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

    /**
     * The order ed1 to ed4 is the order in which digits fill in and are joined into PIN.
     */
    @BindViews({R.id.ed1, R.id.ed2, R.id.ed3, R.id.ed4})
    List<EditText> pinEditTexts;

    /**
     * Index of the last filled box, or -1 when none is filled; the handlers keep it between -1 and
     * 3.
     */
    int currentIndex = -1;

    String PIN = "";

    SharedPrefManager sharedPrefManager;


    // Reveals the entered digits briefly, then masks them again.
    @OnClick(R.id.showPinText)
    public void showPin(View view) {
        // Without the password variation the boxes show their digits; the task posted below
        // restores masking after 500 ms.
        for (int i = 0; i < pinEditTexts.size(); i++)
            pinEditTexts.get(i).setInputType(InputType.TYPE_CLASS_NUMBER);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < pinEditTexts.size(); i++)
                    pinEditTexts.get(i).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            }
        }, 500);
    }

    @OnClick(R.id.imgBackspace)
    public void backspaceClicked(View view) {
        Log.d("ANURAN", currentIndex + "");

        // Clamps so the index names a real box. With nothing entered (-1), box 0 is cleared and
        // the index goes back to -1; after four digits (3), box 3 is cleared and the index becomes
        // 2.
        if (currentIndex >= 4)
            currentIndex = 3;
        else if (currentIndex < 0)
            currentIndex = 0;

        pinEditTexts.get(currentIndex).setText("");
        currentIndex--;

    }

    @OnClick(R.id.imgDone)
    public void doneClicked(View view) {
        // Reset so digits from an earlier attempt are not prepended.
        PIN = "";
        // Any empty box stops with the length message, so only a full four-digit PIN reaches the
        // comparison.
        for (int i = 0; i < pinEditTexts.size(); i++) {
            if (pinEditTexts.get(i).getText().toString().equals("") || pinEditTexts.get(i).getText().toString() == null) {
                showLengthErrorMessage();
                return;
            }
            PIN = PIN + pinEditTexts.get(i).getText().toString();
        }
        // With no stored PIN, nothing is compared and the dialog stays open.
        if (sharedPrefManager.getPIN()!=null){
            // Typing 1, 2, 3, 4 gives "1234", which must exactly equal the decrypted stored value.
            if (AES.decrypt(sharedPrefManager.getPIN(),sharedPrefManager.getEncryptionKey()).equals(PIN)) {
                // Action is reset to -1 after posting, so a later correct entry posts no event
                // unless it is set again; any other value only closes the dialog.
                if (AddNoteActivity.action == 0) {
                    EventBus.getDefault().post(new EventManager.CorrectPin());
                    Log.d("ANURAN", "done action 0");
                    AddNoteActivity.action = -1;
                }

                else if (AddNoteActivity.action == 1) {
                    EventBus.getDefault().post(new EventManager.CorrectPinDelete());
                    Log.d("ANURAN", "done action 1");
                    AddNoteActivity.action = -1;
                }

                EnterPinDialog.this.dismiss();
            } else
                showWrongPinMessage();
        }
    }

    /**
     * Both error methods share errorMsgHolder and errMsgText, and each hides the holder 2000 ms
     * after showing it.
     */
    private void showLengthErrorMessage() {
        errMsgText.setText("PIN must be 4 digit long.");
        errorMsgHolder.setVisibility(View.VISIBLE);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                errorMsgHolder.setVisibility(View.GONE);
            }
        }, 2000);
    }

    private void showWrongPinMessage() {
        errMsgText.setText("Wrong PIN.Please recheck it.");
        errorMsgHolder.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                errorMsgHolder.setVisibility(View.GONE);
            }
        }, 2000);
    }

    @OnClick({R.id.text0, R.id.text1, R.id.text2, R.id.text3, R.id.text4, R.id.text5, R.id.text6, R.id.text7, R.id.text8, R.id.text9})
    public void onNumberClick(View view) {
        // Incrementing before the bounds check means the first digit after -1 lands in box 0, and
        // a fifth digit pushes the index to 4 before it is clamped back.
        currentIndex++;
        int number = -1;
        switch (view.getId()) {
            case R.id.text0:
                number = 0;
                break;
            case R.id.text1:
                number = 1;
                break;
            case R.id.text2:
                number = 2;
                break;
            case R.id.text3:
                number = 3;
                break;
            case R.id.text4:
                number = 4;
                break;
            case R.id.text5:
                number = 5;
                break;
            case R.id.text6:
                number = 6;
                break;
            case R.id.text7:
                number = 7;
                break;
            case R.id.text8:
                number = 8;
                break;
            case R.id.text9:
                number = 9;
                break;
            default:
                number = -1;
                break;
        }

        // All four digits are already filled; ignore further input.
        if (currentIndex >= 4) {
            currentIndex = 3;
            return;
        } else if (currentIndex < 0) {
            currentIndex = 0;
        }


        pinEditTexts.get(currentIndex).setText(number + "");


    }


    public EnterPinDialog(@NonNull Context context) {
        super(context);
        this.context = context;

    }

    /**
     * Disabled boxes take no direct typing, so digits reach them only through the keypad handlers.
     */
    static final ButterKnife.Action<View> DISABLE = new ButterKnife.Action<View>() {
        @Override
        public void apply(View view, int index) {
            view.setEnabled(false);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.pin_enter);
        // Binding needs the inflated layout, so it follows setContentView; all @BindView and
        // @OnClick members are wired here.
        ButterKnife.bind(this);
        ButterKnife.apply(pinEditTexts, DISABLE);


        // Takes the full screen width, with the height following the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        sharedPrefManager = MyApplication.getSharedPrefManager();

    }
}
