package com.amap.api.services.help;

/** Stand-in for AMap's input suggestion. */
public class Tip {
}
