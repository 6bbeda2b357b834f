/*
 * Reads and writes key material and serialized objects on disk. The two doObjToFile overloads use
 * Java serialization: one writes all objects into a single file, and the other splits public and
 * private keys into two files. getPrivateKey and getPublicKey parse Base64 text files back into
 * RSA keys, and writeKeyToFile writes two strings as UTF-8 text. The doObjToFile methods print and
 * swallow errors, while the other methods throw them to the caller.
 */
package com.taltalio.inquiry.utils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

public class FileUtils {


    /**
     * 将所有对象依次写入同一文件
     */
    public static  void doObjToFile(String fileName,Object[] objectArray){


        // Overwrites the file and writes the objects in array order, so a reader must read them
        // back with ObjectInputStream in the same order. An element that is not Serializable stops
        // the writing at that point; earlier objects stay written and the trace is printed.
        ObjectOutputStream oos = null;
        try {

            FileOutputStream fileOutputStream = new FileOutputStream(fileName);
            oos = new ObjectOutputStream(fileOutputStream);

            for (int i = 0; i < objectArray.length; i++) {
                oos.writeObject(objectArray[i]);
            }


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing oos also closes the FileOutputStream beneath it.
            try {
                if (oos != null)
                    oos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }


    }

    /**
     * Reads an RSA private key in PKCS#8 encoding from PEM-style text. Blank lines and lines
     * starting with '-', such as BEGIN and END markers, are skipped, and the remaining lines are
     * joined with '\r' and Base64-decoded. Read and parse errors are thrown to the caller.
     */
    public static PrivateKey getPrivateKey(String path) throws Exception {

        FileInputStream privateInputStream = new FileInputStream(path);
        InputStreamReader inputStreamReader = new InputStreamReader(
                privateInputStream, "UTF-8");
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer();
        String readLine = null;
        try {
        while ((readLine = bufferedReader.readLine()) != null) {
            if (readLine.length() == 0 || readLine.charAt(0) == '-') {
                continue;
            } else {
                sb.append(readLine);
                sb.append('\r');
            }
        }
        } finally {
        // The streams are closed even when reading fails.
        privateInputStream.close();
        inputStreamReader.close();
        bufferedReader.close();
        }

        PKCS8EncodedKeySpec  pKCS8EncodedKeySpec = new PKCS8EncodedKeySpec(Base64.decode(sb.toString()));

        KeyFactory keyFact = KeyFactory.getInstance("RSA");

        PrivateKey privateKey = keyFact.generatePrivate(pKCS8EncodedKeySpec);
        return privateKey;
    }


    /**
     * Same text parsing as getPrivateKey, but the decoded bytes are read as an X.509
     * SubjectPublicKeyInfo RSA public key.
     */
    public static PublicKey getPublicKey(String path)throws Exception {

        FileInputStream publicaInputStream = new FileInputStream(path);
        InputStreamReader inputStreamReader = new InputStreamReader(
                publicaInputStream, "UTF-8");
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer();
        String readLine = null;
        try {
        while ((readLine = bufferedReader.readLine()) != null) {
            if (readLine.length() == 0 || readLine.charAt(0) == '-') {
                continue;
            } else {
                sb.append(readLine);
                sb.append('\r');
            }
        }
        } finally {
        publicaInputStream.close();
        inputStreamReader.close();
        bufferedReader.close();
        }

        byte[] decodedKey = Base64.decode(sb.toString());
        X509EncodedKeySpec bobPubKeySpec = new X509EncodedKeySpec(decodedKey);

        KeyFactory keyFact = KeyFactory.getInstance("RSA");
        PublicKey publicKey = keyFact.generatePublic(bobPubKeySpec);
        return publicKey;
    }


    /**
     * Writes args[0] to the public key file and args[1] to the private key file as UTF-8. Both
     * files are created or truncated first, so args with fewer than two elements throws after that
     * point and can leave a file empty. The nested finally blocks close both streams.
     */
    public static void writeKeyToFile(String publicKeyFile,String privateKeyFile,String[] args)throws IOException{
        FileOutputStream  pubR = new FileOutputStream (publicKeyFile);
        try {
            FileOutputStream  priR= new FileOutputStream (privateKeyFile );
            try {
                pubR.write(args[0].getBytes("UTF-8"));
                priR.write(args[1].getBytes("UTF-8"));
            } finally {
                priR.close();
            }
        } finally {
            pubR.close();
        }
    }


    /**
     * 写密钥文件
     * @param fileNameA 保存私钥
     * @param fileNameB 保存公钥
     * @param objectArray 密钥
     */
    public static  void doObjToFile(String fileNameA,String fileNameB,Object[] objectArray){

        // PublicKey objects go to fileNameB and PrivateKey objects go to fileNameA, in array
        // order, and any other element is skipped. Both files are opened, and thus emptied, before
        // any key is written.
        ObjectOutputStream oosA = null;
        ObjectOutputStream oosB = null;
        try {

            FileOutputStream fileOutputStreamA = new FileOutputStream(fileNameA);
            FileOutputStream fileOutputStreamB = new FileOutputStream(fileNameB);
            oosA = new ObjectOutputStream(fileOutputStreamA);
            oosB = new ObjectOutputStream(fileOutputStreamB);

            for (int i = 0; i < objectArray.length; i++) {
                if(objectArray[i] instanceof PublicKey)
                    oosB.writeObject(objectArray[i]);
                else if(objectArray[i] instanceof PrivateKey)
                    oosA.writeObject(objectArray[i]);
            }


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (oosA != null)
                    oosA.close();
                if (oosB != null)
                    oosB.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }


    }
}
