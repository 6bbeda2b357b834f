/*
 * Declares the security chip's key operations: counting and checking loaded keys, loading a key
 * with its attributes, opening a session, encrypting and decrypting, computing and verifying MACs,
 * unwrapping keys, signing, hashing and deriving keys. Raw key information comes back as two byte
 * blocks in a ByteBlockPair. openSession returns a KeyInfoPair bundling a KeyInfo with its
 * KeyAttributes, the same two types that loadKey takes as separate arguments. Most operations
 * exchange plain byte arrays or int results, so callers must interpret the returned bytes and
 * codes themselves.
 */
package com.newland.mtype.keydata;

import com.newland.smmanager.key.KeyAttributes;
import com.newland.smmanager.key.KeyInfo;

/**
 * 安全芯片密钥相关接口类
 *
 */
public interface CryptoEngine {



    /**
     * 获取密钥数量
     *
     * @return 密钥数量
     */
    public int getKeyNumber();
    /**
     * 获取密钥状态<br>
     *
     */
    public int getStatus();
    /**
     * 获取指定密钥号是否存在
     *
     */
    public boolean isLoaded(int keyNo);

    /**
     * 获取密钥信息<br>
     *
     */
    public ByteBlockPair getKeyInfo();

    /**
     * 将输入数据进行加密。
     */
    public byte[] encrypt(byte[] encryptData);

    /**
     * 将输入数据进行解密。
     */
    public byte[] decrypt(byte[] decryptData);

    /**
     * 建立会话
     *
     */
    public KeyInfoPair openSession(int op, int keyInfo);

    /**
     * 校验包完整性
     *
     */
    public int verifyMac(byte[] packData,
                         byte[] verifyData,
                         byte[] enctyptBlock);

    /**
     * 加载密钥
     *
     * @param keyInfo
     *            密钥信息
     * @param keyAttributes
     *            密钥属性
     *
     */
    public int loadKey(KeyInfo keyInfo, KeyAttributes keyAttributes);

    /**
     * 计算MAC
     *
     */
    public byte[] mac(byte[] decryptKey, byte[] macKey, byte[] macData);

    /**
     * 通过密钥对数据进行计算
     *
     */
    public byte[] computeMac(String algo, int in2, byte[] vector, byte[] inputData);

    /**
     * 处理数据块
     *
     */
    public byte[] processBlock(byte[] data, byte[] random, byte[] iv, byte cmd);

    /**
     * 检查EDC
     *
     */
    public int checksum(byte[] edc);

    /**
     * 解密密钥
     *
     */
    public byte[] unwrapKey(byte[] key, byte[] kek);

    public byte[] sign(byte[] data);

    /**
     * Takes a signature and a hash but returns a byte block rather than a boolean, so the caller
     * decides what the returned bytes mean.
     */
    public byte[] verifySignature(byte[] sign, byte[] hash);

    public byte[] digest(byte[] hash);

    public byte[] hash(byte[] source);

    public byte[] deriveKey(byte[] source, byte[] data);

}
