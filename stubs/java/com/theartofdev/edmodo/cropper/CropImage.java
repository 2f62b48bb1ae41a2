package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

/**
 * Stand-in for the image cropper library (not served here): starts CropImageActivity, which has
 * an image picked and crops it, and reads back its result.
 */
public class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;
    static final String EXTRA_FIX_ASPECT_RATIO = "fixAspectRatio";
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_RESULT_URI = "resultUri";
    static final String EXTRA_ERROR = "error";

    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    public static ActivityResult getActivityResult(Intent data) {
        if (data == null) {
            return null;
        }
        String uri = data.getStringExtra(EXTRA_RESULT_URI);
        // Only the cropped Uri and the error come back, where the library's result also holds the
        // original image, the crop rectangle and the rotation.
        return new ActivityResult(uri == null ? null : Uri.parse(uri), (Exception) data.getSerializableExtra(EXTRA_ERROR));
    }

    public static final class ActivityBuilder {

        private boolean fixAspectRatio;
        private String activityTitle;

        /**
         * Ignored here, like the auto-zoom, colour, border, guideline and shape setters below: the
         * library applies them to its crop window, and this stub shows none.
         */
        public ActivityBuilder setAllowRotation(boolean allowRotation) {
            return this;
        }

        public ActivityBuilder setActivityTitle(String activityTitle) {
            this.activityTitle = activityTitle;
            return this;
        }

        public ActivityBuilder setAutoZoomEnabled(boolean autoZoomEnabled) {
            return this;
        }

        /**
         * A fixed aspect ratio crops the centred square of the image.
         */
        public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
            this.fixAspectRatio = fixAspectRatio;
            return this;
        }

        public ActivityBuilder setBackgroundColor(int color) {
            return this;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        public ActivityBuilder setCropShape(CropImageView.CropShape cropShape) {
            return this;
        }

        public ActivityBuilder setBorderLineColor(int color) {
            return this;
        }

        public ActivityBuilder setBorderLineThickness(float thickness) {
            return this;
        }

        public void start(Context context, Fragment fragment) {
            Intent intent = new Intent(context, CropImageActivity.class)
                    .putExtra(EXTRA_FIX_ASPECT_RATIO, fixAspectRatio)
                    .putExtra(EXTRA_TITLE, activityTitle);
            fragment.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {

        private final Uri uri;
        private final Exception error;

        ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
