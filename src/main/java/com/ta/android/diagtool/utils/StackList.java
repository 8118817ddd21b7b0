/*
 * Tracks nested stacks by id: startStack makes the new stack current and nests it under the
 * previous current one, and endStack stops it and moves current back to its mother. A root stack
 * is added to the ended list and persisted when it ends. getLastStacks walks that list newest
 * first and formats each tree recursively.
 */
package com.ta.android.diagtool.utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The execution stacks of Diagtool: a stack started while another is open becomes its child; a root
 * stack is kept once it ends.
 */
public class StackList {

    private static final int MAX_LAST_STACKS = 10;

    private final Map<Integer, DiagtoolStack> stacks = new LinkedHashMap<>();
    private final List<DiagtoolStack> ended = new ArrayList<>();
    private DiagtoolStack current;

    public void startStack(int id, String key, String name, String category) {
        DiagtoolStack stack = new DiagtoolStack(id, key, name, category);
        if (current != null) {
            current.addChlid(stack);
            stack.setMother(current);
        }
        current = stack;
        stacks.put(id, stack);
    }

    public void endStack(int id, String message, boolean error) {
        // Precondition: the id was started, as DiagtoolUtils.checkStack verifies; otherwise stop
        // throws a NullPointerException.
        DiagtoolStack stack = stacks.get(id);
        stack.stop(!error, message);
        // Only the current stack moves current back; ending an outer stack first leaves current on
        // its unfinished child.
        if (stack == current) {
            current = stack.getMother();
        }
        if (stack.getMother() == null) {
            ended.add(stack);
            stack.persistStack();
        }
    }

    public DiagtoolStack getStack(int id) {
        return stacks.get(id);
    }

    /**
     * The last ended root stacks of a server, formatted, of the given category (all when null).
     */
    public List<String> getLastStacks(String category, String key) {
        List<String> last = new ArrayList<>();
        // Newest first and at most 10, e.g. 15 matching roots give only the last 10 ended.
        for (int i = ended.size() - 1; i >= 0 && last.size() < MAX_LAST_STACKS; i--) {
            DiagtoolStack stack = ended.get(i);
            if (key.equals(stack.getLevel()) && (category == null || category.equals(stack.getIdentifier()))) {
                last.add(format(stack, 0, stack.getStartDate()));
            }
        }
        return last;
    }

    private static String format(DiagtoolStack stack, int indent, long start) {
        StringBuilder builder = new StringBuilder(stack.format(indent, start));
        for (DiagtoolStack child : stack.getChildren()) {
            builder.append(format(child, indent + 1, start));
        }
        return builder.toString();
    }
}
