/*
 * Extends the AndroidX FileProvider unchanged, adding only an explicit public no-argument
 * constructor.
 */
package fr.mivaro.disf.mutualise.cordova.plugins.document;

/**
 * Version surchargée du FileProvider.
 */
public class FileProvider extends androidx.core.content.FileProvider
{

    public FileProvider()
    {
        super( );
    }

}
