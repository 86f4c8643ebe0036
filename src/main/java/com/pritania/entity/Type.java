package com.pritania.entity;

/** A welfare category: its title, and the app name (realName) it belongs to. */
public class Type {
    private String title;
    /**
     * realName ties the category to an app name, apart from the shown title.
     */
    private String realName;

    public String getTitle() {
        return title;
    }

    public String getRealName() {
        return realName;
    }
}
