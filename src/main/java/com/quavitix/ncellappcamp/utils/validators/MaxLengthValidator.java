package com.quavitix.ncellappcamp.utils.validators;

import com.rengwuxian.materialedittext.validation.METValidator;

/**
 * The type Max length validator.
 */
public class MaxLengthValidator extends METValidator {

    /**
     * Largest allowed character count, fixed when the validator is built.
     */
    int length;

    /**
     * Instantiates a new Max length validator.
     *
     * @param errorMsg the error msg
     * @param length   the length
     */
    public MaxLengthValidator(String errorMsg, int length) {
        super(errorMsg);
        this.length = length;
    }

    @Override
    public boolean isValid(CharSequence text, boolean isEmpty) {
        // Inclusive bound: with length 10, a 10-character text passes and 11 fails; an empty text
        // always passes.
        return text.length() <= length;
    }
}
