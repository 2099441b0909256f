// Stand-in for material-dialogs 0.9 (afollestad), not its code: a dialog built on AlertDialog with the Builder
// calls FcodeActivity makes.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

public class MaterialDialog {

    public static class Builder {
        private final Context context;
        private Theme theme = Theme.LIGHT;
        private int backgroundColorRes;
        private View customView;
        private boolean wrapInScrollView;
        private boolean cancelable = true;
        private DialogInterface.OnCancelListener cancelListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder theme(Theme theme) {
            this.theme = theme;
            return this;
        }

        /** A colour resource id. */
        public Builder backgroundColor(int colorRes) {
            // This stub treats the argument as a colour resource id, unlike material-dialogs,
            // whose backgroundColor takes a colour value and whose backgroundColorRes takes the
            // resource id.
            this.backgroundColorRes = colorRes;
            return this;
        }

        public Builder customView(View view, boolean wrapInScrollView) {
            this.customView = view;
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder cancelListener(DialogInterface.OnCancelListener listener) {
            this.cancelListener = listener;
            return this;
        }

        /**
         * This stub returns a platform AlertDialog, unlike material-dialogs 0.9, whose show
         * returns a MaterialDialog.
         */
        public AlertDialog show() {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, theme == Theme.DARK
                    ? android.R.style.Theme_Material_Dialog_Alert
                    : android.R.style.Theme_Material_Light_Dialog_Alert);
            if (customView != null) {
                View content = customView;
                if (wrapInScrollView) {
                    ScrollView scroll = new ScrollView(context);
                    scroll.addView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    content = scroll;
                }
                builder.setView(content);
            }
            builder.setCancelable(cancelable);
            builder.setOnCancelListener(cancelListener);
            AlertDialog dialog = builder.show();
            if (backgroundColorRes != 0 && dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawableResource(backgroundColorRes);
            }
            return dialog;
        }
    }
}
