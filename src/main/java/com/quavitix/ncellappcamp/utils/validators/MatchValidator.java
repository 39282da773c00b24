/*
 * Passes only when a MaterialEditText field's text equals a fixed string, ignoring letter case.
 */
package com.quavitix.ncellappcamp.utils.validators;

import android.support.annotation.NonNull;

import com.rengwuxian.materialedittext.validation.METValidator;

public class MatchValidator extends METValidator {

    String match;

    public MatchValidator(@NonNull String errorMessage, String match) {
        super(errorMessage);
        this.match = match;
    }

    @Override
    public boolean isValid(@NonNull CharSequence text, boolean isEmpty) {
        // With match "Yes", input "yES" passes; a null match always fails, and isEmpty is ignored.
        return (text.toString().equalsIgnoreCase(match));
    }
}
