/*
 * Parsed reply for a snap-up prize pool: a code, then data holding the list of Jackpot entries.
 * Jackpot has setters as well as getters, so entries can be built or edited after parsing, for
 * example by marking one with isProduct.
 */
package com.pritania.model.bean;

import java.util.List;

/**
 * The prize pool shown under a snap-up prize.
 */
public class JackpotPoolBean {
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Jackpot> jackpot;

        public List<Jackpot> getJackpot() {
            return jackpot;
        }
    }

    public static class Jackpot {
        private String img_url;
        private String name;
        /**
         * Marks the prize of the page among the pool's others.
         */
        private boolean isProduct;

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * The getter is named getIsProduct rather than isIsProduct; the field is false until
         * something sets it.
         */
        public boolean getIsProduct() {
            return isProduct;
        }

        public void setIsProduct(boolean isProduct) {
            this.isProduct = isProduct;
        }
    }
}
