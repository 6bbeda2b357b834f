/*
 * Common contract for card types: a presence check, type and identifier strings, and halting.
 */
package app.smartcard;

import com.landicorp.android.eptapi.exception.RequestException;

public interface Card {
    boolean exists() throws RequestException;

    String getType();

    String getUid();

    void halt() throws RequestException;
}
