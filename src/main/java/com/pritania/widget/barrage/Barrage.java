package com.pritania.widget.barrage;

/**
 * One line of a BarrageView: a text with an image beside it.
 */
public class Barrage {
    private final String content;
    private final String img;

    /**
     * Both values are kept as given. img goes to Glide and content to a TextView.
     */
    public Barrage(String content, String img) {
        this.content = content;
        this.img = img;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }
}
