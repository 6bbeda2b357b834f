/*
 * Implements CryptoEngine by forwarding each call to the SmManager instance obtained once in the
 * constructor through SmManager.c(). The class keeps no state other than that manager, so any
 * state shared between calls lives in the manager. getKeyNumber, checksum and digest reach
 * NDK_AlgSM3Start, NDK_AlgSM3Update and NDK_AlgSM3Final respectively, and this class does not
 * enforce any order among them. Most byte-array methods return null for null input. Each of them
 * allocates a fixed-size or input-derived output buffer for the native call to fill, and returns
 * it only when the call returns 0, so any other code becomes null. Methods returning int pass the
 * manager's code through.
 */
package device.sm;

import app.device.AbstractObdaRen;
import app.device.DeviceBase;
import com.newland.mtype.ModuleType;
import com.newland.mtype.keydata.ByteBlockPair;
import com.newland.mtype.keydata.CryptoEngine;
import com.newland.mtype.keydata.KeyInfoPair;
import com.newland.smmanager.SmManager;
import com.newland.smmanager.key.KeyAttributes;
import com.newland.smmanager.key.KeyInfo;

import java.io.UnsupportedEncodingException;

public class SmCryptoModule extends AbstractObdaRen implements
		CryptoEngine {
	
	/**
	 * Assigned in the constructor and never reassigned here. Every method that touches the device
	 * goes through it.
	 */
	SmManager smManager = null;

	public SmCryptoModule(DeviceBase d) {
		super(d);
		smManager = SmManager.c();
	}

	@Override
	public KeyInfoPair openSession(int keyType, int keyIndex) {
		KeyInfoPair pair = new KeyInfoPair();
		KeyInfo keyInfo = new KeyInfo();
		KeyAttributes keyAttr = new KeyAttributes();
		// keyInfo and keyAttr are filled in place. They are returned together only on 0, and any
		// other code is lost as null.
		if(smManager.a(keyType, keyIndex, keyInfo, keyAttr) == 0) {
			pair.keyInfo = keyInfo;
			pair.keyAttributes = keyAttr;
			return pair;
		}
		return null;
	}

	@Override
	public boolean isLoaded(int keyNumber) {
		int state = 0;
		// True only for a 0 return. Every nonzero code reads as false.
		state = smManager.NDK_SecSetCfg(keyNumber);
		return state == 0?true:false;
	}

	@Override
	public boolean isAvailable() {
		return true;
	}

	@Override
	public ModuleType getModuleType() {
		return ModuleType.COMMON_SM;
	}

	@Override
	public int loadKey(KeyInfo keyInfo, KeyAttributes attributes) {
		// The manager's return code is passed back unchanged.
		return smManager.b(keyInfo, attributes);
	}

	// SHA-256 digest of the input
	@Override
	public byte[] encrypt(byte[] bytes) {
		byte[] response;
        
        if(bytes == null) {
           return null;
        }
       
        // 32 bytes is the SHA-256 output size, and the whole input length is hashed in one call.
        response = new byte[32];
        if(smManager.NDK_AlgSHA256(bytes,bytes.length,response) == 0) {
           return response;
        }
        return null;
	}

	@Override
	public int getKeyNumber() {
		return smManager.NDK_AlgSM3Start();
	}

	@Override
	public int checksum(byte[] bytes) {
		if(bytes == null) {
			// Null input short-circuits with -6, and the manager is never called.
			return -6;
		}
		return smManager.NDK_AlgSM3Update(bytes, bytes.length);
	}

	@Override
	public String getVersion() {
		return null;
	}

	// SM3 digest of the whole input
	@Override
	public byte[] hash(byte[] bytes) {
		byte[] response;
        
        if(bytes == null) {
           return null;
        }
       
        // 32 bytes fits a 256-bit SM3 result.
        response = new byte[32];
        if(smManager.NDK_AlgSM3Compute(bytes, bytes.length, response) == 0) {
           return response;
        }
        return null;
	}

	// generates an SM2 key pair: 64-byte public key and 32-byte private key
	@Override
	public ByteBlockPair getKeyInfo() {
		ByteBlockPair pair = new ByteBlockPair();
		byte[] publicKey = new byte[64];
		byte[] privateKey = new byte[32];
		if(smManager.NDK_AlgSM2KeyPairGen(publicKey, privateKey)==0) {
			pair.first = publicKey;
			pair.second = privateKey;
			return pair;
		}
		
		return null;
	}

	@Override
	public byte[] mac(byte[] publickey, byte[] message, byte[] e) {
		// The buffer is allocated before the null check. Only publickey and message are guarded,
		// and e goes through unchecked, possibly null.
		byte[] hashmessage = new byte[32];
		if(publickey == null || message == null) {
			return null;
		}
		
		// Both lengths come from the arrays themselves, so no separate length can disagree with
		// the data.
		if(smManager.NDK_AlgSM2GenE(publickey.length, publickey, message.length, message, e, hashmessage) == 0) {
			return hashmessage;
		}
		return null;
	}

	@Override
	public byte[] deriveKey(byte[] key, byte[] data) {
		// key and data are not null-checked here. The 64-byte array receives the output of
		// NDK_AlgSM2Sign.
		byte[] signature = new byte[64];
		if(smManager.NDK_AlgSM2Sign(key, data, signature) == 0) {
			return signature;
		}
		return null;
	}

	// SM2 encryption; the output is 96 bytes longer than the input
	@Override
	public byte[] verifySignature(byte[] xy, byte[] message) {
		byte[] signature;
		if(message == null) {
			return null;
		}
		// The length sits in a one-element array, so the call receives it by reference. The
		// returned array keeps the preset size of 96 plus the message length. Example: a 10-byte
		// message gives a 106-byte result.
		int[] sigLen = {96+message.length};
		signature = new byte[sigLen[0]];
		if(smManager.NDK_AlgSM2Encrypt(xy, message, message.length, signature, sigLen) == 0) {
			return signature;
		}
		return null;
	}

	@Override
	public int verifyMac(byte[] signature, byte[] xy, byte[] hashMessage) {
		// The verification code is returned as the manager gives it.
		return smManager.NDK_AlgSM2Verify(signature, xy, hashMessage);
	}

	// SM2 decryption; the output is 96 bytes shorter than the input
	@Override
	public byte[] unwrapKey(byte[] d, byte[] signature) {
		byte[] message;
		if(signature == null) {
			return null;
		}
		// Example: 106 bytes in gives a 10-byte buffer. Input under 96 bytes makes the size
		// negative, and new byte[] throws NegativeArraySizeException.
		int[] msgLen = {signature.length-96};
		message = new byte[msgLen[0]];
		if(smManager.NDK_AlgSM2Decrypt(d, signature, signature.length, message, msgLen) == 0) {
			return message;
		}
		return null;
	}
	
	@Override
	public int getStatus() {
		int status[] = new int[1];
		int ret;
		ret = smManager.NDK_SecGetCfg(status);
		// On 0, the value written into status[0] is returned. Otherwise the nonzero return code
		// itself comes back in the same int.
		if(ret == 0) {
			return status[0];
		}else {
			return ret;
		}
	}
	
	@Override
	public byte[] processBlock(byte[] skey, byte[] iv, byte[] input, byte secfalag) {
		byte[] output;
		if(input == null)
			return null;
		// The output has exactly input.length bytes. secfalag reaches the call unchanged.
		output = new byte[input.length];
		if(smManager.NDK_AlgSM4Compute(skey, iv, input.length, input, output, secfalag) == 0) {
			return output;
		}
		return null;
	}
	
	@Override
	public byte[] digest(byte[] input) {
		byte[] output;
		if(input == null)
			return null;
		
		// The whole input goes into the final call with a 32-byte result buffer.
		output = new byte[32];
		if(smManager.NDK_AlgSM3Final(input, input.length, output) == 0) {
			return output;
		}
		return null;
	}

	@Override
	public byte[] computeMac(String method, int messageLen, byte[] message, byte[] key) {
		// messageLen alone sizes the output, regardless of message.length. A negative value throws
		// before the manager is reached.
		byte[] output = new byte[messageLen];
		int res = 0;
		try {
			// method is converted to GBK bytes. If the JVM lacks GBK, the trace is printed and
			// null is returned.
			res = smManager.NDK_AlgRSARecover(method.getBytes("GBK"), messageLen, message, key, output);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}
		
		if(res == 0) {
			return output;
		}
		
		return null;
	}

	// SHA-512 digest of the input
	@Override
	public byte[] decrypt(byte[] input) {
		byte[] output;
		if(input == null)
			return null;
		
		// 64 bytes is the SHA-512 output size.
		output = new byte[64];
		if(smManager.NDK_AlgSHA512(input, input.length, output) == 0) {
			return output;
		}
		return null;
	}

	// SHA-1 digest of the input
	@Override
	public byte[] sign(byte[] bytes) {
		byte[] response;
        
        if(bytes == null) {
           return null;
        }
       
        // 20 bytes is the SHA-1 output size.
        response = new byte[20];
        if(smManager.NDK_AlgSHA1(bytes, bytes.length, response) == 0) {
           return response;
        }
        return null;
	}
}
