/*
 * Shares a link on Facebook, using the native share dialog when the installed app can present it
 * and the web feed dialog otherwise. The feed path needs an open active session: it opens one
 * first if needed, then publishes from the status callback once the state reaches OPENED. Both
 * dialogs are built and shown on the UI thread via runOnUiThread, so the public methods return
 * before anything appears. Login results come back through the host activity, which must forward
 * them to the static onActivityResult so the session can complete.
 */
package fr.mivaro.disf.mutualise.cordova.plugins.lbpsocial.connector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.WebDialog;

public class FacebookConnector extends AbstractConnector {

	public FacebookConnector(Activity activity) {
		super(activity);
		
		Log.d("FacebookConnector", "canPresentShareDialog : " + this.canPresentShareDialog());
	}
	
	public boolean canPresentShareDialog() {
		return FacebookDialog.canPresentShareDialog(activity, FacebookDialog.ShareDialogFeature.SHARE_DIALOG);
	}
	
	/**
	 * Native use here means the share dialog feature is available, not a package lookup as in the
	 * base helper.
	 */
	public boolean canUseNativeApp() {
		return this.canPresentShareDialog();
	}
	
	public void shareLink(final String url, final String name, final String caption, final String description, final String pictureUrl) {
		Log.d("FacebookConnector", "shareLink");
		
		// On utiliser le meilleur dialog possible
		if (this.canPresentShareDialog()) {
			// Natif
			this.publishNativeDialog(url, name, caption, description, pictureUrl);
		} else {
			// Web
			this.publishFeedDialog(url, name, caption, description, pictureUrl);
		}
	}
	
	public void publishNativeDialog(final String url, final String name, final String caption, final String description, final String pictureUrl) {
		Log.d("FacebookConnector", "publishNativeDialog");
		this.activity.runOnUiThread(new Runnable() {
			public void run() {
				// Built and presented on the UI thread, so the log line after this block fires
				// before the dialog is shown.
				FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(activity)
												.setLink(url)
												.setName(name)
												.setCaption(caption)
												.setDescription(description)
												.setPicture(pictureUrl)
												.build();
				shareDialog.present();
			}
		});
		
		Log.d("FacebookConnector", "publishNativeDialog..");
	}
	
	public void publishFeedDialog(final String url, final String name, final String caption, final String description, final String pictureUrl) {
		Log.d("FacebookConnector", "publishFeedDialog");
		
		// Vérification de la session à une instance explicite
		if (Session.getActiveSession() != null
				&& Session.getActiveSession().isOpened()) {
			Log.d("FacebookConnector", "Session active");
			doPublishFeedDialog(url, name, caption, description, pictureUrl);
		} else {
			Log.d("FacebookConnector", "Session inactive");
			
			// Création de la session
			Session session = Session.getActiveSession();
			if (session == null) {
				session = new Session(activity);
				Session.setActiveSession(session);
			}
			
			Log.d("FacebookConnector", "publishFeedDialog, ouverture session...");
			
			// Passing true allows the login UI; the callback may run on each state change, but
			// only OPENED publishes and only CLOSED_LOGIN_FAILED shows a toast, while other states
			// are just logged.
			Session.openActiveSession(this.activity, true, new Session.StatusCallback() {			
				@Override
				public void call(Session session, SessionState state, Exception exception) {
					Log.d("FacebookConnector", "Statut de la session : " + state);
					if (state == SessionState.OPENED) {
						doPublishFeedDialog(url, name, caption, description, pictureUrl);
					} else if (state == SessionState.CLOSED_LOGIN_FAILED) {
						Log.d("FacebookConnector", "Echec du login");
						messageToast("Publication annulée");
					}
				}
			});
		}
	}
	
	private void doPublishFeedDialog(final String url, final String name, final String caption, final String description, final String pictureUrl) {
		Log.d("FacebookConnector", "doPublishFeedDialog");
		
		// Bundle keys are the feed dialog parameter names, so the url goes under "link".
		final Bundle params = new Bundle();
		params.putString("name", name);
		params.putString("caption", caption);
		params.putString("description", description);
		params.putString("link", url);
		params.putString("picture", pictureUrl);
	
		Log.d("FacebookConnector", "doPublishFeedDialog, affichage...");
		
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// The active session is read again here, when the dialog is built on the UI
				// thread, not when the method was called.
				WebDialog feedDialog = (
		                new WebDialog.FeedDialogBuilder(activity,
		                        Session.getActiveSession(),
		                        params))
		            .setOnCompleteListener(new WebDialog.OnCompleteListener() {
		
		                @Override
		                public void onComplete(Bundle values,
		                    FacebookException error) {
		                	Log.d("FacebookConnector", "doPublishFeedDialog, complete");
		                    // No error with a post_id means published; no error without a post_id,
		                    // or a cancel exception, means cancelled; any other error shows a
		                    // generic failure toast.
		                    if (error == null) {
		                        // When the story is posted, a post Id is returned
		                    	Log.d("FacebookConnector", "doPublishFeedDialog, ok");
		                        final String postId = values.getString("post_id");
		                        if (postId != null) {
		                            messageToast("Message publié");
		                        } else {
		                            // User clicked the Cancel button
		                        	messageToast("Publication annulée");
		                        }
		                    } else if (error instanceof FacebookOperationCanceledException) {
		                        // User clicked the "x" button
		                    	Log.d("FacebookConnector", "doPublishFeedDialog, erreur");
		                    	messageToast("Publication annulée");
		                    } else {
		                        // Generic, ex: network error
		                    	messageToast("Erreur lors de la publication");
		                    }
		                }
		            })
		            .build();
		        feedDialog.show();
			}
		});
		
		Log.d("FacebookConnector", "doPublishFeedDialog, terminé");
	}
	
	private void messageToast(String message) {
		Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
	}
	
	// Il faut appeler cette méthode depuis le onActivityResult de l'Activity principale
	public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		if (Session.getActiveSession() != null) {
			Session.getActiveSession().onActivityResult(activity, requestCode, resultCode, data);
		}	
	}
}
