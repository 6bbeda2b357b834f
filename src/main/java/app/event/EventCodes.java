/*
 * Integer event codes laid out in blocks of 256. Each block has a private base constant at a
 * multiple of 256, from 256 up to 1792, and public codes numbered upward from the base plus one,
 * for example 769 through 773 under 768. Only the public codes are visible to other classes; the
 * private bases mark where each block starts.
 */
package app.event;

public class EventCodes
{
  private static final int EVENTCODE_BASE_256 = 256;
  public static final int EVENTCODE_257 = 257;
  private static final int EVENTCODE_BASE_512 = 512;
  public static final int EVENTCODE_513 = 513;
  private static final int EVENTCODE_BASE_768 = 768;
  public static final int EVENTCODE_769 = 769;
  public static final int EVENTCODE_770 = 770;
  public static final int EVENTCODE_771 = 771;
  public static final int EVENTCODE_772 = 772;
  public static final int EVENTCODE_773 = 773;
  private static final int EVENTCODE_BASE_1024 = 1024;
  public static final int EVENTCODE_1025 = 1025;
  public static final int EVENTCODE_1026 = 1026;
  public static final int EVENTCODE_1027 = 1027;
  private static final int EVENTCODE_BASE_1280 = 1280;
  public static final int EVENTCODE_1281 = 1281;
  private static final int EVENTCODE_BASE_1536 = 1536;
  public static final int EVENTCODE_1537 = 1537;
  public static final int EVENTCODE_1538 = 1538;
  public static final int EVENTCODE_1539 = 1539;
  private static final int EVENTCODE_BASE_1792 = 1792;
  public static final int EVENTCODE_1793 = 1793;
  public static final int EVENTCODE_1794 = 1794;
  public static final int EVENTCODE_1795 = 1795;
  public static final int EVENTCODE_1796 = 1796;
  public static final int EVENTCODE_1797 = 1797;
}
