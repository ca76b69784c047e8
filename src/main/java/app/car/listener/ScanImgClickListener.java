package app.car.listener;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.syvato.toc.car.activity.ScanActivity;

/**
 * Opens the gallery so a photo of a code can be scanned; the picked image comes back to
 * ScanActivity with request code 4371, which hands it to the scanner.
 */
public final class ScanImgClickListener implements View.OnClickListener {
    public final ScanActivity activity;

    public ScanImgClickListener(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent pickIntent = new Intent(Intent.ACTION_PICK);
        // Limits the picker to images in shared storage.
        pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // 4371 must match the request code ScanActivity checks for its result, or the picked image
        // is not handled.
        activity.startActivityForResult(pickIntent, 4371);
    }
}
