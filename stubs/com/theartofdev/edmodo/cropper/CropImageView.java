// Stand-in for Android-Image-Cropper's CropImageView (com.theartofdev.edmodo.cropper): only its
// CropShape option is used; the stand-in does no cropping on screen.
package com.theartofdev.edmodo.cropper;

public final class CropImageView {

    private CropImageView() {
    }

    public enum CropShape {
        RECTANGLE
    }
}
