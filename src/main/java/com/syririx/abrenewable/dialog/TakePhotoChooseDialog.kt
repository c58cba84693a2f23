/*
 * Offers a bottom-sheet choice between two photo sources and reports it to _callback as 0 for
 * takePhoto or 1 for takePic, then closes. dismissBtn closes without calling back.
 */
package com.syririx.abrenewable.dialog

import android.content.Context
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.syririx.abrenewable.databinding.LayoutTakePhotoBinding

class TakePhotoChooseDialog(
    val _context: Context,
    val _theme: Int,
    val _callback: (Int) -> Unit
) : BottomSheetDialog(_context, _theme) {

    private var _binding : LayoutTakePhotoBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = LayoutTakePhotoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.dismissBtn.setOnClickListener {
            dismiss()
        }

        binding.takePhoto.setOnClickListener {
            // The callback runs before dismiss, so its work starts while the dialog is still
            // showing.
            _callback.invoke(0)
            dismiss()
        }

        binding.takePic.setOnClickListener {
            _callback.invoke(1)
            dismiss()
        }
    }
}
