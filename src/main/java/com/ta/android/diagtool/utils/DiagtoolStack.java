/*
 * Records one node of a diagnostic call tree with its level, method, identifier, status, message,
 * start and end times, parent link and child list. A node starts with a status from decodeString
 * and the current time, and stop sets its final status, optional message and end time. format
 * renders one line whose elapsed time is measured against a caller-given start, and persistStack
 * appends the node to a JSON map of lists kept in SharedPreferences. Two static counters shared by
 * every instance are advanced by most methods, and their parity picks which branch runs.
 */
package com.ta.android.diagtool.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * An instance of this class represents an entry in the diagnostic stack tree.
 */
public class DiagtoolStack {


    private int id;
    private String level;
    private String method;
    private String identifier;
    private String message;
    private String status;
    /**
     * Milliseconds since the epoch; endDate stays 0 until stop or setMessage runs.
     */
    private long startDate;
    private long endDate;
    /**
     * Parent node, null at construction and for roots; setMother and addChlid are separate calls,
     * so the caller links both sides.
     */
    private DiagtoolStack mother;
    private List<DiagtoolStack> children;

    // counters steering the opaque branches below
    private static int flowState = 0;
    /**
     * Both counters are static and shared by all instances; each update reduces modulo 128, so
     * they stay within 0 to 127.
     */
    private static int flowCounter = 1;
    /**
     * Source characters read by decodeString.
     */
    private static char[] lookupTable = {};
    private static long lookupKey = -4499536595622526732L;

    /**
     * The initial status is 11 decoded characters from offset 0; intern makes equal strings share
     * one instance.
     */
    DiagtoolStack(int id, String level, String method, String identifier){
        this.id = id;
        this.level = level;
        this.method = method;
        this.identifier = identifier;
        this.status = decodeString(11, 0, '\0').intern();
        this.startDate = new Date().getTime();
        this.mother = null;
        this.children = new ArrayList<>();
    }

