package com.newland.mtype.module.common.emv;

import java.lang.reflect.Field;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Reads the tags of an EMV data class off its fields.
 */
public class EmvTagUtils {
	/** The tags of the class's fields and its superclasses', in declaration order. */
	public static Set<Integer> getTags(Class<?> type) {
		Set<Integer> tags = new LinkedHashSet<Integer>();
		for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				l_2 tag = field.getAnnotation(l_2.class);
				if (tag != null) {
					tags.add(tag.tag());
				}
			}
		}
		return tags;
	}
}
