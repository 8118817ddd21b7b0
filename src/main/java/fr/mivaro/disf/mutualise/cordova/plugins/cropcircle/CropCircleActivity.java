/*
 * Full-screen activity that gets a photo and lets the user crop it inside a circle. onCreate sets
 * up views and settings through initializeActivity, then opens the gallery picker or the camera
 * depending on the intent action. onActivityResult loads the chosen picture, scaled down, into the
 * gesture view. The crop button previews the square result. The validate button scales it to
 * imageSize, compresses it and returns it as Base64 with RESULT_OK. Every failure or cancel path
 * goes through finishWithoutImage with RESULT_CANCELED and an error code. A flag saved in
 * onSaveInstanceState keeps the picker from being relaunched when the activity is recreated.
 */
package fr.mivaro.disf.mutualise.cordova.plugins.cropcircle;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import fr.mivaro.disf.mutualise.cordova.plugins.cropcircle.components.CropCircleGestureView;
import fr.mivaro.disf.mutualise.cordova.plugins.cropcircle.components.CroppedImagePreviewView;
import fr.mivaro.disf.mutualise.cordova.plugins.cropcircle.components.ImageUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;

import static fr.mivaro.disf.mutualise.cordova.plugins.cropcircle.CropCircleConstants.ACTION_CHOOSE_IN_GALLERY;
import static fr.mivaro.disf.mutualise.cordova.plugins.cropcircle.CropCircleConstants.ACTION_TAKE_PICTURE;
import static fr.mivaro.disf.mutualise.cordova.plugins.cropcircle.CropCircleConstants.CROPED_IMAGE_BASE64;
import static fr.mivaro.disf.mutualise.cordova.plugins.cropcircle.CropCircleConstants.DEFAULT_IMAGE_FORMAT;
import static fr.mivaro.disf.mutualise.cordova.plugins.cropcircle.CropCircleConstants.DEFAULT_IMAGE_SIZE;
import static fr.mivaro.disf.mutualise.cordova.plugins.cropcircle.CropCircleConstants.ERROR_CANCELED;
import static fr.mivaro.disf.mutualise.cordova.plugins.cropcircle.CropCircleConstants.ERROR_CODE;
import static fr.mivaro.disf.mutualise.cordova.plugins.cropcircle.CropCircleConstants.ERROR_OUT_OF_MEMORY;
import static fr.mivaro.disf.mutualise.cordova.plugins.cropcircle.CropCircleConstants.ERROR_VOID_IMAGE;
import static fr.mivaro.disf.mutualise.cordova.plugins.cropcircle.CropCircleConstants.IMAGE_FORMAT;
import static fr.mivaro.disf.mutualise.cordova.plugins.cropcircle.CropCircleConstants.IMAGE_SIZE;
import static fr.mivaro.disf.mutualise.cordova.plugins.cropcircle.CropCircleConstants.LOG_TAG;
import static fr.mivaro.disf.mutualise.cordova.plugins.cropcircle.CropCircleConstants.SCREEN_ORIENTATION;

public class CropCircleActivity extends Activity implements OnClickListener{
	private CropCircleGestureView image;
	private CroppedImagePreviewView previewCroppedImage;
	private Button cropBtn;
	private ImageView validateBtn, deleteBtn;
	/**
	 * Display size in pixels is filled in by initializeActivity. imageSize is the side of the
	 * square output.
	 */
	private int width = 0, height = 0, imageSize = 0;
	private String imageFormat = null;
	private int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
	/**
	 * Tell the gallery and camera results apart in onActivityResult.
	 */
	private final int THUMBNAIL_REQUEST = 2, CAMERA_REQUEST = 3;
	private File cameraImageFile = null;
	private String action = null;
	/**
	 * True only when the activity is recreated from saved state.
	 */
	private boolean isActivityRestarting = false;

