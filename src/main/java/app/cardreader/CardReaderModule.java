/*
 * Extends the basic reader with the RF card reader type and two more listener-based reads. x1 and
 * v0 build a different request type from the workkey, the supported types and
 * enablePicc15693Param. D3 sends swiper read modes instead, and m0 mirrors v0 but reports through
 * a c_2 listener. Every read records its request for c1, and a typed response stores the module
 * types that w0 returns.
 */
package app.cardreader;

import app.device.DeviceBase;
import app.device.DeviceExecutorBase;

import com.newland.c.a.f.a.a_2;
import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.cardreader.c_2;
import com.newland.mtype.module.common.cardreader.d_2;
import com.newland.mtype.module.common.cardreader.e_2;
import com.newland.mtype.module.common.rfcard.RFCardType;
import com.newland.mtype.module.common.swiper.SwiperReadModel;
import com.newland.mtypex.c.h_2;

import java.util.concurrent.TimeUnit;

public class CardReaderModule extends BasicCardReaderModule implements
		com.newland.mtype.module.common.cardreader.b_2 {
	private com.newland.mtype.m.a_2 logger = com.newland.mtype.m.b_2.c(CardReaderModule.class);

	/**
	 * These fields are separate from the same-named private fields of BasicCardReaderModule. Every
	 * parent method that touches them is overridden here, so this class reads and writes only its
	 * own copies.
	 */
	private ModuleType[] supportedTypes;
	private volatile com.newland.mtypex.d.a_2 pendingTask;

	public CardReaderModule(DeviceBase device) {
		super(device);
		supportedTypes = null;
		pendingTask = null;
	}

	/**
	 * Sets the value w0 returns until the next x1, v0, D3 or m0 call replaces or clears it.
	 */
	public void setSupportedTypes(ModuleType[] supportedTypes) {
		this.supportedTypes = supportedTypes;
	}

	@Override
	public ModuleType[] h0() {
		return new ModuleType[] { ModuleType.COMMON_SWIPER,
				ModuleType.COMMON_ICCARDREADER, ModuleType.COMMON_RFCARDREADER };
	}

	@Override
	public e_2 x1(String workkey,
			ModuleType[] supportedTypes, RFCardType[] rfCardTypes,
			boolean enablePicc15693Card, boolean enablePicc15693Param,
			long timeout, TimeUnit timeUnit) {
		int timeoutSec = (int) timeUnit.toSeconds(timeout);
		logger.d("start card reader,timeout:" + timeoutSec);
		// Only the workkey, the supported types and enablePicc15693Param reach the request, with a
		// fixed false in the third position. The timeout is in whole seconds, and the wait below
		// adds three.
		a_2 reqCmd = new a_2(
				workkey, supportedTypes, false, enablePicc15693Param, timeoutSec);
		pendingTask = reqCmd;
		a_2.b_2 rspCmd = (a_2.b_2) super
				.executeSyncWithTimeout(reqCmd, timeoutSec + 3,
						TimeUnit.SECONDS);
		// A null response returns null and keeps the previously stored types.
		if (rspCmd == null) {
			return null;
		}
		this.supportedTypes = rspCmd.a();
		return rspCmd.b();
	}

	@Override
	public void v0(String workkey,
			ModuleType[] supportedTypes, RFCardType[] rfCardTypes,
			boolean enablePicc15693Card, boolean enablePicc15693Param,
			long timeout, TimeUnit timeUnit,
			com.newland.mtype.event.c_2<d_2> listener) {
		int timeoutSec = (int) timeUnit.toSeconds(timeout);
		logger.d("start card reader,timeout:" + timeoutSec);
		a_2 reqCmd = new a_2(
				workkey, supportedTypes, false, enablePicc15693Param, timeoutSec);
		// Cleared before listening so that w0 returns null until the converter stores this read's
		// types.
		this.supportedTypes = null;
		super.listenTimed(reqCmd, timeoutSec + 3, TimeUnit.SECONDS, listener,
				new DeviceExecutorBase.ResultConverter<d_2>() {
					@Override
					public d_2 convert(
							h_2 response) {
						try {
							// The listener always receives a d_2 and never an exception: empty for
							// no response, built from b() on success, wrapping the exception on
							// any failure, including a failed cast.
							h_2 rspCmd = executeRequest(response);
							if (rspCmd == null) {
								return new d_2();
							} else {
								a_2.b_2 typeTradeCommand = (a_2.b_2) rspCmd;
								CardReaderModule.this.supportedTypes = typeTradeCommand.a();
								return new d_2(
										typeTradeCommand.b());
							}
						} catch (Exception e) {
							return new d_2(e);
						}
					}

				});
		// Recorded after listenTimed returns, so c1 can only cancel this request once that call
		// has come back.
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

	@Override
	public void D3(String workkey,
			ModuleType[] supportedTypes, boolean enablePicc15693Param,
			SwiperReadModel[] swiperReadModes, long timeout, TimeUnit timeUnit,
			com.newland.mtype.event.c_2<c_2> listener) {
		int timeoutSec = (int) timeUnit.toSeconds(timeout);
		logger.d("start card reader,timeout:" + timeoutSec);
		// The swiper read modes take the slot that carries enablePicc15693Param in the other
		// reads.
		a_2 reqCmd = new a_2(
				workkey, supportedTypes, false, swiperReadModes, timeoutSec);
		this.supportedTypes = null;
		super.listenTimed(reqCmd, timeoutSec + 3, TimeUnit.SECONDS, listener,
				new DeviceExecutorBase.ResultConverter<c_2>() {
					@Override
					public c_2 convert(
							h_2 response) {
						try {
							h_2 rspCmd = executeRequest(response);
							if (rspCmd == null) {
								return new c_2();
							} else {
								// Two response kinds are accepted. An a_2.a_3 yields a c_2 from
								// its a() and leaves supportedTypes null. Anything else is cast to
								// a_2.b_2 and its types are stored; a third type makes the cast
								// throw ClassCastException, which the catch turns into c_2(e).
								if (rspCmd instanceof 
										a_2.a_3) {
									a_2.a_3 scanMapTradeCommand = (a_2.a_3) rspCmd;
									return new c_2(
											scanMapTradeCommand.a());
								} else {
									a_2.b_2 typeTradeCommand = (a_2.b_2) rspCmd;
									CardReaderModule.this.supportedTypes = typeTradeCommand.a();
									return new c_2(
											typeTradeCommand.b());
								}

							}
						} catch (Exception e) {
							return new c_2(e);
						}
					}

				});
		this.pendingTask = reqCmd;

	}

	/**
	 * Sends the same request shape as v0 but uses the D3 converter, so the listener may also get a
	 * result built from an a_2.a_3 response.
	 */
	@Override
	public void m0(String workkey,
			ModuleType[] supportedTypes, boolean enablePicc15693Card,
			boolean enablePicc15693Param, long timeout, TimeUnit timeUnit,
			com.newland.mtype.event.c_2<c_2> listener) {
		int timeoutSec = (int) timeUnit.toSeconds(timeout);
		logger.d("start card reader,timeout:" + timeoutSec);
		a_2 reqCmd = new a_2(
				workkey, supportedTypes, false, enablePicc15693Param, timeoutSec);
		this.supportedTypes = null;
		super.listenTimed(reqCmd, timeoutSec + 3, TimeUnit.SECONDS, listener,
				new DeviceExecutorBase.ResultConverter<c_2>() {
					@Override
					public c_2 convert(
							h_2 response) {
						try {
							h_2 rspCmd = executeRequest(response);
							if (rspCmd == null) {
								return new c_2();
							} else {
								if (rspCmd instanceof
										a_2.a_3) {
									a_2.a_3 scanMapTradeCommand = (a_2.a_3) rspCmd;
									return new c_2(
											scanMapTradeCommand.a());
								} else {
									a_2.b_2 typeTradeCommand = (a_2.b_2) rspCmd;
									CardReaderModule.this.supportedTypes = typeTradeCommand.a();
									return new c_2(
											typeTradeCommand.b());
								}

							}
						} catch (Exception e) {
							return new c_2(e);
						}
					}

				});
		this.pendingTask = reqCmd;

	}
}
