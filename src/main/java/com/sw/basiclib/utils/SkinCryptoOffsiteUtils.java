package com.sw.basiclib.utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Cipher of the bodies of the skin-login and praise calls (app/skinAppLogin, app/checkInfo,
 * app/checkStore, app/hasPraiseRecord, app/addPraiseRecord). Both ends use this class: a JSON
 * text becomes AES/CBC/PKCS5 with a fresh 16-byte IV, sent as Base64 of IV + cipher text in the
 * "data" field of the request body or of the CryptoOffsiteBean reply.
 */
public class SkinCryptoOffsiteUtils {

    private static final byte[] KEY = "skinOffsite-2021".getBytes(StandardCharsets.UTF_8);
    private static final SkinCryptoOffsiteUtils INSTANCE = new SkinCryptoOffsiteUtils();
    /**
     * Shared by every call on the singleton; each encryptMap draws a new IV from it.
     */
    private final SecureRandom random = new SecureRandom();

    public static SkinCryptoOffsiteUtils getInstance() {
        return INSTANCE;
    }

    /**
     * The request body for a ciphered call: {"data": cipher of json}.
     */
    public Map<String, Object> encryptMap(String json) {
        // 16 bytes is the AES block size that CBC needs as IV. decrypt takes the same first 16
        // bytes back off.
        byte[] iv = new byte[16];
        random.nextBytes(iv);
        try {
            byte[] text = cipher(Cipher.ENCRYPT_MODE, iv).doFinal(json.getBytes(StandardCharsets.UTF_8));
            // IV first, then the cipher text. A 20-byte JSON pads to 32 bytes, so 48 bytes go into
            // Base64 and give 64 characters.
            byte[] all = Arrays.copyOf(iv, iv.length + text.length);
            System.arraycopy(text, 0, all, iv.length, text.length);
            Map<String, Object> map = new HashMap<>();
            map.put("data", Base64.getEncoder().encodeToString(all));
            return map;
        } catch (GeneralSecurityException e) {
            // A missing AES/CBC provider cannot be handled by callers, so it becomes unchecked.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The JSON text inside a "data" value, or null when the value is not one of this cipher.
     */
    public String decrypt(String data) {
        try {
            byte[] all = Base64.getDecoder().decode(data);
            // 16 bytes or fewer leave no cipher text after the IV; the result is null like any
            // other bad value.
            if (all.length <= 16) {
                return null;
            }
            byte[] text = cipher(Cipher.DECRYPT_MODE, Arrays.copyOf(all, 16)).doFinal(all, 16, all.length - 16);
            return new String(text, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException | NullPointerException e) {
            return null;
        }
    }

    /**
     * A new Cipher per call, because a Cipher carries state between init and doFinal.
     */
    private static Cipher cipher(int mode, byte[] iv) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(iv));
        return cipher;
    }
}
