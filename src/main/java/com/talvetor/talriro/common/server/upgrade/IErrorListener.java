package com.talvetor.talriro.common.server.upgrade;

/**
 * Declares no methods. AbsUpgradeObserver implements it.
 */
public interface IErrorListener {
}
