/*
 * Callback that SlipButton invokes after a click flips its state, passing the new state.
 */
package com.landetia.carguards.ui.view;

/**
 * 开关状态改变的监听
 */
public interface OnChangedListener {
	void OnChanged(boolean CheckState);
}
