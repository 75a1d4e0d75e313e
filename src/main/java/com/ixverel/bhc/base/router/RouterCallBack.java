package com.ixverel.bhc.base.router;

import com.alibaba.android.arouter.facade.Postcard;

/**
 * Navigation callbacks, each given the Postcard involved.
 */
public interface RouterCallBack {
  /**
   * do something, if found.
   */
  void onFound(Postcard postcard);

  /**
   * do something, if lost.
   */
  void onLost(Postcard postcard);

  /**
   * do something at last.
   */
  void onArrival(Postcard postcard);

  /**
   * do something, when be interrupted.
   */
  void onInterrupt(Postcard postcard);
}
