/*
 * Declares one no-argument callback, postLoadMessage, with no result.
 */
package com.lanrotia.career;

/**
 * Told by PaintView once the layer size is first known.
 */
public interface LifecycleListener {
	void postLoadMessage();
}
