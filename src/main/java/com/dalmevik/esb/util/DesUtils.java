/*
 * Encrypts and decrypts strings with DES. The key text is turned into UTF-8 bytes, and the cipher
 * text travels as Base64. Each call builds its own Cipher, so no state is shared.
 */
package com.dalmevik.esb.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES with the key text shared by the bus and its callers (its first 8 bytes); cipher text as
 * Base64.
 */
public class DesUtils {

	public static String encrypt(String data, String key) {
		try {
			// The input is UTF-8 encoded and the output uses the standard Base64 alphabet with no
			// line breaks.
			byte[] bytes = cipher(Cipher.ENCRYPT_MODE, key).doFinal(data.getBytes(StandardCharsets.UTF_8));
			return Base64.getEncoder().encodeToString(bytes);
		} catch (Exception e) {
			throw new IllegalArgumentException("DES加密失败", e);
		}
	}

	public static String decrypt(String data, String key) {
		try {
			// The MIME decoder skips line breaks and other characters outside the alphabet, so
			// Base64 that has been wrapped over several lines still decodes.
			byte[] bytes = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.getMimeDecoder().decode(data));
			return new String(bytes, StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new IllegalArgumentException("DES解密失败", e);
		}
	}

	private static Cipher cipher(int mode, String key) throws Exception {
		// DESKeySpec uses only the first 8 bytes of the key, so two keys that share those bytes
		// act alike.
		DESKeySpec spec = new DESKeySpec(key.getBytes(StandardCharsets.UTF_8));
		Cipher cipher = Cipher.getInstance("DES");
		cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(spec));
		return cipher;
	}
}