	/** Called when the activity is created or recreated. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initializeActivity(savedInstanceState);

		// On first creation this launches the picker. Any action other than the two known ones
		// leaves the screen empty.
		if (!isActivityRestarting) {
			if (ACTION_CHOOSE_IN_GALLERY.equals(action)) {
				Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(intent, THUMBNAIL_REQUEST);
			} else if (ACTION_TAKE_PICTURE.equals(action)) {
				// The camera writes the full photo into cameraImageFile through a FileProvider
				// URI. The authority must match a provider declared in the app manifest, or
				// getUriForFile throws.
				Uri photoURI = FileProvider.getUriForFile(CropCircleActivity.this, "com.example.mobileapp.provider", cameraImageFile);
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
				startActivityForResult(intent, CAMERA_REQUEST);
			}
		}else if(ACTION_TAKE_PICTURE.equals(action)){
			Bitmap bitmap = null;
			try {
				// The camera photo is decoded scaled to the screen width, while the gallery path
				// uses the larger screen side.
				bitmap = ImageUtil.decodeScaledBitmapFromSdCard(cameraImageFile.getAbsolutePath(), width);
			}catch (Exception e) {
				finishWithoutImage(ERROR_OUT_OF_MEMORY);
				return;
			}
			if(bitmap != null) {
				image.setImageBitmap(bitmap);
			} else {
				finishWithoutImage(ERROR_VOID_IMAGE);
			}
		}
	}

	/**
	 * Must run before any view or setting is used. The layout and views are looked up by resource
	 * name at runtime, so those names must exist in the app's resources.
	 */
	void initializeActivity(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			isActivityRestarting = savedInstanceState.getBoolean("isActivityRestarting", false);
		} else {
			isActivityRestarting = false;
		}

		setContentView(getResources().getIdentifier("cropcircle_activity", "layout", getPackageName()));
		image = (CropCircleGestureView) findViewById(getResources().getIdentifier("image", "id", getPackageName()));
		previewCroppedImage = (CroppedImagePreviewView) findViewById(getResources().getIdentifier("preview", "id", getPackageName()));

		height = getResources().getDisplayMetrics().heightPixels;
		width = getResources().getDisplayMetrics().widthPixels;
		
		validateBtn = (ImageView) findViewById(getResources().getIdentifier("validate", "id", getPackageName()));
		deleteBtn = (ImageView) findViewById(getResources().getIdentifier("delete", "id", getPackageName()));
		cropBtn = (Button) findViewById(getResources().getIdentifier("crop", "id", getPackageName()));
		validateBtn.setOnClickListener(this);
		deleteBtn.setOnClickListener(this);
		cropBtn.setOnClickListener(this);

		cameraImageFile = getFileDirectory();
		
		action = getIntent().getAction(); 
		Log.d(LOG_TAG, "action: "+action);

		if(getIntent().getExtras() != null) {
			imageSize = getIntent().getExtras().getInt(IMAGE_SIZE, 0);
			imageFormat = getIntent().getExtras().getString(IMAGE_FORMAT);
			// If extras exist but lack the orientation key, getInt gives 0, replacing the
			// unspecified default.
			screenOrientation = getIntent().getExtras().getInt(SCREEN_ORIENTATION);
		}
		Log.d(LOG_TAG, "imageSize: "+imageSize);
		Log.d(LOG_TAG, "IMAGE_FORMAT: "+imageFormat);
		Log.d(LOG_TAG, "SCREEN_ORIENTATION: "+screenOrientation);
		setRequestedOrientation(screenOrientation);
		
