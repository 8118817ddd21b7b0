package fr.mivaro.disf.mutualise.cordova.plugins.cropsquare;

public interface CropSquareConstants {

    String LOG_TAG = "CropSquare";

    /**
     * Black with alpha 0xBB, i.e. 187/255, about 73% opaque.
     */
    int MASK_VIEW_COLOR = 0xBB000000;
    String IMAGE_SIZE = "IMAGE_SIZE";
    int DEFAULT_IMAGE_SIZE = 200;
    String IMAGE_FORMAT = "IMAGE_FORMAT";
    String DEFAULT_IMAGE_FORMAT = "PNG";
    String SCREEN_ORIENTATION = "SCREEN_ORIENTATION";
    String BORDER_RADIUS = "BORDER_RADIUS";
    String ACTION_TAKE_PICTURE = "ACTION_TAKE_PICTURE";
    String ACTION_CHOOSE_IN_GALLERY = "ACTION_CHOOSE_IN_GALLERY";
    // définition du pourcentage du cadre de sélection par rapport à la largeur de l'écran
    int SQUARE_DIAMETER_POURCENTAGE = 90;
    float MAX_SCALE = 5; // Valeur de zoom maximale
    String CROPED_IMAGE_BASE64 = "CROPED_IMAGE_BASE64";
    String ERROR_CODE = "ERROR_CODE";
    /**
     * Error codes sent to JS; -1 when the result carries none.
     */
    int ERROR_CANCELED = 1;
    int ERROR_OUT_OF_MEMORY = 2;
    int ERROR_VOID_IMAGE = 3;
    int DEFAULT_ERROR_CODE = -1;
}
