/*
 * Shows one picture over the whole screen. onCreate sets a full-screen black theme with no title
 * before the dialog is built. onCreateView decodes the "image_base64" argument to bytes, turns the
 * bytes into a bitmap and puts it into the inflated ImageView.
 */
package com.garlezo.protectme.dialogs;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garlezo.protectme.R;

/**
 * Shows a note's picture over the whole screen. The picture comes as the argument "image_base64",
 * the Base64 text of its JPEG.
 */
public class FullScreenDialog extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog window is created, which is why it sits here and
        // not in onCreateView.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast means the layout's root must itself be an ImageView; false leaves attaching the
        // returned view to the fragment.
        ImageView imageView = (ImageView) inflater.inflate(R.layout.full_screen_dialog, container, false);
        byte[] decoded = Base64.decode(getArguments().getString("image_base64"), Base64.DEFAULT);
        // decodeByteArray returns null when the bytes are not a picture it can decode.
        Bitmap bitmap = BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
        imageView.setImageBitmap(bitmap);
        return imageView;
    }
}
