/*
 * Declares the getters and setters for an instruction's names, typed arguments and result flag,
 * which Instruction implements.
 */
package com.alremex.bfi.sea.security.trs.commons.level2.scripts.instruction;

import java.util.ArrayList;

public interface InstructionBase {
    ArrayList<String> getArgs();

    ArrayList<String> getArgs_type();

    String getClzName();

    String getFieldName();

    String getMethodName();

    String getThisName();

    String getVarName();

    boolean isStoreResult();

    void setArgs(ArrayList<String> args);

    void setArgs_type(ArrayList<String> args_type);

    void setClzName(String clzName);

    void setFieldName(String fieldName);

    void setMethodName(String methodName);

    void setStoreResult(boolean storeResult);

    void setThisName(String thisName);

    void setVarName(String varName);

    /**
     * Object already supplies toString, so listing it here forces no class to override it.
     */
    String toString();
}
