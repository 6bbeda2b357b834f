/*
 * Drives a card-reader module through the inherited request executor, reporting COMMON_CARDREADER
 * and listing the swiper and IC-card types in h0. x1 waits for the reader synchronously, while v0
 * starts the same request and passes the outcome to a listener. Both record the request in
 * pendingTask so that c1 can cancel it. Both also store the module types from the response, which
 * w0 then returns.
 */
package app.cardreader;

import app.device.AbstractObdaRen;
import app.device.DeviceBase;
import app.device.DeviceExecutorBase;

import com.newland.c.a.b.b_2;
import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.cardreader.d_2;
import com.newland.mtype.module.common.cardreader.e_2;
import com.newland.mtype.module.common.rfcard.RFCardType;
import com.newland.mtypex.c.h_2;

import java.util.concurrent.TimeUnit;

public class BasicCardReaderModule extends AbstractObdaRen implements
		com.newland.mtype.module.common.cardreader.a_2 {
	private com.newland.mtype.m.a_2 logger = com.newland.mtype.m.b_2.c(BasicCardReaderModule.class);

	private ModuleType[] supportedTypes;
	/**
	 * This holds the last request started by x1 or v0. It is volatile so that c1, which runs under
	 * this object's lock, sees writes from those unsynchronized methods. Nothing clears it when a
	 * request finishes.
	 */
	private volatile com.newland.mtypex.d.a_2 pendingTask;
	protected final int readerId = 1;

	public BasicCardReaderModule(DeviceBase device) {
		super(device);
		supportedTypes = null;
		pendingTask = null;
	}

	@Override
	public ModuleType[] h0() {
		return new ModuleType[] { ModuleType.COMMON_SWIPER,
				ModuleType.COMMON_ICCARDREADER };
	}

	@Override
	public e_2 x1(String workkey,
			ModuleType[] supportedTypes, RFCardType[] rfCardTypes,
			boolean enablePicc15693Card, boolean enablePicc15693Param,
			long timeout, TimeUnit timeUnit) {
		// Truncates to whole seconds, so 1500 ms becomes 1, and a value above Integer.MAX_VALUE
		// wraps when narrowed to int. The wait below allows three seconds more than the request
		// carries: 30 s is waited on for 33 s.
		int timeoutSec = (int) timeUnit.toSeconds(timeout);
		logger.d("start card reader,timeout:" + timeoutSec);
		b_2 reqCmd = new b_2(
				workkey, supportedTypes, rfCardTypes, enablePicc15693Card,
				enablePicc15693Param, timeoutSec);
		// Stored before the blocking call so that c1, called from another thread, can reach the
		// request while x1 is still waiting.
		pendingTask = reqCmd;
		b_2.a_2 rspCmd = (b_2.a_2) super
				.executeSyncWithTimeout(reqCmd, timeoutSec + 3,
						TimeUnit.SECONDS);
		// A null response returns null and leaves the types from the previous read in place.
		if (rspCmd == null) {
			return null;
		}
		this.supportedTypes = rspCmd.a();
		return rspCmd.b();
	}

	@Override
	public void v0(
			String workkey, ModuleType[] supportedTypes,
			RFCardType[] rfCardTypes, boolean enablePicc15693Card,
			boolean enablePicc15693Param, long timeout, TimeUnit timeUnit,
			final com.newland.mtype.event.c_2<d_2> listener) {
		int timeoutSec = (int) timeUnit.toSeconds(timeout);
		logger.d("start card reader,timeout:" + timeoutSec);
		b_2 reqCmd = new b_2(
				workkey, supportedTypes, rfCardTypes, enablePicc15693Card,
				enablePicc15693Param, timeoutSec);
		// Cleared up front so that w0 returns null until the converter stores the types of this
		// read.
		this.supportedTypes = null;
		super.listenTimed(reqCmd, timeoutSec + 3, TimeUnit.SECONDS, listener,
				new DeviceExecutorBase.ResultConverter<d_2>() {
					@Override
					public d_2 convert(
							h_2 response) {
						// Every outcome becomes a d_2 for the listener: an empty one when there is
						// no response, one built from b() on success, and one wrapping any
						// exception, including a failed cast.
						try {
							h_2 rspCmd = executeRequest(response);
							if (rspCmd == null) {
								return new d_2();
							} else {
								b_2.a_2 typeTradeCommand = (b_2.a_2) rspCmd;
								BasicCardReaderModule.this.supportedTypes = typeTradeCommand.a();
								return new d_2(
										typeTradeCommand.b());
							}
						} catch (Exception e) {
							return new d_2(e);
						}
					}

				});
		// Recorded only after listenTimed returns, so a c1 call in between finds the earlier
		// request or null.
		this.pendingTask = reqCmd;

	}

	@Override
	public ModuleType P0() {
		return ModuleType.COMMON_CARDREADER;
	}

	@Override
	public void P1() {
		super.executeSync(new com.newland.c.a.b.a_2());
	}

	@Override
	public boolean X() {
		return true;
	}

	@Override
	public ModuleType[] w0() {
		return supportedTypes;
	}

	@Override
	public synchronized void c1() {
		if (pendingTask != null) {
			com.newland.mtypex.d.a_2 task = pendingTask;
			// 置空pendingTask，避免被重复cancel
			pendingTask = null;
			task.a(1);
		}
	}

	@Override
	public String A0() {
		return null;
	}
}
