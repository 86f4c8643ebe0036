/*
 * Holds the list of products parsed from a reply, each with an id, a name and a good_image string;
 * this code only reads the fields and never sets them.
 */
package com.pritania.model.bean;

import java.util.List;

/**
 * The products that a card can be collected for.
 */
public class CardBean {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private int id;
        private String name;
        private String good_image;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getGood_image() {
            return good_image;
        }
    }
}
