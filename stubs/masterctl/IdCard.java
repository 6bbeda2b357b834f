package masterctl;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Part of the master-control stand-in: a resident ID card on the ID-card reader. Its text is 256
 * bytes of UTF-16LE in fixed-width fields (name 15, gender code 1, nation code 2, birth date 8,
 * address 35, ID number 18, authority 15, valid from 8, valid until 8 chars, space-padded). The
 * photo is kept in its raw (compressed) form, and the reader's decoder is given the decoded image
 * for it.
 */
public class IdCard {
    private String text;
    final byte[] rawPhoto;
    final byte[] decodedPhoto;
    final byte[] fingerprint;

    public IdCard(String name, int gender, int nation, String birthDate, String address,
                  String idNumber, String authority, String validFrom, String validUntil,
                  byte[] rawPhoto, byte[] decodedPhoto, byte[] fingerprint) {
        this.text = pad(name, 15) + pad(String.valueOf(gender), 1) + pad(String.format("%02d", nation), 2)
                + pad(birthDate, 8) + pad(address, 35) + pad(idNumber, 18) + pad(authority, 15)
                + pad(validFrom, 8) + pad(validUntil, 8);
        this.rawPhoto = rawPhoto;
        this.decodedPhoto = decodedPhoto;
        this.fingerprint = fingerprint;
    }

    private static String pad(String value, int width) {
        StringBuilder text = new StringBuilder(value);
        while (text.length() < width)
            text.append(' ');
        return text.substring(0, width);
    }

    byte[] textBytes() {
        byte[] out = new byte[256];
        byte[] chars = text.getBytes(StandardCharsets.UTF_16LE);
        System.arraycopy(chars, 0, out, 0, chars.length);
        for (int i = chars.length; i < out.length; i += 2)
            out[i] = ' ';
        return out;
    }

    /**
     * Text length and photo length (2 bytes each, big-endian), the text, the photo, then the
     * fingerprint length and fingerprint when there is one.
     */
    byte[] rawInfo() {
        byte[] textBytes = textBytes();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(textBytes.length >> 8);
        out.write(textBytes.length);
        out.write(rawPhoto.length >> 8);
        out.write(rawPhoto.length);
        out.write(textBytes, 0, textBytes.length);
        out.write(rawPhoto, 0, rawPhoto.length);
        if (fingerprint != null) {
            out.write(fingerprint.length >> 8);
            out.write(fingerprint.length);
            out.write(fingerprint, 0, fingerprint.length);
        }
        return out.toByteArray();
    }
}
