/*
 * Shows a bottom-sheet editor for a remark, prefilled from content, and reports the trimmed text
 * to listener when confirmed. The binding is set only in onCreate, and dismiss also reads it to
 * hide the soft keyboard before closing. Confirming with non-blank text reports isAdd as true,
 * otherwise false, and both buttons close the dialog.
 */
package com.syririx.abrenewable.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.syririx.abrenewable.databinding.DialogMarkBinding
import com.syririx.abrenewable.utils.SoftKeyboardUtil

class MarkDialog(context: Context, theme: Int, val content: String?) : BottomSheetDialog(context, theme){

    private var _bing: DialogMarkBinding? = null
    private val binding get()= _bing!!
    /**
     * Assigned by the caller; if it stays null, confirming only closes the dialog.
     */
    var listener : MarkListener? = null

    fun interface MarkListener {
        fun markContent(content: String, isAdd: Boolean)
    }


    override fun dismiss() {
        SoftKeyboardUtil.hideSoftKeyboard(context, arrayListOf<View>(binding.root))

        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _bing = DialogMarkBinding.inflate(layoutInflater)

        setContentView(binding.root)

        content?.let {
            if (it.isNotEmpty()) {
                binding.markEt.setText(it)
                // The counter shows the current length over 100, e.g. a prefilled "hello" shows
                // 5/100.
                binding.textCount.setText("${it.length}/100")
                binding.markEt.setSelection(it.length)
            }
        }

        // Focus starts in the text field so typing can begin at once.
        binding.markEt.requestFocus()

        binding.makeDelete.setOnClickListener {
            dismiss()
        }

        binding.makeSure.setOnClickListener {
            // Whitespace-only text counts as empty, so it removes the remark.
            if (binding.markEt.text.isNotBlank()) {
                listener?.markContent(binding.markEt.text.toString().trim(), true)
            } else {
                listener?.markContent(binding.markEt.text.toString().trim(), false)
            }

            dismiss()
        }

        binding.markEt.addTextChangedListener(object :TextWatcher{
            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs on every edit, so the counter always matches the field's current length.
                binding.textCount.setText("${s?.length?: ""}/100")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }
}
