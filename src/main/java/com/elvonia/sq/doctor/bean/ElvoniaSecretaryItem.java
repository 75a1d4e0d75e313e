package com.elvonia.sq.doctor.bean;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Menu entry with key, name and parsed sub items; the sibling entries are also kept as a raw
 * JSONArray and in string form.
 */
public class ElvoniaSecretaryItem {

    public String key;

    public String name;

    public ArrayList<ElvoniaSecretarySubItem> subItems;

    /**
     * 当前item同级的兄弟元素;
     */
    public JSONArray sub_buttonArray;

    public String sub_buttonStr;

}
