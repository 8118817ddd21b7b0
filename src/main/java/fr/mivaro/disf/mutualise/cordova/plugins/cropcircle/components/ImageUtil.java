package fr.mivaro.disf.mutualise.cordova.plugins.cropcircle.components;

/**
 * CropCircleActivity's name for the scaled image decoding of the crop square components: the
 * decoding lives once, in cropsquare.components.ImageUtil.
 */
public final class ImageUtil extends fr.mivaro.disf.mutualise.cordova.plugins.cropsquare.components.ImageUtil {
}
