package com.ta.android.diagtool;

import android.content.Context;

import com.ta.android.diagtool.exception.DiagtoolException;
import com.ta.android.diagtool.network.DiagtoolNetwork;
import com.ta.android.diagtool.utils.DiagtoolStack;
import com.ta.android.diagtool.utils.DiagtoolUtils;
import com.ta.android.diagtool.utils.StackList;

import java.util.List;
import java.util.Map;

/**
 * Process-wide singleton. getInstance(Context) must run once before the no-argument getInstance(),
 * which otherwise throws.
 */
public class Diagtool {

	/** Stack list. */
	private StackList stackList = null;

	/** Id stack. */
	private int stackId = 0;

	/** Diagtool. */
	private static Diagtool instance = null;

	/**
	 * Constructeur.
	 */
	private Diagtool() {
		// When the constructor runs, stackList still holds its initial null, so only the else
		// branch executes here.
		if (stackList != null) {
			synchronized (stackList) {
				stackId = 0;
				stackList = new StackList();
			}
		} else {
			stackId = 0;
			stackList = new StackList();
		}
	}
	
	/**
	 * Clotûre la pile.
	 * 
	 * @param id
	 *            Id pile.
	 * @param value
	 *            Valeur à renseigner.
	 * @param error
	 *            Statue (erreur ou non).
	 */
	private void endStack(int id, String value, boolean error)
			throws DiagtoolException {
		String message;

		if (stackList != null) {
			synchronized (stackList) {
				// The id is checked before the stack is closed, so an unknown id throws instead of
				// ending a stack.
				DiagtoolUtils.checkStack(id, stackList);
				message = DiagtoolUtils.normalizeMessage(value);
				stackList.endStack(id, message, error);
			}
		}
	}

	/**
	 * Renvoie l'instance Diagtool. L'instance doit être initialisée auparavant
	 * grâce à l'autre fonction.
	 * 
	 * @return Instance.
	 */
	public static Diagtool getInstance() throws DiagtoolException {
		// This throws until getInstance(Context) has created the instance.
		if (instance == null) {
			throw new DiagtoolException("Context needed for first instanciation.");
		} else {
			synchronized (instance) {
				return instance;
			}
		}
	}
	
	/**
	 * Renvoie l'instance Diagtool. Permet d'initialiser l'instance à la
	 * volée.
	 * 
	 * @param context Context de l'application.
	 *
	 * @return Instance.
	 */
	public static Diagtool getInstance(Context context) throws DiagtoolException {
		// The context is used only on first creation. DiagtoolUtils.init runs before the
		// constructor, and later calls ignore their argument.
		if (instance == null) {
			DiagtoolUtils.init(context);
			instance = new Diagtool();
		}

		synchronized (instance) {
			return instance;
		}
	}
	
	/**
	 * Clear les infos serveurs par rapport à la key passée.
	 * 
	 * @param key
	 *            Nom du serveur.
	 */
	public void clearInfo(String key) throws DiagtoolException {		
		DiagtoolUtils.checkName(key);
		
		DiagtoolNetwork.clear(key);
	}
	
	/**
	 * Désactive les logs serveurs par rapport à la key.
	 * 
	 * @param key
	 *            Nom du serveur.
	 */
	public void disable(String key) throws DiagtoolException {
		DiagtoolUtils.checkKey(key);
		
		DiagtoolNetwork.disable(key);
	}
	
	/**
	 * Désactive l'ensemble des logs serveurs pour une key et une category.
	 * 
	 * @param key
	 *            Nom du serveur.
	 * @param category
	 *            Catégorie de logs.
	 */
	public void disable(String key, String category) throws DiagtoolException {
		DiagtoolUtils.checkKey(key);
		DiagtoolUtils.checkName(category);

		DiagtoolNetwork.disable(key, category);
	}
	
	/**
	 * Active les logs serveurs par rapport à un niveau et une catégorie.
	 * 
	 * @param key
	 *            Nom du serveur.
	 * @param level
	 *            Niveau (trace,debug,warn,info,error)
	 * @param category
	 *            Catégorie de logs TA.
	 */
	public void enable(String key, String level, String category)
			throws DiagtoolException {
		DiagtoolUtils.checkKey(key);
		DiagtoolUtils.checkLevel(level);
		DiagtoolUtils.checkName(category);

		DiagtoolNetwork.enable(key, category, level);
	}
	
	/**
	 * Clot la pile en ayant échoué.
	 * 
	 * @param id
	 *            Id pile.
	 * @param value
	 *            Valeur à renseigner.
	 */
	public void failStack(int id, String value) throws DiagtoolException {
		this.endStack(id, value, true);
	}
	
	/**
	 * Récupère le contenu d'une pile par rapport à son id.
	 * 
	 * @param id
	 *            Id pile.
	 * 
	 * @return Contenu de la pile ou null.
	 */
	public DiagtoolStack get(int id) throws DiagtoolException {
		DiagtoolStack error = null;

		if (stackList != null) {
			synchronized (stackList) {
				error = stackList.getStack(id);
			}
		}

		return error;
	}
	
