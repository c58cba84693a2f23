/*
 * Shows a numeric keyboard, built from an XML layout and sized to the screen width minus 20dp, and
 * handles its own key events. Keys edit whichever EditText is assigned to mEditText, at its
 * cursor. The done key notifies the OnkeyListener that was registered. Every other callback is
 * ignored.
 */
package com.syririx.abrenewable.view

import android.content.Context
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.EditText
import com.syririx.abrenewable.R
import com.syririx.abrenewable.utils.ScreenUtil

/**
 * 数字键盘
 */
class NumberKeyBoardView(mContext: Context, mAttrs: AttributeSet) : KeyboardView(mContext, mAttrs),
	KeyboardView.OnKeyboardActionListener {
	var listener: OnkeyListener? = null
	/**
	 * If dip2px(20) gives 60 on a 1080px-wide screen, the keys span 1020px.
	 */
	val keyboardWidth = ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(20)
	init {

		//设置键盘
		val keyboard =
			Keyboard(context, R.xml.keyboard_numbers, 0, keyboardWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
		setKeyboard(keyboard);
		//设置不显示预览
		isPreviewEnabled = false;
		//设置自定义键盘监听器
		onKeyboardActionListener = this;
	}

	var mEditText: EditText? =null
	override fun onKey(primaryCode: Int, keyCodes: IntArray?) {
		try {
			// Keys are ignored until a target EditText is assigned.
			if (null == mEditText) {
				return;
			}

			val editable = mEditText!!.text
			val start = mEditText!!.selectionStart

			when (primaryCode) {
				Keyboard.KEYCODE_DELETE ->
					if (editable.isNotEmpty() && start > 0) {
					editable.delete(start - 1, start)
					}

				Keyboard.KEYCODE_DONE ->{
					listener?.keyDoneListener()
				}

				else -> {
				// Each key's primary code is taken as a character code and inserted at the cursor.
				editable.insert(start, primaryCode.toChar().toString())
				}

			}
		} catch (e: Exception) {
			// Editing errors are printed rather than thrown, so a failed key press leaves the text
			// unchanged without crashing.
			e.printStackTrace()
		}
	}

	override fun onPress(primaryCode: Int) {
	}

	override fun onRelease(primaryCode: Int) {
	}


	override fun onText(text: CharSequence?) {
	}

	override fun swipeLeft() {
	}

	override fun swipeRight() {
	}


	override fun swipeDown() {
	}

	override fun swipeUp() {
	}

	fun setOnkeyListener(lis: OnkeyListener) {
		listener = lis
	}

	interface OnkeyListener {
		fun keyDoneListener()
	}


}
