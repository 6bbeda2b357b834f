/*
 * Adds no behaviour: both constructors forward the device context and config, plus an optional
 * scheduler list, unchanged to the superclass.
 */
package app.emv;

import com.newland.me.emv.k_2;
import com.newland.mtype.module.common.emv.j_2;

import java.util.List;

public class EmvSessionModule extends k_2 {

	public EmvSessionModule(com.newland.mtype.c_2 deviceContext,
			j_2 config) {
		super(deviceContext, config);
	}

	public EmvSessionModule(com.newland.mtype.c_2 deviceContext,
			j_2 config,
			List<com.newland.me.r.d.d_2> schedulers) {
		super(deviceContext, config, schedulers);
	}

}
