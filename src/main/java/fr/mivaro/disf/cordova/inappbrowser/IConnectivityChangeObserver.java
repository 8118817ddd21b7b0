/*
 * Registration contract for adding and removing listeners that receive online-state notifications.
 */
package fr.mivaro.disf.cordova.inappbrowser;

public interface IConnectivityChangeObserver
{
	public void addConnectivityChangeListener(IConnectivityChangeListener listener);
	public void removeConnectivityChangeListener(IConnectivityChangeListener listener);
}
