package com.elvonia.sq.doctor.bean;

import org.json.JSONArray;

/**
 * A key paired with a value held either as a JSON array or as a string.
 */
public class ElvoniaSecretaryFuction {

    public String key;

    public JSONArray valueArray;

    public String valueString;

}
