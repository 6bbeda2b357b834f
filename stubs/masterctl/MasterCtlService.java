package masterctl;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.ipc.ServiceManagerProxy;
import com.landicorp.android.eptapi.utils.TlvData;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the terminal's master-control binder service "masterCtlService". It keeps the
 * terminal's state (cards in the contact slots, cards in the RF field, swiped cards, the ID card
 * on its reader, the EMV session), answers each command the client sends (binder transaction 4)
 * from that state, and reports card events to the client's callback binder, each event led by
 * its code from app.event.EventCodes. start() registers it with ServiceManagerProxy.
 */
public class MasterCtlService extends Binder {
    public static final String NAME = "masterCtlService";

    private static final int NO_CARD = 143;
    private static final int UNSUPPORTED = -1;
    private static final int ERR_STATE = 138;

    private static MasterCtlService running;

    private IBinder callback;
    private final Map<String, Object> slots = new HashMap<>();
    private final Map<String, Object> field = new HashMap<>();
    private final Map<String, Integer> chipTypes = new HashMap<>();
    private final Map<String, byte[]> uids = new HashMap<>();
    private final Map<String, MagCard> swiped = new HashMap<>();
    private IdCard idCard;

    private final Map<String, int[][]> cardListens = new HashMap<>();
    private final Set<String> readerListens = new HashSet<>();
    private final Set<String> apduListens = new HashSet<>();
    private int slotListenKind = -1;
    private String idListen;
    private final Set<String> flags = new HashSet<>();
    private final Map<Integer, Integer> config = new HashMap<>();

    private int emvStep;
    private String emvReader;
    private String emvAid;
    private TlvData emvData = new TlvData();
    private final Map<Integer, byte[]> emvBuffers = new HashMap<>();

    /**
     * Starts the service, or empties the running one, and registers it under its name.
     */
    public static synchronized MasterCtlService start() throws Exception {
        if (running == null) {
            running = new MasterCtlService();
        } else {
            running.clear();
        }
        ServiceManagerProxy.addService(NAME, running);
        return running;
    }

    private synchronized void clear() {
        slots.clear();
        field.clear();
        chipTypes.clear();
        uids.clear();
        swiped.clear();
        idCard = null;
        cardListens.clear();
        readerListens.clear();
        apduListens.clear();
        slotListenKind = -1;
        idListen = null;
        flags.clear();
        config.clear();
        emvStep = 0;
    }

    // ---- the terminal's state, set by whoever drives the stand-in ----

    /**
     * Inserts a contact card (CpuCard, Sle4442Card, Sle4428Card, EepromCard or At1608Card) into
     * the named slot, e.g. "USERCARD" or "SAM1CARD". Any other object stands for a card that is
     * only seen as present (the AT102 driver asks no more).
     */
    public synchronized void insert(String slot, Object card) {
        slots.put(slot, card);
        if (cardListens.containsKey(slot) && cardListens.get(slot) == null) {
            cardListens.remove(slot);
            event(773, p -> {
                p.writeInt(0);
                p.writeInt(2);
                p.writeString(slot);
            });
        }
        if (readerListens.remove(slot))
            event(1025, p -> p.writeInt(0));
        if (apduListens.remove(slot))
            notifyApduListener(slot);
        slotEvent(1, hexOrNull(card instanceof CpuCard ? ((CpuCard) card).atr : null));
    }

    public synchronized void remove(String slot) {
        slots.remove(slot);
    }

    /**
     * Puts a Mifare card in the field of the named module.
     */
    public synchronized void tap(String module, MifareCard card) {
        tap(module, card.chipType, card.uid, card);
    }

    /**
     * Puts a contactless CPU card in the field, with the chip type the reader reports (2 to 5).
     */
    public synchronized void tap(String module, int chipType, byte[] uid, Object card) {
        field.put(module, card);
        chipTypes.put(module, chipType);
        uids.put(module, uid.clone());
        int[][] pairs = cardListens.get(module);
        if (pairs != null)
            notifyRfListener(module, pairs);
        slotEvent(2, Hex.of(uid));
    }

    public synchronized void takeAway(String module) {
        field.remove(module);
    }

    public synchronized void swipe(String module, MagCard card) {
        swiped.put(module, card);
        if (cardListens.containsKey(module) && cardListens.get(module) == null) {
            cardListens.remove(module);
            event(769, p -> {
                p.writeInt(0);
                p.writeInt(1);
                p.writeString(module);
            });
        }
        slotEvent(0, card.track2);
    }

