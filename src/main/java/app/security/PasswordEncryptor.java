/*
 * Encrypts password and session data with raw RSA and decrypts the password form; it also hashes
 * passwords with a fixed salt. Password plaintexts use the layout "T=<transaction id>INFO=<user
 * id>PASSWORD=<password>;<random>", which decryptPassword checks on the way back. Encryption uses
 * publicKey, a built-in Base64 X.509 key that setPublicKey can replace. Decryption needs
 * setPrivateKey to have supplied a Base64 PKCS#8 key first. Every key is decoded through the one
 * KeyFactory made in the constructor.
 */
package app.security;

import com.taltalio.healthxicheng.common.user.UserSession;
import com.taltalio.healthxicheng.util.Base64Codec;
import com.taltalio.healthxicheng.util.StringHasher;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import org.json.JSONException;
import org.json.JSONObject;

public class PasswordEncryptor {
    /**
     * Stays null until setPrivateKey is called, so decryptPassword returns null before then.
     */
    private String privateKey;

    private KeyFactory keyFactory;

    private static final String ALGORITHM = "RSA";

    private String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCVm97c9C0SpJxbHCpf2L6rpB9qZKOMe1cSfIaRw79XyrMe9dnA4NfvdV/vmtiGDWijxm1LgUeHbJ2XHiNdxCHbr6WB30K/SYD70nAtgoGczt+i4NPQP7SzWLg2vZEcOLAGF3lVOe8d3yxKf/L89n/ye4OQFzjk23HOGhcKdrTeMQIDAQAB";


    /** 明文前缀：T=交易号INFO=用户IDPASSWORD= */
    private StringBuilder buildPlainText(String transactionId){
        // Returns the builder rather than a String so encryptPassword can append the password and
        // random tail, and decryptPassword can compare the prefix.
        StringBuilder plainBuilder = new StringBuilder();
        plainBuilder.append("T=").append(transactionId).append("INFO=").append(UserSession.getInstance().getUppUserId()).append("PASSWORD=");
        return plainBuilder;
    }

    public static String hashPassword(String oriPassword){
        if(oriPassword!=null){
            // Null passes through as null; otherwise the fixed salt is prepended before hashing.
            return StringHasher.hash("5bxjcj"+oriPassword);
        }
        return oriPassword;
    }
    public static String hashPasswordWithRandom(String oriPassword,String randomStr){
        if(oriPassword!=null){
            // Equals hash(hashPassword(p) + randomStr), so a stored salted hash can be combined
            // with a per-request random string.
            return StringHasher.hash(StringHasher.hash("5bxjcj"+oriPassword)+randomStr);
        }
        return oriPassword;
    }

    public static void runDemo(String[] args){

        PasswordEncryptor pe = new PasswordEncryptor();
        String sss= pe.encryptPassword("1231231231231", "asd");
        System.out.println(sss);
        System.out.println(pe.decryptPassword("1231231231231", "asd"));
        System.out.println(hashPassword("123456"));
    }


    /**
     * 解密后校验明文前缀，返回前缀与最后一个分号之间的密码
     */
    public String decryptPassword(String transactionId, String encryPassword) {
        PrivateKey priKey;
        try {
            priKey = keyFactory.generatePrivate(new PKCS8EncodedKeySpec(Base64Codec.decodeString(privateKey)));
            // Raw RSA with no padding, matching the encrypt methods; data too long for the key's
            // modulus makes doFinal throw, which is caught below.
            Cipher cipher = Cipher.getInstance("RSA/ECB/NOPADDING");
            cipher.init(Cipher.DECRYPT_MODE, priKey);
            byte[] decPassword = cipher.doFinal(Base64Codec.decodeString(encryPassword));
            String decPasswordStr = new String(decPassword, "UTF-8");

            String head = buildPlainText(transactionId).toString();
            // The prefix must match this transaction id and the current session user id, or the
            // result is null.
            if(decPasswordStr.startsWith(head)){
                // Cuts at the last ';' so the random tail is dropped and a password containing ';'
                // survives: "T=42INFO=u1PASSWORD=ab;c;-98" gives "ab;c". With no ';', substring
                // throws and the catch returns null.
                return decPasswordStr.substring(head.length(),decPasswordStr.lastIndexOf(';'));
            }else{
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String encryptPassword(String transactionId, String password){
        StringBuilder plainBuilder = buildPlainText(transactionId);
        // A fresh random long after ';' makes the same password encrypt differently each time.
        plainBuilder.append(password).append(';').append(new SecureRandom().nextLong());
        String result = null;
        try {
            byte[] plain = plainBuilder.toString().getBytes("UTF-8");
            PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(Base64Codec.decodeString(publicKey)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/NOPADDING");
            cipher.init(Cipher.ENCRYPT_MODE, pubKey);
            // Whitespace, including line breaks the encoder may insert, is stripped so the
            // ciphertext is one line; any failure leaves result null.
            result = Base64Codec.encode(cipher.doFinal(plain)).replaceAll("[\\s*\t\n\r]", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Same layout as encryptPassword, but the user id and random tail come from the caller instead
     * of UserSession and SecureRandom.
     */
    public String encryptPasswordWithUser(String transactionId, String password,String uppUserId,String randomStr){
        StringBuilder plainBuilder = new StringBuilder();
        plainBuilder.append("T=").append(transactionId).append("INFO=").append(uppUserId).append("PASSWORD=");
        plainBuilder.append(password).append(';').append(randomStr);
        String result = null;
        try {
            byte[] plain = plainBuilder.toString().getBytes("UTF-8");
            PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(Base64Codec.decodeString(publicKey)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/NOPADDING");
            cipher.init(Cipher.ENCRYPT_MODE, pubKey);
            result = Base64Codec.encode(cipher.doFinal(plain)).replaceAll("[\\s*\t\n\r]", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    public String encryptSessionInfo() {
        JSONObject sessionInfoJson = new JSONObject();
        try {
            sessionInfoJson.put("sessionId", UserSession.getInstance().getSessionId());
            sessionInfoJson.put("timestamp", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String result = null;
        try {
            byte[] plain = sessionInfoJson.toString().getBytes("UTF-8");
            PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(Base64Codec.decodeString(publicKey)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/NOPADDING");
            cipher.init(Cipher.ENCRYPT_MODE, pubKey);
            // URL-encoding turns the '+', '/' and '=' of Base64 into percent escapes so the value
            // can sit in a URL query.
            result = URLEncoder.encode(Base64Codec.encode(cipher.doFinal(plain)).replaceAll("[\\s*\t\n\r]", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }


    public PasswordEncryptor() {
        try {
            // If RSA is unavailable, keyFactory stays null and every later key decode fails inside
            // its try, returning null.
            keyFactory = KeyFactory.getInstance(ALGORITHM);
        } catch (NoSuchAlgorithmException e) {
        }
    }
    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }
}
