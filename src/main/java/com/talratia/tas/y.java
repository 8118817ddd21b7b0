/*
 * Native entry points used by tasWired: f() for TasStop, f(String) for TasResetSession, t(String)
 * for TasSetPUID, x(String) for TasSetUserId and x(long, TAS_STATUS_INFO) for TasRaGetStatus. As
 * in q, only parameter lists tell the overloads apart.
 */
package com.talratia.tas;

public class y {
    public static final native int f();
    
    public static final native int f(long self, TAS_STATUS_INFO info);
    
    public static final native int f(String id);
    
    public static final native long f(int kind);
    
    public static final native void f(long token);
    
    public static final native void f(long id, TAS_STATUS_INFO info, int type);
    
    public static final native int t(long self, TAS_STATUS_INFO info);
    
    public static final native int t(String puid);
    
    public static final native void t(long self, TAS_STATUS_INFO info, int kind);
    
    public static final native int x(long self, TAS_STATUS_INFO info);
    
    public static final native int x(String user_id);
}
