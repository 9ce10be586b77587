// Stand-in for Android-Image-Cropper's CropImageActivity (com.theartofdev.edmodo.cropper). It
// shows no cropping screen: it finishes at once with RESULT_OK and the picked image's uri
// unchanged, or with CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE and an error when no image was given.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getParcelableExtra(CropImage.EXTRA_SOURCE);
        if (source != null) {
            setResult(RESULT_OK, new Intent().putExtra(CropImage.EXTRA_RESULT, new CropImage.ActivityResult(source, null)));
        } else {
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, new Intent().putExtra(CropImage.EXTRA_RESULT,
                    new CropImage.ActivityResult(null, new IllegalArgumentException("No image was given to crop."))));
        }
        finish();
    }
}