    public synchronized void placeIdCard(IdCard card) {
        idCard = card;
        if (idListen != null)
            notifyIdListener();
    }

    // ---- binder transactions ----

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        Parcel out = reply != null ? reply : Parcel.obtain();
        try {
            switch (code) {
                case 2:
                case 7:
                    synchronized (this) {
                        callback = data.readStrongBinder();
                    }
                    data.readString();
                    out.writeInt(0);
                    // one process per package: no multi-process support
                    out.writeInt(0);
                    return true;
                case 3:
                    synchronized (this) {
                        callback = null;
                        cardListens.clear();
                        readerListens.clear();
                        apduListens.clear();
                        slotListenKind = -1;
                        idListen = null;
                    }
                    return true;
                case 4: {
                    data.readString();
                    int command = data.readInt();
                    command(command, data, out);
                    return true;
                }
                case 5:
                    // the foreground activity's task, or -1 without one: nothing to show here
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        } finally {
            if (out != reply)
                out.recycle();
        }
    }

    private synchronized void command(int command, Parcel in, Parcel out) {
        if (command >= 513 && command <= 529) {
            rfAndListenCommand(command, in, out);
        } else if (command >= 769 && command <= 779) {
            contactCommand(command, in, out);
        } else if (command >= 785 && command <= 794) {
            sle4442Command(command, in, out);
        } else if (command >= 801 && command <= 810) {
            sle4428Command(command, in, out);
        } else if (command >= 833 && command <= 837) {
            eepromCommand(command, in, out);
        } else if (command >= 849 && command <= 865) {
            at1608Command(command, in, out);
        } else if (command >= 1793 && command <= 1805) {
            idCardCommand(command, in, out);
        } else if (command == 16711683) {
            emvCommand(in, out);
        } else if (command == 1) {
            // enabled flag, 0 for status or 1 for raw data, debug flag
            in.readInt();
            slotListenKind = in.readInt();
        } else if (command == 2) {
            slotListenKind = -1;
        } else if (command == 1025) {
            out.writeInt(0);
        } else {
            out.writeInt(UNSUPPORTED);
        }
    }

