/*
 * Shows a bottom-sheet notice with a close button and a button that opens the phone dialer with a
 * fixed number filled in.
 */
package com.syririx.abrenewable.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.syririx.abrenewable.databinding.DialogValidityLayoutBinding

class ValidityAtBottomDialog(val _context: Context, val _theme: Int) : BottomSheetDialog(_context, _theme) {

    private var _binding: DialogValidityLayoutBinding? = null
    private val binding get() = _binding!!


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = DialogValidityLayoutBinding.inflate(layoutInflater)

        setContentView(binding.root)

        binding.closeDialog.setOnClickListener {
            // hide() only hides the dialog rather than dismissing it, so a later show() brings
            // back the same views.
            hide()
        }

        binding.goBug.setOnClickListener {
            callPhone("00000000000")
        }
    }


    private fun callPhone(phoneNum: String) {
        // ACTION_DIAL opens the dialer with the number ready but does not place the call, so no
        // call permission is needed.
        val intent = Intent(Intent.ACTION_DIAL)
        val data = Uri.parse("tel:$phoneNum")
        intent.setData(data)
        ContextCompat.startActivity(context, intent, null)
    }

}
