/*
 * Builds a themed dialog through a fluent Builder. The setters only record text and listeners;
 * create() inflates the layout, fills in the title and message, then wires each button or hides
 * it. A tap calls the listener with the dialog and a DialogInterface button constant, as
 * AlertDialog listeners get. Nothing in this code dismisses the dialog, so listeners have to.
 */
package com.syririx.abrenewable.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.syririx.abrenewable.R;
import com.syririx.abrenewable.databinding.DialogNormalLayoutBinding;

/**
 * Title, message and up to two buttons on dialog_normal_layout, built through Builder.create().
 * A button that was not set is hidden.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public CustomDialog create() {
            // MyDialogStyle is applied here, because the constructor is the only place a theme can
            // be passed.
            CustomDialog dialog = new CustomDialog(context, R.style.MyDialogStyle);
            DialogNormalLayoutBinding binding = DialogNormalLayoutBinding.inflate(LayoutInflater.from(context));
            // A title or message that was never set stays null, and the TextView then shows empty
            // text.
            binding.title.setText(title);
            binding.message.setText(message);
            // Both buttons share bindButton, and the last argument tells the listener which side
            // was tapped.
            bindButton(dialog, binding.positiveTextView, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            bindButton(dialog, binding.negativeTextView, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            dialog.setContentView(binding.getRoot());
            return dialog;
        }

        private static void bindButton(CustomDialog dialog, TextView button, String text,
                                       DialogInterface.OnClickListener listener, int which) {
            // A null text is what marks a button as unset; an empty string still shows the button.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            // The listener receives this dialog and which, for example BUTTON_NEGATIVE from the
            // negative view.
            button.setOnClickListener(v -> listener.onClick(dialog, which));
        }
    }
}
