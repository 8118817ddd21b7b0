package com.alremex.bfi.wta.protocol.codeError;

/**
 * Each constant pairs a wire code (value) with a tag. Neither is unique on its own: "00", "14",
 * "86" and the "AF_0x" codes are shared, and tags such as "ALREADY_REGISTERED" appear twice. Only
 * the value and tag together tell constants apart.
 */
public enum CodeErrorHighLevel {

	/**
	 * All four "00" constants report a successful call. Testing getValue() against "00" covers
	 * them all; the tag says which kind of success it was.
	 */
	OK("00", "OK"),
	/**
	 * Le service a Ã©tÃ© correctement exÃ©cutÃ©, mais nÃ©cessite quelques informations complÃ©mentaires Ã  saisir pour continuer
	 */
	OK_NOT_REGISTERED("00", "NOT_REGISTERED"),
	/**
	 * L'action est dÃ©jÃ  enregistrÃ©e. ParamÃ¨tre additionnel : token
	 */
	OK_ALREADY_REGISTERED("00", "ALREADY_REGISTERED"),
	/**
	 * La clÃ© AES a dÃ©jÃ  Ã©tÃ© initialisÃ©e.
	 */
	OK_ALREADY_INITIALIZED("00", "ALREADY_INITIALIZED"),
	/**
	 * L'OTP saisi n'est pas correct. ParamÃ¨tre additionnel : nombre d'essais restants
	 */
	ERROR_INCORRECT_OTP("01", "ERROR_INCORRECT_OTP"),
	/**
	 * Le numÃ©ro saisi a dÃ©jÃ  fait l'objet d'un enrÃ´lement
	 */
	WARN_ALREADY_ENROL("02", "WARN_ALREADY_ENROL"),
	/**
	 * Le nombre d'enrÃ´lement maximum est atteint
	 */
	ERROR_MAX_ENROL_REACHED("03", "ERROR_MAX_ENROL_REACHED"),
	/**
	 * Le format du PIN n'est pas correct.
	 */
	ERROR_INVALID_FORMAT_PIN("04", "ERROR_INVALID_FORMAT_PIN"),
	/**
	 * Le téléchargement de le conf SDK est déjà en cours.
	 */
	DOWNLOAD_CONF_SDK_IN_PROGRESS("05", "DOWNLOAD_CONF_SDK_IN_PROGRESS"),
	/**
	 * L'installation de la conf est déjà en cours.
	 */
	INSTALLATION_CONF_IN_PROGRESS("06", "INSTALLATION_CONF_IN_PROGRESS"),
	/**
	 * L'activation de la télécommande digitale a échouée.
	 */
	ERROR_ACTIVATION_FAILURE("07", "WARNING_ACTIVATION_FAILURE"),
	/**
	 * contexte de données de session invalide
	 */
	ERROR_INVALID_CONTEXT_DATA("08", "ERROR_INVALID_CONTEXT_DATA"),	
	/**
	 * Impossible de stocker la nouvelle conf -> espace disponible insuffisant
	 */
	ERROR_NO_SPACE_ON_DEVICE("09", "ERROR_NO_SPACE_ON_DEVICE"),
	/**
	 * Activation de la TRS requise
	 */
	ERROR_ACTIVATION_REQUIRED("10", "ERROR_ACTIVATION_REQUIRED"),
	/**
	 * Fichier de conf non à jour
	 */
	ERROR_INVALID_CONFIG_FILE("11", "ERROR_INVALID_CONFIG_FILE"),
	/**
	 * Le nombre d'OTP maximum est atteint
	 */
	ERROR_MAX_OTP_REACHED("12", "ERROR_MAX_OTP_REACHED"),
	/**
	 * L'OTP saisi n'est plus valable.
	 */
	ERROR_EXPIRED_OTP("13", "ERROR_EXPIRED_OTP"),
	/**
	 * Le PIN saisi n'est pas le bon
	 */
	ERROR_INVALID_PIN("14", "ERROR_INVALID_PIN"),
	/**
	 * Authentification utilisateur échouée.
	 */
	AUTHENT_FAILED("14", "AUTHENT_FAILED"),
	/**
	 * Le PIN ne répond pas aux spécifications.
	 */
	ERROR_HISTORIC_PIN("15", "ERROR_HISTORIC_PIN"),
	
	/**
	 * Aucun profil activable
	 */
	NO_PROFILE("16", "NO_PROFILE"),
	
