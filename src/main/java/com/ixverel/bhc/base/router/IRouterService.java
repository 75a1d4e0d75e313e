/*
 * Marker interface that extends IProvider without adding any methods.
 */
package com.ixverel.bhc.base.router;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IRouterService extends IProvider {
}
