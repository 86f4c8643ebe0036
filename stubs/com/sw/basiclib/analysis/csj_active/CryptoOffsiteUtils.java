// Stand-in of the maker's reporting to outside ad and attribution services (basiclib analysis), not the real library: the reports go to the log (see README).
package com.sw.basiclib.analysis.csj_active;

/**
 * Would decrypt strings that the app keeps hidden. The stand-in decrypts nothing: it hands the
 * hidden string back as it is.
 */
public class CryptoOffsiteUtils {

    private static final CryptoOffsiteUtils INSTANCE = new CryptoOffsiteUtils();

    public static CryptoOffsiteUtils getInstance() {
        return INSTANCE;
    }

    public String decrypt(String hidden) {
        return hidden;
    }
}
