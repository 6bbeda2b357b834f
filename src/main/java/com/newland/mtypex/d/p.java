package com.newland.mtypex.d;

import com.newland.mtype.OpenTrasactionException;
import com.newland.mtype.TransactionStatus;

import java.util.concurrent.TimeUnit;

/**
 * An executor that can hold a transaction session open across commands.
 */
public interface p extends e_2 {
	boolean h();

	void i() throws OpenTrasactionException;

	TransactionStatus j();

	void k(long timeout, TimeUnit unit) throws OpenTrasactionException;
}
