/*
 * Base type for UpgradeFlow listeners; it receives the Boolean result as an Observer.
 */
package com.talvetor.talriro.common.server.upgrade;

import io.reactivex.Observer;

public abstract class AbsUpgradeObserver implements IErrorListener, Observer<Boolean> {
}
