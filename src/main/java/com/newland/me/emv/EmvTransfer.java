/*
 * Runs one card transaction as a chain of TaskScheduler steps. A start call fills EmvTransParams,
 * then advanceStep, on a new thread, moves currentStep along the step list and passes the params
 * to the subclass's buildTransInfo. A StepHandler then reads the result code and decides whether
 * to continue, finish or abort. When a second issuance is needed, the chain pauses at
 * REQUEST_ONLINE until the listener calls k. Listener callbacks run on their own new threads.
 * FINISH is terminal: both finish paths return early once it is set, and errors go through
 * handleError, which finishes as failed and publishes the error.
 */
package com.newland.me.emv;

import com.newland.mtype.DeviceContext;
import com.newland.mtype.ModuleType;
import com.newland.mtype.log.Logger2;
import com.newland.mtype.log.LoggerFactory;
import com.newland.mtype.module.common.cardreader.CardReader;
import com.newland.mtype.module.common.emv.EmvController;
import com.newland.mtype.module.common.emv.EmvControllerListener;
import com.newland.mtype.module.common.emv.EmvTransInfo;
import com.newland.mtype.module.common.emv.OnlinePinConfig;
import com.newland.mtype.module.common.emv.EmvTransferException;
import com.newland.mtype.module.common.emv.ProcessEmvStepException;
import com.newland.mtype.module.common.emv.level2.a_2;
import com.newland.mtype.module.common.emv.SecondIssuanceRequest;
import com.newland.mtype.module.common.rfcard.RFCardModule;
import com.newland.mtype.module.common.rfcard.RFCardResult;
import com.newland.mtype.module.common.rfcard.RFCardType;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * PBOC控制器<br>
 * 提供PBOC交易的业务流程围绕此对象进行。<br>
 */
public abstract class EmvTransfer implements EmvController {

	// 待机
	public static final int STATUS_IDLE = 0;
	public static final int STATUS_WAITING = 1;
	public static final int STATUS_PROCESSING = 2;
	public static final int STATUS_ONLINE = 3;
	public static final int STATUS_CARD_READ = 4;
	public static final int STATUS_DONE = 5;
	public static final int STATUS_FAILED = 6;
	public static final int STATUS_RESERVED = 7;
	public static final int STATUS_CANCELLED = 8;

	/**
	 * 日志记录
	 */
	private static Logger2 LOGGER = LoggerFactory.getLogger(EmvTransfer.class);


	/**
	 * The result codes are compared with transInfo.R() by ResultHandler and handleSecondIssuance.
	 */
	public static final int CODE_SUCCESS = 0x00;

	public static final int CODE_ONLINE = 0x01;

	public static final int CODE_DECLINE = 0x02;

	public static final int CODE_REQUEST_ISSUANCE = 0x03;

	public static final int CODE_ARPC = 0x04;

	public static final int CODE_ABORT = 0xff;

	public static final int CODE_UNKNOWN = 0xfe;

	public static final int CODE_CANCEL = -2105;

	public static final int CODE_FALLBACK = 247;

	/**
	 * Gives the entry-mode value that advanceStep writes into transParams for each regular step,
	 * for example READ_CARD → 4. Any other step reaching that lookup fails with an
	 * EmvTransferException.
	 */
	private static Map<TaskScheduler, Integer> STEP_TO_PBOC_STEP;

	static {
		STEP_TO_PBOC_STEP = new HashMap<TaskScheduler, Integer>();

		STEP_TO_PBOC_STEP.put(TaskScheduler.DETECT_CARD, 0);
		STEP_TO_PBOC_STEP.put(TaskScheduler.LOAD_APP, 1);
		STEP_TO_PBOC_STEP.put(TaskScheduler.READ_CARD, 4);
		STEP_TO_PBOC_STEP.put(TaskScheduler.PROCESS, 6);
		STEP_TO_PBOC_STEP.put(TaskScheduler.CONFIRM, 8);
	}

	/**
	 * 完整步骤
	 */
	private List<TaskScheduler> steps;

	/**
	 * 当前步骤
	 */
	private volatile TaskScheduler currentStep = TaskScheduler.INITIAL;

	private EmvTransInfo transInfo;

	private EmvControllerListener emvListener;

