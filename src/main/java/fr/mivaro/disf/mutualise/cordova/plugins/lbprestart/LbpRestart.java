/*
 * Cordova plugin that lets the web layer check that the plugin is present, close the hosting
 * activity, or restart it. Stop and restart set a result code and an action intent before
 * finishing, so an activity that started the host for a result can tell which was asked. When the
 * host's simple class name matches the imported activity class, restart relaunches that class in a
 * new task instead.
 */
package fr.mivaro.disf.mutualise.cordova.plugins.lbprestart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.renvimex.android.labanquepostale.accountaccess.BanquePostale;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;

public class LbpRestart extends CordovaPlugin {

    /** CallbackContext chargé de définir le retour vers le device. */
    private CallbackContext callbackContext = null;
    
    public static final String RESTART_ACTION = "fr.mivaro.disf.mutualise.cordova.plugins.lbprestart.RestartAction";
    public static final String STOP_ACTION = "fr.mivaro.disf.mutualise.cordova.plugins.lbprestart.StopAction";
    public static final int RESTART_RESULT_CODE = 1;
    public static final int STOP_RESULT_CODE = 2;
    
	/** Clef de trace du plugin */
	private static final String TAG = "LbpRestart";

	/** Déclaration de l'action. */
	private static final String ACTION_AVAILABLE = "available";
    /** Action pour lancer le démarrage de l'application */
    private static final String ACTION_RESTART_APPLICATION = "restartApplication";
    /** Action pour lancer l'arret de l'application */
    private static final String ACTION_STOP_APPLICATION = "stopApplication";

    /**
	 * {@inheritDoc}.
	 */
	@Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // Kept on the instance, so each call replaces the context stored by the previous one.
        this.callbackContext = callbackContext;
        // Unknown actions leave this false, which Cordova reports to the caller as an invalid
        // action.
        boolean result = false;

        Log.d(TAG, "action : "+action);
        if( ACTION_AVAILABLE.equals(action) )
        {
        	this.callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
        	result = true;
        }
        else if( ACTION_STOP_APPLICATION.equals(action) )
        {
            Activity activity = this.cordova.getActivity();
            // The result must be set before finish so that it is delivered to the activity waiting
            // on it.
            activity.setResult(STOP_RESULT_CODE, new Intent(STOP_ACTION));
            activity.finish();

            result = true;
        }
        else if( ACTION_RESTART_APPLICATION.equals(action) )
        {
        	Activity activity = this.cordova.getActivity();
        	
        	String className = activity.getClass().getSimpleName();
        	Log.d(TAG, "activity : "+className); 
        	// Only simple names are compared, so a class with the same simple name in another
        	// package also takes this branch.
        	if( className.equals(BanquePostale.class.getSimpleName()) )
        	{
        	    Context context = activity.getApplicationContext();
                Intent mStartActivity = new Intent(context, BanquePostale.class);
                // Required because the launch goes through the application context rather than an
                // activity.
                mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.finish();
                context.startActivity(mStartActivity);
        	}
        	else
        	{
                // This branch starts nothing itself; the restart is signalled only through code 1
                // and RESTART_ACTION.
                activity.setResult(RESTART_RESULT_CODE, new Intent(RESTART_ACTION));
                activity.finish();
            
        	}
            result = true;
        }
        
        // Stop and restart send no PluginResult here, so their callbacks get no reply from this
        // method.
        return result;
	}

}
