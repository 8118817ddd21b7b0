package fr.mivaro.disf.mutualise.cordova.plugins.cropcircle;

/**
 * Names and values shared by CropCircle and CropCircleActivity: intent extra keys, defaults for
 * size and format, error codes returned to JavaScript, and drawing settings.
 */
public interface CropCircleConstants {
	
	String LOG_TAG = "CropCircle";
	
	String ACTION_CHOOSE_IN_GALLERY = "ACTION_CHOOSE_IN_GALLERY";
	String ACTION_TAKE_PICTURE = "ACTION_TAKE_PICTURE";
	String IMAGE_SIZE = "IMAGE_SIZE";
	String IMAGE_FORMAT = "IMAGE_FORMAT";
	String SCREEN_ORIENTATION = "SCREEN_ORIENTATION";
	String CROPED_IMAGE_BASE64 = "CROPED_IMAGE_BASE64";
	String ERROR_CODE = "ERROR_CODE";
	int DEFAULT_IMAGE_SIZE = 200;
	String DEFAULT_IMAGE_FORMAT = "PNG";	
	/**
	 * Codes carried in the ERROR_CODE extra; DEFAULT_ERROR_CODE is used when no intent comes back.
	 */
	int ERROR_CANCELED = 1;
	int ERROR_OUT_OF_MEMORY = 2;
	int ERROR_VOID_IMAGE = 3;
	int DEFAULT_ERROR_CODE = -1;
	
	int CIRCLE_DIAMETER_POURCENTAGE = 90;
	int MASK_VIEW_COLOR = 0xbb000000;
	
	float MAX_SCALE = 5f;

}