	/**
	 * Only the first constructor sets this; the others leave it at 0. In a_2 mode, 0 selects the
	 * IC reader and 1 the RF reader.
	 */
	private int cardType;

	/**
	 * Set only for processMode 0x99. At LOAD_APP it makes ResultHandler report success at once
	 * instead of advancing, and it is then cleared.
	 */
	private boolean needsRetry = false;

	/**
	 * Set when PROCESS returns CODE_REQUEST_ISSUANCE, so advanceStep goes to REQUEST_ONLINE
	 * instead of FINISH.
	 */
	private boolean secondIssuanceNeeded = false;

	private SecondIssuanceRequest issuanceRequest;

	/**
	 * 设备对象
	 */
	private DeviceContext deviceManager;

	private CardReader cardReader;

	/**
	 * Only LOAD_APP and CONFIRM get a DefaultResultHandler. For every other step, advanceStep
	 * creates a plain ResultHandler.
	 */
	private final Map<TaskScheduler, StepHandler> stepHandlers = new HashMap<TaskScheduler, StepHandler>();

	private EmvTransParams transParams;

	private OnlinePinConfig pbocHandler;

	/**
	 * cardType is assigned before supportsModule runs because, in a_2 mode, supportsModule answers
	 * from cardType alone.
	 */
	protected EmvTransfer(DeviceContext deviceManager, int cardType, EmvControllerListener listener) {
		super();
		this.emvListener = listener;
		this.deviceManager = deviceManager;
		this.cardType = cardType;
		this.cardReader = (CardReader) deviceManager.getModule(ModuleType.COMMON_CARDREADER);
		this.steps = TaskScheduler.defaultSteps();
		boolean supportAntenna = supportsModule(ModuleType.COMMON_RFCARDREADER);
		if (supportAntenna) {
			this.steps = TaskScheduler.rfSteps();
		}
		initStepHandlers();
	}

	/**
	 * Leaves cardType at 0, so in a_2 mode with j() true, RF counts as unsupported and the default
	 * step list stays.
	 */
	protected EmvTransfer(DeviceContext deviceManager, EmvControllerListener listener) {
		super();
		this.emvListener = listener;
		this.deviceManager = deviceManager;
		this.cardReader = (CardReader) deviceManager.getModule(ModuleType.COMMON_CARDREADER);
		this.steps = TaskScheduler.defaultSteps();
		boolean supportAntenna = supportsModule(ModuleType.COMMON_RFCARDREADER);
		if (supportAntenna) {
			this.steps = TaskScheduler.rfSteps();
		}
		initStepHandlers();
	}

	/**
	 * Takes the given step list as is, with no RF check.
	 */
	protected EmvTransfer(DeviceContext deviceManager, EmvControllerListener listener, List<TaskScheduler> steps) {
		super();
		this.emvListener = listener;
		this.deviceManager = deviceManager;
		this.cardReader = (CardReader) deviceManager.getModule(ModuleType.COMMON_CARDREADER);
		this.steps = steps;
		initStepHandlers();
	}

	/**
	 * Each call starts a new thread, so listener callbacks run alongside the step chain with no
	 * fixed order between them.
	 */
	private void runInBackground(Runnable runnable) {
		new Thread(runnable).start();
	}
	/**
	 * If this callback fails, handleError finds FINISH already set and so only publishes the
	 * error.
	 */
	private void dispatchFinish(final boolean success, final EmvTransInfo transInfo) {
		runInBackground(new Runnable() {
			@Override
			public void run() {
				try {
					if (emvListener instanceof a_2) {
						a_2 level2Listener = (a_2) emvListener;
						if (level2Listener.j()) {
							if (cardType == 1) {
								level2Listener.e(1);
							}
						}
					}
					emvListener.i(success, transInfo);
				} catch (Exception e) {
					handleError(e);
				}
			}
		});
	}