	/**
	 * SDK corrompu
	 */
	ERROR_SDK_INTEGRITY("81", "ERROR_SDK_INTEGRITY"),
	/**
	 * Compatibilité non complète entre le challenge et le moyen d'authentification
	 */
	INCOMPATIBLE_AUTHENT("86", "INCOMPATIBLE_AUTHENT"),
	/**
	 * Challenge manquant
	 */
	MISSING_CHALLENGE("86", "MISSING_CHALLENGE"),
	/**
	 * Une authentification est requise pour cette action SBT
	 */
	WARN_AUTH_REQUIRED("89", "WARN_AUTH_REQUIRED"),
	/**
	 * Erreur sécurité TRC retournée
	 */
	ERROR_SECURITY_TRC("90", "ERROR_SECURITY_TRC"),
	/**
	 * Accès réseau non autorisé
	 */
	ERROR_NETWORK("91", "ERROR_NETWORK"),
	/**
	 * Le PIN est expiré
	 */
	ERROR_PIN_EXPIRED("92", "ERROR_PIN_EXPIRED"),
	/**
	 * Code retour du service renvoyé lorsque le service TRS n'est pas disponible.
	 */
	ERROR_TRS_NOT_AVAILABLE("93", "ERROR_TRS_NOT_AVAILABLE"),
	/**
	 * Mise à jour de l'application obligatoire
	 */
	ERROR_CHECKVERSION_FORCE("94", "ERROR_CHECKVERSION_FORCE"),
	
	/**
	 * Mise à jour de l'application recommandée
	 */
	WARN_CHECKVERSION_RECOMMENDED("SEA_P_CVE_01", "WARN_CHECKVERSION_RECOMMENDED"),
	/**
	 * Serveurs en maintenance
	 */
	ERROR_SERVER_MAINTENANCE("95", "ERROR_SERVER_MAINTENANCE"),
	/**
	 * Le service est bloqué
	 */
	ERROR_LOCKED_STATUS("96", "ERROR_LOCKED_STATUS"),
	/**
	 * Timeout du service
	 */
	ERROR_TIMEOUT("97", "ERROR_TIMEOUT"),
	/**
	 * Le service est révoqué
	 */
	ERROR_REVOKED_STATUS("98", "ERROR_REVOKED_STATUS"),
	
	/**
	 * L'OS du smartphone est trop ancien 
	 */
	AF_01_OS_TOO_OLD("AF_01", "OS_TOO_OLD"),
	/**
	 * 	Authentification par empreinte digitale non disponible
	 */
	AF_01_NOT_AVAILABLE("AF_01", "NOT_AVAILABLE"),
	/**
	 * Pas de verrouillage d'écran Activé.
	 */
	AF_02_NOT_SECURED("AF_02", "NOT_SECURED"),
	/**
	 * L'autorisation à accéder aux empreintes n'est pas donnée.
	 */
	AF_02_PERMISSION_NOT_GRANTED("AF_02", "PERMISSION_NOT_GRANTED"),
	/**
	 * Aucune empreinte enregistrée sur le smartphone
	 */
	AF_02_NO_FINGERPRINTS("AF_02", "NO_FINGERPRINTS"),
	/**
	 * L'empreinte digitale a déjà été enregistrée.
	 */
	AF_03_ALREADY_REGISTERED("AF_03", "ALREADY_REGISTERED"),
	/**
	 * La clé AES a déjà été initialisée
	 */
	AF_03_ALREADY_INITIALIZED("AF_03", "ALREADY_INITIALIZED"),
	/**
	 * Objet AES non créé
	 */
	AF_03_NOT_INITIALIZED("AF_03", "NOT_INITIALIZED"),
	/**
	 * Aucune empreinte digitale n'est associée à l'utilisateur
	 */
	AF_03_NOT_REGISTERED("AF_03", "NOT_REGISTERED"),
	/**
	 * L'empreinte digitale a échouée
	 */
	AF_04_FINGERPRINT_AUTHENTICATION_FAILED("AF_04", "FINGERPRINT_AUTHENTICATION_FAILED"),
	/**
	 * Erreur technique lors de la saisie de l'empreinte.
	 */
	AF_05_FINGERPRINT_AUTHENTICATION_ERROR("AF_05", "AUTHENTICATION_ERROR"),
	/**
	 * Un reading fingerprint a déjà été lancé.
	 */
	AF_06_INIT_BEFORE("AF_06", "INIT_BEFORE"),
	/**
	 * Dialog d'empreinte non chargé
	 */
	AF_07_NOT_INIT("AF_07", "NOT_INIT"),
	/**
	 * Un listening a déjà été lancé.
	 */
	AF_09_ALREADY_LISTENING("AF_09", "ALREADY_LISTENING"),
	/**
	 * Paramètre d'appel null
	 */
	INVALID_PARAM("86", "INVALID_PARAM"),
	/**
	 * Propriété list non renseignée
	 */
	INVALID_PARAM_MISSING_LIST("86", "MISSING_LIST"),
	/**
	 * Propriété type manquante
	 */
	INVALID_PARAM_MISSING_TYPE("86", "MISSING_TYPE"),
	/**
	 * Type non géré
	 */
	INVALID_PARAM_UNKNOWN_TYPE("86", "UNKNOWN_TYPE"),
	/**
	 * Propriété type invalide
	 */
	INVALID_PARAM_INVALID_TYPE("86", "INVALID_TYPE"),
	/**
	 * Callbacks invalides
	 */
	INVALID_PARAM_INVALID_CALLBACKS("86", "INVALID_CALLBACKS"),
	/**
	 * Identifiant de transaction manquant
	 */
	INVALID_PARAM_MISSING_TRANSACTION_ID("86", "MISSING_TRANSACTION_ID"),
	/**
	 * Identifiant de transaction invalide
	 */
	INVALID_PARAM_INVALID_TRANSACTION_ID("86", "INVALID_TRANSACTION_ID"),
	/**
	 * Paramètre force invalide dans le cas de l'action REFUSAL.
	 */
	INVALID_PARAM_INVALID_FORCE("86", "INVALID_FORCE"),

