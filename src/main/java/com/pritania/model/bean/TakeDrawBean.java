package com.pritania.model.bean;

/**
 * Reply to a snap-up draw: the user's draws of the item and everyone's.
 */
public class TakeDrawBean {
    private int code;
    private Data data;

    /**
     * Checked by the caller, because SnapUpModel passes the reply on whatever its code.
     */
    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * The counts after the draw, matching the fields settable on SnapUpDetailsBean.Item.
         */
        private int drawCount;
        private int allDrawCount;

        public int getDrawCount() {
            return drawCount;
        }

        public int getAllDrawCount() {
            return allDrawCount;
        }
    }
}
