/*
 * Parsed reply of the snap-up detail request: a code, then data listing Goods groups, each holding
 * a countdown and its Items. Of an Item's fields, only the two draw counts have setters, so they
 * can be changed after parsing, for example from a TakeDrawBean's counts.
 */
package com.pritania.model.bean;

import java.util.List;

/**
 * The snap-up prizes: groups of goods, each with its countdown in seconds and its items.
 */
public class SnapUpDetailsBean {
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Goods> list;

        public List<Goods> getList() {
            return list;
        }
    }

    public static class Goods {
        private long countdown;
        private List<Item> item;

        public long getCountdown() {
            return countdown;
        }

        public List<Item> getItem() {
            return item;
        }
    }

    public static class Item {
        private int id;
        private String name;
        private String img_url;
        /**
         * drawCount is the user's draws of this item and allDrawCount is everyone's, the same pair
         * a TakeDrawBean carries.
         */
        private int drawCount;
        private int allDrawCount;
        /**
         * cost_value and price are doubles with no setters, so they keep whatever the reply held.
         */
        private double cost_value;
        private double price;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg_url() {
            return img_url;
        }

        public int getDrawCount() {
            return drawCount;
        }

        public void setDrawCount(int drawCount) {
            this.drawCount = drawCount;
        }

        public int getAllDrawCount() {
            return allDrawCount;
        }

        public void setAllDrawCount(int allDrawCount) {
            this.allDrawCount = allDrawCount;
        }

        public double getCost_value() {
            return cost_value;
        }

        public double getPrice() {
            return price;
        }
    }
}