		// A size of 0 becomes 200, and a null or empty format becomes "PNG".
		if(imageSize == 0) imageSize = DEFAULT_IMAGE_SIZE;
		if(imageFormat == null || "".equalsIgnoreCase(imageFormat)) imageFormat = DEFAULT_IMAGE_FORMAT;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Any saved state marks the next onCreate as a restart.
		outState.putBoolean("isActivityRestarting", true);
	}

	/**
	 * Returns the same file name in the app's external files directory every time, so each capture
	 * overwrites the previous one. The .nomedia marker keeps media scanners out of that directory.
	 */
	File getFileDirectory() {
		File root = null;
		root = getExternalFilesDir(null);

		root.mkdirs();
		try {
			File nomediaFile = new File(root.getAbsolutePath(), ".nomedia");
			nomediaFile.createNewFile();
		}catch (Exception e) {
			e.printStackTrace();
		}
		File sdImageMainDirectory = new File(root.getAbsolutePath(), "cropCircleCameraImage.jpg");
		return sdImageMainDirectory;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Gallery path: query the picked image's DATA column for a file path, then decode it
		// scaled to the larger screen side. For a 1080x2340 screen, that is 2340.
		if (requestCode == THUMBNAIL_REQUEST && resultCode == RESULT_OK && data != null) {
			try {
				Uri selectedImage = data.getData();
				String[] filePath = { MediaStore.Images.Media.DATA };
				Cursor c = getContentResolver().query(selectedImage, filePath, null, null, null);
				Bitmap bitmap = null;
				try {
					c.moveToFirst();

					int columnIndex = c.getColumnIndex(filePath[0]);
					String picturePath = c.getString(columnIndex);

					int maxScreenSide = Math.max(width , height);
					bitmap = ImageUtil.decodeScaledBitmapFromSdCard(picturePath, maxScreenSide);
				} finally {
					// The cursor is closed even if decoding throws.
					c.close();
				}
				if(bitmap != null) {
					image.setImageBitmap(bitmap);
				} else {
					finishWithoutImage(ERROR_VOID_IMAGE);
				}
			}catch (Exception e) {
				finishWithoutImage(ERROR_VOID_IMAGE);
			}
		} else if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
			Bitmap bitmap = null;
			try{
				bitmap = ImageUtil.decodeScaledBitmapFromSdCard(cameraImageFile.getAbsolutePath(), width);
			}catch (Exception e) {
				finishWithoutImage(ERROR_OUT_OF_MEMORY);
				return;
			}
			if(bitmap != null) {
				image.setImageBitmap(bitmap);
			} else {
				finishWithoutImage(ERROR_VOID_IMAGE);
			}
		} else {
			finishWithoutImage(ERROR_CANCELED);
		}
	}
	
	/**
	 * Returns RESULT_CANCELED with an empty image string and the code, which CropCircle reads from
	 * ERROR_CODE.
	 */
	private void finishWithoutImage(int errorCode){
		Intent resultIntent = new Intent();
		resultIntent.putExtra(CROPED_IMAGE_BASE64, "");
		resultIntent.putExtra(ERROR_CODE, errorCode);
		setResult(RESULT_CANCELED, resultIntent);
		finish();
	}

	/**
	 * Names are matched case-insensitively, so "png" gives PNG and "jpeg" gives JPEG. Any other
	 * value, such as "JPG", is logged and null is returned.
	 */
	private CompressFormat getImageFormat() {
		CompressFormat format = null;
		if(imageFormat.equalsIgnoreCase(CompressFormat.PNG.name())){
			format = CompressFormat.PNG;
		} else if(imageFormat.equalsIgnoreCase(CompressFormat.JPEG.name())){
			format = CompressFormat.JPEG;			
		}else {
			Log.e(LOG_TAG, "Format d'image non reconnu : "+imageFormat);
		}
		return format;
	}

	@Override
	public void onBackPressed() {
		// The canceled result is set before super finishes the activity.
		finishWithoutImage(ERROR_CANCELED);
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		if (v == validateBtn) {
			Bitmap cropped = null;
			try {
				// If this runs out of memory, finishWithoutImage is called and cropped stays null,
				// so the method returns below.
				cropped = image.getCropedBitmap();
			}catch (OutOfMemoryError e) {
				finishWithoutImage(ERROR_OUT_OF_MEMORY);
			}
			// A null crop leaves the screen open.
			if(cropped == null){
				Log.v(LOG_TAG, "Image is null");
				return;
			}
			// Forced to an imageSize square, for example 200x200, without filtering.
			// Base64.DEFAULT inserts line breaks into the result string.
			cropped = Bitmap.createScaledBitmap(cropped, imageSize, imageSize, false);
			try{
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				cropped.compress(getImageFormat(), 100, baos);
				String result = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
				baos.close();
				Intent resultIntent = new Intent();
				resultIntent.putExtra(CROPED_IMAGE_BASE64, result);
				setResult(RESULT_OK, resultIntent);
				finish();
			}catch (Exception e) {
				Log.v(LOG_TAG, e.toString());
				finishWithoutImage(ERROR_VOID_IMAGE);
			}
		} else if (v == deleteBtn) {
			finishWithoutImage(ERROR_CANCELED);
		} else if(v == cropBtn){
			Log.v(LOG_TAG, "clic on Crop button");
			Bitmap cropped = null;
			try {
				cropped = image.getCropedBitmap();
			}catch (OutOfMemoryError e) {
				finishWithoutImage(ERROR_OUT_OF_MEMORY);
			}
			if(cropped == null){
				Log.v(LOG_TAG, "Image is null");
				return;
			}
			cropped = Bitmap.createScaledBitmap(cropped, imageSize, imageSize, false);
			previewCroppedImage.setImageBitmap(cropped);
		}
	}
}
