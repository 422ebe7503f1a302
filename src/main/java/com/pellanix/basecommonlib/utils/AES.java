/*
 * Encrypts and decrypts UTF-8 text with AES/ECB/PKCS5Padding and passes cipher text around as
 * uppercase hex. The constructor derives a 16-byte key from a password and prepares one encrypting
 * Cipher and one decrypting Cipher, and later calls on the instance reuse both. Encrypt turns text
 * into bytes, then cipher text, then hex. Decrypt runs that path backwards and returns null on
 * empty input or on any Exception.
 */
package com.pellanix.basecommonlib.utils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AES {

	/**
	 * Set only in the constructor and shared by all later calls; a Cipher holds state during
	 * doFinal, so calls on one instance must not overlap across threads.
	 */
	private Cipher encryptCipher = null;
	private Cipher decryptCipher = null;

	public AES(String password) {
			SecretKey key;
			try {
				key = generateKey(password);
				initEncryptCipher(key);
				initDecryptCipher(key);
			} catch (Exception e) {
				// A setup failure is only printed and the ciphers stay null, so later encrypt or
				// decrypt calls land in their catch blocks and return null.
				e.printStackTrace();
			}
		
	}

	// Key is the UTF-8 bytes of the password, truncated or zero-padded to 16 bytes
	private SecretKey generateKey(String password) throws UnsupportedEncodingException, NoSuchAlgorithmException, InvalidKeySpecException{
		final byte[] passwdBytes = password.getBytes("UTF-8");
		byte[] keyBytes = new byte[16];
 
		// Example: a 3-byte password gives those 3 bytes followed by 13 zero bytes; a character
		// that takes several UTF-8 bytes fills several of the 16 slots.
		for (int i = 0; i < 16; i++) { 
			if (passwdBytes.length > i) {
				keyBytes[i] = passwdBytes[i];
			}else {
				keyBytes[i] = 0;
			}
		}
		SecretKey key = new SecretKeySpec(keyBytes, "AES");
 
		return key;
	}


	private void initDecryptCipher(SecretKey key) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, UnsupportedEncodingException {
		byte[] temByte = key.getEncoded();
		SecretKeySpec newKey = new SecretKeySpec(temByte, "AES");
		decryptCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		decryptCipher.init(Cipher.DECRYPT_MODE, newKey);

	}

	private void initEncryptCipher(SecretKey key) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, UnsupportedEncodingException {
		byte[] temByte = key.getEncoded();
		SecretKeySpec newKey = new SecretKeySpec(temByte, "AES");
		encryptCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		encryptCipher.init(Cipher.ENCRYPT_MODE, newKey);

	}

	/**
	 * 将二进制转换成16进制
	 * 
	 * @param buf
	 * @return
	 */
	private String parseByte2HexStr(byte buf[]) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < buf.length; i++) {
			// Masking with 0xFF maps a negative byte into 0..255, so -1 becomes FF, and a
			// one-digit value gets a leading zero, so 5 becomes 05, keeping two characters per
			// byte.
			String hex = Integer.toHexString(buf[i] & 0xFF);
			if (hex.length() == 1) {
				hex = '0' + hex;
			}
			sb.append(hex.toUpperCase());
		}
		return sb.toString();
	}


	/**
	 * 将16进制转换为二进制
	 * 
	 * @param hexStr
	 * @return
	 */
	private byte[] parseHexStr2Byte(String hexStr) {
		if (hexStr == null || hexStr.length() < 1)
			return null;
		// An odd-length string loses its last character, and a non-hex character makes parseInt
		// throw, which decrypt catches; "FF" gives 15*16+15 = 255, stored as byte -1.
		byte[] result = new byte[hexStr.length() / 2];
		for (int i = 0; i < hexStr.length() / 2; i++) {
			int high = Integer.parseInt(hexStr.substring(i * 2, i * 2 + 1), 16);
			int low = Integer.parseInt(hexStr.substring(i * 2 + 1, i * 2 + 2),
					16);
			result[i] = (byte) (high * 16 + low);
		}
		return result;
	}

	/*
	 * 解密
	 */
	String content;
	
	public String decrypt(String content) throws Exception {
		try {
			this.content = content;
			byte[] byte_content = parseHexStr2Byte(content);
			if (byte_content == null || byte_content.length < 1)
				return null;
			// Input not produced with the same key normally fails the padding check here and
			// throws, which leads to the null return.
			byte[] byte_decode = decryptCipher.doFinal(byte_content);
			String AES_decode = new String(byte_decode, "UTF-8");

			return AES_decode;
		} catch (Exception e) {
			e.printStackTrace(); 
			return null;

		}
	}

	public String encrypt(String content) throws Exception {
		if (content == null) return null;

		try {

			byte[] byte_AES = content.getBytes("utf-8");

			byte[] byte_encode = encryptCipher.doFinal(byte_AES);

			// PKCS5 padding is always added, so 5 text bytes give one 16-byte block and 32 hex
			// characters, while 16 text bytes give 32 bytes and 64 hex characters.
			String AES_encode = parseByte2HexStr(encryptCipher.doFinal(byte_AES));

			return AES_encode; 

		} catch (Exception e) {
			e.printStackTrace();

			return null;
		}

	}
}
