package app.smartcard;

import com.landicorp.android.eptapi.exception.RequestException;

/**
 * basic card driver interface
 */
public interface CardDriver {

  /**
   * activate card
   *
   * @throws RequestException request exception
   */
  void activate() throws RequestException;

  /**
   * get device name
   * @return name
   */
  String getName();

  /**
   * get card type
   * @return type
   */
  String getType();

  /**
   * exists
   * @return exists status
   * @throws RequestException request exception
   */
  boolean exists() throws RequestException;
}
