// Stand-in for jkb VerificationCodeEditText 1.0 (com.jkb.vcedittext.VerificationAction): the callbacks of a code input.
package com.jkb.vcedittext;

public interface VerificationAction {
    interface OnVerificationCodeChangedListener {
        void onVerCodeChanged(CharSequence s, int start, int before, int count);

        void onInputCompleted(CharSequence s);
    }
}