	/**
	 * Méthode permettant de retourner des détails sur les dernières stack
	 * toutes activées par défaut.
	 * 
	 * @param key
	 *            Nom du serveur.
	 * @return Les X dernières pile en json.
	 */
	public String getLastStack(String key) throws DiagtoolException {
		// Null categories are handed to normalizeOptional in the two-argument overload.
		return getLastStack(key, null);
	}
	
	/**
	 * Méthode permettant de retourner des détails sur les dernières stack.
	 * 
	 * @param key
	 *            Nom du serveur.
	 * @param activeCategories
	 *            Catégories des piles à récupérer.
	 * @return Les X dernières pile en json.
	 */
	public String getLastStack(String key, String activeCategories)
			throws DiagtoolException {
		// If stackList is null, the result is the empty string rather than "[]".
		String error = "";
		List<String> resultStackJsonArray = null;

		DiagtoolUtils.checkName(key);
		activeCategories = DiagtoolUtils.normalizeOptional(activeCategories);

		if (stackList != null) {
			synchronized (stackList) {
				resultStackJsonArray = stackList.getLastStacks(activeCategories,
						key);

				// The result is a JSON array written by hand, with each stack placed between
				// quotes as-is. After "[" the length is 1, so a comma is added only before the
				// second and later entries. For example, stacks a and b give ["a","b"], and an
				// empty list gives [].
				error += "[";
				for (String stack : resultStackJsonArray) {
					if (error.length() > 1) {
						error += ",";
					}

					error += "\"";
					error += stack;
					error += "\"";
				}
				error += "]";
			}
		}

		return error;
	}
	/**
	 * Utilisé pour envoyer des informations complémentaires au serveur.
	 * Permet de mettre à jour les informations déjà présentes dans un bloc
	 * défini.
	 * 
	 * @param key
	 *            Nom du serveur.
	 * @param map
	 *            Informations à envoyer.
	 */
	public void setInfo(String key, Map map)
			throws DiagtoolException {
		DiagtoolUtils.checkName(key);
		DiagtoolUtils.checkMap(map);
		
		DiagtoolNetwork.setInfo(key, map);
	}
	
	/**
	 * Active le mode verbose.
	 * 
	 * @param verbose
	 *            Actif ou non.
	 */
	public void setVerbose(boolean verbose) throws DiagtoolException {
		DiagtoolUtils.setVerboseMode(verbose);
	}

	/**
	 * Commence une pile.
	 * 
	 * @param key
	 *            Nom du serveur.
	 * @param name
	 *            Nom de la pile d'exécution.
	 * @return Id de pile d'exécution.
	 */
	public int startStack(String key, String name) throws DiagtoolException {
		return startStack(key, name, null);
	}
	
	/**
	 * Commence une pile.
	 * 
	 * @param key
	 *            Nom du serveur.
	 * @param name
	 *            Nom de la pile d'exécution.
	 * @param category
	 *            Catégorie de la pile d'exécution.
	 * @return Id de pile d'exécution.
	 */
	public int startStack(String key, String name, String category)
			throws DiagtoolException {
		DiagtoolUtils.checkName(key);
		DiagtoolUtils.checkDescription(name);
		// Key and name are validated before any stack is opened, so a bad argument throws without
		// consuming an id.
		category = DiagtoolUtils.normalizeOptional(category);
		
		if (stackList != null) {
			synchronized (stackList) {
				stackList.startStack(stackId, key, name, category);
				stackId++;

				return stackId - 1;
			}
		}

		// The id counts up even when stackList is null. The value before the increment is
		// returned, so the first call returns 0 and the next returns 1.
		stackId++;
		
		return stackId - 1;
	}
	
	/**
	 * Clot la pile avec succès.
	 * 
	 * @param id
	 *            Id de la pile.
	 */
	public void successStack(int id) throws DiagtoolException {
		// A null value is passed on, and endStack normalises it like any other value.
		endStack(id, null, false);
	}
	
	/**
	 * Clot la pile avec succès.
	 * 
	 * @param id
	 *            Id de la pile.
	 * @param value
	 *            Valeur à renseigner.
	 */
	public void successStack(int id, String value) throws DiagtoolException {
		endStack(id, value, false);
	}

	/**
	 * Adds a measure to the information sent to the server of the measures (or of the outcomes).
	 *
	 * @param name
	 *            Nom de la mesure.
	 */
	public void aggregate(String name, String printedValue, String rawValue, String unit, boolean isOutcome)
			throws DiagtoolException {
		DiagtoolUtils.checkName(name);
		Map<String, String> measure = new java.util.HashMap<>();
		measure.put(name, unit == null ? printedValue : printedValue + " " + unit);
		DiagtoolNetwork.setInfo(isOutcome ? "outcome" : "measure", measure);
	}
}