    public int getId() {
        // Returns the stored id; with flowState 4, step is 127, odd, so the first return is taken.
        flowCounter = (87 + flowState)%128;
        int id = this.id;
        int step = 123 + flowState;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            return id;
        }
        int quotient = 64 / 0;
        return id;
    }

    /**
     * Appends without setting the child's mother, and an ArrayList accepts the same child twice.
     */
    void addChlid(DiagtoolStack child){
        int step = flowCounter + 19;
        flowState = step % 128;
        if (step % 2 != 0){
            children.add(child);
        } else {
            this.children.add(child);
            ((DiagtoolStack) null).superHashCode();
        }
    }

    List<DiagtoolStack> getChildren(){
        int step = flowState + 37;
        flowCounter = step % 128;
        // This is the live list, not a copy, so changes made through it alter the tree.
        List<DiagtoolStack> children = this.children;
        if (step % 2 == 0) {
            int quotient = 9 / 0;
        }
        step = flowCounter + 73;
        flowState = step % 128;
        if (step % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return children;
    }

    /**
     * Also stamps endDate, though stop restamps it afterwards.
     */
    private void setMessage(String message) {
        this.message = message;
        this.endDate = new Date().getTime();
        flowCounter = (flowState + 85)%128;
    }

    void stop(boolean status, String message){
        // true selects a 7-character status from offset 11 and false a 4-character one from offset
        // 18; a null message keeps the previous one.
        if (status){
            this.status = decodeString(7, 11, '\0').intern();
            flowState = (flowCounter + 35)%128;
        }else {
            this.status = decodeString(4, 18, '\u3c0a').intern();
        }
        if (message != null) {
            int step = flowState + 73;
            flowCounter = step % 128;
            if (step % 2 != 0){
                setMessage(message);
            }
            else {
                setMessage(message);
                int length = ((Object[]) null).length;
            }
        }
        // Stamped last, so it overrides the time set inside setMessage.
        this.endDate = new Date().getTime();
        flowState = (flowCounter + 125)%128;
    }

    public String getLevel() {
        int step = 27 + flowState;
        flowCounter = step % 128;
        String level = this.level;
        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        flowState = (flowCounter + 37)%128;
        return level;
    }

    public String getIdentifier() {
        flowState = (121 + flowCounter)%128;
        String identifier = this.identifier;
        int step = flowCounter + 81;
        flowState = step % 128;
        if (step % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return identifier;
    }

    String format(int indent, long timeStartProcess){
        flowState = (51 + flowCounter)%128;
        String ls = this.level;

        // If the level starts with a decoded one-character prefix, parity decides: flowState 0
        // gives step 83, odd, so the first character is dropped.
        if (ls.startsWith(decodeString(1, 22, '\0').intern())) {
            int step = flowState + 83;
            flowCounter = step % 128;
            if (step % 2 == 0) {
                ls = ls.substring(0);
            } else {
                ls = ls.substring(1);
            }
        }

        // The label is a decoded indent label followed by the level and the method name.
        String lbr = DiagtoolHelper.formatLabel(decodeString(4, 23, '\0').intern(), indent) + decodeString(1, 27, '\u6e5e').intern() //after indent
                + ls + decodeString(2, 28, '\udab1').intern() //after level name
                + method;

        if (message != null) {
            int step = flowCounter + 19;
            flowState = step % 128;
            if (step % 2 != 0) {
                int quotient = 63 / 0;
            }
            // An empty message adds nothing, just as a null one does.
            if (!"".equals(message)) {
                lbr = lbr + decodeString(3, 30, '\ue3aa').intern() + message;
                flowState = (113 + flowCounter)%128;
            }
        }

        // Elapsed time is endDate minus the caller's process start, not startDate, so stop must
        // run before format.
        lbr = lbr + decodeString(2, 33, '\0').intern() + DiagtoolHelper.formatElapsed(this.endDate - timeStartProcess);
        lbr = lbr + decodeString(1, 35, '\u2938').intern();

        return lbr;
    }

    /**
     * Delegates to DiagtoolHelper.formatTime on the stored start time.
     */
    String getFormatedStartDate(){
        flowCounter = (79 + flowState)%128;
        String formatted = DiagtoolHelper.formatTime(this.startDate);
        int step = flowState + 73;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            int quotient = 94 / 0;
        }
        return formatted;
    }

    public long getStartDate() {
        flowCounter = (flowState + 67)%128;
        long startDate = this.startDate;
        int step = flowState + 13;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            int quotient = 92 / 0;
        }
        return startDate;
    }

    public String getStatus() {
        int step = 1 + flowState;
        flowCounter = step % 128;
        String status = this.status;
        if (step % 2 == 0) {
            int quotient = 10 / 0;
        }
        flowState = (flowCounter + 31)%128;
        return status;
    }

    /**
     * Null for a root node.
     */
    DiagtoolStack getMother() {
        flowCounter = (123 + flowState)%128;
        DiagtoolStack mother = this.mother;
        int step = flowState + 93;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            int quotient = 0 / 0;
        }
        return mother;
    }

    /**
     * Replaces only the parent link; the parent's child list is left as it is.
     */
    void setMother(DiagtoolStack mother) {
        int step = flowState + 65;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            this.mother = mother;
        } else {
            this.mother = mother;
            int quotient = 75 / 0;
        }
    }

    void persistStack(){
        // All nodes sharing a level and identifier are grouped under one key.
        String key =
                DiagtoolHelper.buildKey(this.level, this.identifier, true);
        Gson gson = new Gson();
        Context ctx = DiagtoolHelper.getContext();
        HashMap<String, List<DiagtoolStack>> trees = new HashMap<>();

        // The same decoded preference key is used for the read here and the write below, so both
        // must stay in step.
        SharedPreferences prefs = ctx.getSharedPreferences(decodeString(17, 36, '\0').intern(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String old = prefs.getString(decodeString(15, 53, '\u6bbf').intern(), "");

        // An empty default means nothing is stored yet, so a new map with a one-element list is
        // built.
        if (!old.isEmpty()){
            // TypeToken keeps the generic type, so the values come back as lists of DiagtoolStack
            // rather than raw maps.
            Type mapType = new TypeToken<HashMap<String, List<DiagtoolStack>>>(){}.getType();
            trees = gson.fromJson(old,mapType);
            if (!trees.containsKey(key)){
                List<DiagtoolStack> treeList = new ArrayList<>();
                treeList.add(this);
                trees.put(key, treeList);
                flowState = (121 + flowCounter)%128;
            } else {
                flowState = (99 + flowCounter)%128;
                // Persisting the same node twice stores it twice in the list.
                trees.get(key).add(this);
            }
        }else { // New one
            List<DiagtoolStack> treeList = new ArrayList<>();
            treeList.add(this);
            trees.put(key, treeList);
        }
        // The whole map is reserialized and replaces the stored value, not just the new node.
        String mapFormat = gson.toJson(trees);

        editor.putString(decodeString(15, 53, '\u6bbf').intern(), mapFormat);
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
        int step = 99 + flowCounter;
        flowState = step % 128;
        if (step % 2 != 0){
            int quotient = 46 / 0;
        }
    }

    // decodes numHals chars of lookupTable starting at plusHals
    private static String decodeString(int numHals, int plusHals, char mask) {
        // flowCounter is not changed inside the loop, so flowCounter + 3 has the same parity on
        // every pass and one formula builds the whole string. The cast to char keeps only the low
        // 16 bits of the long result.
        int charNo = (105 + flowState)%128;
        flowCounter = charNo;
        char[] rawChars = new char[numHals];
        int char_index = 0;
        while (!(char_index >= numHals)) {
            charNo = flowCounter + 3;
            flowState = charNo % 128;
            if (charNo % 2 == 0) {
                rawChars[char_index] = (char) (
                        lookupTable[plusHals +  char_index]^
                                char_index*lookupKey^
                                mask);
                char_index ++;
            }
            else
                {
                    rawChars[char_index] = (char) (
                            lookupTable[(plusHals >>> char_index)]*
                                    (char_index ^ lookupKey) + mask);
                    char_index = char_index + 76;
            }
        }
        String toReturn = new String(rawChars);
        charNo = (81 + flowState)%128;
        flowCounter = charNo;
        return toReturn;
    }

    /**
     * Returns Object's identity hash code.
     */
    private int superHashCode() {
        return super.hashCode();
    }

}
