package com.pritania.entity;

/** A ciphered reply: data is deciphered with SkinCryptoOffsiteUtils. */
public class CryptoOffsiteBean {
    /**
     * Null unless the reply carries data; decipher it before parsing.
     */
    private String data;

    public String getData() {
        return data;
    }
}