	/**
	 * Configuration file errors of checkSDK (ConfReader): all are "11" ERROR_INVALID_CONFIG_FILE,
	 * the tag names the missing or invalid parameter.
	 */
	ERROR_MISSING_CONFIG_FILE("11", "MISSING_CONFIG_FILE"),
	MISSING_APP_NAME_PARAM_IN_FILE("11", "MISSING_APP_NAME_PARAM_IN_FILE"),
	INVALID_APP_NAME_PARAM_IN_FILE("11", "INVALID_APP_NAME_PARAM_IN_FILE"),
	MISSING_SERVER_ADDRESS_PARAM_IN_FILE("11", "MISSING_SERVER_ADDRESS_PARAM_IN_FILE"),
	INVALID_SERVER_ADDRESS_PARAM_IN_FILE("11", "INVALID_SERVER_ADDRESS_PARAM_IN_FILE"),
	MISSING_CERTIFICATE_PATH_PARAM_IN_FILE("11", "MISSING_CERTIFICATE_PATH_PARAM_IN_FILE"),
	INVALID_CERTIFICATE_PATH_PARAM_IN_FILE("11", "INVALID_CERTIFICATE_PATH_PARAM_IN_FILE"),
	MISSING_CERTIFICATE_FILE_IN_FILE("11", "MISSING_CERTIFICATE_FILE_IN_FILE"),
	MISSING_CERTIFICATE_PK_HASH_LIST_PARAM_IN_FILE("11", "MISSING_CERTIFICATE_PK_HASH_LIST_PARAM_IN_FILE"),
	INVALID_CERTIFICATE_PK_HASH_LIST_PARAM_IN_FILE("11", "INVALID_CERTIFICATE_PK_HASH_LIST_PARAM_IN_FILE"),
	INVALID_SUPPORTED_PIN_PARAM_IN_FILE("11", "INVALID_SUPPORTED_PIN_PARAM_IN_FILE"),

	/**
	 * Insert new constants above this one. Inserting in the middle shifts ordinal() for every
	 * later constant, so store or send value and tag rather than ordinals.
	 */
	ERROR_TECHNICAL("99", "ERROR_TECHNICAL");
	
	/**
	 * This is kept as a String because not every code is numeric. "AF_05" and "SEA_P_CVE_01" sit
	 * next to two-digit codes, so parsing it as an integer fails on those constants.
	 */
	private String value;
	/**
	 * The tag is not always the constant's name. For example, AF_01_OS_TOO_OLD has the tag
	 * "OS_TOO_OLD", and ERROR_ACTIVATION_FAILURE has a tag starting with "WARNING". Look constants
	 * up by tag with a scan, not with valueOf().
	 */
	private String tag;
	
	/**
	 * Both fields are set only here and nothing shown reassigns them, so each constant's pair is
	 * fixed for the life of the process.
	 */
	CodeErrorHighLevel(String value, String tag) {
		this.value = value;
		this.tag = tag;
	}

	/**
	 * The tag is the finer-grained identifier within a shared code, e.g. the nine "86" parameter
	 * errors.
	 */
	public final String getTag() {
		return tag;
	}

	public final String getValue() {
		return value;
	}

}
