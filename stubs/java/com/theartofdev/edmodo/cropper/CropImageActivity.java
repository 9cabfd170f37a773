// Stand-in for the Android Image Cropper (not served): the crop screen. It takes the crop window
// a user gets at the start (the whole image, or the largest centred window of the fixed aspect
// ratio), crops the real bitmap to it, writes it to the cache dir and returns its file URI, as if
// the user pressed "crop" straight away.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri source = in.getParcelableExtra(CropImage.EXTRA_SOURCE);
        Intent out = new Intent();
        try {
            Bitmap bitmap;
            try (InputStream input = getContentResolver().openInputStream(source)) {
                bitmap = BitmapFactory.decodeStream(input);
            }
            if (bitmap == null) throw new IOException("Failed to load image: " + source);
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int ax = in.getIntExtra(CropImage.EXTRA_ASPECT_X, 0);
            int ay = in.getIntExtra(CropImage.EXTRA_ASPECT_Y, 0);
            int cw = w;
            int ch = h;
            if (ax > 0 && ay > 0) {
                if ((long) w * ay > (long) h * ax) {
                    cw = (int) ((long) h * ax / ay);
                } else {
                    ch = (int) ((long) w * ay / ax);
                }
            }
            Bitmap cropped = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);
            File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream output = new FileOutputStream(file)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, output);
            }
            out.putExtra(CropImage.EXTRA_RESULT_URI, Uri.fromFile(file));
            setResult(RESULT_OK, out);
        } catch (Exception e) {
            out.putExtra(CropImage.EXTRA_ERROR, e);
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, out);
        }
        finish();
    }
}