	/**
	 * Builds fresh params. The media type comes from the supported reader, with IC checked before
	 * RF. Otherwise getMediaType is used, and its base version throws. A null amount leaves the
	 * field unset. The params end with applyParams in the subclass.
	 */
	private void prepareTransParams(int transType, int processMode, BigDecimal money, BigDecimal saveMoney, boolean display) {
		this.transParams = new EmvTransParams();
		if (supportsModule(ModuleType.COMMON_ICCARDREADER)) {
			this.transParams.setCardMediaType(EmvTransParams.FLAG_NO);
		} else if (supportsModule(ModuleType.COMMON_RFCARDREADER)) {
			this.transParams.setCardMediaType(EmvTransParams.FLAG_YES);
		} else {
			this.transParams.setCardMediaType(getMediaType());
		}
		if (emvListener != null && emvListener instanceof a_2) {
			a_2 level2Listener = (a_2) emvListener;
			if (level2Listener.j()) {
				this.transParams.setPreProcessed(true);
			}
		}
		// Mode 0x99 switches to the ecSteps list, turns on needsRetry, forces mode 0x01 and
		// display on, and uses a zero amount when money is null.
		if (processMode == 0x99) {
			if (money == null) {
				money = new BigDecimal(0);
			}
			steps = TaskScheduler.ecSteps();
			needsRetry = true;
			processMode = 0x01;
			display = true;
		}
		this.transParams.setTransactionType(transType);

		this.transParams.setProcessMode(processMode);

		if (money != null) {
			this.transParams.setAmount(formatAmount(money));
		}
		if (saveMoney != null) {
			this.transParams.setOtherAmount(formatAmount(saveMoney));
		}
		this.transParams.setEnabledFlag(display);
		// Taken from the EMV module at start, so getPbocHandler returns the value current at that
		// point.
		this.pbocHandler = getEmvModule().getPbocHandler();
		applyParams(this.transParams);
	}
	/**
	 * Hands this transfer to the listener's q. The chain then waits at REQUEST_ONLINE until k is
	 * called.
	 */
	private void notifyCardProcess(final EmvTransInfo transInfo) {
		runInBackground(new Runnable() {
			@Override
			public void run() {
				try {
					emvListener.q(EmvTransfer.this, transInfo);
				} catch (Exception e) {
					handleError(e);
				}
			}
		});
	}
	/**
	 * A failure inside the listener's n is only logged here and is not passed back to handleError.
	 */
	private void publishError(final Exception e) {
		runInBackground(new Runnable() {
			@Override
			public void run() {
				try {
					if (emvListener instanceof a_2) {
						a_2 level2Listener = (a_2) emvListener;
						if (level2Listener.j()) {
							if (cardType == 1) {
								level2Listener.e(1);
							}
						}
					}
					LOGGER.warn("publish emv error!", e);
					emvListener.n(EmvTransfer.this, e);
				} catch (Exception e1) {
					LOGGER.error("do listener onEmvError meeting error!", e1);
				}
			}
		});
	}

	/**
	 * Accepted only from PROCESS. The step changes before the listener is told, so a k call made
	 * from q finds REQUEST_ONLINE, which handleSecondIssuance requires.
	 */
	private void startProcessing(EmvTransInfo transInfo) throws Exception {
		synchronized (currentStep) {
			if (currentStep != TaskScheduler.PROCESS) {
				throw new EmvTransferException("not accepted step:" + currentStep);
			}
			currentStep = TaskScheduler.REQUEST_ONLINE;
		}
		notifyCardProcess(transInfo);
	}

	/**
	 * Unlike finishAndNotify, this sends no finish callback. The error and abort paths use it.
	 */
	private void finishEmvTransfer(boolean success) {
		synchronized (this.currentStep) {
			if (this.currentStep == TaskScheduler.FINISH) {
				return;
			}
			this.currentStep = TaskScheduler.FINISH;
		}
		finishWithParams(this.transParams, success);
	}


	private void initStepHandlers() {
		stepHandlers.put(TaskScheduler.LOAD_APP, new DefaultResultHandler());
		stepHandlers.put(TaskScheduler.CONFIRM, new DefaultResultHandler());
	}

	/**
	 * Reads transInfo.R() after buildTransInfo. The checks run in this order: request-issuance at
	 * PROCESS, then the needsRetry shortcut at LOAD_APP, then the decline, abort, cancel and
	 * fallback codes, then online at PROCESS. For example, 0x02 at READ_CARD gives
	 * finishAndNotify(false), 0x01 at PROCESS finishes as success, 0xfe aborts, and an unlisted
	 * code throws.
	 */
	private class ResultHandler implements StepHandler {

