package com.theartofdev.edmodo.cropper;

/**
 * Stand-in for the image cropper library (not served here): the options of the crop screen that
 * the app sets.
 */
public class CropImageView {

    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }

    public enum CropShape {
        RECTANGLE, OVAL
    }
}
