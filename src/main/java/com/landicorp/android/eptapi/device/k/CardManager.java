/*
 * Singleton registry that returns one cached handler object per device number and interface name.
 * Chip drivers (getChip) and card handlers (getCard) live in two maps. The map key is the
 * interface name alone when devNo is "USERCARD", and "devNo/interface" otherwise. The constructor
 * fills both maps for "USERCARD". Other devices get a handler built on first request and reused
 * afterwards. Both lookups are synchronized, so callers sharing a key get the same object.
 */
package com.landicorp.android.eptapi.device.k;

import app.smartcard.At102CardDriver;
import app.smartcard.CardDriver;
import app.smartcard.Card;
import app.smartcard.CpuCardDriver;
import app.smartcard.EepromCardCommand;
import app.smartcard.InsertCard;
import app.smartcard.RfCpuCard;
import app.smartcard.RfM1CardDriver;
import app.smartcard.Sim4442Card;
import app.smartcard.UserCardCommand;

import java.util.HashMap;

public class CardManager {
	/**
	 * Created eagerly when the class loads, so both maps are filled before any call to
	 * getInstance.
	 */
	private static CardManager instance = new CardManager();
	private HashMap<String, CardDriver> chipHandlers = new HashMap<String, CardDriver>();
	private HashMap<String, Card> cardHandlers = new HashMap<String, Card>();

	protected CardManager() {
		registerChips();
		registerCards();
	}

	public static CardManager getInstance() {
		return instance;
	}

	private void registerChips() {
		// These keys have no device prefix, so they match the keys getChip builds for devNo
		// "USERCARD". The EepromCardCommand argument runs from 0 to 6 in the same order as in
		// getChip.
		chipHandlers.put("CPU", new CpuCardDriver());
		chipHandlers.put("AT102", new At102CardDriver(4));
		chipHandlers.put("SIM4442", new Sim4442Card());
		chipHandlers.put("SIM4428", new InsertCard());
		chipHandlers.put("AT24C01", new EepromCardCommand(0));
		chipHandlers.put("AT24C02", new EepromCardCommand(1));
		chipHandlers.put("AT24C04", new EepromCardCommand(2));
		chipHandlers.put("AT24C08", new EepromCardCommand(3));
		chipHandlers.put("AT24C16", new EepromCardCommand(4));
		chipHandlers.put("AT24C32", new EepromCardCommand(5));
		chipHandlers.put("AT24C64", new EepromCardCommand(6));
		chipHandlers.put("AT1608", new UserCardCommand());
		chipHandlers.put("AT153", new UserCardCommand());
	}

	private void registerCards() {
		// Every preset handler is built with "USERCARD", to match its bare-interface key.
		cardHandlers.put("CPU", new RfCpuCard("USERCARD"));
		cardHandlers.put("PRO", new RfCpuCard("USERCARD"));
		cardHandlers.put("S50", new RfM1CardDriver("USERCARD"));
		cardHandlers.put("S70", new RfM1CardDriver("USERCARD"));
	}

	/**
	 * Both arguments must be non-null, since equals is called on each. Example: ("USERCARD",
	 * "CPU") returns the preset driver. ("X1", "CPU") builds the key "X1/CPU", creates
	 * CpuCardDriver("X1") once, and returns that same object on later calls.
	 */
	public synchronized CardDriver getChip(String devNo, String cardInterface) {
		String key = null;
		if (devNo.equals("USERCARD")) {
			key = cardInterface;
		} else {
			key = new StringBuilder(devNo).append("/").append(cardInterface)
					.toString();
		}
		CardDriver handler = chipHandlers.get(key);
		if (handler != null) {
			return handler;
		}
		// Each branch builds the same driver type as the preset for that name, but bound to devNo.
		if (cardInterface.equals("CPU")) {
			handler = new CpuCardDriver(devNo);
		} else if (cardInterface.equals("AT153")) {
			handler = new UserCardCommand(devNo);
		} else if (cardInterface.equals("AT1608")) {
			handler = new UserCardCommand(devNo);
		} else if (cardInterface.equals("AT102")) {
			handler = new At102CardDriver(4, devNo);
		} else if (cardInterface.equals("SIM4442")) {
			handler = new Sim4442Card(devNo);
		} else if (cardInterface.equals("SIM4428")) {
			handler = new InsertCard(devNo);
		} else if (cardInterface.equals("AT24C01")) {
			handler = new EepromCardCommand(0, devNo);
		} else if (cardInterface.equals("AT24C02")) {
			handler = new EepromCardCommand(1, devNo);
		} else if (cardInterface.equals("AT24C04")) {
			handler = new EepromCardCommand(2, devNo);
		} else if (cardInterface.equals("AT24C08")) {
			handler = new EepromCardCommand(3, devNo);
		} else if (cardInterface.equals("AT24C16")) {
			handler = new EepromCardCommand(4, devNo);
		} else if (cardInterface.equals("AT24C32")) {
			handler = new EepromCardCommand(5, devNo);
		} else if (cardInterface.equals("AT24C64")) {
			handler = new EepromCardCommand(6, devNo);
		}
		// Stored so that later calls with the same key get this same object.
		chipHandlers.put(key, handler);
		return handler;

	}

	/**
	 * Uses the same keying and caching as getChip, over the card map. A new handler is built only
	 * for CPU, PRO, S50 and S70.
	 */
	public synchronized Card getCard(String devNo, String cardInterface) {
		String key = null;
		if (devNo.equals("USERCARD")) {
			key = cardInterface;
		} else {
			key = new StringBuilder(devNo).append("/").append(cardInterface)
					.toString();
		}
		Card handler = cardHandlers.get(key);
		if (handler != null) {
			return handler;
		}
		// CPU and PRO both use RfCpuCard, and S50 and S70 both use RfM1CardDriver, each bound to
		// devNo.
		if (cardInterface.equals("CPU")) {
			handler = new RfCpuCard(devNo);
		} else if (cardInterface.equals("PRO")) {
			handler = new RfCpuCard(devNo);
		} else if (cardInterface.equals("S50")) {
			handler = new RfM1CardDriver(devNo);
		} else if (cardInterface.equals("S70")) {
			handler = new RfM1CardDriver(devNo);
		}
		cardHandlers.put(key, handler);
		return handler;
	}
}