		@Override
		public void handle() {
			// A missing result ends the transfer as failed through handleError.
			if (transInfo == null || transInfo.R() == null) {
				handleError(new ProcessEmvStepException(-1,
                        "processing meet unknown rslt:" + (transInfo == null ? "transInfo == null" : "processCode == null")));
				return;
			}
			final Integer processCode = transInfo.R();
			if (currentStep == TaskScheduler.PROCESS && processCode == CODE_REQUEST_ISSUANCE) {
				secondIssuanceNeeded = true;
				advanceStep();
				return;
			}
			if (currentStep == TaskScheduler.LOAD_APP && needsRetry) {
				// For these two codes, h1(0) is applied to transInfo before success is reported.
				if (processCode == CODE_REQUEST_ISSUANCE || processCode == CODE_ONLINE) {
					transInfo.h1(0);
				}
				needsRetry = false;
				finishAndNotify(true);
				return;
			} else if (processCode == CODE_DECLINE || processCode == CODE_ABORT
					|| processCode == CODE_CANCEL || processCode == CODE_FALLBACK) {
				finishAndNotify(false);
				return;
			} else if (currentStep == TaskScheduler.PROCESS && processCode == CODE_ONLINE) {
				finishAndNotify(true);
				return;
			}
			// In the base handler isAutoHandled is false, so success falls through to advanceStep.
			// DefaultResultHandler instead passes success to the listener's g on a new thread, and
			// this call does not advance.
			if (processCode == CODE_SUCCESS) {
				if (isAutoHandled(processCode)) {
					runInBackground(new Runnable() {
						@Override
						public void run() {
							try {
								handleCode(processCode);
							} catch (Exception e) {
								handleError(e);
							}
						}
					});
					return;
				}
			} else if (isKnownCode(processCode)) {
				abortTransfer();
				return;
			} else {
				// advanceStep's catch turns this into handleError.
				throw new ProcessEmvStepException(processCode, "unknown processingCode:" + processCode + ",currentStep:" + String.valueOf(currentStep));
			}
			advanceStep();
		}

		protected boolean isAutoHandled(int processCode) {
			return false;
		}

		private boolean isKnownCode(int processCode) {
			return processCode == CODE_UNKNOWN;
		}

		protected void handleCode(int processCode) {
		}

	}

	private class DefaultResultHandler extends ResultHandler implements StepHandler {

		@Override
		protected boolean isAutoHandled(int processCode) {
			return true;
		}

		@Override
		protected void handleCode(int processCode) {
			try {
				emvListener.g(EmvTransfer.this, transInfo);
			} catch (Exception e) {
				handleError(e);
			}
		}
	}

	/**
	 * The finally block publishes the error even if finishing fails. Because finishEmvTransfer
	 * returns at FINISH, later errors are only published.
	 */
	protected void handleError(final Exception e) {
		try {
			finishEmvTransfer(false);
		} catch (Exception e1) {
			LOGGER.error("invoke emv finish command failed!", e1);
		} finally {
			publishError(e);
		}
	}

	/**
	 * The finish callback fires only for the call that finishes the transfer, even after a failure
	 * while finishing has already published an error.
	 */
	protected void finishAndNotify(boolean success) {
		synchronized (this.currentStep) {
			if (this.currentStep == TaskScheduler.FINISH) {
				return;
			}
			// FINISH is set before the subclass call, so the handleError in the catch below does
			// not run finishWithParams again.
			this.currentStep = TaskScheduler.FINISH;
		}
		try {
			finishWithParams(this.transParams, success);
		} catch (Exception e) {
			handleError(e);
		} finally {
			dispatchFinish(success, transInfo);
		}
	}

