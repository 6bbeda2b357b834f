/*
 * Service-name string constants kept in an abstract class whose only constructor throws
 * RuntimeException. Case and separators differ from entry to entry, so each must be used exactly
 * as spelled.
 */
package android.newland.constants;

public abstract class ServiceNames {
  public static final String cashboxService = "cashbox_service";
  
  public static final String analogSerialService = "AnalogSerial_service";
  
  public static final String uart3Service = "uart3_service";
  
  public static final String k21Service = "k21_service";
  
  public static final String settingsManagerService = "settingsManagerService";
  
  public static final String nlModemService = "nlModem";
  
  public ServiceNames() {
    throw new RuntimeException("Stub!");
  }
}
