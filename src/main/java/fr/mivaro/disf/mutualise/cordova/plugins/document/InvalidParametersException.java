package fr.mivaro.disf.mutualise.cordova.plugins.document;

/**
 * Levée quand les paramètres d'une action de DocumentManager ne permettent pas de la réaliser ; le
 * message est renvoyé tel quel au JavaScript.
 */
public class InvalidParametersException extends Exception {

	public InvalidParametersException(String message) {
		super(message);
	}
}
