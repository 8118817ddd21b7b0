/*
 * Stores one script instruction as plain strings (class, method, field, receiver and result
 * variable names), plus parallel lists of argument types and values and a flag for keeping the
 * result. The full constructor fills everything at once, the setters replace parts one by one, and
 * the getters hand back the stored lists themselves.
 */
package com.alremex.bfi.sea.security.trs.commons.level2.scripts.instruction;

import com.wl.gfpl.ta.acm;

import java.util.ArrayList;

public class Instruction implements InstructionBase {
	protected String clzName, methodName, thisName, varName, fieldName;

	/**
	 * Defaults to true; the full constructor clears it when varName is null, and setStoreResult
	 * can override it either way.
	 */
	protected boolean storeResult = true;

	/**
	 * Parallel to args_type: entry i here is the value whose type name is entry i there.
	 */
	protected ArrayList<String> args = new ArrayList<>();

	protected ArrayList<String> args_type = new ArrayList<>();

	public Instruction(String varName, String thisName,
                       String clzName, String methodName, String fieldName, String... args) {
		super();

		this.varName = varName;
		this.thisName = thisName;
		this.clzName = clzName;
		this.methodName = methodName;
		this.fieldName = fieldName;
		if (varName == null) {
			storeResult = false;
		}

		// args holds pairs of (type, value)
		for (int i = 0, u = args.length; i < u; i += 2) {
			args_type.add(args[i]);
			this.args.add(args[i + 1]);
		}
	}

	/**
	 * Leaves every name null, storeResult true and both lists empty, to be filled through the
	 * setters.
	 */
	public Instruction() {
	}

	public static void main(String[] args) {

	}

	@Override
	public ArrayList<String> getArgs() {
		return args;
	}

	@Override
	public ArrayList<String> getArgs_type() {
		return args_type;
	}

	@Override
	public String getClzName() {
		return clzName;
	}

	@Override
	public String getFieldName() {
		return fieldName;
	}

	@Override
	public String getMethodName() {
		return methodName;
	}

	@Override
	public String getThisName() {
		return thisName;
	}

	@Override
	public String getVarName() {
		return varName;
	}

	@Override
	public boolean isStoreResult() {
		return storeResult;
	}

	/**
	 * Replaces the list reference, so later changes to the caller's list show up in this
	 * instruction.
	 */
	@Override
	public void setArgs(ArrayList<String> args) {
		try {
			
			this.args = args;
			
		} catch (acm e) {
		}
	}

	@Override
	public void setArgs_type(ArrayList<String> args_type) {

		try {
			
			this.args_type = args_type;
			
		} catch (acm e) {
		}
		
	}

	@Override
	public void setClzName(String clzName) {
		
		try {
			
			this.clzName = clzName;
						
		} catch (acm e) {
		}
		
	}

	@Override
	public void setFieldName(String fieldName) {
		
		try {
			
			this.fieldName = fieldName;
			
		} catch (acm e) {
		}
		
	}

	@Override
	public void setMethodName(String methodName) {
		
		try {
			
			this.methodName = methodName;
			
		} catch (acm e) {
		}
		
	}

	@Override
	public void setStoreResult(boolean storeResult) {
		
		try {
			
			this.storeResult = storeResult;
			
		} catch (acm e) {
		}
			
	}

	@Override
	public void setThisName(String thisName) {
		
		try {
			
			this.thisName = thisName;
			
		} catch (acm e) {
		}
		
	}

	@Override
	public void setVarName(String varName) {
		
		try {
			
			this.varName = varName;
			
		} catch (acm e) {
		}	
		
	}

	@Override
	public String toString() {
		
		String instruction = null;
		
		try {
			
			// The text is labelled ScriptLine and leaves fieldName out.
			instruction = ("ScriptLine [clzName=" + clzName + ", methodName=" + methodName + ", thisName=" + thisName
					+ ", varName=" + varName + ", storeResult=" + storeResult + ", args=" + args + ", args_type=" + args_type
					+ "]");
			
		} catch (acm e) {
		}
		
		return instruction;
		
	}

}
