/*
 * Runs the crop screen: it gets a photo from the gallery or the camera, shows it in a gesture view
 * under a square mask, and returns the cropped square to its caller. onCreate first runs
 * initializeActivity to find the views and read the launch extras, then starts the picker, but
 * only on a first start. The picked image comes back through onActivityResult, is decoded with a
 * size bound taken from the screen, and is handed to the gesture view. The crop button previews
 * the square scaled to imageSize, and the validate button encodes it to Base64 and ends with
 * RESULT_OK. Failures and cancels go through finishWithoutImage, which ends with RESULT_CANCELED
 * and an error code.
 */
package fr.mivaro.disf.mutualise.cordova.plugins.cropsquare;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import fr.mivaro.disf.mutualise.cordova.plugins.cropsquare.components.CropSquareGestureView;
import fr.mivaro.disf.mutualise.cordova.plugins.cropsquare.components.CropSquareMaskView;
import fr.mivaro.disf.mutualise.cordova.plugins.cropsquare.components.CroppedImagePreviewView;
import fr.mivaro.disf.mutualise.cordova.plugins.cropsquare.components.ImageUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

public class CropSquareActivity extends Activity implements View.OnClickListener{

    private CropSquareGestureView image; // l'image recadrable
    private CroppedImagePreviewView previewCroppedImage; // l'aperçu de l'image recadrée
    private CropSquareMaskView cropSquareMaskView; // le cadre de selection en transparence
    /**
     * Set from the display metrics in initializeActivity; width is also the decode bound for
     * camera photos.
     */
    private int width = 0; // Width of the screen
    private int height = 0; // Height of the screen
    private ImageView validateBtn;// Le bouton pour valider
    private ImageView deleteBtn; // Le bouton pour supprimer l'image
    private Button cropBtn; // Le bouton pour prévisualiser la sélection (rogner)
    /**
     * Side of the returned square in pixels; 0 means unset and becomes DEFAULT_IMAGE_SIZE (200).
     */
    private int imageSize = 0;
    /**
     * Matched case-insensitively against PNG or JPEG; null or empty becomes DEFAULT_IMAGE_FORMAT.
     */
    private String imageFormat = null;
    private int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    private int borderRadius = 0;
    /**
     * Request codes for the gallery pick and the camera capture; onActivityResult dispatches on
     * them.
     */
    private final int THUMBNAIL_REQUEST = 2;
    private final int CAMERA_REQUEST = 3;

