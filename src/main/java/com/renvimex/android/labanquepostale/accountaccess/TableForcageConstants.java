/*
 * Constants for the device forcing table: file names for storing the master and forcing tables,
 * the master-table path that TableMaitreTask appends to the institutional host, the launch-mode
 * codes, and the JSON keys read from the tables.
 */
package com.renvimex.android.labanquepostale.accountaccess;

public interface TableForcageConstants {

	public static final String  FICHIER_MAITRE                    = "table-maitre.json";
	public static final String  FICHIER_TABLE_FORCAGE             = "table-forcage-devices.json";
	public static final String  NOM_FICHIER_SAUVEGARDE            = "table-forcage.json";
	public static final String  OLD_FICHIER_MAITRE                = "table-maitre-old.json";
	public static final String  URL_TABLE_MAITRE                  = "/pph/app/q4q/table-maitre.tbm.json";

	public static final int     TIMEOUT_VALUE                     = 5000;

	/**
	 * BanquePostale enables free tablet orientation only for MODE_TABLETTE, so "S" and "X" both
	 * lead to portrait.
	 */
	public static final String  MODE_SMARTPHONE                   = "S";
	public static final String  MODE_TABLETTE                     = "T";
	public static final String  MODE_UNDEFINED                    = "X";

	public static final String  JSON_NODE_VERSION                 = "Version";
	public static final String  JSON_NODE_DEVICES                 = "devices";
	public static final String  JSON_NODE_DEVICE_NAME             = "device";
	public static final String  JSON_NODE_MODE                    = "mode";
	public static final String  JSON_NODE_COMPTEUR                = "compteur";
	public static final String  JSON_NODE_SEUIL                   = "seuil";
	public static final String  JSON_NODE_DATE                    = "Date";

}
