package com.renvimex.android.labanquepostale.accountaccess.interfaces;

/**
 * The values are the literal environment codes. Note that PRE_PRODUCTION is "PREPROD" and
 * PRODUCTION is "PROD".
 */
public interface TypeEnvironnementConstants
{
    /**
     * Environnement de Recette
     */
    String RECETTE = "RECETTE";


    /**
     * Environnement de Pre Production
     */
    String PRE_PRODUCTION = "PREPROD";


    /**
     * Environnement de production
     */
    String PRODUCTION = "PROD";
}
