/*
 * Callback contract that takes a boolean online state for connectivity notifications.
 */
package fr.mivaro.disf.cordova.inappbrowser;

public interface IConnectivityChangeListener
{
	public void connectivityChange(boolean online);
}
