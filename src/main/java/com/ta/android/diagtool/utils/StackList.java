package com.ta.android.diagtool.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stacks of Diagtool: a stack started while another is open becomes its child; a root stack
 * that ends is persisted and kept among the last stacks of its server key.
 */
public class StackList {

	private static final int MAX_LAST_STACKS = 10;

	private final Map<Integer, DiagtoolStack> stacks = new HashMap<>();
	private final List<DiagtoolStack> open = new ArrayList<>();
	private final List<DiagtoolStack> last = new ArrayList<>();

	public void startStack(int id, String key, String name, String category) {
		DiagtoolStack stack = new DiagtoolStack(id, key, name, category);
		if (!open.isEmpty()) {
			DiagtoolStack mother = open.get(open.size() - 1);
			stack.setMother(mother);
			mother.addChlid(stack);
		}
		open.add(stack);
		stacks.put(id, stack);
	}

	public void endStack(int id, String message, boolean error) {
		DiagtoolStack stack = stacks.get(id);
		stack.stop(!error, message);
		open.remove(stack);
		if (stack.getMother() == null) {
			last.add(stack);
			if (last.size() > MAX_LAST_STACKS) {
				last.remove(0);
			}
			if (DiagtoolHelper.getContext() != null) {
				stack.persistStack();
			}
		}
	}

	public DiagtoolStack getStack(int id) {
		return stacks.get(id);
	}

	/**
	 * @param categories comma separated categories to keep, all when empty
	 * @param key server key of the stacks
	 * @return the last ended root stacks of the key, each formatted with its children
	 */
	public List<String> getLastStacks(String categories, String key) {
		List<String> result = new ArrayList<>();
		List<String> kept = new ArrayList<>();
		for (String c : categories.split(",")) {
			if (!c.trim().isEmpty()) {
				kept.add(c.trim());
			}
		}
		for (DiagtoolStack stack : last) {
			if (key.equals(stack.getLevel())
					&& (kept.isEmpty() || kept.contains(stack.getIdentifier()))) {
				StringBuilder sb = new StringBuilder();
				append(sb, stack, 0, stack.getStartDate());
				result.add(sb.toString());
			}
		}
		return result;
	}

	private void append(StringBuilder sb, DiagtoolStack stack, int indent, long start) {
		sb.append(stack.format(indent, start));
		for (DiagtoolStack child : stack.getChildren()) {
			append(sb, child, indent + 1, start);
		}
	}
}
