/*
 * Builds a loading dialog from a Builder that collects a message and two cancel flags. create()
 * inflates the loading layout, fills or hides its tip text, and applies the flags to a new dialog
 * that uses the MyDialogStyle theme.
 */
package com.syririx.abrenewable.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.syririx.abrenewable.R;

public class LoadingDailog extends Dialog {

    public LoadingDailog(Context context) {
        super(context);
    }

    public LoadingDailog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Settings stay in the builder, so each create() call returns a new, separate dialog with the
     * same settings. By default the message shows, and neither the back key nor a tap outside
     * closes the dialog.
     */
    public static class Builder {
        private Context context;
        private String message;
        private boolean isShowMessage = true;
        private boolean isCancelable = false;
        private boolean isCancelOutside = false;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 设置提示信息
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * 设置是否显示提示信息
         */
        public Builder setShowMessage(boolean isShowMessage) {
            this.isShowMessage = isShowMessage;
            return this;
        }

        /**
         * 设置是否可以按返回键取消
         */
        public Builder setCancelable(boolean isCancelable) {
            this.isCancelable = isCancelable;
            return this;
        }

        /**
         * 设置点击外部是否可以取消
         */
        public Builder setCancelOutside(boolean isCancelOutside) {
            this.isCancelOutside = isCancelOutside;
            return this;
        }

        /**
         * 创建Dialog
         */
        public LoadingDailog create() {
            LayoutInflater inflater = LayoutInflater.from(context);
            // The layout is inflated without a parent and is attached to the dialog only by
            // setContentView below.
            View view = inflater.inflate(R.layout.dialog_loading, null);
            LoadingDailog loadingDailog = new LoadingDailog(context,R.style.MyDialogStyle);
            TextView msgText = view.findViewById(R.id.tipTextView);
            if (isShowMessage) {
                msgText.setText(message);
            } else {
                // GONE rather than an empty text, so a hidden message takes no space in the
                // layout.
                msgText.setVisibility(View.GONE);
            }
            loadingDailog.setContentView(view);

            loadingDailog.setCancelable(isCancelable);
            loadingDailog.setCanceledOnTouchOutside(isCancelOutside);

            return loadingDailog;
        }

    }

}