    private static String str(Parcel in) {
        byte[] bytes = in.createByteArray();
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    // ---- cards 513-529: listening, RF CPU and Mifare ----

    private void rfAndListenCommand(int command, Parcel in, Parcel out) {
        switch (command) {
            case 513: {
                String module = str(in);
                int[][] pairs = null;
                if (in.dataAvail() > 0) {
                    pairs = new int[in.readInt()][2];
                    for (int[] pair : pairs) {
                        pair[0] = in.readInt();
                        pair[1] = in.readInt();
                    }
                }
                cardListens.put(module, pairs);
                if (pairs != null && field.containsKey(module))
                    notifyRfListener(module, pairs);
                return;
            }
            case 514:
                cardListens.remove(str(in));
                return;
            case 515:
                out.writeInt(field.containsKey(str(in)) ? 1 : 0);
                return;
            case 516: {
                // a halted M1 card answers nothing until it is activated again; without a name
                // every card in the field halts
                String name = in.dataAvail() > 0 ? str(in) : null;
                for (Map.Entry<String, Object> entry : field.entrySet())
                    if ((name == null || name.equals(entry.getKey())) && entry.getValue() instanceof MifareCard)
                        ((MifareCard) entry.getValue()).halted = true;
                return;
            }
            case 517: {
                String driver = str(in);
                String module = str(in);
                Integer chip = chipTypes.get(module);
                boolean match = field.containsKey(module) && chip != null && matches(driver, chip);
                if (match && field.get(module) instanceof MifareCard)
                    ((MifareCard) field.get(module)).halted = false;
                byte[] uid = uids.get(module);
                event(770, p -> {
                    p.writeInt(match ? 0 : 163);
                    if (match) {
                        byte[] record = new byte[8];
                        record[0] = (byte) (int) chip;
                        record[1] = 1;
                        System.arraycopy(uid, 0, record, 2, Math.min(4, uid.length));
                        record[7] = 0x04;
                        p.writeByteArray(record);
                    }
                    p.writeString(module);
                });
                return;
            }
            case 518: {
                String tag = str(in);
                byte[] apdu = in.createByteArray();
                Object card = field.get(tag);
                event(771, p -> writeAsyncApdu(p, tag, card, apdu));
                return;
            }
            case 529: {
                Object card = field.get(str(in));
                writeApdu(out, card, in.createByteArray());
                return;
            }
            case 526: {
                int op = in.readInt();
                int param = in.readInt();
                String key = str(in) + "/" + param;
                if (op == 1) {
                    flags.add(key);
                    out.writeInt(0);
                } else {
                    out.writeInt(flags.contains(key) ? 0 : 1);
                }
                return;
            }
            case 527: {
                config.put(in.readInt(), in.readInt());
                out.writeInt(0);
                return;
            }
            case 528: {
                String ext = str(in);
                String module = str(in);
                byte[] value = info(module, ext);
                out.writeInt(value == null ? NO_CARD : 0);
                out.writeByteArray(value);
                return;
            }
            default:
                mifareCommand(command, in, out);
        }
    }

    private boolean matches(String driver, int chip) {
        switch (driver) {
            case "S50":
                return chip == 0;
            case "S70":
                return chip == 1;
            case "PRO":
                return chip >= 2 && chip <= 4;
            case "CPU":
                return chip == 5;
            default:
                return false;
        }
    }

    private byte[] info(String module, String ext) {
        Object card = slots.get(module);
        if (card instanceof CpuCard && ((CpuCard) card).info.containsKey(ext))
            return ((CpuCard) card).info.get(ext);
        if ("UID".equals(ext) && field.containsKey(module))
            return uids.get(module);
        MagCard mag = swiped.get(module);
        return mag == null ? null : mag.info.get(ext);
    }

    private void mifareCommand(int command, Parcel in, Parcel out) {
        int op = 0, keyType = 0, num = 0;
        byte[] value = null;
        if (command == 519)
            op = in.readInt();
        int block = in.readInt();
        if (command == 519)
            keyType = in.readInt();
        if (command == 519 || command == 521)
            value = in.createByteArray();
        if (command == 524 || command == 525)
            num = in.readInt();
        Object found = field.get(str(in));
        if (!(found instanceof MifareCard) || ((MifareCard) found).halted) {
            out.writeInt(NO_CARD);
            return;
        }
        MifareCard card = (MifareCard) found;
        switch (command) {
            case 519:
                // op 1 (read) and 2 (write) both authenticate the block's sector
                out.writeInt(card.authenticate(block, keyType, value));
                return;
            case 520: {
                int ret = card.check(block);
                out.writeInt(ret);
                if (ret == 0)
                    out.writeByteArray(card.getBlock(block));
                return;
            }
            case 521:
                out.writeInt(card.write(block, value));
                return;
            case 522: {
                int ret = card.check(block);
                out.writeInt(ret != 0 ? ret : card.getValue(block) == null ? MifareCard.ERR_VALUE : 0);
                return;
            }
            case 523:
                // the decrement command carries no amount: the card takes one unit
                out.writeInt(card.add(block, -1));
                return;
            case 524:
                out.writeInt(card.add(block, num));
                return;
            case 525:
                // restores the value of block into block num
                out.writeInt(card.copy(block, num));
                return;
            default:
                out.writeInt(UNSUPPORTED);
        }
    }

    private void notifyRfListener(String module, int[][] pairs) {
        cardListens.remove(module);
        int chip = chipTypes.get(module);
        int mapped = -1;
        for (int[] pair : pairs)
            if (pair[0] == chip)
                mapped = pair[1];
        int cardType = mapped;
        byte[] uid = uids.get(module);
        event(769, p -> {
            p.writeInt(0);
            p.writeInt(3);
            p.writeString(module);
            p.writeInt(0);
            p.writeInt(cardType);
            p.writeByteArray(uid);
        });
    }

    // ---- contact slots 769-779 ----

    private void contactCommand(int command, Parcel in, Parcel out) {
        String name = str(in);
        Object card = slots.get(name);
        switch (command) {
            case 769:
                if (card != null)
                    event(1025, p -> p.writeInt(0));
                else
                    readerListens.add(name);
                return;
            case 770:
                readerListens.remove(name);
                return;
            case 771:
                out.writeInt(card != null ? 1 : 0);
                return;
            case 772:
                if (card instanceof Sle4442Card)
                    ((Sle4442Card) card).powerOn();
                else if (card instanceof Sle4428Card)
                    ((Sle4428Card) card).powerOn();
                else if (card instanceof At1608Card)
                    ((At1608Card) card).reset();
                return;
            case 773:
                in.readInt();
                in.readInt();
                if (card != null)
                    notifyApduListener(name);
                else
                    apduListens.add(name);
                return;
            case 774:
                out.writeInt(card != null ? 0 : NO_CARD);
                return;
            case 775: {
                byte[] apdu = in.createByteArray();
                event(1026, p -> writeAsyncApdu(p, name, card, apdu));
                return;
            }
            case 776:
                in.readInt();
                in.readInt();
                if (card == null) {
                    out.writeInt(NO_CARD);
                    return;
                }
                out.writeInt(0);
                out.writeInt(2);
                out.writeByteArray(card instanceof CpuCard ? ((CpuCard) card).atr : new byte[0]);
                return;
            case 777:
            case 779:
                writeApdu(out, card, in.createByteArray());
                return;
            case 778: {
                byte[] apdu = in.createByteArray();
                byte[] params = in.createByteArray();
                // a command without data of its own takes the separate data array as its body
                if (apdu != null && apdu.length <= 5 && params != null && params.length > 0) {
                    byte[] full = new byte[5 + params.length + (apdu.length == 5 ? 1 : 0)];
                    System.arraycopy(apdu, 0, full, 0, 4);
                    full[4] = (byte) params.length;
                    System.arraycopy(params, 0, full, 5, params.length);
                    if (apdu.length == 5)
                        full[full.length - 1] = apdu[4];
                    apdu = full;
                }
                writeApdu(out, card, apdu);
                return;
            }
            default:
                out.writeInt(UNSUPPORTED);
        }
    }

    private void notifyApduListener(String name) {
        apduListens.remove(name);
        Object card = slots.get(name);
        byte[] atr = card instanceof CpuCard ? ((CpuCard) card).atr : new byte[0];
        event(1027, p -> {
            p.writeString(name);
            p.writeInt(0);
            p.writeInt(0x9000);
            p.writeByteArray(atr);
        });
    }

    private static void writeApdu(Parcel out, Object card, byte[] apdu) {
        if (!(card instanceof CpuCard)) {
            out.writeInt(NO_CARD);
            return;
        }
        out.writeInt(0);
        out.writeByteArray(((CpuCard) card).process(apdu));
    }

    private static void writeAsyncApdu(Parcel p, String tag, Object card, byte[] apdu) {
        p.writeString(tag);
        if (!(card instanceof CpuCard)) {
            p.writeInt(NO_CARD);
            return;
        }
        p.writeInt(0);
        p.writeByteArray(((CpuCard) card).process(apdu));
    }

    // ---- the three-slot reader (commands 1 and 2, event 257) ----

    private void slotEvent(int slot, String value) {
        if (slotListenKind < 0)
            return;
        int kind = slotListenKind;
        slotListenKind = -1;
        event(257, p -> {
            p.writeInt(0);
            for (int i = 0; i < 3; i++) {
                p.writeInt(i == slot ? 1 : 0);
                String text = i == slot ? value : "";
                if (kind == 0)
                    p.writeString(text);
                else
                    p.writeByteArray(text == null ? null : text.getBytes(StandardCharsets.US_ASCII));
            }
        });
    }

    private static String hexOrNull(byte[] data) {
        return data == null ? "" : Hex.of(data);
    }

    // ---- SLE4442 785-794 ----

    private void sle4442Command(int command, Parcel in, Parcel out) {
        Object found = slots.get(str(in));
        if (!(found instanceof Sle4442Card)) {
            out.writeInt(ERR_STATE);
            if (command == 789)
                out.writeInt(0);
            return;
        }
        Sle4442Card card = (Sle4442Card) found;
        switch (command) {
            case 785: {
                byte[] block = card.readBlock(in.readInt());
                out.writeInt(block == null ? Sle4442Card.ERR_PARAM : 0);
                if (block != null)
                    out.writeByteArray(block);
                return;
            }
            case 786:
                out.writeInt(card.main.length);
                return;
            case 787: {
                int ret = card.verify(in.createByteArray());
                out.writeInt(ret);
                if (ret == 0)
                    out.writeInt(card.attemptsLeft());
                return;
            }
            case 788:
                out.writeInt(card.changePsc(in.createByteArray()));
                return;
            case 789:
                out.writeInt(0);
                out.writeInt(card.attemptsLeft());
                return;
            case 790:
                out.writeInt(0);
                return;
            case 791: {
                int address = in.readInt();
                int length = in.readInt();
                if (address < 0 || length < 0 || address + length > card.main.length) {
                    out.writeInt(Sle4442Card.ERR_PARAM);
                    return;
                }
                out.writeInt(0);
                out.writeByteArray(card.read(address, length));
                return;
            }
            case 792: {
                int address = in.readInt();
                out.writeInt(card.writeMain(address, in.createByteArray()));
                return;
            }
            case 793: {
                int index = in.readInt();
                if (index < 0 || index >= card.main.length) {
                    out.writeInt(Sle4442Card.ERR_PARAM);
                    return;
                }
                out.writeInt(0);
                out.writeInt(index < 32 && card.protectedBytes[index] ? 1 : 0);
                return;
            }
            case 794: {
                int index = in.readInt();
                out.writeInt(card.protect(index, in.readInt()));
                return;
            }
            default:
                out.writeInt(UNSUPPORTED);
        }
    }

    // ---- SLE4428 801-810 ----

    private void sle4428Command(int command, Parcel in, Parcel out) {
        Object found = slots.get(str(in));
        if (!(found instanceof Sle4428Card)) {
            out.writeInt(ERR_STATE);
            if (command == 805)
                out.writeInt(0);
            return;
        }
        Sle4428Card card = (Sle4428Card) found;
        switch (command) {
            case 801:
            case 807: {
                byte[] data = command == 801 ? card.readRange(in.readInt() * 256, 256)
                        : card.readRange(in.readInt(), in.readInt());
                out.writeInt(data == null ? Sle4428Card.ERR_PARAM : 0);
                if (data != null)
                    out.writeByteArray(data);
                return;
            }
            case 803: {
                int ret = card.verify(in.createByteArray());
                out.writeInt(ret);
                if (ret == 0)
                    out.writeInt(card.attemptsLeft());
                return;
            }
            case 805:
                out.writeInt(0);
                out.writeInt(card.attemptsLeft());
                return;
            case 806:
                out.writeInt(0);
                return;
            case 808: {
                int page = in.readInt();
                int offset = in.readInt();
                out.writeInt(card.write(page * 256 + offset, in.createByteArray(), false));
                return;
            }
            case 809: {
                int address = in.readInt();
                if (address < 0 || address >= card.main.length) {
                    out.writeInt(Sle4428Card.ERR_PARAM);
                    return;
                }
                out.writeInt(0);
                out.writeInt(card.isProtected(address));
                return;
            }
            case 810: {
                // writes and protects one byte, the card's compare-and-protect
                int address = in.readInt();
                int value = in.readInt();
                out.writeInt(card.write(address, new byte[]{(byte) value}, true));
                return;
            }
            default:
                out.writeInt(UNSUPPORTED);
        }
    }

    // ---- AT24Cxx 833-837 ----

    private void eepromCommand(int command, Parcel in, Parcel out) {
        Object found = slots.get(str(in));
        if (!(found instanceof EepromCard)) {
            out.writeInt(command == 834 ? 0 : ERR_STATE);
            return;
        }
        EepromCard card = (EepromCard) found;
        switch (command) {
            case 833: {
                // page mode, then the type index the driver was made for
                in.readInt();
                out.writeInt(in.readInt() == card.type ? 0 : EepromCard.ERR_TYPE);
                return;
            }
            case 834:
                out.writeInt(card.memory.length);
                return;
            case 836: {
                int address = in.readInt();
                int length = in.readInt();
                if (address < 0 || length < 0 || address + length > card.memory.length) {
                    out.writeInt(EepromCard.ERR_PARAM);
                    return;
                }
                out.writeInt(0);
                out.writeByteArray(card.read(address, length));
                return;
            }
            case 837: {
                int address = in.readInt();
                byte[] data = in.createByteArray();
                if (data == null || address < 0 || address + data.length > card.memory.length) {
                    out.writeInt(EepromCard.ERR_PARAM);
                    return;
                }
                card.write(address, data);
                out.writeInt(0);
                return;
            }
            default:
                out.writeInt(UNSUPPORTED);
        }
    }

    // ---- AT88SC1608 849-865 ----

    private void at1608Command(int command, Parcel in, Parcel out) {
        Object found = slots.get(str(in));
        if (!(found instanceof At1608Card)) {
            out.writeInt(ERR_STATE);
            if (command == 853)
                out.writeInt(0);
            return;
        }
        At1608Card card = (At1608Card) found;
        switch (command) {
            case 849: {
                // selects a user zone and reads it whole
                int zone = in.readInt();
                if (!card.validZone(zone)) {
                    out.writeInt(At1608Card.ERR_PARAM);
                    return;
                }
                card.zone = zone;
                out.writeInt(0);
                out.writeByteArray(card.zones[zone].clone());
                return;
            }
            case 851: {
                // verifies the write password of a zone
                int zone = in.readInt();
                int ret = card.verify(zone, in.createByteArray());
                out.writeInt(ret);
                if (ret == 0)
                    out.writeInt(card.attempts[zone]);
                return;
            }
            case 853: {
                int zone = in.readInt();
                boolean valid = card.validZone(zone);
                out.writeInt(valid ? 0 : At1608Card.ERR_PARAM);
                out.writeInt(valid ? card.attempts[zone] : 0);
                return;
            }
            case 854: {
                int offset = in.readInt();
                int length = in.readInt();
                if (!card.validZone(card.zone) || offset < 0 || length < 0 || offset + length > 256) {
                    out.writeInt(At1608Card.ERR_PARAM);
                    return;
                }
                out.writeInt(0);
                out.writeByteArray(card.read(card.zone, offset, length));
                return;
            }
            case 855: {
                int address = in.readInt();
                out.writeInt(card.writeZone(address, in.createByteArray()));
                return;
            }
            case 856:
                out.writeInt(0);
                out.writeInt(card.authAttempts());
                return;
            case 858:
                in.readInt();
                card.reset();
                out.writeInt(0);
                return;
            case 859:
                out.writeInt(0);
                out.writeInt(card.zone);
                return;
            case 860:
                out.writeInt(card.writeZone(0, new byte[256]));
                return;
            case 861:
                out.writeInt(0);
                out.writeByteArray(card.challenge());
                return;
            case 862: {
                int ret = card.authenticate(in.createByteArray());
                out.writeInt(ret);
                if (ret == 0)
                    out.writeInt(card.authAttempts());
                return;
            }
            case 863:
                if (!card.validZone(card.zone)) {
                    out.writeInt(At1608Card.ERR_PARAM);
                    return;
                }
                out.writeInt(0);
                out.writeInt(card.zone);
                out.writeByteArray(card.zones[card.zone].clone());
                return;
            case 864: {
                int zone = in.readInt();
                byte[] oldPassword = in.createByteArray();
                out.writeInt(card.changePassword(zone, oldPassword, in.createByteArray()));
                return;
            }
            case 865:
                out.writeInt(0);
                return;
            default:
                out.writeInt(At1608Card.ERR_PARAM);
        }
    }

    // ---- ID card 1793-1805 ----

    private void idCardCommand(int command, Parcel in, Parcel out) {
        String module = str(in);
        switch (command) {
            case 1793:
                idListen = module;
                if (idCard != null)
                    notifyIdListener();
                return;
            case 1803:
                idListen = null;
                return;
            case 1804:
                return;
            case 1798:
                out.writeInt(0);
                return;
            case 1799:
                out.writeInt(idCard != null ? 1 : 0);
                return;
            case 1805: {
                byte[] raw = in.createByteArray();
                boolean known = idCard != null && Arrays.equals(raw, idCard.rawPhoto);
                out.writeInt(known ? 0 : NO_CARD);
                if (known)
                    out.writeByteArray(idCard.decodedPhoto);
                return;
            }
            default:
        }
        if (idCard == null) {
            out.writeInt(NO_CARD);
            return;
        }
        switch (command) {
            case 1794:
            case 1802:
                out.writeInt(0);
                out.writeByteArray(idCard.rawInfo());
                return;
            case 1800:
                out.writeInt(0);
                out.writeByteArray(idCard.textBytes());
                return;
            case 1801:
                out.writeInt(idCard.fingerprint == null ? NO_CARD : 0);
                if (idCard.fingerprint != null)
                    out.writeByteArray(idCard.fingerprint);
                return;
            default:
                out.writeInt(UNSUPPORTED);
        }
    }

    private void notifyIdListener() {
        String module = idListen;
        idListen = null;
        byte[] info = idCard.rawInfo();
        event(1793, p -> {
            p.writeString(module);
            p.writeInt(0);
            p.writeByteArray(info);
        });
    }

    // ---- EMV, command 16711683: request code, then its fields; events under 1538 ----

    private void emvCommand(Parcel in, Parcel out) {
        int code = in.readInt();
        switch (code) {
            case 10: {
                int slot = in.readInt();
                int direction = in.readInt();
                if (direction == 1) {
                    emvBuffers.put(slot, in.createByteArray());
                    out.writeInt(0);
                } else {
                    out.writeInt(0);
                    out.writeByteArray(emvBuffers.get(slot));
                }
                return;
            }
            case 11:
            case 24:
                emvProcess(in, out);
                return;
            case 12:
                out.writeInt(0);
                out.writeByteArray(emvData.toBinary());
                return;
            case 21:
                out.writeInt(0);
                out.writeString("EMV L2 stand-in");
                return;
            default:
                // init, parameters, keys and certificates are taken as they come
                out.writeInt(0);
        }
    }

    /**
     * Start selects the card's application (the first file whose id starts with A0) and reports
     * it; the first resume reports the application's record, the second ends the transaction
     * approved with the amount and the record. Abort ends it.
     */
    private void emvProcess(Parcel in, Parcel out) {
        int sub = in.readInt();
        if (sub == 1) {
            int driverType = in.readInt();
            String name = str(in);
            byte[] params = in.dataAvail() > 0 ? in.createByteArray() : null;
            Object card = driverType == 0 ? slots.get(name) : field.get(name);
            if (!(card instanceof CpuCard)) {
                out.writeInt(NO_CARD);
                return;
            }
            String aid = null;
            for (String id : ((CpuCard) card).files.keySet())
                if (id.startsWith("A0") && (aid == null || id.compareTo(aid) < 0))
                    aid = id;
            if (aid == null) {
                out.writeInt(NO_CARD);
                return;
            }
            emvReader = name;
            emvAid = aid;
            emvData = new TlvData();
            if (params != null)
                emvData.fromBinary(params);
            emvData.set("4F", com.landicorp.android.eptapi.utils.HexUtil.toBytes(aid));
            emvStep = 1;
            out.writeInt(0);
            TlvData select = new TlvData();
            select.set("4F", com.landicorp.android.eptapi.utils.HexUtil.toBytes(aid));
            emvEvent(p -> {
                p.writeInt(3);
                p.writeByteArray(select.toBinary());
            });
        } else if (sub == 2) {
            if (emvStep == 0) {
                out.writeInt(ERR_STATE);
                return;
            }
            out.writeInt(0);
            Object card = slots.containsKey(emvReader) ? slots.get(emvReader) : field.get(emvReader);
            byte[] record = card instanceof CpuCard ? ((CpuCard) card).getFile(emvAid) : null;
            if (emvStep == 1) {
                emvStep = 2;
                TlvData data = new TlvData();
                if (record != null)
                    data.fromBinary(record);
                emvEvent(p -> {
                    p.writeInt(4);
                    p.writeByteArray(data.toBinary());
                });
            } else {
                emvStep = 0;
                if (record != null) {
                    TlvData data = new TlvData();
                    data.fromBinary(record);
                    for (String tag : new String[]{"5A", "5F24", "5F34", "57"})
                        if (data.get(tag) != null)
                            emvData.set(tag, data.get(tag));
                }
                byte[] result = emvData.toBinary();
                emvEvent(p -> {
                    p.writeInt(8);
                    p.writeInt(record != null ? 0 : 1);
                    p.writeByteArray(result);
                });
            }
        } else {
            emvStep = 0;
            out.writeInt(0);
        }
    }

    private void emvEvent(EventWriter writer) {
        event(1538, writer);
    }

    // ---- events to the client's callback binder ----

    private interface EventWriter {
        void write(Parcel parcel);
    }

    private void event(int eventCode, EventWriter writer) {
        if (callback == null)
            return;
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeInt(eventCode);
            writer.write(parcel);
            parcel.setDataPosition(0);
            callback.transact(1, parcel, null, 0);
        } catch (RemoteException e) {
            callback = null;
        } finally {
            parcel.recycle();
        }
    }
}