	/**
	 * Runs once k has supplied the request, and only from REQUEST_ONLINE. processSecondIssuance
	 * returns the new info. Only CODE_ONLINE is reported as success; CODE_SUCCESS, CODE_ARPC,
	 * decline and abort finish as failure. A null or unlisted code throws into advanceStep's
	 * catch.
	 */
	private void handleSecondIssuance() {
		if (currentStep == null) {
			throw new EmvTransferException("not accepted step:" + currentStep);
		}
		synchronized (currentStep) {
			if (currentStep != TaskScheduler.REQUEST_ONLINE) {
				throw new EmvTransferException("not accepted step:" + currentStep);
			}
			currentStep = TaskScheduler.SECOND_ISSUANCE;
		}
		SecondIssuanceRequest issuanceFuture = issuanceRequest;
		if (issuanceFuture != null) {
			try {
				transInfo = processSecondIssuance(transParams, issuanceFuture, transInfo);
			} catch (Exception e) {
				handleError(e);
				return;
			}
			Integer status = transInfo.R();
			if (status == null) {
				throw new ProcessEmvStepException(-1,
                        "processing meet unknown rslt: processCode == null");
			}
			switch (status) {
			case CODE_SUCCESS:
			case CODE_ARPC:
				finishAndNotify(false);
				break;
			case CODE_ONLINE:
				finishAndNotify(true);
				break;
			case CODE_DECLINE:
				finishAndNotify(false);
				break;
			case CODE_ABORT:
				finishAndNotify(false);
				break;
			default:
				throw new ProcessEmvStepException(status, "unknown processingCode:" + status + ",currentStep:" + String.valueOf(currentStep));
			}
			return;
		}
		throw new EmvTransferException("second issuance request should not be null!");
	}

	/**
	 * Picks the next step. PROCESS goes to REQUEST_ONLINE or FINISH, REQUEST_ONLINE goes to
	 * SECOND_ISSUANCE, and any other step asks next(steps). The two special steps set currentStep
	 * themselves. For a regular step, this stores the step, writes the mapped entry mode, calls
	 * buildTransInfo and runs the handler, which may call back here.
	 */
	protected void advanceStep() {
		try {
			TaskScheduler nextStep;
			if (currentStep == null) {
				throw new EmvTransferException("current step should not be null!");
			}
			synchronized (currentStep) {
				if (currentStep == TaskScheduler.PROCESS) {
					if (secondIssuanceNeeded) {
						nextStep = TaskScheduler.REQUEST_ONLINE;
					} else {
						nextStep = TaskScheduler.FINISH;
					}
				} else if (currentStep == TaskScheduler.REQUEST_ONLINE) {
					nextStep = TaskScheduler.SECOND_ISSUANCE;
				} else {
					nextStep = currentStep.next(this.steps);
				}
			}
			// A null next step is treated like FINISH and reported as success.
			if (nextStep == null || nextStep == TaskScheduler.FINISH) {
				finishAndNotify(true);
				return;
			}
			if (nextStep == TaskScheduler.REQUEST_ONLINE) {
				startProcessing(transInfo);
				return;
			}
			if (nextStep == TaskScheduler.SECOND_ISSUANCE) {
				handleSecondIssuance();
				return;
			}
			// If another thread has finished the transfer in the meantime, the new step is
			// dropped.
			synchronized (currentStep) {
				if (currentStep == TaskScheduler.FINISH) {
					return;
				}
				this.currentStep = nextStep;
			}
			Integer pbocEntry = STEP_TO_PBOC_STEP.get(currentStep);
			if (pbocEntry == null) {
				throw new EmvTransferException("unknown step translate to pboc step:" + nextStep);
			}
			this.transParams.setEntryMode(pbocEntry);
			if (transInfo == null) {
				transInfo = new EmvTransInfo();
				// When the listener is an a_2, the reader type follows cardType (0 IC, otherwise
				// RF). Otherwise the first opened reader module is used.
				if (emvListener != null && emvListener instanceof a_2) {
					transInfo.s1(cardType == 0 ? ModuleType.COMMON_ICCARDREADER : ModuleType.COMMON_RFCARDREADER);
				} else {
					transInfo.s1(cardReader.getOpenedModuleTypes()[0]);
				}
			}
			transInfo = buildTransInfo(transParams, transInfo);
			StepHandler handler = stepHandlers.get(currentStep);
			if (handler == null) {
				handler = new ResultHandler();
			}
			handler.handle();
		} catch (Exception e) {
			handleError(e);
		}
	}

	protected abstract void onReaderReady(boolean isRF);

	/**
	 * Finishes as failed without the finish callback, then calls the listener's u on a new thread.
	 * An a_2 listener with j() true and cardType 1 gets e(1) first.
	 */
	protected void abortTransfer() {
		try {
			finishEmvTransfer(false);
		} catch (Exception e) {
			handleError(e);
		} finally {
			notifyTransEnd(transInfo);
		}
	}