    /**
     * Fixed cache file that the camera app writes into; it is decoded after a capture and again
     * after a recreation.
     */
    private File cameraImageFile = null;
    private String action = null;
    /**
     * True when onCreate runs with saved state; the picker is then not launched a second time.
     */
    private boolean isActivityRestarting = false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initializeActivity(savedInstanceState);
        if(!isActivityRestarting){
            if (CropSquareConstants.ACTION_CHOOSE_IN_GALLERY.equals(action)) {
                Intent intent = new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, THUMBNAIL_REQUEST);
            } else if (CropSquareConstants.ACTION_TAKE_PICTURE.equals(action)) {
                // The camera app gets a content URI for cameraImageFile through FileProvider, so
                // it writes the full photo into that file.
                Uri cpath = FileProvider.getUriForFile(this, "com.renvimex.android.labanquepostale.accountaccess.cordova.plugin.camera.provider", cameraImageFile);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cpath);
                startActivityForResult(intent, CAMERA_REQUEST);
            }
        }
        else {
            // When the screen is rebuilt from saved state for the camera action, the photo already
            // in cameraImageFile is decoded again, bounded by the screen width; the gallery action
            // has no handling on this path.
            if (CropSquareConstants.ACTION_TAKE_PICTURE.equals(action)) {
                Bitmap bmp = null;
                try{
                    // Any decoding exception is reported as ERROR_OUT_OF_MEMORY.
                    bmp = ImageUtil.decodeScaledBitmapFromSdCard(cameraImageFile.getAbsolutePath(), width);
                }
                catch (Exception e) {
                    finishWithoutImage(CropSquareConstants.ERROR_OUT_OF_MEMORY);
                    return;
                }

                if(bmp != null) image.setImageBitmap(bmp);
                else finishWithoutImage(CropSquareConstants.ERROR_VOID_IMAGE);   //TODO : reprendre l'ensemble des cas ou une image vide peut advenir
            }
        }
    }

    /**
     * Must run before anything else touches the views or settings. Views and layout are found by
     * resource name through getIdentifier at runtime, so renaming an id in the layout breaks the
     * lookup without a compile error.
     */
    void initializeActivity(Bundle savedInstanceState){
        if(savedInstanceState != null){
            isActivityRestarting = savedInstanceState.getBoolean("isActivityRestarting",false);
        }else isActivityRestarting = false;

        this.setContentView(this.getResources().getIdentifier("cropsquare_activity", "layout", this.getPackageName()));
        // On récupère les views grâce à leur id
        image = (CropSquareGestureView) findViewById(this.getResources().getIdentifier("image", "id", this.getPackageName()));
        previewCroppedImage = (CroppedImagePreviewView) findViewById(this.getResources().getIdentifier("preview", "id", this.getPackageName()));
        cropSquareMaskView = (CropSquareMaskView) findViewById(this.getResources().getIdentifier("mask", "id", this.getPackageName()));
        height = getResources().getDisplayMetrics().heightPixels; // et les dimensions de l'écran
        width = getResources().getDisplayMetrics().widthPixels;
        validateBtn = (ImageView) findViewById(this.getResources().getIdentifier("validate", "id", this.getPackageName()));
        deleteBtn = (ImageView) findViewById(this.getResources().getIdentifier("delete", "id", this.getPackageName()));
        cropBtn = (Button)findViewById(this.getResources().getIdentifier("crop", "id", this.getPackageName()));
        validateBtn.setOnClickListener(this);
        deleteBtn.setOnClickListener(this);
        cropBtn.setOnClickListener(this);

        // création du fichier contenant l'image mémorisée depuis l'appareil photo
        cameraImageFile = getFileDirectory();
        action = getIntent().getAction();
        Log.d(CropSquareConstants.LOG_TAG, "action: " + action);
        if(getIntent().getExtras() != null) {
            imageSize = getIntent().getExtras().getInt(CropSquareConstants.IMAGE_SIZE, 0);
            imageFormat = getIntent().getExtras().getString(CropSquareConstants.IMAGE_FORMAT);
            // With no default argument, a missing orientation extra reads as 0 and overwrites the
            // field's initial UNSPECIFIED value.
            screenOrientation = getIntent().getExtras().getInt(CropSquareConstants.SCREEN_ORIENTATION);
            borderRadius = getIntent().getExtras().getInt(CropSquareConstants.BORDER_RADIUS, 0);
        }

        Log.d(CropSquareConstants.LOG_TAG, "imageSize: " + imageSize);
        Log.d(CropSquareConstants.LOG_TAG, "IMAGE_FORMAT: " + imageFormat);
        Log.d(CropSquareConstants.LOG_TAG, "SCREEN_ORIENTATION: " + screenOrientation);
        Log.d(CropSquareConstants.LOG_TAG, "BORDER_RADIUS: " + borderRadius);

        setRequestedOrientation(screenOrientation);

        // Defaults are applied after the logging above, so the logs show the raw values that were
        // passed in.
        if(imageSize == 0) imageSize = CropSquareConstants.DEFAULT_IMAGE_SIZE;
        if(imageFormat == null || "".equalsIgnoreCase(imageFormat)) imageFormat = CropSquareConstants.DEFAULT_IMAGE_FORMAT;

        image.setBorderRadius(borderRadius);
        cropSquareMaskView.setBorderRadius(borderRadius);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Saving any state marks the next onCreate as a restart, which is what stops the picker
        // from opening twice.
        savedInstanceState.putBoolean("isActivityRestarting",true);
    }


    /**
     * Returns the fixed camera output file in the app cache. The directory is created if needed,
     * and an empty .nomedia marker is written so the media scanner skips the folder; a failure to
     * create the marker is only printed.
     */
    File getFileDirectory() {
        File photoDir =  getCacheDir();
        photoDir.mkdirs();
        try{ new File(photoDir.getAbsolutePath(), ".nomedia").createNewFile();}catch (Exception e){ e.printStackTrace();}
        File cameraImageFile = new File(photoDir.getAbsolutePath(), "cropSquareCameraImage.jpg");
        return cameraImageFile;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Gallery path: the picked URI is resolved to a file path through the DATA column so the
        // image can be decoded from the file with a size bound.
        if (requestCode == THUMBNAIL_REQUEST && resultCode == Activity.RESULT_OK && null != intent) {
            try {
                Uri uri = intent.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = this.getContentResolver().query(uri, filePathColumn, null, null, null);
                String imageLocation;
                try {
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    imageLocation = cursor.getString(columnIndex);
                } finally {
                    cursor.close();
                }
                // For a 1080 x 2340 screen the bound passed to the decoder is 2340.
                int size = Math.max(width, height);//the max size of the bitmap we want to cut to prevent memory issues
                Bitmap bmp = ImageUtil.decodeScaledBitmapFromSdCard(imageLocation, size);
                if(bmp != null){ image.setImageBitmap(bmp);}
                else{
                    // When decoding from the file path gives null, the content URI's stream is
                    // decoded directly instead, without any size bound.
                    try{
                        InputStream in = this.getContentResolver().openInputStream(intent.getData());
                        Bitmap bmp2;
                        try {
                            bmp2 = BitmapFactory.decodeStream(in);
                        } finally {
                            if (in != null) in.close();
                        }
                        // bitmap contains the actual image
                        if(bmp2 != null){
                            image.setImageBitmap(bmp);
                            Log.e("BitmapFactory","bmp not null");
                        }
                        else{
                            finishWithoutImage(CropSquareConstants.ERROR_VOID_IMAGE);
                            Log.e("BitmapFactory","bmp is null");
                        }
                        image.setImageBitmap(bmp2);
                    }catch(Exception e){
                        finishWithoutImage(CropSquareConstants.ERROR_VOID_IMAGE);
                        Log.e("BitmapFactory","bmp : error is "+e);
                    }
                }
            } catch (Exception e) {finishWithoutImage(CropSquareConstants.ERROR_VOID_IMAGE);}
        }else if(requestCode == CAMERA_REQUEST && resultCode == RESULT_OK){
            Bitmap bmp = null;
            try{
                bmp = ImageUtil.decodeScaledBitmapFromSdCard(cameraImageFile.getAbsolutePath(), width);
            }
            catch (Exception e) {
                finishWithoutImage(CropSquareConstants.ERROR_OUT_OF_MEMORY);
                return;
            }

            if(bmp != null) image.setImageBitmap(bmp);
            else finishWithoutImage(CropSquareConstants.ERROR_VOID_IMAGE);   //TODO : reprendre l'ensemble des cas ou une image vide peut advenir
        }
        else{
            // Every other case, including a cancelled picker or a gallery result with no intent,
            // ends with ERROR_CANCELED.
            finishWithoutImage(CropSquareConstants.ERROR_CANCELED);
        }
    }

    /**
     * Empty image string plus error code; CropSquare.onActivityResult forwards that code to
     * JavaScript.
     */
    private void finishWithoutImage(int error_code) {
        Intent done = new Intent();
        done.putExtra(CropSquareConstants.CROPED_IMAGE_BASE64, "");
        done.putExtra(CropSquareConstants.ERROR_CODE, error_code);
        setResult(RESULT_CANCELED, done);
        finish();
    }
    
    /**
     * Matches names case-insensitively, so "png" and "Jpeg" both match; any other value is logged
     * and yields null.
     */
    private CompressFormat getImageFormat() {
    	CompressFormat imageFormatCompressed = null;
    	if(imageFormat.equalsIgnoreCase(CompressFormat.PNG.name())) {
    		imageFormatCompressed = CompressFormat.PNG;
    	}
    	else if(imageFormat.equalsIgnoreCase(CompressFormat.JPEG.name())) {
    		imageFormatCompressed = CompressFormat.JPEG;    		
    	}
    	else {
    		Log.e(CropSquareConstants.LOG_TAG,"Format d'image non reconnu : " + imageFormat);
    	}
    	
    	return imageFormatCompressed;
    }

	@Override
	public void onBackPressed() {
		finishWithoutImage(CropSquareConstants.ERROR_CANCELED);
		super.onBackPressed();		
	}

	@Override
	public void onClick(View v) {
    	  // Validate: crop, scale to the requested square, encode, and return the image to the
    	  // plugin.
    	  if(v == validateBtn) {
              Bitmap cropedBitmap = null;
              try {
                  cropedBitmap = this.image.getCropedBitmap();
              } catch (OutOfMemoryError oome) {
                  finishWithoutImage(CropSquareConstants.ERROR_OUT_OF_MEMORY);
              }
              if (cropedBitmap == null) {
                  Log.v(CropSquareConstants.LOG_TAG, "Image is null"); // TODO maybe notify users if the crop has failed?
                  return;
              }
              // Scaled without filtering to imageSize on both sides; a 900 x 900 crop with
              // imageSize 200 becomes 200 x 200.
              cropedBitmap = Bitmap.createScaledBitmap(cropedBitmap, imageSize, imageSize, false);
              try {
                  ByteArrayOutputStream stream = new ByteArrayOutputStream();
                  // Quality 100 affects JPEG output; PNG is lossless and ignores the quality
                  // value.
                  cropedBitmap.compress(getImageFormat(), 100, stream);
                  byte[] tabbyte = stream.toByteArray();
                  // Base64.DEFAULT inserts line breaks into the encoded string, and the JavaScript
                  // side receives it as is.
                  String base64Image = Base64.encodeToString(tabbyte, Base64.DEFAULT);
                  stream.close();
                  Intent done = new Intent();
                  done.putExtra(CropSquareConstants.CROPED_IMAGE_BASE64, base64Image);
                  setResult(RESULT_OK, done);
                  finish();
              } catch(Exception ex) {
                  Log.v(CropSquareConstants.LOG_TAG, ex.toString());
                  finishWithoutImage(CropSquareConstants.ERROR_VOID_IMAGE);
              }
          }
          else if(v == deleteBtn) {
              finishWithoutImage(CropSquareConstants.ERROR_CANCELED);
          }
          else if(v == cropBtn) {
              Log.v(CropSquareConstants.LOG_TAG, "clic on Crop button");
              Bitmap cropedBitmap = null;
              try {
                  cropedBitmap = this.image.getCropedBitmap();
              } catch (OutOfMemoryError oome) {
                  finishWithoutImage(CropSquareConstants.ERROR_OUT_OF_MEMORY);
              }
              if (cropedBitmap == null) {
                  Log.v(CropSquareConstants.LOG_TAG, "Image is null"); // TODO maybe notify users if the crop has failed?
                  return;
              }
              cropedBitmap = Bitmap.createScaledBitmap(cropedBitmap, imageSize, imageSize, false);
              previewCroppedImage.setImageBitmap(cropedBitmap);
          }
    }

}
