package com.android.camera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the system camera app's image cropper (outside code): reads the image at the
 * intent's data, crops its centre to the outputX:outputY shape, scales it to outputX by outputY
 * and writes it as PNG to EXTRA_OUTPUT.
 */
public class CropImage extends Activity {
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final int width = getIntent().getIntExtra("outputX", 0);
		final int height = getIntent().getIntExtra("outputY", 0);
		final Uri output = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
			final Bitmap image = BitmapFactory.decodeStream(in);
			// The largest centred part of the image that has the output's shape.
			int cropWidth = image.getWidth();
			int cropHeight = (int) ((long) cropWidth * height / width);
			if (cropHeight > image.getHeight()) {
				cropHeight = image.getHeight();
				cropWidth = (int) ((long) cropHeight * width / height);
			}
			final Bitmap cropped = Bitmap.createBitmap(image, (image.getWidth() - cropWidth) / 2,
					(image.getHeight() - cropHeight) / 2, cropWidth, cropHeight);
			try (OutputStream out = getContentResolver().openOutputStream(output)) {
				Bitmap.createScaledBitmap(cropped, width, height, true).compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			setResult(RESULT_OK);
		} catch (final IOException | RuntimeException e) {
			setResult(RESULT_CANCELED);
		}
		finish();
	}
}
