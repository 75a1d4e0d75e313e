package com.ixverel.bhc.net;

public final class R {
     private R () { }
}