	/**
	 * Only an EmvTransactionTask with RF support goes further. With an a_2 listener whose j() is
	 * true, the listener's r gets cardType. Otherwise type A and B cards are polled for up to
	 * three seconds. Polling errors are only logged and do not stop the start.
	 */
	public void powerUpRfCard() {
		onReaderReady(supportsModule(ModuleType.COMMON_RFCARDREADER));
		if (this instanceof EmvTransactionTask) {
			if (supportsModule(ModuleType.COMMON_RFCARDREADER)) {
				try {
					if (emvListener instanceof a_2) {
						a_2 level2Listener = (a_2) emvListener;
						if (level2Listener.j()) {
							level2Listener.r(cardType);
						} else {
							RFCardModule rfCard = (RFCardModule) deviceManager.getModule(ModuleType.COMMON_RFCARDREADER);
							RFCardResult card = rfCard.pollCards(new RFCardType[] { RFCardType.ACARD, RFCardType.BCARD }, 3, TimeUnit.SECONDS);
							if (LOGGER.isDebugEnabled()) {
								if (card != null) {
									LOGGER.debug("rfcard powerup:" + card.getCardType());
								}
							}
						}
					} else {
						RFCardModule rfCard = (RFCardModule) deviceManager.getModule(ModuleType.COMMON_RFCARDREADER);
						RFCardResult card = rfCard.pollCards(new RFCardType[] { RFCardType.ACARD, RFCardType.BCARD }, 3, TimeUnit.SECONDS);
						if (LOGGER.isDebugEnabled()) {
							if (card != null) {
								LOGGER.debug("rfcard powerup:" + card.getCardType());
							}
						}
					}
				} catch (Exception e) {
					LOGGER.debug("powerOn failed:" + e.getMessage());
				}
			}
		}
	}

	public List<TaskScheduler> getSteps() {
		return steps;
	}

	public TaskScheduler getCurrentStep() {
		return currentStep;
	}

	public boolean isSecondIssuanceNeeded() {
		return secondIssuanceNeeded;
	}

	public EmvTransInfo getTransInfo() {
		return transInfo;
	}

	public EmvTransParams getTransParams() {
		return transParams;
	}

	public abstract EmvTransInfo buildTransInfo(EmvTransParams transParams, EmvTransInfo foundCard);

	protected abstract EmvTransInfo processSecondIssuance(EmvTransParams transParams, SecondIssuanceRequest issuanceFuture, EmvTransInfo transInfo);

	protected abstract EmvModuleBase getEmvModule();

	protected abstract void finishWithParams(EmvTransParams transParams, boolean success);

	protected abstract void applyParams(EmvTransParams transParams);

	@Override
	public void d() {

	}

	/**
	 * With cancelPboc true, f1, g1 and h1 are set to 0 and success is reported. With false, f1 and
	 * h1 become 255 and failure is reported. finishAndNotify runs even when there is no transInfo
	 * yet.
	 */
	@Override
	public void e(boolean cancelPboc) {
		if (transInfo != null) {
			transInfo.f1(0);
			transInfo.g1(0);
			transInfo.h1(0);
			if (!cancelPboc) {
				transInfo.f1(255);
				transInfo.h1(255);
			}
		}
		finishAndNotify(cancelPboc);
	}

	@Override
	public void f(byte[] authData) {

	}

	@Override
	public void g(BigDecimal amount) {
	}

	/**
	 * From REQUEST_ONLINE, advanceStep moves on to handleSecondIssuance with this request.
	 */
	@Override
	public void k(SecondIssuanceRequest issuanceFuture) {
		this.issuanceRequest = issuanceFuture;
		advanceStep();
	}

	@Override
	public void l(int transType, int processMode, BigDecimal money, BigDecimal saveMoney, boolean display, boolean isSupportSMPBOC) {
		// 写入是否支持国密方式
		if (isSupportSMPBOC) {
			writeConfig(18, new byte[] { (byte) 1}, 1);
			LOGGER.debug("support SM");
		} else {
			writeConfig(18, new byte[] { (byte) 0}, 1);
			LOGGER.debug("unsupport SM");
		}
		powerUpRfCard();
		startTransaction(transType, processMode, money, saveMoney, display);
	}

