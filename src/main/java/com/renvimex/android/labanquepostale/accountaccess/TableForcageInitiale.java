/*
 * Holds the built-in initial forcing table as interface constants, which are implicitly public,
 * static and final, in an interface visible only within this package. The names of the devices and
 * seuil fields match the JSON_NODE_DEVICES and JSON_NODE_SEUIL keys in TableForcageConstants.
 */
package com.renvimex.android.labanquepostale.accountaccess;

/**
 * Table de forçage initiale des devices.
 */
interface TableForcageInitiale {

	String date = "20180312080000";
	String init = "0";
	/**
	 * This string is the text of a JSON array of 34 entries, each with device, os, mode and two
	 * empty criteria. It uses single quotes instead of double quotes, so any parser reading it
	 * must accept that lenient form. The extra space before one entry and the missing space after
	 * one comma are insignificant whitespace between tokens. The first 15 entries and the last 5
	 * use mode "S", and the 14 between them use "T", matching the codes in TableForcageConstants.
	 */
	String devices = "[" + "{'device': '7046T','os': '1','mode': 'S','critere1': '','critere2': ''}" + ", "
			+ "{'device': 'A5500-F','os': '1','mode': 'S','critere1': '','critere2': ''}" + ", "
			+ "{'device': 'ac52pl','os': '1','mode': 'S','critere1': '','critere2': ''}" + ", "
			+ "{'device': 'passion','os': '1','mode': 'S','critere1': '','critere2': ''}" + ", "
			+ "{'device': 'FOT','os': '1','mode': 'S','critere1': '','critere2': ''}" + ", "
			+ "{'device': 'hwP7Mini','os': '1','mode': 'S','critere1': '','critere2': ''}" + ", "
			+ "{'device': 'mako','os': '1','mode': 'S','critere1': '','critere2': ''}" + ", "
			+ "{'device': 'msm8974','os': '1','mode': 'S','critere1': '','critere2': ''}" + ", "
			+ "{'device': 'FP2','os': '1','mode': 'S','critere1': '','critere2': ''}" + ", "
			+ "{'device': 'meliuslte','os': '1','mode': 'S','critere1': '','critere2': ''}"  + ", "
			+ "{'device': 'DiabloHD_LTE','os': '1','mode': 'S','critere1': '','critere2': ''}"  + ", "
			+ "{'device': 'HWP8max','os': '1','mode': 'S','critere1': '','critere2': ''}"  + ", "
			+ "{'device': 'TB-8704F','os': '1','mode': 'S','critere1': '','critere2': ''}"  + ", "
			+ " {'device': 'marmite','os': '1','mode': 'S','critere1': '','critere2': ''}"  + ", "
				+ "{'device': 'TF101','os': '1','mode': 'S','critere1': '','critere2': ''}"  + ","
			+ "{'device': 'deb','os': '1','mode': 'T','critere1': '','critere2': ''}" + ", "
			+ "{'device': 'flo','os': '1','mode': 'T','critere1': '','critere2': ''}" + ", "
			+ "{'device': 'grouper','os': '1','mode': 'T','critere1': '','critere2': ''}" + ", "
			+ "{'device': 'tilapia','os': '1','mode': 'T','critere1': '','critere2': ''}" + ", "
			+ "{'device': 'msm8994','os': '1','mode': 'T','critere1': '','critere2': ''}" + ", "
			+ "{'device': 'v1a3g','os': '1','mode': 'T','critere1': '','critere2': ''}" + ", "
			+ "{'device': 'v1awifi','os': '1','mode': 'T','critere1': '','critere2': ''}" + ", "
			+ "{'device': 'v1awifikx','os': '1','mode': 'T','critere1': '','critere2': ''}" + ", "
			+ "{'device': 'viennalte','os': '1','mode': 'T','critere1': '','critere2': ''}" + ", "
			+ "{'device': 'viennalteatt','os': '1','mode': 'T','critere1': '','critere2': ''}" + ", "
			+ "{'device': 'viennaltekx','os': '1','mode': 'T','critere1': '','critere2': ''}" + ", "
			+ "{'device': 'viennaltevzw','os': '1','mode': 'T','critere1': '','critere2': ''}" + ", "
			+ "{'device': 'sunny','os': '1','mode': 'T','critere1': '','critere2': ''}" + ", "
			+ "{'device': 'NID-7011','os': '1','mode': 'T','critere1': '','critere2': ''}" + ", "
			+ "{'device': 'Z1','os': '1','mode': 'S','critere1': '','critere2': ''}" + ", "
			+ "{'device': 'NX505J','os': '1','mode': 'S','critere1': '','critere2': ''}" + ", "
			+ "{'device': 'ac50da','os': '1','mode': 'S','critere1': '','critere2': ''}" + ", "
			+ "{'device': 'NX507J','os': '1','mode': 'S','critere1': '','critere2': ''}" + ", "
			+ "{'device': 'NX595J','os': '1','mode': 'S','critere1': '','critere2': ''}" + "]";
	/**
	 * Like the other fields of this table, seuil and init hold numeric values as strings.
	 */
	String seuil = "1";
	String table = "Table forçage";
}
