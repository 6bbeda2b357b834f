package com.newland.me.emv;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The steps of an EMV transaction. The device steps run in the order of a step list; PROCESS,
 * REQUEST_ONLINE and SECOND_ISSUANCE are chained by the controller itself.
 */
public enum TaskScheduler {
	INITIAL, DETECT_CARD, LOAD_APP, READ_CARD, CONFIRM, PROCESS, REQUEST_ONLINE, SECOND_ISSUANCE, FINISH;

	/** Contact card: detect, select the application, read its records, let the cardholder confirm, process. */
	public static List<TaskScheduler> defaultSteps() {
		return Collections.unmodifiableList(Arrays.asList(DETECT_CARD, LOAD_APP, READ_CARD, CONFIRM, PROCESS));
	}

	/** Contactless card: the card stays in the field only briefly, so there is no confirmation. */
	public static List<TaskScheduler> rfSteps() {
		return Collections.unmodifiableList(Arrays.asList(DETECT_CARD, LOAD_APP, READ_CARD, PROCESS));
	}

	/** Electronic-cash query: ends once the application is selected. */
	public static List<TaskScheduler> ecSteps() {
		return Collections.unmodifiableList(Arrays.asList(DETECT_CARD, LOAD_APP));
	}

	/** The step after this one in the list; the first step when this one is not in it; null after the last. */
	public TaskScheduler next(List<TaskScheduler> steps) {
		int index = steps.indexOf(this);
		if (index < 0) {
			return steps.isEmpty() ? null : steps.get(0);
		}
		return index + 1 < steps.size() ? steps.get(index + 1) : null;
	}
}