	/**
	 * Uses type 0x00 and mode 0x01. A null, zero or negative second amount is dropped, so
	 * otherOtherAmount stays unset.
	 */
	@Override
	public void m(BigDecimal money, BigDecimal saveMoney, boolean display) {
		powerUpRfCard();
		if (saveMoney == null || saveMoney.compareTo(new BigDecimal("0.00")) <= 0) {
			startTransaction(0x00, 0x01, money, null, display);
		} else {
			startTransaction(0x00, 0x01, money, saveMoney, display);
		}
	}

	@Override
	public void n(byte[] fallbackCheckRspData) {

	}

	@Override
	public void o(boolean contactFallBack) {
		// true continues the chain; false cancels through e(false), like q.
		if (contactFallBack) {
			advanceStep();
		} else {
			e(false);
		}
	}

	@Override
	public void p(int transType, int processMode, BigDecimal money, BigDecimal saveMoney, boolean display) {
		powerUpRfCard();
		startTransaction(transType, processMode, money, saveMoney, display);
	}

	@Override
	public void q() {
		e(false);
	}

	/**
	 * A processMode of -1 takes the mode from TransTypeMapping. The params are prepared on the
	 * caller's thread, so errors there reach the caller; the first advanceStep runs on a new
	 * thread.
	 */
	protected void startTransaction(int transType, int processMode, BigDecimal money, BigDecimal saveMoney, boolean display) {
		needsRetry = false;
		if (processMode == -1) {// 类型到模式的映射
			processMode = TransTypeMapping.getProcessMode(transType);
		}
		prepareTransParams(transType, processMode, money, saveMoney, display);
		new Thread(new Runnable() {
			@Override
			public void run() {
				advanceStep();
			}
		}).start();
	}

	/**
	 * Reached only when neither reader module is supported. It always throws here, so a subclass
	 * for such devices has to override it.
	 */
	protected int getMediaType() {
		throw new EmvTransferException("cannot start emv transfer without a expected mediatype!");
	}

	public SecondIssuanceRequest getIssuanceRequest() {
		return issuanceRequest;
	}

	/**
	 * Rounds half-up to two decimals and scales by 100: 12.345 becomes 12.35, then 1235, returned
	 * as "1235". A result above 999999999999 throws.
	 */
	private String formatAmount(BigDecimal amount) {
		long value = amount.setScale(2, RoundingMode.HALF_UP).multiply(new BigDecimal("100")).toBigInteger().longValue();
		if (value > 999999999999L) {
			throw new IllegalArgumentException("amt out of range:" + value);
		}
		return Long.toString(value);
	}

	/**
	 * In a_2 mode with j() true, the answer comes only from cardType (0 IC, 1 RF). Otherwise it
	 * checks the reader's opened module types, and a null array means no module.
	 */
	protected boolean supportsModule(ModuleType moduleType) {
		if (emvListener != null && emvListener instanceof a_2) {
			a_2 level2Listener = (a_2) emvListener;
			if (level2Listener.j()) {
				if (moduleType == ModuleType.COMMON_ICCARDREADER && cardType == 0) {
					return true;
				}
				if (moduleType == ModuleType.COMMON_RFCARDREADER && cardType == 1) {
					return true;
				}
				return false;
			}
		}
		ModuleType[] moduleTypes = cardReader.getOpenedModuleTypes();
		if (moduleTypes == null) {
			return false;
		}
		for (ModuleType mType : moduleTypes) {
			if (moduleType == mType) {
				return true;
			}
		}
		return false;
	}

	public abstract byte[] packData(int c);

	private void notifyTransEnd(final EmvTransInfo transInfo) {
		runInBackground(new Runnable() {
			@Override
			public void run() {
				try {
					if (emvListener instanceof a_2) {
						a_2 level2Listener = (a_2) emvListener;
						if (level2Listener.j()) {
							if (cardType == 1) {
								level2Listener.e(1);
							}
						}
					}
					emvListener.u(transInfo);
				} catch (Exception e) {
					handleError(e);
				}
			}
		});
	}

	public EmvControllerListener getEmvListener() {
		return emvListener;
	}

	public DeviceContext getDeviceManager() {
		return deviceManager;
	}
	public abstract void sendCommand(int command, byte[] value);

	public abstract void writeConfig(int tag, byte[] value, int flag);

	private interface StepHandler {

		void handle();
	}

	/**
	 * Null until a transaction has been started, because only prepareTransParams assigns it.
	 */
	protected OnlinePinConfig getPbocHandler() {
		return pbocHandler;
	}
}
