/*
 * Turns a passphrase string into a 128-bit AES key and uses that key to encrypt text into an
 * upper-case hex string, or to decrypt such hex back into text. encryptText and decryptText follow
 * one pipeline. generateAesKey seeds a SecureRandom with the passphrase bytes and draws a key from
 * a KeyGenerator. aesEncrypt or aesDecrypt then runs the cipher, and toHex or fromHex converts
 * between bytes and text. Decryption works only when the same passphrase gives back the same key
 * bytes, so both directions depend on the seeded generator producing a repeatable stream.
 */
package com.obvaria.NeoInstagram.lib;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {
	public static String encryptText(String key, String plainText) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		// String.getBytes and new String both use the platform default charset, so encryption and
		// decryption must run where that charset is the same.
		byte[] keyBytes = generateAesKey(key.getBytes());
		byte[] plainTextBytes = plainText.getBytes();
		byte[] cipherText = aesEncrypt(keyBytes, plainTextBytes);
		return toHex(cipherText);
	}
	
	public static String decryptText(String key, String cipherText) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		byte[] keyBytes = generateAesKey(key.getBytes());
		byte[] cipherTextBytes = fromHex(cipherText);
		byte[] plainTextBytes = aesDecrypt(keyBytes, cipherTextBytes);
		String plainText = new String(plainTextBytes);
		return plainText;
	}
	
	/**
	 * The key is drawn from the seeded SHA1PRNG instance rather than taken directly from the
	 * bytes. setSeed is called before any output is drawn, which is what ties the result to the
	 * seed. If the "Crypto" provider is not installed, getInstance throws NoSuchProviderException.
	 */
	private static byte[] generateAesKey(byte[] keyStr) throws NoSuchAlgorithmException, NoSuchProviderException {
		final String key_ALGORITHM = "AES";
		final int key_SIZE = 128;
		final byte[] keyBytes;
		final KeyGenerator kgen = KeyGenerator.getInstance(key_ALGORITHM);
		final SecureRandom sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
		sr.setSeed(keyStr);
		kgen.init(key_SIZE, sr);
		final SecretKey skey = kgen.generateKey();
		keyBytes = skey.getEncoded();
		return keyBytes;
	}

	private static byte[] aesEncrypt(byte[] keyBytes, byte[] dataBytes) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		final SecretKeySpec key = new SecretKeySpec(keyBytes,"AES");
		final Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.ENCRYPT_MODE, key);
		byte[] result = cipher.doFinal(dataBytes);
		return result;
	}
	
	private static byte[] aesDecrypt(byte[] keyBytes, byte[] dataBytes) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		final SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
		final Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.DECRYPT_MODE, key);
		byte[] result = cipher.doFinal(dataBytes);
		return result;
	}

	/**
	 * Example: the bytes {0x0A, (byte)0xFF} give "0AFF". A null array gives an empty string.
	 */
	public static String toHex(byte[] buf) {
		if (buf == null) {
			return "";
		}
		StringBuffer result = new StringBuffer(2 * buf.length);
		for (int i = 0; i < buf.length; i++) {
			appendHexByte(result, buf[i]);
		}
		return result.toString();
	}

	private static void appendHexByte(StringBuffer result, byte b) {
		String HEX = "0123456789ABCDEF";
		// Masking with 0x0f after the shift keeps negative bytes in range. For -1 (0xFF) the
		// arithmetic shift yields -1, and -1 & 0x0f is 15, which gives 'F'.
		result.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
	}
	
	/**
	 * Reads two hex digits per byte in either letter case. For example, "0aff" gives {10, -1},
	 * because 255 is cast to a byte. An odd trailing digit is ignored, a non-hex pair throws
	 * NumberFormatException, and null throws NullPointerException.
	 */
	public static byte[] fromHex(String s) {
		byte[] data = new byte[s.length() / 2];
		for (int i = 0; i < data.length; ++i) {
			int b = Integer.valueOf(s.substring(2 * i, 2 * i + 2), 16);
			data[i] = (byte) b;
		}
		return data;
	}
	
	/**
	 * Appends a fixed suffix to the value. A null value yields "null" followed by the suffix.
	 */
	public static String appendKey(String value) {
		return value + "KEY_SUFFIX_PLACEHOLDER";
	}
}
