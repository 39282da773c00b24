package com.quavitix.ncellappcamp.utils.validators;

import com.rengwuxian.materialedittext.validation.METValidator;

/**
 * The type Min length validator.
 */
public class MinLengthValidator extends METValidator {

    int length;

    /**
     * Instantiates a new Min length validator.
     *
     * @param errorMsg the error msg
     * @param length   the length
     */
    public MinLengthValidator(String errorMsg, int length) {
        super(errorMsg);
        this.length = length;
    }

    /**
     * Inclusive bound: with length 6, "abcdef" passes and "abcde" fails; isEmpty is ignored, so
     * empty text fails whenever length is above zero.
     */
    @Override
    public boolean isValid(CharSequence text, boolean isEmpty) {
        //Return true if field data length is equal or greater than set length.
        return text.length() >= length;
    }
}
